/*
 * Parcels a single Partner.PartnerContactsEntry on its own, without a surrounding Partner.
 * writeToParcel writes a -1/1 presence marker, then the five contact departments through a helper
 * that writes each Department and its HoursEntry list. The Parcel constructor, reached through
 * CREATOR, reads the same values back in the same order. After the marker, the layout uses the
 * same sequence as the contacts segment written by the Partner wrapper, so a change to Department
 * or HoursEntry has to be made in both wrappers for them to agree.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Pairs the contacts entry with Android's Parcelable contract and Parceler's getParcel accessor.
 * Every read helper here must consume exactly what the matching write helper produced.
 */
public class Partner$PartnerContactsEntry$$Parcelable
        implements Parcelable, ParcelWrapper<Partner.PartnerContactsEntry>
{

    /**
     * The wrapped entry, which may be null. A null entry is written as a lone -1 with no
     * department data after it.
     */
    private Partner.PartnerContactsEntry contacts$$0;

    /**
     * Android finds this field by its exact name CREATOR when unparcelling; it forwards to the
     * Parcel constructor.
     */
    public static final Partner$PartnerContactsEntry$$Parcelable.Creator CREATOR = new Partner$PartnerContactsEntry$$Parcelable.Creator();

    public Partner$PartnerContactsEntry$$Parcelable(Partner.PartnerContactsEntry contacts$$2) {
        contacts$$0 = contacts$$2;
    }

    /**
     * Only a -1 marker yields null; any other value makes the constructor read all five department
     * slots.
     */
    public Partner$PartnerContactsEntry$$Parcelable(Parcel parcel$$3) {
        Partner.PartnerContactsEntry partnerContactsEntry$$1;
        if (parcel$$3.readInt() == -1) {
            partnerContactsEntry$$1 = null;
        } else {
            partnerContactsEntry$$1 = readcom_selvedex_restoration_model_Partner_PartnerContactsEntry(parcel$$3);
        }
        contacts$$0 = partnerContactsEntry$$1;
    }

    /**
     * Writes the marker first so the constructor can tell a null entry from one whose five
     * departments are all null.
     */
    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        if (contacts$$0 == null) {
            parcel$$4.writeInt(-1);
        } else {
            parcel$$4.writeInt(1);
            writecom_selvedex_restoration_model_Partner_PartnerContactsEntry(contacts$$0, parcel$$4, flags);
        }
    }

    /**
     * Slot order is tradeIn, sales, bodyShop, service, parts. Example: an entry with only sales
     * set is written as -1, 1, the sales department, -1, -1, -1. It reads back with the other four
     * slots null.
     */
    private Partner.PartnerContactsEntry readcom_selvedex_restoration_model_Partner_PartnerContactsEntry(Parcel parcel$$5) {
        Partner.PartnerContactsEntry partnerContactsEntry$$2;
        partnerContactsEntry$$2 = new Partner.PartnerContactsEntry();
        Department department$$1;
        if (parcel$$5.readInt() == -1) {
            department$$1 = null;
        } else {
            department$$1 = readcom_selvedex_restoration_model_Department(parcel$$5);
        }
        partnerContactsEntry$$2.tradeIn = department$$1;
        Department department$$2;
        if (parcel$$5.readInt() == -1) {
            department$$2 = null;
        } else {
            department$$2 = readcom_selvedex_restoration_model_Department(parcel$$5);
        }
        partnerContactsEntry$$2.sales = department$$2;
        Department department$$3;
        if (parcel$$5.readInt() == -1) {
            department$$3 = null;
        } else {
            department$$3 = readcom_selvedex_restoration_model_Department(parcel$$5);
        }
        partnerContactsEntry$$2.bodyShop = department$$3;
        Department department$$4;
        if (parcel$$5.readInt() == -1) {
            department$$4 = null;
        } else {
            department$$4 = readcom_selvedex_restoration_model_Department(parcel$$5);
        }
        partnerContactsEntry$$2.service = department$$4;
        Department department$$5;
        if (parcel$$5.readInt() == -1) {
            department$$5 = null;
        } else {
            department$$5 = readcom_selvedex_restoration_model_Department(parcel$$5);
        }
        partnerContactsEntry$$2.parts = department$$5;
        return partnerContactsEntry$$2;
    }

    /**
     * Builds a fresh Department for each call, so two slots never share one object after reading,
     * even if they did before writing.
     */
    private Department readcom_selvedex_restoration_model_Department(Parcel parcel$$6) {
        Department department$$0;
        department$$0 = new Department();
        department$$0.emailLabel = parcel$$6 .readString();
        department$$0.phoneLabel = parcel$$6 .readString();
        department$$0.phoneNumber = parcel$$6 .readString();
        department$$0.tag = parcel$$6 .readString();
        // A negative count restores a null hours array, and 0 restores an empty one. Otherwise one
        // marker-guarded HoursEntry is read per slot.
        int int$$0 = parcel$$6 .readInt();
        HoursEntry[] hourEntry$$0;
        if (int$$0 < 0) {
            hourEntry$$0 = null;
        } else {
            hourEntry$$0 = new HoursEntry[int$$0];
            for (int int$$1 = 0; int$$1 < int$$0; int$$1 ++) {
                HoursEntry hoursEntry$$0;
                if (parcel$$6 .readInt() == -1) {
                    hoursEntry$$0 = null;
                } else {
                    hoursEntry$$0 = readcom_selvedex_restoration_model_HoursEntry(parcel$$6);
                }
                hourEntry$$0[int$$1] = hoursEntry$$0;
            }
        }
        department$$0.hours = hourEntry$$0;
        department$$0.name = parcel$$6 .readString();
        department$$0.partnerId = parcel$$6 .readLong();
        department$$0.emailAddress = parcel$$6 .readString();
        department$$0.departmentId = parcel$$6 .readString();
        return department$$0;
    }

    private HoursEntry readcom_selvedex_restoration_model_HoursEntry(Parcel parcel$$7) {
        HoursEntry hoursEntry$$1;
        hoursEntry$$1 = new HoursEntry();
        // Only 1 reads as true; the writer never emits anything but 1 or 0.
        hoursEntry$$1.isHidden = parcel$$7 .readInt() == 1;
        hoursEntry$$1.startTime = parcel$$7 .readString();
        hoursEntry$$1.hours = parcel$$7 .readString();
        hoursEntry$$1.sequence = parcel$$7 .readInt();
        hoursEntry$$1.partnerId = parcel$$7 .readLong();
        hoursEntry$$1.endTime = parcel$$7 .readString();
        hoursEntry$$1.departmentName = parcel$$7 .readString();
        hoursEntry$$1.isClosed = parcel$$7 .readInt() == 1;
        hoursEntry$$1.dayOfWeek = parcel$$7 .readInt();
        return hoursEntry$$1;
    }

    /**
     * Writes the five slots in the order the reader expects. Any reordering here has to be
     * mirrored in the read helper, or departments land in the wrong fields.
     */
    private void writecom_selvedex_restoration_model_Partner_PartnerContactsEntry(Partner.PartnerContactsEntry partnerContactsEntry$$3, Parcel parcel$$8, int flags$$4) {
        if (partnerContactsEntry$$3 .tradeIn == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .tradeIn, parcel$$8, flags$$4);
        }
        if (partnerContactsEntry$$3 .sales == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .sales, parcel$$8, flags$$4);
        }
        if (partnerContactsEntry$$3 .bodyShop == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .bodyShop, parcel$$8, flags$$4);
        }
        if (partnerContactsEntry$$3 .service == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .service, parcel$$8, flags$$4);
        }
        if (partnerContactsEntry$$3 .parts == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .parts, parcel$$8, flags$$4);
        }
    }

    /**
     * No null check on the department itself; every caller writes a 1 marker and calls this only
     * for a non-null value.
     */
    private void writecom_selvedex_restoration_model_Department(Department department$$2, Parcel parcel$$9, int flags$$5) {
        parcel$$9 .writeString(department$$2 .emailLabel);
        parcel$$9 .writeString(department$$2 .phoneLabel);
        parcel$$9 .writeString(department$$2 .phoneNumber);
        parcel$$9 .writeString(department$$2 .tag);
        // A null hours array writes -1 and an empty one writes 0, keeping the two cases apart on
        // reading.
        if (department$$2 .hours == null) {
            parcel$$9 .writeInt(-1);
        } else {
            parcel$$9 .writeInt(department$$2 .hours.length);
            for (HoursEntry hoursEntry$$3 : department$$2 .hours) {
                if (hoursEntry$$3 == null) {
                    parcel$$9 .writeInt(-1);
                } else {
                    parcel$$9 .writeInt(1);
                    writecom_selvedex_restoration_model_HoursEntry(hoursEntry$$3, parcel$$9, flags$$5);
                }
            }
        }
        parcel$$9 .writeString(department$$2 .name);
        parcel$$9 .writeLong(department$$2 .partnerId);
        parcel$$9 .writeString(department$$2 .emailAddress);
        parcel$$9 .writeString(department$$2 .departmentId);
    }

    /**
     * Writes nine values per entry: both booleans as 1/0 ints, sequence and dayOfWeek as ints and
     * partnerId as a long, among five strings.
     */
    private void writecom_selvedex_restoration_model_HoursEntry(HoursEntry hoursEntry$$2, Parcel parcel$$10, int flags$$6) {
        parcel$$10 .writeInt(hoursEntry$$2 .isHidden ?  1 : 0);
        parcel$$10 .writeString(hoursEntry$$2 .startTime);
        parcel$$10 .writeString(hoursEntry$$2 .hours);
        parcel$$10 .writeInt(hoursEntry$$2 .sequence);
        parcel$$10 .writeLong(hoursEntry$$2 .partnerId);
        parcel$$10 .writeString(hoursEntry$$2 .endTime);
        parcel$$10 .writeString(hoursEntry$$2 .departmentName);
        parcel$$10 .writeInt(hoursEntry$$2 .isClosed ?  1 : 0);
        parcel$$10 .writeInt(hoursEntry$$2 .dayOfWeek);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null when null was wrapped or a -1 marker was read.
     */
    @Override
    public Partner.PartnerContactsEntry getParcel() {
        return contacts$$0;
    }

    /**
     * Behaves the same as Creator, with createFromParcel going through the Parcel constructor.
     */
    private static final class AltCreator
            implements android.os.Parcelable.Creator<Partner$PartnerContactsEntry$$Parcelable>
    {


        @Override
        public com.selvedex.restoration.model.Partner$PartnerContactsEntry$$Parcelable[] newArray(int size$$0) {
            return new com.selvedex.restoration.model.Partner$PartnerContactsEntry$$Parcelable[size$$0];
        }

        @Override
        public com.selvedex.restoration.model.Partner$PartnerContactsEntry$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new com.selvedex.restoration.model.Partner$PartnerContactsEntry$$Parcelable(parcel$$2);
        }

    }


    /**
     * The type held by CREATOR.
     */
    private static final class Creator
            implements android.os.Parcelable.Creator<Partner$PartnerContactsEntry$$Parcelable>
    {


        @Override
        public com.selvedex.restoration.model.Partner$PartnerContactsEntry$$Parcelable[] newArray(int size) {
            // Returns an array of nulls for Android to fill.
            return new Partner$PartnerContactsEntry$$Parcelable[size];
        }

        @Override
        public com.selvedex.restoration.model.Partner$PartnerContactsEntry$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new com.selvedex.restoration.model.Partner$PartnerContactsEntry$$Parcelable(parcel$$1);
        }

    }

}

/*
 * Flattens a Partner and everything it holds into an Android Parcel and rebuilds it from one.
 * writeToParcel hands the wrapped Partner to a chain of private write helpers for the Partner,
 * each Dealer, Department, HoursEntry and the contacts entry. The Parcel constructor, reached
 * through CREATOR, runs the matching read helpers over the same sequence. The only state is the
 * wrapped Partner in partner$$0. Three encodings recur: a -1/1 marker before each object that may
 * be null, a length prefix (-1 for a null array) before each array, and 1/0 for each boolean.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for Partner. Reading must consume values in exactly the order
 * writecom_selvedex_restoration_model_Partner writes them; any field added, removed or reordered
 * on one side has to match on the other, or every later read is misaligned.
 */
public class Partner$$Parcelable
        implements Parcelable, ParcelWrapper<Partner>
{

    /**
     * The wrapped Partner, which may be null. A null Partner is written as a lone -1 marker with
     * nothing after it.
     */
    private Partner partner$$0;

    /**
     * Android looks up this public static field named CREATOR when it rebuilds a wrapper from a
     * parcel, so renaming or removing it breaks unparcelling. Its createFromParcel forwards to the
     * Parcel constructor below.
     */
    public static final Partner$$Parcelable.Creator CREATOR = new Partner$$Parcelable.Creator();

    /**
     * Keeps the reference as given rather than copying it. Whatever state the Partner has when
     * writeToParcel runs is what gets written.
     */
    public Partner$$Parcelable(Partner partner$$2) {
        partner$$0 = partner$$2;
    }

    /**
     * Expects the parcel to be positioned at the marker written by writeToParcel. Only -1 means
     * null; any other marker value, not just 1, leads into a full read of a Partner.
     */
    public Partner$$Parcelable(Parcel parcel$$3) {
        Partner partner$$1;
        if (parcel$$3.readInt() == -1) {
            partner$$1 = null;
        } else {
            partner$$1 = readcom_selvedex_restoration_model_Partner(parcel$$3);
        }
        partner$$0 = partner$$1;
    }

    /**
     * Writes a presence marker and, for a non-null Partner, the full object graph. The flags value
     * is passed down to every write helper unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        if (partner$$0 == null) {
            parcel$$4.writeInt(-1);
        } else {
            parcel$$4.writeInt(1);
            writecom_selvedex_restoration_model_Partner(partner$$0, parcel$$4, flags);
        }
    }

    /**
     * Reads in the writer's order, not the declaration order: dealers, textChatId, state,
     * partnerId, departments, contacts, five address and name strings, longitude, latitude, then
     * subAddress. The fresh Partner's default empty arrays and contacts entry are overwritten by
     * whatever the parcel holds, including null.
     */
    private Partner readcom_selvedex_restoration_model_Partner(Parcel parcel$$5) {
        Partner partner$$2;
        partner$$2 = new Partner();
        int int$$0 = parcel$$5 .readInt();
        Dealer[] dealer$$0;
        // Any negative count means the array itself was null, while 0 gives an empty array, so
        // null and empty stay distinct across the round trip. Example: the stream 2, 1, two longs,
        // -1 yields a two-slot array holding one Dealer and one null.
        if (int$$0 < 0) {
            dealer$$0 = null;
        } else {
            dealer$$0 = new Dealer[int$$0];
            for (int int$$1 = 0; int$$1 < int$$0; int$$1 ++) {
                Dealer dealer$$1;
                // Each slot carries its own presence marker, so null elements keep their positions
                // in the array.
                if (parcel$$5 .readInt() == -1) {
                    dealer$$1 = null;
                } else {
                    dealer$$1 = readcom_selvedex_restoration_model_Dealer(parcel$$5);
                }
                dealer$$0[int$$1] = dealer$$1;
            }
        }
        partner$$2.dealers = dealer$$0;
        partner$$2.textChatId = parcel$$5 .readString();
        partner$$2.state = parcel$$5 .readString();
        partner$$2.partnerId = parcel$$5 .readLong();
        int int$$2 = parcel$$5 .readInt();
        Department[] department$$0;
        if (int$$2 < 0) {
            department$$0 = null;
        } else {
            department$$0 = new Department[int$$2];
            for (int int$$3 = 0; int$$3 < int$$2; int$$3 ++) {
                Department department$$1;
                if (parcel$$5 .readInt() == -1) {
                    department$$1 = null;
                } else {
                    department$$1 = readcom_selvedex_restoration_model_Department(parcel$$5);
                }
                department$$0[int$$3] = department$$1;
            }
        }
        partner$$2.departments = department$$0;
        // Departments inside contacts are read as new objects, separate from those just read into
        // the departments array. This holds even when the same Department instances sat in both
        // places before writing, so shared identity is not preserved.
        Partner.PartnerContactsEntry partnerContactsEntry$$0;
        if (parcel$$5 .readInt() == -1) {
            partnerContactsEntry$$0 = null;
        } else {
            partnerContactsEntry$$0 = readcom_selvedex_restoration_model_Partner_PartnerContactsEntry(parcel$$5);
        }
        partner$$2.contacts = partnerContactsEntry$$0;
        partner$$2.textChatHash = parcel$$5 .readString();
        partner$$2.city = parcel$$5 .readString();
        partner$$2.title = parcel$$5 .readString();
        partner$$2.postalCode = parcel$$5 .readString();
        partner$$2.address = parcel$$5 .readString();
        partner$$2.name = parcel$$5 .readString();
        // Both values are doubles, so swapping the order on only one side would silently exchange
        // latitude and longitude instead of failing.
        partner$$2.longitude = parcel$$5 .readDouble();
        partner$$2.latitude = parcel$$5 .readDouble();
        partner$$2.subAddress = parcel$$5 .readString();
        return partner$$2;
    }

    /**
     * Reads dealerId and then partnerId. Both are longs, so the order alone keeps them apart.
     */
    private Dealer readcom_selvedex_restoration_model_Dealer(Parcel parcel$$6) {
        Dealer dealer$$2;
        dealer$$2 = new Dealer();
        dealer$$2.dealerId = parcel$$6 .readLong();
        dealer$$2.partnerId = parcel$$6 .readLong();
        return dealer$$2;
    }

    /**
     * Used both for the departments array and for each of the five contacts slots. The hours array
     * sits between tag and name, so any change to HoursEntry's layout also shifts every Department
     * field read after it.
     */
    private Department readcom_selvedex_restoration_model_Department(Parcel parcel$$7) {
        Department department$$2;
        department$$2 = new Department();
        department$$2.emailLabel = parcel$$7 .readString();
        department$$2.phoneLabel = parcel$$7 .readString();
        department$$2.phoneNumber = parcel$$7 .readString();
        department$$2.tag = parcel$$7 .readString();
        int int$$4 = parcel$$7 .readInt();
        HoursEntry[] hourEntry$$0;
        if (int$$4 < 0) {
            hourEntry$$0 = null;
        } else {
            hourEntry$$0 = new HoursEntry[int$$4];
            for (int int$$5 = 0; int$$5 < int$$4; int$$5 ++) {
                HoursEntry hoursEntry$$0;
                if (parcel$$7 .readInt() == -1) {
                    hoursEntry$$0 = null;
                } else {
                    hoursEntry$$0 = readcom_selvedex_restoration_model_HoursEntry(parcel$$7);
                }
                hourEntry$$0[int$$5] = hoursEntry$$0;
            }
        }
        department$$2.hours = hourEntry$$0;
        department$$2.name = parcel$$7 .readString();
        department$$2.partnerId = parcel$$7 .readLong();
        department$$2.emailAddress = parcel$$7 .readString();
        department$$2.departmentId = parcel$$7 .readString();
        return department$$2;
    }

    private HoursEntry readcom_selvedex_restoration_model_HoursEntry(Parcel parcel$$8) {
        HoursEntry hoursEntry$$1;
        hoursEntry$$1 = new HoursEntry();
        // Booleans travel as ints, and only 1 reads back as true, matching the writer's 1/0.
        hoursEntry$$1.isHidden = parcel$$8 .readInt() == 1;
        hoursEntry$$1.startTime = parcel$$8 .readString();
        hoursEntry$$1.hours = parcel$$8 .readString();
        // sequence and dayOfWeek are int reads and partnerId is a long read, placed among string
        // reads. A type change on either side misaligns every value read after it.
        hoursEntry$$1.sequence = parcel$$8 .readInt();
        hoursEntry$$1.partnerId = parcel$$8 .readLong();
        hoursEntry$$1.endTime = parcel$$8 .readString();
        hoursEntry$$1.departmentName = parcel$$8 .readString();
        hoursEntry$$1.isClosed = parcel$$8 .readInt() == 1;
        hoursEntry$$1.dayOfWeek = parcel$$8 .readInt();
        return hoursEntry$$1;
    }

    /**
     * Slot order is tradeIn, sales, bodyShop, service, parts, and each slot is preceded by its own
     * -1/1 marker.
     */
    private Partner.PartnerContactsEntry readcom_selvedex_restoration_model_Partner_PartnerContactsEntry(Parcel parcel$$9) {
        Partner.PartnerContactsEntry partnerContactsEntry$$2;
        partnerContactsEntry$$2 = new Partner.PartnerContactsEntry();
        Department department$$3;
        if (parcel$$9 .readInt() == -1) {
            department$$3 = null;
        } else {
            department$$3 = readcom_selvedex_restoration_model_Department(parcel$$9);
        }
        partnerContactsEntry$$2.tradeIn = department$$3;
        Department department$$4;
        if (parcel$$9 .readInt() == -1) {
            department$$4 = null;
        } else {
            department$$4 = readcom_selvedex_restoration_model_Department(parcel$$9);
        }
        partnerContactsEntry$$2.sales = department$$4;
        Department department$$5;
        if (parcel$$9 .readInt() == -1) {
            department$$5 = null;
        } else {
            department$$5 = readcom_selvedex_restoration_model_Department(parcel$$9);
        }
        partnerContactsEntry$$2.bodyShop = department$$5;
        Department department$$6;
        if (parcel$$9 .readInt() == -1) {
            department$$6 = null;
        } else {
            department$$6 = readcom_selvedex_restoration_model_Department(parcel$$9);
        }
        partnerContactsEntry$$2.service = department$$6;
        Department department$$7;
        if (parcel$$9 .readInt() == -1) {
            department$$7 = null;
        } else {
            department$$7 = readcom_selvedex_restoration_model_Department(parcel$$9);
        }
        partnerContactsEntry$$2.parts = department$$7;
        return partnerContactsEntry$$2;
    }

    /**
     * Mirror of the Partner read helper. Null strings go straight to writeString, and readString
     * gives them back as null, so string fields need no marker.
     */
    private void writecom_selvedex_restoration_model_Partner(Partner partner$$3, Parcel parcel$$10, int flags$$4) {
        if (partner$$3 .dealers == null) {
            parcel$$10 .writeInt(-1);
        } else {
            // The length goes first so the reader can size the array before reading any elements.
            // An empty array writes just 0.
            parcel$$10 .writeInt(partner$$3 .dealers.length);
            for (Dealer dealer$$3 : partner$$3 .dealers) {
                if (dealer$$3 == null) {
                    parcel$$10 .writeInt(-1);
                } else {
                    parcel$$10 .writeInt(1);
                    writecom_selvedex_restoration_model_Dealer(dealer$$3, parcel$$10, flags$$4);
                }
            }
        }
        parcel$$10 .writeString(partner$$3 .textChatId);
        parcel$$10 .writeString(partner$$3 .state);
        parcel$$10 .writeLong(partner$$3 .partnerId);
        if (partner$$3 .departments == null) {
            parcel$$10 .writeInt(-1);
        } else {
            parcel$$10 .writeInt(partner$$3 .departments.length);
            for (Department department$$8 : partner$$3 .departments) {
                if (department$$8 == null) {
                    parcel$$10 .writeInt(-1);
                } else {
                    parcel$$10 .writeInt(1);
                    writecom_selvedex_restoration_model_Department(department$$8, parcel$$10, flags$$4);
                }
            }
        }
        // The contacts entry gets a marker because it can be null even though the field starts out
        // non-null.
        if (partner$$3 .contacts == null) {
            parcel$$10 .writeInt(-1);
        } else {
            parcel$$10 .writeInt(1);
            writecom_selvedex_restoration_model_Partner_PartnerContactsEntry(partner$$3 .contacts, parcel$$10, flags$$4);
        }
        parcel$$10 .writeString(partner$$3 .textChatHash);
        parcel$$10 .writeString(partner$$3 .city);
        parcel$$10 .writeString(partner$$3 .title);
        parcel$$10 .writeString(partner$$3 .postalCode);
        parcel$$10 .writeString(partner$$3 .address);
        parcel$$10 .writeString(partner$$3 .name);
        parcel$$10 .writeDouble(partner$$3 .longitude);
        parcel$$10 .writeDouble(partner$$3 .latitude);
        parcel$$10 .writeString(partner$$3 .subAddress);
    }

    /**
     * Has no null check of its own; the caller writes a 1 marker and calls this only for non-null
     * dealers.
     */
    private void writecom_selvedex_restoration_model_Dealer(Dealer dealer$$4, Parcel parcel$$11, int flags$$5) {
        parcel$$11 .writeLong(dealer$$4 .dealerId);
        parcel$$11 .writeLong(dealer$$4 .partnerId);
    }

    /**
     * Called only after the caller has written a 1 marker for a non-null Department. It writes
     * nine values in total, with the hours block in the middle.
     */
    private void writecom_selvedex_restoration_model_Department(Department department$$9, Parcel parcel$$12, int flags$$6) {
        parcel$$12 .writeString(department$$9 .emailLabel);
        parcel$$12 .writeString(department$$9 .phoneLabel);
        parcel$$12 .writeString(department$$9 .phoneNumber);
        parcel$$12 .writeString(department$$9 .tag);
        // Same null-versus-empty encoding as the Partner arrays: -1 for null, else the length
        // followed by a marker per element.
        if (department$$9 .hours == null) {
            parcel$$12 .writeInt(-1);
        } else {
            parcel$$12 .writeInt(department$$9 .hours.length);
            for (HoursEntry hoursEntry$$3 : department$$9 .hours) {
                if (hoursEntry$$3 == null) {
                    parcel$$12 .writeInt(-1);
                } else {
                    parcel$$12 .writeInt(1);
                    writecom_selvedex_restoration_model_HoursEntry(hoursEntry$$3, parcel$$12, flags$$6);
                }
            }
        }
        parcel$$12 .writeString(department$$9 .name);
        parcel$$12 .writeLong(department$$9 .partnerId);
        parcel$$12 .writeString(department$$9 .emailAddress);
        parcel$$12 .writeString(department$$9 .departmentId);
    }

    private void writecom_selvedex_restoration_model_HoursEntry(HoursEntry hoursEntry$$2, Parcel parcel$$13, int flags$$7) {
        // true is written as 1 and false as 0, the only pair the reader distinguishes.
        parcel$$13 .writeInt(hoursEntry$$2 .isHidden ?  1 : 0);
        parcel$$13 .writeString(hoursEntry$$2 .startTime);
        parcel$$13 .writeString(hoursEntry$$2 .hours);
        parcel$$13 .writeInt(hoursEntry$$2 .sequence);
        parcel$$13 .writeLong(hoursEntry$$2 .partnerId);
        parcel$$13 .writeString(hoursEntry$$2 .endTime);
        parcel$$13 .writeString(hoursEntry$$2 .departmentName);
        parcel$$13 .writeInt(hoursEntry$$2 .isClosed ?  1 : 0);
        parcel$$13 .writeInt(hoursEntry$$2 .dayOfWeek);
    }

    /**
     * Each of the five departments writes its own marker. An entry with all five null therefore
     * costs five ints, each -1.
     */
    private void writecom_selvedex_restoration_model_Partner_PartnerContactsEntry(Partner.PartnerContactsEntry partnerContactsEntry$$3, Parcel parcel$$14, int flags$$8) {
        if (partnerContactsEntry$$3 .tradeIn == null) {
            parcel$$14 .writeInt(-1);
        } else {
            parcel$$14 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .tradeIn, parcel$$14, flags$$8);
        }
        if (partnerContactsEntry$$3 .sales == null) {
            parcel$$14 .writeInt(-1);
        } else {
            parcel$$14 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .sales, parcel$$14, flags$$8);
        }
        if (partnerContactsEntry$$3 .bodyShop == null) {
            parcel$$14 .writeInt(-1);
        } else {
            parcel$$14 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .bodyShop, parcel$$14, flags$$8);
        }
        if (partnerContactsEntry$$3 .service == null) {
            parcel$$14 .writeInt(-1);
        } else {
            parcel$$14 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .service, parcel$$14, flags$$8);
        }
        if (partnerContactsEntry$$3 .parts == null) {
            parcel$$14 .writeInt(-1);
        } else {
            parcel$$14 .writeInt(1);
            writecom_selvedex_restoration_model_Department(partnerContactsEntry$$3 .parts, parcel$$14, flags$$8);
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor or other special object needing
     * that flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped or rebuilt Partner, which is null when null was wrapped or a -1 marker
     * was read.
     */
    @Override
    public Partner getParcel() {
        return partner$$0;
    }

    /**
     * Builds wrappers the same way as Creator: createFromParcel goes through the Parcel
     * constructor and newArray returns an array of nulls.
     */
    private static final class AltCreator
            implements android.os.Parcelable.Creator<Partner$$Parcelable>
    {


        @Override
        public com.selvedex.restoration.model.Partner$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new com.selvedex.restoration.model.Partner$$Parcelable(parcel$$2);
        }

        @Override
        public com.selvedex.restoration.model.Partner$$Parcelable[] newArray(int size$$0) {
            return new com.selvedex.restoration.model.Partner$$Parcelable[size$$0];
        }

    }


    /**
     * The type held by CREATOR, which Android uses to turn parcel data back into wrappers.
     */
    private static final class Creator
            implements android.os.Parcelable.Creator<Partner$$Parcelable>
    {


        @Override
        public com.selvedex.restoration.model.Partner$$Parcelable[] newArray(int size) {
            // The array holds nulls; Android fills the slots itself with createFromParcel results.
            return new Partner$$Parcelable[size];
        }

        @Override
        public com.selvedex.restoration.model.Partner$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new com.selvedex.restoration.model.Partner$$Parcelable(parcel$$1);
        }

    }

}

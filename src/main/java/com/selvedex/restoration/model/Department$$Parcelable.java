/*
 * Parcels a Department together with its nested HoursEntry array. writeToParcel emits a null
 * marker, then the department's fields, with the hours array written in the middle. The array is
 * written as its length (or -1 for a null array), then for each element its own null marker and
 * nine HoursEntry fields. readDepartment and readHoursEntry consume the same layout in the same
 * order, so any change to a writer needs the matching reader change.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Department$$Parcelable
    implements Parcelable, ParcelWrapper<com.selvedex.restoration.model.Department>
{


    private com.selvedex.restoration.model.Department department;

    public Department$$Parcelable(com.selvedex.restoration.model.Department wrapped) {
        super();
        this.department = wrapped;
    }

    public Department$$Parcelable(Parcel parcel) {
        super();
        com.selvedex.restoration.model.Department read;
        // Outer marker: -1 means a null department, and nothing further was written for it.
        if ((parcel .readInt())== -1) {
            read = null;
        } else {
            read = readDepartment(parcel);
        }
        department = read;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (department == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(1);
            writeDepartment(department, parcel, flags);
        }
    }

    private com.selvedex.restoration.model.Department readDepartment(Parcel parcel) {
        com.selvedex.restoration.model.Department item = new com.selvedex.restoration.model.Department();
        item .emailLabel = parcel .readString();
        item .phoneLabel = parcel .readString();
        item .phoneNumber = parcel .readString();
        item .tag = parcel .readString();
        // Example: an array of two entries whose second is null is written as 2, then 1 plus nine
        // fields, then -1. Reading recreates a length-2 array whose second slot is null.
        int length = parcel .readInt();
        com.selvedex.restoration.model.HoursEntry[] hours;
        // a negative length marks a null array
        if (length < 0) {
            hours = null;
        } else {
            hours = new com.selvedex.restoration.model.HoursEntry[length] ;
            for (int i = 0; (i )< length; i ++) {
                // Each element has its own marker, so null entries survive the round trip in their
                // original positions.
                if ((parcel .readInt())== -1) {
                    hours [i] = null;
                } else {
                    hours [i] = readHoursEntry(parcel);
                }
            }
        }
        item .hours = hours;
        item .name = parcel .readString();
        item .partnerId = parcel .readLong();
        item .emailAddress = parcel .readString();
        item .departmentId = parcel .readString();
        return item;
    }

    /**
     * Booleans travel as ints: only the value 1 reads back as true, matching the 1 or 0 written by
     * writeHoursEntry.
     */
    private com.selvedex.restoration.model.HoursEntry readHoursEntry(Parcel parcel) {
        com.selvedex.restoration.model.HoursEntry hoursEntry = new com.selvedex.restoration.model.HoursEntry();
        hoursEntry .isHidden = (parcel .readInt() == 1);
        hoursEntry .startTime = parcel .readString();
        hoursEntry .hours = parcel .readString();
        hoursEntry .sequence = parcel .readInt();
        hoursEntry .partnerId = parcel .readLong();
        hoursEntry .endTime = parcel .readString();
        hoursEntry .departmentName = parcel .readString();
        hoursEntry .isClosed = (parcel .readInt() == 1);
        hoursEntry .dayOfWeek = parcel .readInt();
        return hoursEntry;
    }

    private void writeDepartment(com.selvedex.restoration.model.Department item, Parcel parcel, int flags) {
        parcel .writeString(item .emailLabel);
        parcel .writeString(item .phoneLabel);
        parcel .writeString(item .phoneNumber);
        parcel .writeString(item .tag);
        // A null array writes only -1 and no elements, while an empty array writes 0, so
        // readDepartment gives back null or a zero-length array accordingly.
        if (item .hours == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(item .hours.length);
            for (com.selvedex.restoration.model.HoursEntry hoursEntry : item .hours) {
                if (hoursEntry == null) {
                    parcel .writeInt(-1);
                } else {
                    parcel .writeInt(1);
                    writeHoursEntry(hoursEntry, parcel, flags);
                }
            }
        }
        // The last four fields follow the hours block, so readDepartment reaches them only after
        // consuming every hours entry.
        parcel .writeString(item .name);
        parcel .writeLong(item .partnerId);
        parcel .writeString(item .emailAddress);
        parcel .writeString(item .departmentId);
    }

    /**
     * Field order must match readHoursEntry: int, String, String, int, long, String, String, int,
     * int.
     */
    private void writeHoursEntry(com.selvedex.restoration.model.HoursEntry hoursEntry, Parcel parcel, int flags) {
        parcel .writeInt(((hoursEntry .isHidden) ? 1 : 0));
        parcel .writeString(hoursEntry .startTime);
        parcel .writeString(hoursEntry .hours);
        parcel .writeInt(hoursEntry .sequence);
        parcel .writeLong(hoursEntry .partnerId);
        parcel .writeString(hoursEntry .endTime);
        parcel .writeString(hoursEntry .departmentName);
        parcel .writeInt(((hoursEntry .isClosed) ? 1 : 0));
        parcel .writeInt(hoursEntry .dayOfWeek);
    }

    @Override
    public com.selvedex.restoration.model.Department getParcel() {
        return department;
    }

    private final static class Creator
        implements android.os.Parcelable.Creator<Department$$Parcelable>
    {


        @Override
        public Department$$Parcelable createFromParcel(Parcel parcel) {
            return new Department$$Parcelable(parcel);
        }

        @Override
        public Department$$Parcelable[] newArray(int size) {
            return new Department$$Parcelable[size] ;
        }

    }

    static {
        // Assigned once as the class loads; Android reads this field by name to unparcel.
        CREATOR = new Department$$Parcelable.Creator();
    }

    public final static Parcelable.Creator CREATOR;
}

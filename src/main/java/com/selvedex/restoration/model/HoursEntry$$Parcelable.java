/*
 * Wraps a HoursEntry so it can pass through an Android Parcel. writeToParcel writes a presence
 * marker (-1 for null, 1 otherwise) and, when the entry is present, its nine fields in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads the marker and then the fields
 * back in that same order. getParcel returns the wrapped entry, which may be null.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class HoursEntry$$Parcelable
        implements Parcelable, ParcelWrapper<HoursEntry>
{

    /**
     * Android finds this static CREATOR field by name when rebuilding instances from a Parcel; it
     * delegates to the Parcel constructor and builds arrays through newArray.
     */
    public static final HoursEntry$$Parcelable.Creator$$2 CREATOR = new Creator$$2();
    private HoursEntry hoursEntry;

    public HoursEntry$$Parcelable(Parcel parcel)
    {
        HoursEntry hoursentry;
        // Only -1 means absent, so the 1 written by writeToParcel leads to reading all nine
        // fields.
        if (parcel.readInt() == -1)
        {
            hoursentry = null;
        } else
        {
            hoursentry = readcom_selvedex_restoration_model_HoursEntry(parcel);
        }
        hoursEntry = hoursentry;
    }

    public HoursEntry$$Parcelable(HoursEntry hoursentry)
    {
        hoursEntry = hoursentry;
    }

    /**
     * Reads fields in the same order writecom_selvedex_restoration_model_HoursEntry writes them,
     * not declaration order.
     */
    private HoursEntry readcom_selvedex_restoration_model_HoursEntry(Parcel parcel)
    {
        HoursEntry hoursentry = new HoursEntry();
        // Booleans travel as ints, and only 1 reads back as true, matching the 1 or 0 written for
        // isHidden and isClosed.
        hoursentry.isHidden = parcel.readInt() == 1;
        hoursentry.startTime = parcel.readString();
        hoursentry.hours = parcel.readString();
        hoursentry.sequence = parcel.readInt();
        hoursentry.partnerId = parcel.readLong();
        hoursentry.endTime = parcel.readString();
        hoursentry.departmentName = parcel.readString();
        hoursentry.isClosed = parcel.readInt() == 1;
        hoursentry.dayOfWeek = parcel.readInt();
        return hoursentry;
    }

    /**
     * Field order here is the wire format. Inserting, removing or reordering a write without the
     * same change in the reader shifts every later read, so a long could be read from bytes that
     * hold a string.
     */
    private void writecom_selvedex_restoration_model_HoursEntry(HoursEntry hoursentry, Parcel parcel, int flags)
    {
        parcel.writeInt(hoursentry.isHidden ? 1 : 0);
        parcel.writeString(hoursentry.startTime);
        parcel.writeString(hoursentry.hours);
        parcel.writeInt(hoursentry.sequence);
        parcel.writeLong(hoursentry.partnerId);
        parcel.writeString(hoursentry.endTime);
        parcel.writeString(hoursentry.departmentName);
        parcel.writeInt(hoursentry.isClosed ? 1 : 0);
        parcel.writeInt(hoursentry.dayOfWeek);
    }

    public int describeContents()
    {
        return 0;
    }

    public HoursEntry getParcel()
    {
        return hoursEntry;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        if (hoursEntry == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writecom_selvedex_restoration_model_HoursEntry(hoursEntry, parcel, flags);
            return;
        }
    }


    private static final class Creator$$2
            implements android.os.Parcelable.Creator<HoursEntry$$Parcelable>
    {

        @Override
        public HoursEntry$$Parcelable createFromParcel(Parcel parcel)
        {
            return new HoursEntry$$Parcelable(parcel);
        }

        @Override
        public HoursEntry$$Parcelable[] newArray(int size)
        {
            return new HoursEntry$$Parcelable[size];
        }
    }

}

/*
 * Wraps a Notification so it can pass through an Android Parcel. writeToParcel writes -1 for a
 * null notification, or 1 followed by message, id, status and date. The Parcel constructor, used
 * by CREATOR, reads the marker and then those values in the same order. getParcel returns the
 * wrapped object.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;

public class Notification$$Parcelable
        implements Parcelable, ParcelWrapper<Notification>
{

    public static final Notification$$Parcelable.Creator$$2 CREATOR = new Creator$$2();
    private Notification notification;

    public Notification$$Parcelable(Parcel parcel)
    {
        Notification notification1;
        if (parcel.readInt() == -1)
        {
            notification1 = null;
        } else
        {
            notification1 = readcom_selvedex_restoration_model_Notification(parcel);
        }
        notification = notification1;
    }

    public Notification$$Parcelable(Notification notification1)
    {
        notification = notification1;
    }

    private Notification readcom_selvedex_restoration_model_Notification(Parcel parcel)
    {
        Notification notification1 = new Notification();
        notification1.message = parcel.readString();
        notification1.notificationId = parcel.readInt();
        notification1.status = parcel.readInt();
        // The date goes through Java serialization rather than a primitive write, so the cast must
        // match the object that writeSerializable stored.
        notification1.date = (Date)parcel.readSerializable();
        return notification1;
    }

    /**
     * Writes must stay in the order the reader consumes them: a string, two ints, then a
     * serializable.
     */
    private void writecom_selvedex_restoration_model_Notification(Notification notification1, Parcel parcel, int flags)
    {
        parcel.writeString(notification1.message);
        parcel.writeInt(notification1.notificationId);
        parcel.writeInt(notification1.status);
        parcel.writeSerializable(notification1.date);
    }

    public int describeContents()
    {
        return 0;
    }

    public Notification getParcel()
    {
        return notification;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // The leading marker lets a null notification round-trip: the reader sees -1 and yields
        // null without reading any fields.
        if (notification == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writecom_selvedex_restoration_model_Notification(notification, parcel, flags);
            return;
        }
    }

    private static final class Creator$$2
            implements android.os.Parcelable.Creator<Notification$$Parcelable>
    {

        @Override
        public Notification$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Notification$$Parcelable(parcel);
        }

        @Override
        public Notification$$Parcelable[] newArray(int size)
        {
            return new Notification$$Parcelable[size];
        }
    }

}

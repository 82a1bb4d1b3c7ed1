/*
 * Wraps a UserVehicle so it can pass through an Android Parcel. writeToParcel writes -1 for a null
 * vehicle, or 1 followed by model, vin, modelYear, name, make and userVehicleId. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order. The field order matches
 * the vehicle section of UserServiceAppt$$Parcelable.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UserVehicle$$Parcelable
    implements Parcelable, ParcelWrapper<UserVehicle>
{
    /**
     * Android looks up this static field to rebuild wrappers; newArray only sizes an empty array.
     */
    public static final Parcelable.Creator<UserVehicle$$Parcelable> CREATOR = new Parcelable.Creator<UserVehicle$$Parcelable>()
    {
        public UserVehicle$$Parcelable createFromParcel(Parcel parcel$$2)
        {
            return new UserVehicle$$Parcelable(parcel$$2);
        }

        public UserVehicle$$Parcelable[] newArray(int size)
        {
            return new UserVehicle$$Parcelable[size];
        }
    };
    private UserVehicle userVehicle$$0;

    /**
     * A marker of -1 restores null; any other value means the six vehicle fields follow.
     */
    public UserVehicle$$Parcelable(Parcel parcel$$2)
    {
        if(parcel$$2.readInt() == -1) {
            userVehicle$$0 = null;
        } else {
            userVehicle$$0 = readcom_selvedex_restoration_model_UserVehicle(parcel$$2);
        }
    }

    /**
     * Stores the reference without copying it.
     */
    public UserVehicle$$Parcelable(UserVehicle parcel$$4)
    {
        userVehicle$$0 = parcel$$4;
    }

    /**
     * Reads must follow the order of writeTocom_selvedex_restoration_model_UserVehicle exactly,
     * because Parcel values are positional.
     */
    private static UserVehicle readcom_selvedex_restoration_model_UserVehicle(Parcel parcel$$5)
    {
        UserVehicle uservehicle = new UserVehicle();
        uservehicle.model = parcel$$5.readString();
        uservehicle.vin = parcel$$5.readString();
        uservehicle.modelYear = parcel$$5.readString();
        uservehicle.name = parcel$$5.readString();
        uservehicle.make = parcel$$5.readString();
        uservehicle.userVehicleId = parcel$$5.readLong();
        return uservehicle;
    }

    /**
     * Null strings need no check here because Parcel.writeString accepts them.
     */
    private void writeTocom_selvedex_restoration_model_UserVehicle(UserVehicle parcel$$6, Parcel parcel$$7, int i)
    {
        parcel$$7.writeString(parcel$$6.model);
        parcel$$7.writeString(parcel$$6.vin);
        parcel$$7.writeString(parcel$$6.modelYear);
        parcel$$7.writeString(parcel$$6.name);
        parcel$$7.writeString(parcel$$6.make);
        parcel$$7.writeLong(parcel$$6.userVehicleId);
    }

    public int describeContents()
    {
        return 0;
    }

    public UserVehicle getParcel()
    {
        return userVehicle$$0;
    }

    /**
     * The marker comes first so that the constructor can tell a null vehicle from a real one.
     */
    public void writeToParcel(Parcel parcel$$7, int flags)
    {
        if(userVehicle$$0 == null) {
            parcel$$7.writeInt(-1);
        } else {
            parcel$$7.writeInt(1);
            writeTocom_selvedex_restoration_model_UserVehicle(userVehicle$$0, parcel$$7, flags);
        }
    }
}

/*
 * Carries a UserServiceAppt, with its nested UserVehicle and UserInfo, through an Android Parcel.
 * writeToParcel writes an int marker (-1 for null, 1 otherwise) and then every field in a fixed
 * order. CREATOR.createFromParcel calls the Parcel constructor, which reads that marker and
 * rebuilds the object with the matching read methods. Nested objects use the same marker rule
 * inside the appointment, while ids, strings and the date are written without a marker. getParcel
 * hands the wrapped object back to the caller.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;

public class UserServiceAppt$$Parcelable
    implements Parcelable, ParcelWrapper<UserServiceAppt>
{
    /**
     * Android reads this static field when it rebuilds a wrapper from a Parcel; createFromParcel
     * passes the work to the Parcel constructor.
     */
    public static final Parcelable.Creator<UserServiceAppt$$Parcelable> CREATOR = new Parcelable.Creator<UserServiceAppt$$Parcelable>()
    {
        public UserServiceAppt$$Parcelable createFromParcel(Parcel parcel$$2)
        {
            return new UserServiceAppt$$Parcelable(parcel$$2);
        }

        public UserServiceAppt$$Parcelable[] newArray(int size)
        {
            return new UserServiceAppt$$Parcelable[size];
        }
    };
    /**
     * Holds the wrapped appointment; it may be null, and then only the -1 marker is written.
     */
    private UserServiceAppt userServiceAppt$$0;

    /**
     * Reads the marker first: -1 restores null, and any other value (writeToParcel writes 1) means
     * the appointment's fields follow.
     */
    public UserServiceAppt$$Parcelable(Parcel parcel$$2)
    {
        if(parcel$$2.readInt() == -1) {
            userServiceAppt$$0 = null;
        } else {
            userServiceAppt$$0 = readcom_selvedex_restoration_model_UserServiceAppt(parcel$$2);
        }
    }

    /**
     * Keeps the given reference as it is, so changes made to the object before writeToParcel
     * appear in the written data.
     */
    public UserServiceAppt$$Parcelable(UserServiceAppt parcel$$4)
    {
        userServiceAppt$$0 = parcel$$4;
    }

    /**
     * Reads fields in exactly the order writeTocom_selvedex_restoration_model_UserServiceAppt
     * writes them; reordering either side shifts every later value and corrupts the object.
     */
    private static UserServiceAppt readcom_selvedex_restoration_model_UserServiceAppt(Parcel parcel$$5)
    {
        UserServiceAppt userserviceappt = new UserServiceAppt();
        // The new UserServiceAppt starts with a default vehicle, so a -1 marker must set the field
        // to null; otherwise a null vehicle would come back as an empty instance.
        if(parcel$$5.readInt() == -1) {
            userserviceappt.userVehicle = null;
        } else {
            userserviceappt.userVehicle = readcom_selvedex_restoration_model_UserVehicle(parcel$$5);
        }
        // The id fields are carried apart from the nested objects, so userInfoId and
        // userInfo.userInfoId can differ after a round trip, just as they did before it.
        userserviceappt.userServiceApptId = parcel$$5.readLong();
        userserviceappt.userInfoId = parcel$$5.readLong();
        if(parcel$$5.readInt() == -1) {
            userserviceappt.userInfo = null;
        } else {
            userserviceappt.userInfo = readcom_selvedex_restoration_model_UserInfo(parcel$$5);
        }
        // The date travels through Java serialization, so a null date is written and read back as
        // null.
        userserviceappt.date = (Date)parcel$$5.readSerializable();
        userserviceappt.serviceType = parcel$$5.readString();
        userserviceappt.comments = parcel$$5.readString();
        userserviceappt.userVehicleId = parcel$$5.readLong();
        return userserviceappt;
    }

    /**
     * Same field order as writeTocom_selvedex_restoration_model_UserVehicle, and the same as in
     * UserVehicle$$Parcelable.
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
     * Order must mirror writeTocom_selvedex_restoration_model_UserInfo, with userInfoId between
     * email and firstName.
     */
    private static UserInfo readcom_selvedex_restoration_model_UserInfo(Parcel parcel$$5)
    {
        UserInfo userinfo = new UserInfo();
        userinfo.lastName = parcel$$5.readString();
        userinfo.phone = parcel$$5.readString();
        userinfo.email = parcel$$5.readString();
        userinfo.userInfoId = parcel$$5.readLong();
        userinfo.firstName = parcel$$5.readString();
        return userinfo;
    }

    /**
     * Each nested object is written as a 1 followed by its fields, or as a lone -1 when it is
     * null, so that the reader knows whether fields follow.
     */
    private void writeTocom_selvedex_restoration_model_UserServiceAppt(UserServiceAppt parcel$$6, Parcel parcel$$7, int i)
    {
        if(parcel$$6.userVehicle == null) {
            parcel$$7.writeInt(-1);
        } else {
            parcel$$7.writeInt(1);
            writeTocom_selvedex_restoration_model_UserVehicle(parcel$$6.userVehicle, parcel$$7, i);
        }
        parcel$$7.writeLong(parcel$$6.userServiceApptId);
        parcel$$7.writeLong(parcel$$6.userInfoId);
        if(parcel$$6.userInfo == null) {
            parcel$$7.writeInt(-1);
        } else {
            parcel$$7.writeInt(1);
            writeTocom_selvedex_restoration_model_UserInfo(parcel$$6.userInfo, parcel$$7, i);
        }
        parcel$$7.writeSerializable(parcel$$6.date);
        parcel$$7.writeString(parcel$$6.serviceType);
        parcel$$7.writeString(parcel$$6.comments);
        parcel$$7.writeLong(parcel$$6.userVehicleId);
    }

    /**
     * Vehicle fields have no per-field null check because Parcel.writeString accepts null and
     * readString returns it.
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

    /**
     * userInfoId comes between email and firstName, the same position the reader uses.
     */
    private void writeTocom_selvedex_restoration_model_UserInfo(UserInfo parcel$$6, Parcel parcel$$7, int i)
    {
        parcel$$7.writeString(parcel$$6.lastName);
        parcel$$7.writeString(parcel$$6.phone);
        parcel$$7.writeString(parcel$$6.email);
        parcel$$7.writeLong(parcel$$6.userInfoId);
        parcel$$7.writeString(parcel$$6.firstName);
    }

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public UserServiceAppt getParcel()
    {
        return userServiceAppt$$0;
    }

    /**
     * flags are passed down to the nested writers unchanged.
     */
    public void writeToParcel(Parcel parcel$$7, int flags)
    {
        if(userServiceAppt$$0 == null) {
            parcel$$7.writeInt(-1);
        } else {
            parcel$$7.writeInt(1);
            writeTocom_selvedex_restoration_model_UserServiceAppt(userServiceAppt$$0, parcel$$7, flags);
        }
    }
}

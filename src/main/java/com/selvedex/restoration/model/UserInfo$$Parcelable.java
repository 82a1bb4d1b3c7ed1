/*
 * Wraps a UserInfo so it can pass through an Android Parcel. writeToParcel writes -1 for null, or
 * 1 followed by lastName, phone, email, userInfoId and firstName. The Parcel constructor, reached
 * through CREATOR, reads the marker and then the fields in that order. The feedback and sales-lead
 * wrappers write the same layout for their nested UserInfo values.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UserInfo$$Parcelable
        implements Parcelable, ParcelWrapper<UserInfo>
{

    /**
     * Android finds this field by name when unparcelling; it builds a new wrapper through the
     * Parcel constructor and sizes arrays through newArray.
     */
    public static final UserInfo$$Parcelable.ParcelCreatorB CREATOR = new ParcelCreatorB();
    private UserInfo userInfo;

    public UserInfo$$Parcelable(Parcel parcel)
    {
        UserInfo userinfo;
        // A -1 marker yields a wrapper holding null, so getParcel can return null.
        if (parcel.readInt() == -1)
        {
            userinfo = null;
        } else
        {
            userinfo = readcom_selvedex_restoration_model_UserInfo(parcel);
        }
        userInfo = userinfo;
    }

    public UserInfo$$Parcelable(UserInfo userinfo)
    {
        userInfo = userinfo;
    }

    private UserInfo readcom_selvedex_restoration_model_UserInfo(Parcel parcel)
    {
        UserInfo userinfo = new UserInfo();
        userinfo.lastName = parcel.readString();
        userinfo.phone = parcel.readString();
        userinfo.email = parcel.readString();
        userinfo.userInfoId = parcel.readLong();
        userinfo.firstName = parcel.readString();
        return userinfo;
    }

    /**
     * Writes the fields in the order the reader above consumes them. The long sits between
     * strings, so reordering the writes would read string bytes as the id.
     */
    private void writecom_selvedex_restoration_model_UserInfo(UserInfo userinfo, Parcel parcel, int flags)
    {
        parcel.writeString(userinfo.lastName);
        parcel.writeString(userinfo.phone);
        parcel.writeString(userinfo.email);
        parcel.writeLong(userinfo.userInfoId);
        parcel.writeString(userinfo.firstName);
    }

    public int describeContents()
    {
        return 0;
    }

    public UserInfo getParcel()
    {
        return userInfo;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        if (userInfo == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writecom_selvedex_restoration_model_UserInfo(userInfo, parcel, flags);
            return;
        }
    }

    private static final class ParcelCreatorA implements android.os.Parcelable.Creator<UserInfo$$Parcelable>
    {

        @Override
        public UserInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserInfo$$Parcelable(parcel);
        }

        @Override
        public UserInfo$$Parcelable[] newArray(int size)
        {
            return new UserInfo$$Parcelable[size];
        }
    }

    private static final class ParcelCreatorB implements android.os.Parcelable.Creator<UserInfo$$Parcelable>
    {

        @Override
        public UserInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserInfo$$Parcelable(parcel);
        }

        @Override
        public UserInfo$$Parcelable[] newArray(int size)
        {
            return new UserInfo$$Parcelable[size];
        }
    }
}

/*
 * Wraps a UserSalesLead, including its nested UserInfo, so it can pass through an Android Parcel.
 * writeToParcel writes a presence marker, then message, vehicle id and subject, then a marker and
 * the UserInfo fields when present, and finally the contact method. The Parcel constructor, via
 * CREATOR, reads the same sequence back. Because contactMethod follows the optional UserInfo
 * block, neither the reader nor the writer may stop after that block.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UserSalesLead$$Parcelable
        implements Parcelable, ParcelWrapper<UserSalesLead>
{

    public static final UserSalesLead$$Parcelable.Creator$$3 CREATOR = new Creator$$3();
    private UserSalesLead userSalesLead;

    public UserSalesLead$$Parcelable(Parcel parcel)
    {
        UserSalesLead usersaleslead;
        if (parcel.readInt() == -1)
        {
            usersaleslead = null;
        } else
        {
            usersaleslead = readcom_selvedex_restoration_model_UserSalesLead(parcel);
        }
        userSalesLead = usersaleslead;
    }

    public UserSalesLead$$Parcelable(UserSalesLead usersaleslead)
    {
        userSalesLead = usersaleslead;
    }

    private UserSalesLead readcom_selvedex_restoration_model_UserSalesLead(Parcel parcel)
    {
        UserSalesLead usersaleslead = new UserSalesLead();
        usersaleslead.message = parcel.readString();
        usersaleslead.vehicleId = parcel.readLong();
        usersaleslead.subject = parcel.readString();
        UserInfo userinfo;
        // Here -1 means no UserInfo fields follow, and in both cases reading goes on to
        // contactMethod.
        if (parcel.readInt() == -1)
        {
            userinfo = null;
        } else
        {
            userinfo = readcom_selvedex_restoration_model_UserInfo(parcel);
        }
        usersaleslead.userInfo = userinfo;
        // This is read after the UserInfo block, e.g. with no UserInfo the parcel holds the marker
        // -1 and then this string directly.
        usersaleslead.contactMethod = parcel.readString();
        return usersaleslead;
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

    private void writecom_selvedex_restoration_model_UserSalesLead(UserSalesLead usersaleslead, Parcel parcel, int flags)
    {
        parcel.writeString(usersaleslead.message);
        parcel.writeLong(usersaleslead.vehicleId);
        parcel.writeString(usersaleslead.subject);
        // Unlike the other wrappers, this branch does not return, so contactMethod is written
        // after the marker in both cases.
        if (usersaleslead.userInfo == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writecom_selvedex_restoration_model_UserInfo(usersaleslead.userInfo, parcel, flags);
        }
        // Written last to mirror the reader; moving it before the UserInfo block would need the
        // same move in readcom_selvedex_restoration_model_UserSalesLead.
        parcel.writeString(usersaleslead.contactMethod);
    }

    /**
     * Must stay in the same order as readcom_selvedex_restoration_model_UserInfo above.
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

    public UserSalesLead getParcel()
    {
        return userSalesLead;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A null lead is written as the single marker -1 and reads back as a wrapper holding null.
        if (userSalesLead == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writecom_selvedex_restoration_model_UserSalesLead(userSalesLead, parcel, flags);
            return;
        }
    }

    private static final class Creator$$3
            implements android.os.Parcelable.Creator<UserSalesLead$$Parcelable>
    {

        @Override
        public UserSalesLead$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserSalesLead$$Parcelable(parcel);
        }

        @Override
        public UserSalesLead$$Parcelable[] newArray(int size)
        {
            return new UserSalesLead$$Parcelable[size];
        }
    }

}

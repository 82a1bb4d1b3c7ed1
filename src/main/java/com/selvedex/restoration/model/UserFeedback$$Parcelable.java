/*
 * Wraps a UserFeedback, including its nested UserInfo, so it can pass through an Android Parcel.
 * writeToParcel writes a presence marker, then message, subject and department id, then a second
 * marker followed by the UserInfo fields when a UserInfo is attached. The Parcel constructor, via
 * CREATOR, reads the same sequence back. Each object has its own -1 or 1 marker, so a feedback
 * with no UserInfo still round-trips.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UserFeedback$$Parcelable
        implements Parcelable, ParcelWrapper<UserFeedback>
{

    public static final UserFeedback$$Parcelable.Creator$$3 CREATOR = new Creator$$3();
    private UserFeedback userFeedback;

    public UserFeedback$$Parcelable(Parcel parcel)
    {
        UserFeedback userfeedback;
        if (parcel.readInt() == -1)
        {
            userfeedback = null;
        } else
        {
            userfeedback = readcom_selvedex_restoration_model_UserFeedback(parcel);
        }
        userFeedback = userfeedback;
    }

    public UserFeedback$$Parcelable(UserFeedback userfeedback)
    {
        userFeedback = userfeedback;
    }

    private UserFeedback readcom_selvedex_restoration_model_UserFeedback(Parcel parcel)
    {
        UserFeedback userfeedback = new UserFeedback();
        userfeedback.message = parcel.readString();
        userfeedback.subject = parcel.readString();
        userfeedback.departmentId = parcel.readString();
        UserInfo userinfo;
        // In this second marker, -1 means the feedback carried no UserInfo, so no UserInfo fields
        // follow in the parcel.
        if (parcel.readInt() == -1)
        {
            userinfo = null;
        } else
        {
            userinfo = readcom_selvedex_restoration_model_UserInfo(parcel);
        }
        userfeedback.userInfo = userinfo;
        return userfeedback;
    }

    /**
     * Uses the same field order as UserInfo$$Parcelable, lastName first and firstName last, so the
     * nested layout matches that class.
     */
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

    private void writecom_selvedex_restoration_model_UserFeedback(UserFeedback userfeedback, Parcel parcel, int flags)
    {
        parcel.writeString(userfeedback.message);
        parcel.writeString(userfeedback.subject);
        parcel.writeString(userfeedback.departmentId);
        // The UserInfo block is the last thing written, so returning right after the -1 marker
        // leaves nothing out. Any field added after userInfo would have to be written below this
        // branch, as UserSalesLead$$Parcelable does with contactMethod.
        if (userfeedback.userInfo == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writecom_selvedex_restoration_model_UserInfo(userfeedback.userInfo, parcel, flags);
            return;
        }
    }

    /**
     * The order must match readcom_selvedex_restoration_model_UserInfo: three strings, a long,
     * then a string.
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

    public UserFeedback getParcel()
    {
        return userFeedback;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        if (userFeedback == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writecom_selvedex_restoration_model_UserFeedback(userFeedback, parcel, flags);
            return;
        }
    }

    private static final class Creator$$3
            implements android.os.Parcelable.Creator<UserFeedback$$Parcelable>
    {

        @Override
        public UserFeedback$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserFeedback$$Parcelable(parcel);
        }

        @Override
        public UserFeedback$$Parcelable[] newArray(int size)
        {
            return new UserFeedback$$Parcelable[size];
        }
    }

}

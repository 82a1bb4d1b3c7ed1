/*
 * Holds a user's contact details and maps them into a column map for the user_infos table. @Parcel
 * lets UserInfo$$Parcelable wrap it, and UserFeedback and UserSalesLead embed it.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;

import org.parceler.Parcel;

@Parcel
public class UserInfo implements Entity
{

    /**
     * The column names carry a user_info_ prefix that the field names lack, and toContentValues
     * writes all five.
     */
    public static final String USER_INFO_ID = "user_info_id";
    public static final String FIRST_NAME = "user_info_first_name";
    public static final String LAST_NAME = "user_info_last_name";
    public static final String PHONE = "user_info_phone";
    public static final String EMAIL = "user_info_email";

    public long userInfoId;
    public String firstName;
    public String lastName;
    public String phone;
    public String email;

    @Override
    public String getTableName()
    {
        return "user_infos";
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put(USER_INFO_ID, this.userInfoId);
        values.put(FIRST_NAME, this.firstName);
        values.put(LAST_NAME, this.lastName);
        values.put(PHONE, this.phone);
        values.put(EMAIL, this.email);
        return values;
    }
}

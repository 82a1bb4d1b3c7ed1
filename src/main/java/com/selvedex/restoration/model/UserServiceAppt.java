/*
 * A service appointment record that ties a user to a vehicle, with a date, a service type and
 * comments. toContentValues turns it into column values for the user_service_appts table, and the
 * same object travels between components through UserServiceAppt$$Parcelable.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcel;

@Parcel
public class UserServiceAppt implements Entity
{
    /**
     * Column names carry a user_service_appt_ prefix so they do not clash with the plain
     * user_vehicle_id column of UserVehicle.
     */
    public static final String USER_SERVICE_APPT_ID = "user_service_appt_id";
    public static final String USER_INFO_ID = "user_service_appt_user_info_id";
    public static final String USER_VEHICLE_ID = "user_service_appt_user_vehicle_id";
    public static final String DATE = "user_service_appt_date";
    public static final String SERVICE_TYPE = "user_service_appt_service_type";
    public static final String COMMENTS = "user_service_appt_comments";

    public long userServiceApptId;
    public long userInfoId;
    public long userVehicleId;
    /**
     * Starts at epoch 0 instead of null so that toString and toContentValues work on a new object;
     * such a date is stored as 0.
     */
    public Date date = new Date(0L);
    public String serviceType;
    public String comments;

    /**
     * These default instances keep toContentValues from failing on a new appointment, which then
     * stores 0 for both foreign keys.
     */
    public UserInfo userInfo = new UserInfo();
    public UserVehicle userVehicle = new UserVehicle();

    @Override
    public String toString()
    {
        // The US locale keeps the AM/PM marker the same on every device; the pattern gives
        // month/day/two-digit year and a 12-hour time.
        DateFormat dateFormat = new SimpleDateFormat("M/d/yy h:mm a", Locale.US);
        return dateFormat.format(this.date) + ": " + this.serviceType;
    }

    @Override
    public String getTableName()
    {
        return "user_service_appts";
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();

        values.put(USER_SERVICE_APPT_ID, userServiceApptId);
        // The foreign keys come from the nested objects, not from userInfoId or userVehicleId:
        // with userVehicleId set to 5 but a default userVehicle, the column gets 0.
        values.put(USER_INFO_ID, userInfo.userInfoId);
        values.put(USER_VEHICLE_ID, userVehicle.userVehicleId);
        values.put(SERVICE_TYPE, serviceType);
        // Stored as epoch milliseconds.
        values.put(DATE, date.getTime());
        values.put(COMMENTS, comments);

        return values;
    }
}

/*
 * Holds one hours record: day of week, start and end time, hours text, department name, hidden and
 * closed flags, display order and partner id. Gson fills the fields from the JSON keys given in
 * @SerializedName. toContentValues turns the same fields into a column map for the hours_entries
 * table, and @Parcel lets HoursEntry$$Parcelable wrap it. Some column names differ from the JSON
 * keys.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class HoursEntry implements Entity
{
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String DEPARTMENT_NAME = "hours_department_name";
    public static final String DAY_OF_WEEK = "day_of_week";
    public static final String IS_HIDDEN = "is_hidden";
    public static final String HOURS = "hours";
    public static final String IS_CLOSED = "is_closed";
    /**
     * This is the column for sequence, while its JSON key is display_order, so the two names must
     * not be swapped.
     */
    public static final String DISPLAY_ORDER = "hours_order";
    public static final String PARTNER_ID = "hours_partner_id";

    @SerializedName("hours")
    public String hours;

    @SerializedName(IS_HIDDEN)
    public boolean isHidden;

    @SerializedName(DAY_OF_WEEK)
    public int dayOfWeek;

    @SerializedName(START_TIME)
    public String startTime;

    @SerializedName(END_TIME)
    public String endTime;

    public String departmentName;

    @SerializedName(IS_CLOSED)
    public boolean isClosed;

    @SerializedName("display_order")
    public int sequence;
    public long partnerId;

    @Override
    public String getTableName()
    {

        return "hours_entries";
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put(HOURS, this.hours);
        values.put(DAY_OF_WEEK, this.dayOfWeek);
        values.put(START_TIME, this.startTime);
        values.put(END_TIME, this.endTime);
        // Both flags are stored as 1 or 0 integers, e.g. a closed entry puts 1 under is_closed.
        values.put(IS_HIDDEN, this.isHidden ? 1 : 0);
        values.put(IS_CLOSED, this.isClosed ? 1 : 0);
        values.put(DEPARTMENT_NAME, this.departmentName);
        values.put(DISPLAY_ORDER, this.sequence);
        values.put(PARTNER_ID, this.partnerId);
        return values;
    }
}

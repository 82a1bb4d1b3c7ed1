/*
 * Represents a stored notification with a message, id, date and read status. toContentValues turns
 * it into a column map for the notifications table, and @Parcel lets Notification$$Parcelable wrap
 * it.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Notification implements Entity
{

    public static final String NOTIFICATION_ID = "notification_id";
    public static final String MESSAGE = "notification_message";
    public static final String DATE = "notification_date";
    public static final String STATUS = "notification_status";

    public static final int STATUS_UNREAD = 1;
    public static final int STATUS_READ = 2;

    public String message;
    public int notificationId;
    public Date date;
    public int status;

    public Notification()
    {
        // The date starts at epoch 0, so toContentValues, which calls getTime, has a date to read
        // when none was assigned.
        this.date = new Date(0);
    }

    @Override
    public String getTableName()
    {
        return "notifications";
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put(NOTIFICATION_ID, this.notificationId);
        values.put(MESSAGE, this.message);
        // The date is stored as milliseconds since the epoch, e.g. the default Date(0) stores 0.
        values.put(DATE, this.date.getTime());
        values.put(STATUS, this.status);
        return values;
    }
}

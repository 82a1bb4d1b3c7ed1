/*
 * Maps notifications rows to Notification objects, ordered by notification_date with false passed
 * to addOrderBy, where the other queries here pass true.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.Notification;
import com.selvedex.restoration.repository.common.Query;

import java.util.Date;

public class NotificationQuery extends Query<Notification> {

	public NotificationQuery() {
		super("notifications");
		setProjection(new String[] {
				"notification_id",
				"notification_message",
				"notification_date",
				"notification_status"});
		addOrderBy("notification_date", false);
	}

	@Override
	public Notification readFromCursor(Cursor cursor) {
		Notification notification = new Notification();
		notification.notificationId = cursor.getInt(0);
		notification.message = cursor.getString(1);
		// The stored long becomes a java.util.Date, which treats it as milliseconds since the
		// epoch; 86400000 gives one day after the epoch.
		notification.date = new Date(cursor.getLong(2));
		notification.status = cursor.getInt(3);
		return notification;
	}
}

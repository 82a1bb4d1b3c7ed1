/*
 * Maps hours_entries rows to HoursEntry objects, sorted through addOrderBy on day_of_week. Each
 * field is read from the position where its column appears in the projection.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.HoursEntry;
import com.selvedex.restoration.repository.common.Query;

public class HoursEntryQuery extends Query<HoursEntry> {

	public HoursEntryQuery() {
		super("hours_entries");
		setProjection(new String[] {
				"hours",
				"day_of_week",
				"start_time",
				"end_time",
				"is_hidden",
				"is_closed",
				"hours_department_name",
				"hours_order",
				"hours_partner_id"
		});
		addOrderBy("day_of_week", true);
	}

	@Override
	public HoursEntry readFromCursor(Cursor cursor) {
		HoursEntry hoursEntry = new HoursEntry();
		hoursEntry.hours = cursor.getString(0);
		hoursEntry.dayOfWeek = cursor.getInt(1);
		hoursEntry.startTime = cursor.getString(2);
		hoursEntry.endTime = cursor.getString(3);
		// Both flags are stored as integers, and only the value 1 counts as true; 0 or any other
		// number gives false.
		hoursEntry.isHidden = 1 == cursor.getInt(4);
		hoursEntry.isClosed = 1 == cursor.getInt(5);
		hoursEntry.departmentName = cursor.getString(6);
		// sequence receives hours_order, which is fetched but not used for sorting here.
		hoursEntry.sequence = cursor.getInt(7);
		hoursEntry.partnerId = cursor.getLong(8);
		return hoursEntry;
	}
}

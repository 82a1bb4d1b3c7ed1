/*
 * Reads rows from the service-appointment, user-vehicle and user-info join named in
 * RestorationDatabase.Joins, and unpacks each row into one UserServiceAppt with its nested
 * userVehicle and userInfo. Columns 0–5 belong to the appointment, 6–10 to the vehicle and 11–14
 * to the user, read in order by a running counter.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.UserServiceAppt;
import com.selvedex.restoration.provider.RestorationDatabase;
import com.selvedex.restoration.repository.common.Query;

import java.util.Date;

public class UserServiceApptQuery extends Query<UserServiceAppt> {
	public UserServiceApptQuery() {
		super(RestorationDatabase.Joins.USER_SERVICE_APPTS_JOIN_USER_VEHICLES_JOIN_USER_INFO);
		setProjection(new String[] {
				"user_service_appt_id",
				"user_service_appt_user_info_id",
				"user_service_appt_user_vehicle_id",
				"user_service_appt_service_type",
				"user_service_appt_date",
				"user_service_appt_comments",
				"name",
				"make",
				"model",
				"model_year",
				"vin",
				"user_info_first_name",
				"user_info_last_name",
				"user_info_phone",
				"user_info_email"});
	}

	@Override
	public UserServiceAppt readFromCursor(Cursor cursor) {
		int column = 0;
		UserServiceAppt appt = new UserServiceAppt();
		appt.userServiceApptId = cursor.getLong(column++);
		appt.userInfoId = cursor.getLong(column++);
		appt.userVehicleId = cursor.getLong(column++);
		appt.serviceType = cursor.getString(column++);
		// The stored long becomes a Date counted in epoch milliseconds.
		appt.date = new Date(cursor.getLong(column++));
		appt.comments = cursor.getString(column++);
		// The projection fetches no id columns for the nested vehicle, so its id is copied from
		// the appointment's user_vehicle_id read above.
		appt.userVehicle.userVehicleId = appt.userVehicleId;
		appt.userVehicle.name = cursor.getString(column++);
		appt.userVehicle.make = cursor.getString(column++);
		appt.userVehicle.model = cursor.getString(column++);
		appt.userVehicle.modelYear = cursor.getString(column++);
		appt.userVehicle.vin = cursor.getString(column++);
		// The nested user's id is copied the same way, from the appointment's user_info_id.
		appt.userInfo.userInfoId = appt.userInfoId;
		appt.userInfo.firstName = cursor.getString(column++);
		appt.userInfo.lastName = cursor.getString(column++);
		appt.userInfo.phone = cursor.getString(column++);
		// email at index 14 is the last column, so the counter is not advanced.
		appt.userInfo.email = cursor.getString(column);
		return appt;
	}
}

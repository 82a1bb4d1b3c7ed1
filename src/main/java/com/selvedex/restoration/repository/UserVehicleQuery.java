/*
 * Maps user_vehicles rows to UserVehicle objects with no ordering. Five of its columns, name
 * through vin, are also read by the appointment join query for its nested vehicle.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.UserVehicle;
import com.selvedex.restoration.repository.common.Query;

public class UserVehicleQuery extends Query<UserVehicle> {

	public UserVehicleQuery() {
		super("user_vehicles");
		setProjection(new String[] {
				"user_vehicle_id",
				"name",
				"make",
				"model",
				"model_year",
				"vin"});

	}

	@Override
	public UserVehicle readFromCursor(Cursor cursor) {
		// A running counter walks positions 0 to 5 in projection order, and vin is read without a
		// final increment.
		int column = 0;
		UserVehicle userVehicle = new UserVehicle();
		userVehicle.userVehicleId = cursor.getLong(column++);
		userVehicle.name = cursor.getString(column++);
		userVehicle.make = cursor.getString(column++);
		userVehicle.model = cursor.getString(column++);
		userVehicle.modelYear = cursor.getString(column++);
		userVehicle.vin = cursor.getString(column);
		return userVehicle;
	}
}

/*
 * Maps vehicle_listing_values rows to VehicleListingValue objects with no ordering. Each row pairs
 * a vehicle id and a key id with a value, a name and display text.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.VehicleListingValue;
import com.selvedex.restoration.repository.common.Query;

public class VehicleListingValueQuery extends Query<VehicleListingValue> {

	public VehicleListingValueQuery() {
		super("vehicle_listing_values");
		setProjection(new String[] {"vehicle_listing_value_vehicle_id",
				"vehicle_listing_value_key_id",
				"vehicle_listing_value_value",
				"vehicle_listing_value_name",
				"vehicle_listing_value_display"});

	}

	@Override
	public VehicleListingValue readFromCursor(Cursor cursor) {
		// Reads follow projection positions 0–4; the key id is read as an int and the vehicle id
		// as a long.
		VehicleListingValue vehicleListingValue = new VehicleListingValue();
		vehicleListingValue.vehicleId = cursor.getLong(0);
		vehicleListingValue.keyId = cursor.getInt(1);
		vehicleListingValue.value = cursor.getString(2);
		vehicleListingValue.name = cursor.getString(3);
		vehicleListingValue.display = cursor.getString(4);
		return vehicleListingValue;
	}
}

/*
 * Maps vehicle_images rows to VehicleImage objects, ordered through addOrderBy on
 * vehicle_image_index.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.VehicleImage;
import com.selvedex.restoration.repository.common.Query;

public class VehicleImageQuery extends Query<VehicleImage> {

	public VehicleImageQuery() {
		super("vehicle_images");
		setProjection(new String[] {"vehicle_image_vehicle_id",
				"vehicle_image_index",
				"vehicle_image_url",
				"vehicle_image_original_location"});
		addOrderBy("vehicle_image_index", true);
	}

	@Override
	public VehicleImage readFromCursor(Cursor cursor) {
		VehicleImage vehicleImage = new VehicleImage();
		vehicleImage.vehicleId = cursor.getLong(0);
		// imageIndex holds the sort column and is read as an int.
		vehicleImage.imageIndex = cursor.getInt(1);
		vehicleImage.imageUrl = cursor.getString(2);
		vehicleImage.originalLocation = cursor.getString(3);
		return vehicleImage;
	}
}

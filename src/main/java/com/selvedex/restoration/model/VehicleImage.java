/*
 * Holds one image of a vehicle. Gson fills it from JSON through the snake_case names,
 * toContentValues turns it into a row of the vehicle_images table, and the Parceler annotation
 * lets it be parceled.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VehicleImage implements Entity {
    /**
     * Table column names, each prefixed with vehicle_image_; they differ from the JSON keys that
     * Gson uses.
     */
    public static final String VEHICLE_ID           = "vehicle_image_vehicle_id";
    public static final String IMAGE_INDEX          = "vehicle_image_index";
    public static final String IMAGE_URL            = "vehicle_image_url";
    public static final String ORIGINAL_LOCATION    = "vehicle_image_original_location";

    @SerializedName("image_index")      public int    imageIndex;
    @SerializedName("image_url")        public String imageUrl;
    @SerializedName("original_location")public String originalLocation;

    /**
     * This field has no SerializedName, so Gson matches it only by the key vehicleId. It is still
     * written to both the row and the parcel.
     */
    public long vehicleId;

    public VehicleImage() {}

    @Override
    public String getTableName() {
        return "vehicle_images";
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(VEHICLE_ID,        vehicleId);
        values.put(IMAGE_INDEX,       imageIndex);
        values.put(IMAGE_URL,         imageUrl);
        values.put(ORIGINAL_LOCATION, originalLocation);
        return values;
    }
}

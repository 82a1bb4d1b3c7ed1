/*
 * Holds one vehicle listing as read from JSON by Gson, passed between Android components by
 * Parceler and stored as a row of the "vehicles" table. After Gson fills the fields,
 * onDeSerialized must run before toContentValues, because it sets imageUrl, price and msrp and
 * copies vehicleId into every image and listing value. toContentValues writes only the flat fields
 * and leaves pricesEntry, images and listingValues out. Field picks one of five string fields to
 * build a title heading.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * POJO that corresponds to Vehicle response model
 */
@Parcel
public class Vehicle implements Entity {

    /**
     * These constants are the column keys used by toContentValues, and some of them also serve as
     * JSON keys. Fields that use literal keys such as "year", "modified_time" or "dealer_id" are
     * read from a JSON key that differs from their column name.
     */
    public static final String STOCK_NUMBER = "stock_number";
    public static final String MSRP = "msrp";
    public static final String MILEAGE = "mileage";
    public static final String STATUS = "status";
    public static final String VEHICLE_TIMESTAMP = "vehicle_timestamp";
    public static final String IMAGE_URL = "image_url";
    public static final String IMAGE_COUNT = "image_count";
    public static final String VEHICLE_ID = "vehicle_id";
    public static final String VEHICLE_PARTNER_ID = "vehicle_partner_id";
    public static final String VEHICLE_DEALER_ID = "vehicle_dealer_id";
    public static final String DRIVE_IT_NOW_ID = "drive_it_now_id";
    public static final String MAKE = "make";
    public static final String MODEL = "model";
    public static final String MODEL_YEAR = "model_year";
    public static final String IS_SPECIAL = "is_special";
    public static final String FAVORITE = "favorite";
    public static final String PRICE_RANGE = "price_range";
    public static final String PRICE = "price";
    public static final String EXTERIOR_COLOR = "exterior_color";
    public static final String INTERIOR_COLOR = "interior_color";
    public static final String TRIM = "trim";
    public static final String TRANSMISSION_TYPE = "transmission_type";
    public static final String VEHICLE_TYPE = "vehicle_type";
    public static final String WEB_ID = "web_id";
    public static final String FUEL_ECONOMY = "fuel_economy";
    public static final String FUEL_TYPE = "fuel_type";
    public static final String VIN = "vin";

    @SerializedName(VEHICLE_ID)
    public long vehicleId;
    /**
     * This field has no annotation, so its JSON key follows Gson's field naming setup, unlike the
     * fields around it.
     */
    public long vehiclePartnerId;
    @SerializedName("year")
    public String modelYear;
    @SerializedName(MODEL)
    public String model;
    @SerializedName(EXTERIOR_COLOR)
    public String exteriorColor;
    @SerializedName(INTERIOR_COLOR)
    public String interiorColor;
    @SerializedName(MILEAGE)
    public String mileage;
    @SerializedName(STATUS)
    public String status;
    /**
     * imageUrl, price and msrp have no JSON annotation. onDeSerialized replaces them from images
     * and pricesEntry whenever that data is present.
     */
    public String imageUrl;
    public String price;
    public String priceRange;
    public String msrp;
    @SerializedName(STOCK_NUMBER)
    public String stockNumber;
    @SerializedName(TRIM)
    public String trim;
    @SerializedName(TRANSMISSION_TYPE)
    public String transmissionType;
    @SerializedName(VEHICLE_TYPE)
    public String vehicleType;
    @SerializedName(WEB_ID)
    public String webId;
    @SerializedName(FUEL_ECONOMY)
    public String fuelEconomy;
    @SerializedName(FUEL_TYPE)
    public String fuelType;
    @SerializedName(VIN)
    public String vin;
    @SerializedName("modified_time")
    public long vehicleTimestamp;
    @SerializedName("make")
    public String make;
    @SerializedName("dealer_id")
    public long vehicleDealerId;
    @SerializedName("is_special")
    public String isSpecial;
    @SerializedName("image_count")
    public int imageCount;

    @SerializedName(FAVORITE)
    public int favorite;

    @SerializedName("driveitnow_id")
    public long driveItNowId;

    @SerializedName("prices")
    public VehiclePricesEntry pricesEntry;
    /**
     * When the JSON omits these keys, the initializers leave empty arrays, so the loops in
     * onDeSerialized run zero times.
     */
    @SerializedName("listing_values")
    public VehicleListingValue[] listingValues = new VehicleListingValue[] {};
    @SerializedName("images")
    public VehicleImage[] images = new VehicleImage[] {};

    /** Fills the derived fields after deserialization
     *
     */
    public void onDeSerialized() {
        // With no images, imageUrl keeps whatever value Gson gave it.
        if (images.length > 0) {
            imageUrl = images[0].imageUrl; // Get the first image url from images list
        }

        // Find the default price and msrp from the server price object
        if (pricesEntry != null) {
            // If pricesEntry is null, price and msrp stay as deserialized. Otherwise both are
            // overwritten, and a missing default or msrp entry leaves "". For example, a defaults
            // price of 25000 becomes "25000".
            price = findDefaultPrice();
            msrp = findMsrpPrice();
        }

        // Put the vehicle id to the image list values.
        for (VehicleImage image : images) {
            // Each child row then carries its parent's id, so it can be matched to this vehicle
            // once stored separately.
            image.vehicleId = vehicleId;
        }

        // Put the vehicle id to the listing values list.
        for (VehicleListingValue listingValue : listingValues) {
            listingValue.vehicleId = vehicleId;
        }
    }

    /**
     * Finds the default price from prices object
     */
    private String findDefaultPrice() {
        // Turns the int price into text, so 0 becomes "0" rather than "".
        return pricesEntry.defaults != null ? Integer.toString(pricesEntry.defaults.price) : "";
    }

    /**
     * Finds the msrp price
     */
    private String findMsrpPrice() {
        if (pricesEntry.available != null) {
            // Returns the first available entry whose field is "msrp". For example, available
            // [{sale, 20000}, {msrp, 23000}] gives "23000". A null field is skipped, since
            // MSRP.equals(null) is false.
            for (VehiclePricesEntry.VehiclePrice value : pricesEntry.available) {
                if (MSRP.equals(value.field)) {
                    return Integer.toString(value.price);
                }
            }
        }

        return "";
    }

    /**
     * Gets the corresponding table name for this entity
     *
     * @return table name
     */
    @Override
    public String getTableName() {
        // Callers take the table name from here, so it has to match the table that holds the
        // columns written by toContentValues.
        return "vehicles";
    }

    /**
     * Converts fields to ContentValues
     *
     * @return ContentValues which represents entity
     */
    @Override
    public ContentValues toContentValues() {
        // Fills one column per constant. price, msrp and imageUrl hold derived values only if
        // onDeSerialized ran first, and null String fields are stored as nulls.
        ContentValues values = new ContentValues();
        values.put(VEHICLE_ID, vehicleId);
        values.put(VEHICLE_PARTNER_ID, vehiclePartnerId);
        values.put(VEHICLE_DEALER_ID, vehicleDealerId);
        values.put(DRIVE_IT_NOW_ID, driveItNowId);
        values.put(STATUS, status);
        values.put(MAKE, make);
        values.put(MODEL, model);
        values.put(MODEL_YEAR, modelYear);
        values.put(EXTERIOR_COLOR, exteriorColor);
        values.put(INTERIOR_COLOR, interiorColor);
        values.put(MILEAGE, mileage);
        values.put(PRICE, price);
        values.put(PRICE_RANGE, priceRange);
        values.put(MSRP, msrp);
        values.put(STOCK_NUMBER, stockNumber);
        values.put(TRIM, trim);
        values.put(TRANSMISSION_TYPE, transmissionType);
        values.put(VEHICLE_TYPE, vehicleType);
        values.put(WEB_ID, webId);
        values.put(FUEL_ECONOMY, fuelEconomy);
        values.put(FUEL_TYPE, fuelType);
        values.put(VIN, vin);
        values.put(VEHICLE_TIMESTAMP, vehicleTimestamp);
        values.put(IMAGE_URL, imageUrl);
        values.put(IMAGE_COUNT, imageCount);
        values.put(IS_SPECIAL, isSpecial);
        values.put(FAVORITE, favorite);

        return values;
    }

    /** The enum which defines the fields that can be used to derive the Item title heading */
    public enum Field {
        /**
         * The order of the constants fixes their ordinals, which any stored or compared ordinal
         * depends on.
         */
        MAKE, MODEL, YEAR, STATUS, PRICE_RANGE;

        public String getValue(Vehicle vehicle) {
            // The switch covers every constant, so the "" start is always replaced by the chosen
            // field. That field can be null, so callers building a heading must handle null.
            String value = "";
            switch (this) {
                case MAKE:
                    value = vehicle.make;
                    break;
                case MODEL:
                    value = vehicle.model;
                    break;
                case YEAR:
                    value = vehicle.modelYear;
                    break;
                case STATUS:
                    value = vehicle.status;
                    break;
                case PRICE_RANGE:
                    value = vehicle.priceRange;
                    break;
                default:
                    break;
            }
            return value;
        }
    }
}

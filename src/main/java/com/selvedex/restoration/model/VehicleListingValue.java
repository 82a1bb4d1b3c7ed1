/*
 * One keyed attribute of a vehicle listing. Gson fills keyId, value, name and display from JSON,
 * and toContentValues maps them, plus vehicleId, onto the columns of the vehicle_listing_values
 * table. The KEY_ constants are the keyId values the code refers to by name. The Parceler
 * annotation lets instances be parceled.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VehicleListingValue implements Entity {
    /**
     * Named keyId values. keyId itself can hold any int from the JSON, and a value matching none
     * of these is stored and parceled unchanged.
     */
    public static final int KEY_DOOR_COUNT             =   4;

    public static final int KEY_STANDARD_FEATURES      =  15;
    public static final int KEY_DRIVE_TRAIN            =  11;
    public static final int KEY_TRANSMISSION           =  12;
    public static final int KEY_ENGINE                 =   9;
    public static final int KEY_FUEL_ECONOMY_CITY      =  42;
    public static final int KEY_FUEL_ECONOMY_HWY       =  43;
    public static final int KEY_CYLINDERS              =  29;
    public static final int KEY_TECHNICAL_FEATURES     =  33;
    public static final int KEY_SAFETY_FEATURES        =  34;
    public static final int KEY_INTERIOR_FEATURES      =  35;
    public static final int KEY_EXTERIOR_FEATURES      =  36;

    public static final int KEY_FEATURES               =4694;

    /**
     * Column names, each prefixed with vehicle_listing_value_ and distinct from the JSON keys in
     * the SerializedName annotations.
     */
    public static final String VEHICLE_ID = "vehicle_listing_value_vehicle_id";
    public static final String KEY_ID     = "vehicle_listing_value_key_id";
    public static final String VALUE      = "vehicle_listing_value_value";
    public static final String NAME       = "vehicle_listing_value_name";
    public static final String DISPLAY    = "vehicle_listing_value_display";

    @SerializedName("key_id" ) public int keyId;      //corresponding int key (KEY_* above)
    @SerializedName("value"  ) public String value;   //raw data value of field (i.e., "60000")
    @SerializedName("name"   ) public String name;    //representative text name of key_id ("Payload Capacity")
    @SerializedName("display") public String display;

    /**
     * This field has no SerializedName, so Gson sets it only from a key named vehicleId. It still
     * goes into the row and the parcel.
     */
    public long   vehicleId;


    public VehicleListingValue() { }


    @Override
    public String getTableName() {
        return "vehicle_listing_values";
    }


    @Override
    public ContentValues toContentValues() {
        // value goes in as a String, so a numeric value such as "60000" is put into the map as
        // text, not as a number.
        ContentValues ret = new ContentValues();
        ret.put(VEHICLE_ID, vehicleId);
        ret.put(KEY_ID    , keyId);
        ret.put(VALUE     , value);
        ret.put(NAME      , name);
        ret.put(DISPLAY   , display);
        return ret;
    }
}

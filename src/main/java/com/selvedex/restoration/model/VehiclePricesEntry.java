/*
 * Price options for a vehicle as read by Gson from JSON: one defaults price and an array of
 * available ones. Each is a VehiclePrice holding a field, a title and an integer price, and both
 * classes carry the Parceler annotation.
 */
package com.selvedex.restoration.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VehiclePricesEntry {

    @SerializedName("defaults") public VehiclePrice  defaults;
    @SerializedName("available")public VehiclePrice[] available;

    public VehiclePricesEntry() {

    }




    @Parcel
    public static class VehiclePrice {
        @SerializedName("field") public String field;
        @SerializedName("title") public String title;
        @SerializedName("price") public int    price;

        public VehiclePrice() { }
    }
}

/*
 * Wraps a single VehiclePricesEntry.VehiclePrice for passing through an Android Parcel on its own.
 * It writes a presence marker (-1 for null, 1 otherwise), then field, title and price. That is the
 * same per-element layout VehiclePricesEntry$$Parcelable writes for each nested price. The
 * constructor and writeToParcel must agree on that order.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * {@link Intent}-able {@link VehiclePricesEntry.VehiclePrice}.
 */
public class VehiclePricesEntry$VehiclePrice$$Parcelable
    implements Parcelable, ParcelWrapper<VehiclePricesEntry.VehiclePrice>
{
    /**
     * The wrapped price, or null. A null is written as -1 and getParcel returns null after reading
     * it back.
     */
    private VehiclePricesEntry.VehiclePrice vehiclePrice;

    public VehiclePricesEntry$VehiclePrice$$Parcelable(Parcel parcel) {
        // Only -1 is treated as absent; any other marker causes the three fields to be read.
        vehiclePrice = parcel.readInt() == -1? null : readVehiclePrice(parcel);
    }

    public VehiclePricesEntry$VehiclePrice$$Parcelable(VehiclePricesEntry.VehiclePrice vehiclePrice) {
        this.vehiclePrice = vehiclePrice;
    }

    /**
     * Order is String, String, int; it must stay in step with writeVehiclePrice below.
     */
    private VehiclePricesEntry.VehiclePrice readVehiclePrice(Parcel parcel) {
        VehiclePricesEntry.VehiclePrice vehiclePrice = new VehiclePricesEntry.VehiclePrice();
        vehiclePrice.field = parcel.readString();
        vehiclePrice.title = parcel.readString();
        vehiclePrice.price = parcel.readInt();
        return vehiclePrice;
    }

    /**
     * flags is not used, because only Strings and an int are written.
     */
    private void writeVehiclePrice(VehiclePricesEntry.VehiclePrice vehiclePrice, Parcel parcel, int flags) {
        parcel.writeString(vehiclePrice.field);
        parcel.writeString(vehiclePrice.title);
        parcel.writeInt(vehiclePrice.price);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (vehiclePrice == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(1);
            writeVehiclePrice(vehiclePrice, dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VehiclePricesEntry.VehiclePrice getParcel() {
        return vehiclePrice;
    }

    private static final class UnusedCreator implements android.os.Parcelable.Creator<VehiclePricesEntry$VehiclePrice$$Parcelable> {
        @Override
        public VehiclePricesEntry$VehiclePrice$$Parcelable createFromParcel(Parcel source) {
            return new VehiclePricesEntry$VehiclePrice$$Parcelable(source);
        }

        @Override
        public VehiclePricesEntry$VehiclePrice$$Parcelable[] newArray(int size) {
            return new VehiclePricesEntry$VehiclePrice$$Parcelable[size];
        }
    }

    private static final class Creator implements android.os.Parcelable.Creator<VehiclePricesEntry$VehiclePrice$$Parcelable> {
        @Override
        public VehiclePricesEntry$VehiclePrice$$Parcelable createFromParcel(Parcel source) {
            return new VehiclePricesEntry$VehiclePrice$$Parcelable(source);
        }

        @Override
        public VehiclePricesEntry$VehiclePrice$$Parcelable[] newArray(int size) {
            return new VehiclePricesEntry$VehiclePrice$$Parcelable[size];
        }
    }

    /**
     * Android finds this field by the name CREATOR when recreating the wrapper from a Parcel.
     */
    public static final Creator CREATOR = new Creator();
}

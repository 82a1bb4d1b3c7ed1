/*
 * Parcels a VehiclePricesEntry. After the outer -1/1 presence marker, it writes the defaults price
 * with its own marker. It then writes the available array as a length (-1 for null), followed by a
 * marker and the fields for each element. readVehiclePricesEntry undoes this in the same order.
 * readVehiclePrice and writeVehiclePrice are shared by every nested price, so one layout of field,
 * title and price is used throughout.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * {@link Intent}-able {@link VehiclePricesEntry}.
 */
public class VehiclePricesEntry$$Parcelable
    implements Parcelable, ParcelWrapper<VehiclePricesEntry>
{
    /**
     * The wrapped entry, which may be null. A null entry is written as a lone -1 with nothing
     * after it.
     */
    private VehiclePricesEntry vehiclePricesEntry;

    public VehiclePricesEntry$$Parcelable(Parcel parcel) {
        vehiclePricesEntry = parcel.readInt() == -1? null : readVehiclePricesEntry(parcel);
    }

    public VehiclePricesEntry$$Parcelable(VehiclePricesEntry vehiclePricesEntry) {
        this.vehiclePricesEntry = vehiclePricesEntry;
    }

    private VehiclePricesEntry readVehiclePricesEntry(Parcel parcel) {
        VehiclePricesEntry vehiclePricesEntry = new VehiclePricesEntry();

        // defaults has its own marker, so an entry with no default price still reads on correctly
        // into the array that follows.
        vehiclePricesEntry.defaults = parcel.readInt() == -1? null : readVehiclePrice(parcel);

        // a negative length marks a null array
        int availableLength = parcel.readInt();
        // With available = {p, null}, the writer emits 2, then 1 and p's fields, then -1. Here the
        // length 2 allocates two slots, and the loop puts p in slot 0 and leaves slot 1 null. An
        // empty array writes 0 and reads back as an empty array, which stays distinct from null.
        vehiclePricesEntry.available = availableLength < 0 ? null : new VehiclePricesEntry.VehiclePrice[availableLength];
        // When the length is negative the loop never runs, so no element markers are consumed and
        // the parcel position stays correct.
        for (int index = 0; index < availableLength; index++) {
            vehiclePricesEntry.available[index] = parcel.readInt() == -1? null : readVehiclePrice(parcel);
        }
        return vehiclePricesEntry;
    }

    /**
     * Reads String, String, int; this must match writeVehiclePrice exactly.
     */
    private VehiclePricesEntry.VehiclePrice readVehiclePrice(Parcel parcel) {
        VehiclePricesEntry.VehiclePrice vehiclePrice = new VehiclePricesEntry.VehiclePrice();
        vehiclePrice.field = parcel.readString();
        vehiclePrice.title = parcel.readString();
        vehiclePrice.price = parcel.readInt();
        return vehiclePrice;
    }

    private void writeVehiclePricesEntry(VehiclePricesEntry vehiclePricesEntry, Parcel parcel, int flags) {
        // Writes the defaults marker before the array so that the read order in
        // readVehiclePricesEntry is the same.
        if (vehiclePricesEntry.defaults == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeVehiclePrice(vehiclePricesEntry.defaults, parcel, flags);
        }

        if (vehiclePricesEntry.available == null) {
            parcel.writeInt(-1);
        }
        else {
            // The length comes before the elements so the reader can size the array before reading
            // them.
            parcel.writeInt(vehiclePricesEntry.available.length);
            for (VehiclePricesEntry.VehiclePrice vehiclePrice : vehiclePricesEntry.available) {
                if (vehiclePrice == null) {
                    parcel.writeInt(-1);
                }
                else {
                    parcel.writeInt(1);
                    writeVehiclePrice(vehiclePrice, parcel, flags);
                }
            }
        }
    }

    private void writeVehiclePrice(VehiclePricesEntry.VehiclePrice vehiclePrice, Parcel parcel, int flags) {
        parcel.writeString(vehiclePrice.field);
        parcel.writeString(vehiclePrice.title);
        parcel.writeInt(vehiclePrice.price);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (vehiclePricesEntry == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(1);
            writeVehiclePricesEntry(vehiclePricesEntry, dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VehiclePricesEntry getParcel() {
        return vehiclePricesEntry;
    }

    private static final class UnusedCreator implements android.os.Parcelable.Creator<VehiclePricesEntry$$Parcelable> {
        @Override
        public VehiclePricesEntry$$Parcelable createFromParcel(Parcel source) {
            return new VehiclePricesEntry$$Parcelable(source);
        }

        @Override
        public VehiclePricesEntry$$Parcelable[] newArray(int size) {
            return new VehiclePricesEntry$$Parcelable[size];
        }
    }

    private static final class Creator implements android.os.Parcelable.Creator<VehiclePricesEntry$$Parcelable> {
        @Override
        public VehiclePricesEntry$$Parcelable createFromParcel(Parcel source) {
            return new VehiclePricesEntry$$Parcelable(source);
        }

        @Override
        public VehiclePricesEntry$$Parcelable[] newArray(int size) {
            return new VehiclePricesEntry$$Parcelable[size];
        }
    }

    /**
     * Android resolves this field by the name CREATOR to rebuild the wrapper through the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator();
}

/*
 * Wraps a VehicleListingValue for passing through an Android Parcel. The layout is a presence
 * marker (-1 for null, 1 otherwise), then vehicleId, name, value, display and keyId. The Parcel
 * constructor checks the marker and calls readVehicleListingValue, and writeToParcel writes the
 * marker and calls writeVehicleListingValue. The two helpers must list the fields in the same
 * order, because a Parcel is read purely by position.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * {@link Intent}-able {@link VehicleListingValue}.
 */
public class VehicleListingValue$$Parcelable
    implements Parcelable, ParcelWrapper<VehicleListingValue>
{
    /**
     * The wrapped value, which may be null. A null is written as -1 and read back as null.
     */
    private VehicleListingValue vehicleListingValue;

    public VehicleListingValue$$Parcelable(Parcel parcel) {
        // Only -1 means absent; any other marker leads to reading all five fields.
        vehicleListingValue = parcel.readInt() == -1? null : readVehicleListingValue(parcel);
    }

    public VehicleListingValue$$Parcelable(VehicleListingValue vehicleListingValue) {
        this.vehicleListingValue = vehicleListingValue;
    }

    /**
     * Order is long, String, String, String, int. keyId comes last here even though it is declared
     * first in the class, because the parcel order is what counts.
     */
    private VehicleListingValue readVehicleListingValue(Parcel parcel) {
        VehicleListingValue vehicleListingValue = new VehicleListingValue();
        vehicleListingValue.vehicleId = parcel.readLong();
        vehicleListingValue.name = parcel.readString();
        vehicleListingValue.value = parcel.readString();
        vehicleListingValue.display = parcel.readString();
        vehicleListingValue.keyId = parcel.readInt();
        return vehicleListingValue;
    }

    /**
     * Mirror of readVehicleListingValue. Adding or reordering a field here requires the same
     * change there, or reads shift and return wrong values.
     */
    private void writeVehicleListingValue(VehicleListingValue vehicleListingValue, Parcel parcel, int flags) {
        parcel.writeLong(vehicleListingValue.vehicleId);
        parcel.writeString(vehicleListingValue.name);
        parcel.writeString(vehicleListingValue.value);
        parcel.writeString(vehicleListingValue.display);
        parcel.writeInt(vehicleListingValue.keyId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (vehicleListingValue == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(1);
            writeVehicleListingValue(vehicleListingValue, dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VehicleListingValue getParcel() {
        return vehicleListingValue;
    }

    private static final class UnusedCreator implements android.os.Parcelable.Creator<VehicleListingValue$$Parcelable> {
        @Override
        public VehicleListingValue$$Parcelable createFromParcel(Parcel source) {
            return new VehicleListingValue$$Parcelable(source);
        }

        @Override
        public VehicleListingValue$$Parcelable[] newArray(int size) {
            return new VehicleListingValue$$Parcelable[size];
        }
    }

    private static final class Creator implements android.os.Parcelable.Creator<VehicleListingValue$$Parcelable> {
        @Override
        public VehicleListingValue$$Parcelable createFromParcel(Parcel source) {
            return new VehicleListingValue$$Parcelable(source);
        }

        @Override
        public VehicleListingValue$$Parcelable[] newArray(int size) {
            return new VehicleListingValue$$Parcelable[size];
        }
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the wrapper from a Parcel.
     */
    public static final Creator CREATOR = new Creator();
}

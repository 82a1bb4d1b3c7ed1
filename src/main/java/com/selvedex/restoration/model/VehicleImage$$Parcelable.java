/*
 * Wraps a VehicleImage so it can travel through an Android Parcel. The layout is a one-int
 * presence marker (-1 for null, 1 otherwise), followed by the vehicle id, URL, index and original
 * location. The Parcel constructor reads the marker and, unless it is -1, rebuilds the object
 * field by field through readVehicleImage. writeToParcel mirrors this through writeVehicleImage.
 * Read and write orders must match exactly, because Parcel values carry no names.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * {@link Intent}-able {@link VehicleImage}.
 */
public class VehicleImage$$Parcelable
    implements Parcelable, ParcelWrapper<VehicleImage>
{
    /**
     * The wrapped object. It may be null, which round-trips as the -1 marker and comes back as
     * null from getParcel.
     */
    private VehicleImage vehicleImage;

    public VehicleImage$$Parcelable(Parcel parcel) {
        // Any marker other than -1 counts as present, so the four fields are read whenever the
        // marker is 1 or anything else.
        vehicleImage = parcel.readInt() == -1? null : readVehicleImage(parcel);
    }

    public VehicleImage$$Parcelable(VehicleImage vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    /**
     * Reads a long, a String, an int and a String, in that order. It must stay in step with
     * writeVehicleImage, or every later value is read from the wrong position.
     */
    private VehicleImage readVehicleImage(Parcel parcel) {
        VehicleImage vehicleImage = new VehicleImage();
        vehicleImage.vehicleId = parcel.readLong();
        vehicleImage.imageUrl = parcel.readString();
        vehicleImage.imageIndex = parcel.readInt();
        vehicleImage.originalLocation = parcel.readString();
        return vehicleImage;
    }

    /**
     * flags is passed along but not consulted, since only primitives and Strings are written.
     */
    private void writeVehicleImage(VehicleImage vehicleImage, Parcel parcel, int flags) {
        parcel.writeLong(vehicleImage.vehicleId);
        parcel.writeString(vehicleImage.imageUrl);
        parcel.writeInt(vehicleImage.imageIndex);
        parcel.writeString(vehicleImage.originalLocation);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (vehicleImage == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(1);
            writeVehicleImage(vehicleImage, dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VehicleImage getParcel() {
        return vehicleImage;
    }

    private static final class UnusedCreator implements android.os.Parcelable.Creator<VehicleImage$$Parcelable> {
        @Override
        public VehicleImage$$Parcelable createFromParcel(Parcel source) {
            return new VehicleImage$$Parcelable(source);
        }

        @Override
        public VehicleImage$$Parcelable[] newArray(int size) {
            return new VehicleImage$$Parcelable[size];
        }
    }

    private static final class Creator implements android.os.Parcelable.Creator<VehicleImage$$Parcelable> {
        @Override
        public VehicleImage$$Parcelable createFromParcel(Parcel source) {
            return new VehicleImage$$Parcelable(source);
        }

        @Override
        public VehicleImage$$Parcelable[] newArray(int size) {
            return new VehicleImage$$Parcelable[size];
        }
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, and it rebuilds the
     * wrapper through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator();
}

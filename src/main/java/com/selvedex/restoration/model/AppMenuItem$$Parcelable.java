/*
 * Wraps an AppMenuItem so it can travel through an Android Parcel, implementing both Parcelable
 * and Parceler's ParcelWrapper. Writing puts a presence marker (-1 for null, 1 otherwise) and then
 * the six fields in a fixed order. Reading from a Parcel checks the marker and builds a fresh
 * AppMenuItem by reading the same fields in the same order. The static CREATOR is what Android
 * uses to rebuild instances.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AppMenuItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.selvedex.restoration.model.AppMenuItem>
{


    private com.selvedex.restoration.model.AppMenuItem appMenuItem;

    public AppMenuItem$$Parcelable(com.selvedex.restoration.model.AppMenuItem wrapped) {
        super();
        this.appMenuItem = wrapped;
    }

    public AppMenuItem$$Parcelable(Parcel parcel) {
        super();
        com.selvedex.restoration.model.AppMenuItem read;
        // The marker int must be consumed before any field; -1 means the writer held null, so no
        // field data follows.
        if ((parcel .readInt())== -1) {
            read = null;
        } else {
            read = readAppMenuItem(parcel);
        }
        appMenuItem = read;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (appMenuItem == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(1);
            writeAppMenuItem(appMenuItem, parcel, flags);
        }
    }

    /**
     * Field order here must match writeAppMenuItem exactly (int, long, int, String, long, String);
     * a mismatch shifts every later read onto the wrong bytes.
     */
    private com.selvedex.restoration.model.AppMenuItem readAppMenuItem(Parcel parcel) {
        com.selvedex.restoration.model.AppMenuItem item = new com.selvedex.restoration.model.AppMenuItem();
        item .menuItemId = parcel .readInt();
        item .appMenuId = parcel .readLong();
        item .sequence = parcel .readInt();
        item .name = parcel .readString();
        item .appConfigId = parcel .readLong();
        item .target = parcel .readString();
        return item;
    }

    /**
     * Writes in the sequence readAppMenuItem expects; a new field has to be added at the same
     * position in both methods.
     */
    private void writeAppMenuItem(com.selvedex.restoration.model.AppMenuItem item, Parcel parcel, int flags) {
        parcel .writeInt(item .menuItemId);
        parcel .writeLong(item .appMenuId);
        parcel .writeInt(item .sequence);
        parcel .writeString(item .name);
        parcel .writeLong(item .appConfigId);
        parcel .writeString(item .target);
    }

    @Override
    public com.selvedex.restoration.model.AppMenuItem getParcel() {
        return appMenuItem;
    }

    private final static class Creator
        implements android.os.Parcelable.Creator<AppMenuItem$$Parcelable>
    {


        @Override
        public AppMenuItem$$Parcelable createFromParcel(Parcel parcel) {
            return new AppMenuItem$$Parcelable(parcel);
        }

        @Override
        public AppMenuItem$$Parcelable[] newArray(int size) {
            return new AppMenuItem$$Parcelable[size] ;
        }

    }

    static {
        // Assigned once at class initialisation; the platform finds this public static CREATOR
        // field by name when it unparcels the wrapper.
        CREATOR = new AppMenuItem$$Parcelable.Creator();
    }

    public final static Parcelable.Creator CREATOR;
}

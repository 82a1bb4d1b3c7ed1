/*
 * Carries a Dealer across an Android Parcel. A marker int (-1 for null, 1 otherwise) is followed
 * by two longs, dealerId then partnerId, and the Parcel constructor reads them back in that order
 * into a new Dealer. getParcel hands back the wrapped object, and the static CREATOR lets the
 * platform rebuild wrappers.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Dealer$$Parcelable
    implements Parcelable, ParcelWrapper<com.selvedex.restoration.model.Dealer>
{


    private com.selvedex.restoration.model.Dealer dealer;

    public Dealer$$Parcelable(com.selvedex.restoration.model.Dealer wrapped) {
        super();
        this.dealer = wrapped;
    }

    public Dealer$$Parcelable(Parcel parcel) {
        super();
        com.selvedex.restoration.model.Dealer read;
        // -1 signals that the writer held no dealer, so no longs follow.
        if ((parcel .readInt())== -1) {
            read = null;
        } else {
            read = readDealer(parcel);
        }
        dealer = read;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (dealer == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(1);
            writeDealer(dealer, parcel, flags);
        }
    }

    /**
     * Reads dealerId before partnerId. Both are longs, so swapping the order on only one side
     * would silently exchange the two ids rather than fail.
     */
    private com.selvedex.restoration.model.Dealer readDealer(Parcel parcel) {
        com.selvedex.restoration.model.Dealer item = new com.selvedex.restoration.model.Dealer();
        item .dealerId = parcel .readLong();
        item .partnerId = parcel .readLong();
        return item;
    }

    private void writeDealer(com.selvedex.restoration.model.Dealer item, Parcel parcel, int flags) {
        parcel .writeLong(item .dealerId);
        parcel .writeLong(item .partnerId);
    }

    @Override
    public com.selvedex.restoration.model.Dealer getParcel() {
        return dealer;
    }

    private final static class Creator
        implements android.os.Parcelable.Creator<Dealer$$Parcelable>
    {


        @Override
        public Dealer$$Parcelable createFromParcel(Parcel parcel) {
            return new Dealer$$Parcelable(parcel);
        }

        @Override
        public Dealer$$Parcelable[] newArray(int size) {
            return new Dealer$$Parcelable[size] ;
        }

    }

    static {
        CREATOR = new Dealer$$Parcelable.Creator();
    }

    public final static Parcelable.Creator CREATOR;
}

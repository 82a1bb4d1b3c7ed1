/*
 * Lets a single AppImage travel through an Android Parcel: writeToParcel writes a presence marker
 * and then five values, and the parcel constructor reads the marker and, unless it is -1, rebuilds
 * a new image from the same five values in the same order. getParcel returns whichever image the
 * wrapper holds.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AppImage$$Parcelable
    implements Parcelable, ParcelWrapper<com.selvedex.restoration.model.AppImage>
{

    private com.selvedex.restoration.model.AppImage appImage$$0;
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final Creator$$1 CREATOR = new Creator$$1();

    public AppImage$$Parcelable(android.os.Parcel parcel$$2)
    {
        com.selvedex.restoration.model.AppImage tmp$$0 = null;
        // A -1 marker means a null image was written and no fields follow.
        if(parcel$$2.readInt() == -1)
        {
            tmp$$0 = null;
        } else
        {
            tmp$$0 = readcom_selvedex_restoration_model_AppImage(parcel$$2);
        }
        appImage$$0 = tmp$$0;
    }

    public AppImage$$Parcelable(com.selvedex.restoration.model.AppImage appImage$$2)
    {
        appImage$$0 = appImage$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel$$3, int flags)
    {
        // Null writes only -1; otherwise 1 precedes the fields, matching the constructor's check.
        if(appImage$$0 == null)
            parcel$$3.writeInt(-1);
        else
        {
            parcel$$3.writeInt(1);
            writecom_selvedex_restoration_model_AppImage(appImage$$0, parcel$$3, flags);
        }
    }

    private com.selvedex.restoration.model.AppImage readcom_selvedex_restoration_model_AppImage(android.os.Parcel parcel$$3)
    {
        com.selvedex.restoration.model.AppImage appImage$$2 = new com.selvedex.restoration.model.AppImage();
        // Order and widths mirror the writer: long menu id, string URL, int sequence, long config
        // id, int page index.
        appImage$$2.appMenuId = parcel$$3.readLong();
        appImage$$2.imageUrl = parcel$$3.readString();
        appImage$$2.sequence = parcel$$3.readInt();
        appImage$$2.appConfigId = parcel$$3.readLong();
        appImage$$2.pageIndex = parcel$$3.readInt();
        return appImage$$2;
    }

    private void writecom_selvedex_restoration_model_AppImage(com.selvedex.restoration.model.AppImage appImage$$1, android.os.Parcel parcel$$1, int flags)
    {
        parcel$$1.writeLong(appImage$$1.appMenuId);
        parcel$$1.writeString(appImage$$1.imageUrl);
        parcel$$1.writeInt(appImage$$1.sequence);
        parcel$$1.writeLong(appImage$$1.appConfigId);
        parcel$$1.writeInt(appImage$$1.pageIndex);
    }

    public com.selvedex.restoration.model.AppImage getParcel()
    {
        // Null when the wrapped or decoded image was null.
        return appImage$$0;
    }

    private static final class Creator$$1
        implements Parcelable.Creator<com.selvedex.restoration.model.AppImage$$Parcelable>
    {

        public com.selvedex.restoration.model.AppImage$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new com.selvedex.restoration.model.AppImage$$Parcelable(parcel);
        }

        public com.selvedex.restoration.model.AppImage$$Parcelable[] newArray(int size)
        {
            // Allocates an array of the requested size with every slot null.
            return new com.selvedex.restoration.model.AppImage$$Parcelable[size];
        }
    }

}

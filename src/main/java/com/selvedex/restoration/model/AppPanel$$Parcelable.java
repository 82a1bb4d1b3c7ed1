/*
 * Lets an AppPanel pass through an Android Parcel as a Parcelable that also exposes the wrapped
 * object via ParcelWrapper.getParcel. writeToParcel emits a null marker followed by all sixteen
 * panel fields, and the Parcel constructor reverses this through readAppPanel. The two field
 * sequences therefore form one wire format that must stay in step. A null panel round-trips as
 * null.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AppPanel$$Parcelable
    implements Parcelable, ParcelWrapper<com.selvedex.restoration.model.AppPanel>
{


    private com.selvedex.restoration.model.AppPanel appPanel;

    public AppPanel$$Parcelable(com.selvedex.restoration.model.AppPanel wrapped) {
        super();
        this.appPanel = wrapped;
    }

    public AppPanel$$Parcelable(Parcel parcel) {
        super();
        com.selvedex.restoration.model.AppPanel read;
        // Reading the marker first mirrors writeToParcel: -1 means nothing else was written for
        // this panel.
        if ((parcel .readInt())== -1) {
            read = null;
        } else {
            read = readAppPanel(parcel);
        }
        appPanel = read;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (appPanel == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(1);
            writeAppPanel(appPanel, parcel, flags);
        }
    }

    /**
     * Reads sixteen values in the writer's order. For example, the third long read, after
     * menuItemId and appConfigId, is appPanelId, so reordering a line here without changing
     * writeAppPanel would put panel ids into other fields.
     */
    private com.selvedex.restoration.model.AppPanel readAppPanel(Parcel parcel) {
        com.selvedex.restoration.model.AppPanel panel = new com.selvedex.restoration.model.AppPanel();
        panel .menuItemId = parcel .readLong();
        panel .backgroundColor = parcel .readString();
        panel .buttonTextColor = parcel .readString();
        panel .descriptionText = parcel .readString();
        panel .tag = parcel .readString();
        panel .appConfigId = parcel .readLong();
        panel .appPanelId = parcel .readLong();
        panel .descriptionColor = parcel .readString();
        panel .departmentName = parcel .readString();
        panel .url = parcel .readString();
        panel .title = parcel .readString();
        panel .panelItemId = parcel .readLong();
        // sequence is the only int among these fields; all others are longs or Strings, so its
        // width matters for keeping later reads aligned.
        panel .sequence = parcel .readInt();
        panel .segue = parcel .readString();
        panel .buttonColor = parcel .readString();
        panel .buttonText = parcel .readString();
        return panel;
    }

    /**
     * Each write call here pairs with the read at the same position in readAppPanel; String fields
     * may be null, and Parcel.writeString accepts null.
     */
    private void writeAppPanel(com.selvedex.restoration.model.AppPanel panel, Parcel parcel, int flags) {
        parcel .writeLong(panel .menuItemId);
        parcel .writeString(panel .backgroundColor);
        parcel .writeString(panel .buttonTextColor);
        parcel .writeString(panel .descriptionText);
        parcel .writeString(panel .tag);
        parcel .writeLong(panel .appConfigId);
        parcel .writeLong(panel .appPanelId);
        parcel .writeString(panel .descriptionColor);
        parcel .writeString(panel .departmentName);
        parcel .writeString(panel .url);
        parcel .writeString(panel .title);
        parcel .writeLong(panel .panelItemId);
        parcel .writeInt(panel .sequence);
        parcel .writeString(panel .segue);
        parcel .writeString(panel .buttonColor);
        parcel .writeString(panel .buttonText);
    }

    @Override
    public com.selvedex.restoration.model.AppPanel getParcel() {
        return appPanel;
    }

    private final static class Creator
        implements android.os.Parcelable.Creator<AppPanel$$Parcelable>
    {


        @Override
        public AppPanel$$Parcelable createFromParcel(Parcel parcel) {
            return new AppPanel$$Parcelable(parcel);
        }

        @Override
        public AppPanel$$Parcelable[] newArray(int size) {
            return new AppPanel$$Parcelable[size] ;
        }

    }

    static {
        // Set once when the class loads; Android finds this CREATOR field by name to rebuild
        // wrappers.
        CREATOR = new AppPanel$$Parcelable.Creator();
    }

    public final static Parcelable.Creator CREATOR;
}

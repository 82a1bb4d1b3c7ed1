/*
 * Turns an AppConfig, with its nested panels, images and menu items, into a flat sequence of
 * Parcel values and rebuilds it from one. writeToParcel puts a presence marker and then calls the
 * config writer, which calls one writer per nested type; the parcel constructor mirrors this with
 * the matching readers. Every reader must consume values in the same order and width as its
 * writer, because a Parcel holds no field names. The wrapped config is fixed at construction and
 * returned by getParcel.
 */
package com.selvedex.restoration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wrapper that lets an AppConfig travel where Android expects a Parcelable.
 */
public class AppConfig$$Parcelable
    implements Parcelable, ParcelWrapper<com.selvedex.restoration.model.AppConfig>
{

    /**
     * The wrapped config; null when a null config was wrapped or a -1 marker was read.
     */
    private com.selvedex.restoration.model.AppConfig appConfig$$0;
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final Creator$$0 CREATOR = new Creator$$0();

    public AppConfig$$Parcelable(android.os.Parcel parcel$$0)
    {
        com.selvedex.restoration.model.AppConfig tmp$$2 = null;
        // The first int is a presence marker: -1 means null was written, any other value means the
        // config's fields follow.
        if(parcel$$0.readInt() == -1)
        {
            tmp$$2 = null;
        } else
        {
            tmp$$2 = readcom_selvedex_restoration_model_AppConfig(parcel$$0);
        }
        appConfig$$0 = tmp$$2;
    }

    public AppConfig$$Parcelable(com.selvedex.restoration.model.AppConfig appConfig$$2)
    {
        appConfig$$0 = appConfig$$2;
    }

    public int describeContents()
    {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags)
    {
        // Writes the marker the parcel constructor checks: -1 alone for a null config, otherwise 1
        // followed by every field.
        if(appConfig$$0 == null)
            parcel$$1.writeInt(-1);
        else
        {
            parcel$$1.writeInt(1);
            writecom_selvedex_restoration_model_AppConfig(appConfig$$0, parcel$$1, flags);
        }
    }

    /**
     * The reads must follow exactly the order used in
     * writecom_selvedex_restoration_model_AppConfig; moving or adding a field on one side only
     * shifts every later value.
     */
    private com.selvedex.restoration.model.AppConfig readcom_selvedex_restoration_model_AppConfig(android.os.Parcel parcel$$1)
    {
        com.selvedex.restoration.model.AppConfig appConfig$$1 = new com.selvedex.restoration.model.AppConfig();
        appConfig$$1.appId = parcel$$1.readLong();
        appConfig$$1.googleAnalyticsToken = parcel$$1.readString();
        // An array count of -1 rebuilds a null array, replacing the empty-array default of a new
        // AppConfig, while a count of 0 gives an empty array.
        int count$$2 = parcel$$1.readInt();
        com.selvedex.restoration.model.AppPanel array$$2[] = null;
        if(count$$2 >= 0)
        {
            array$$2 = new com.selvedex.restoration.model.AppPanel[count$$2];
            for(int i$$3 = 0; i$$3 < count$$2; i$$3++)
            {
                com.selvedex.restoration.model.AppPanel tmp$$1 = null;
                // Each element has its own marker; for example the values 2, 1, the panel's
                // fields, -1 rebuild a length-2 array whose second slot is null.
                if(parcel$$1.readInt() == -1)
                    tmp$$1 = null;
                else
                    tmp$$1 = readcom_selvedex_restoration_model_AppPanel(parcel$$1);
                array$$2[i$$3] = tmp$$1;
            }

        }
        appConfig$$1.panels = array$$2;
        // The scalar values between the arrays must stay in the writer's order: background color,
        // name, config id, large image URL.
        appConfig$$1.backgroundColor = parcel$$1.readString();
        appConfig$$1.name = parcel$$1.readString();
        appConfig$$1.appConfigId = parcel$$1.readLong();
        appConfig$$1.largeImageUrl = parcel$$1.readString();
        int count$$1 = parcel$$1.readInt();
        com.selvedex.restoration.model.AppImage array$$1[] = null;
        if(count$$1 >= 0)
        {
            array$$1 = new com.selvedex.restoration.model.AppImage[count$$1];
            for(int i$$1 = 0; i$$1 < count$$1; i$$1++)
            {
                com.selvedex.restoration.model.AppImage tmp$$3 = null;
                if(parcel$$1.readInt() == -1)
                    tmp$$3 = null;
                else
                    tmp$$3 = readcom_selvedex_restoration_model_AppImage(parcel$$1);
                array$$1[i$$1] = tmp$$3;
            }

        }
        appConfig$$1.images = array$$1;
        // configVersion sits between the image and menu item arrays in both directions.
        appConfig$$1.configVersion = parcel$$1.readInt();
        int count = parcel$$1.readInt();
        com.selvedex.restoration.model.AppMenuItem array[] = null;
        if(count >= 0)
        {
            array = new com.selvedex.restoration.model.AppMenuItem[count];
            for(int i = 0; i < count; i++)
            {
                com.selvedex.restoration.model.AppMenuItem tmp = null;
                if(parcel$$1.readInt() == -1)
                    tmp = null;
                else
                    tmp = readcom_selvedex_restoration_model_AppMenuItem(parcel$$1);
                array[i] = tmp;
            }

        }
        appConfig$$1.menuItems = array;
        // hiResLogoUrl is the final value written and read for a config.
        appConfig$$1.hiResLogoUrl = parcel$$1.readString();
        return appConfig$$1;
    }

    /**
     * Reads sixteen panel values in the panel writer's order; the four ids are longs, sequence is
     * an int and the rest are strings.
     */
    private com.selvedex.restoration.model.AppPanel readcom_selvedex_restoration_model_AppPanel(android.os.Parcel parcel$$1)
    {
        com.selvedex.restoration.model.AppPanel appPanel$$2 = new com.selvedex.restoration.model.AppPanel();
        appPanel$$2.menuItemId = parcel$$1.readLong();
        appPanel$$2.backgroundColor = parcel$$1.readString();
        appPanel$$2.buttonTextColor = parcel$$1.readString();
        appPanel$$2.descriptionText = parcel$$1.readString();
        appPanel$$2.tag = parcel$$1.readString();
        appPanel$$2.appConfigId = parcel$$1.readLong();
        appPanel$$2.appPanelId = parcel$$1.readLong();
        appPanel$$2.descriptionColor = parcel$$1.readString();
        appPanel$$2.departmentName = parcel$$1.readString();
        appPanel$$2.url = parcel$$1.readString();
        appPanel$$2.title = parcel$$1.readString();
        appPanel$$2.panelItemId = parcel$$1.readLong();
        appPanel$$2.sequence = parcel$$1.readInt();
        appPanel$$2.segue = parcel$$1.readString();
        appPanel$$2.buttonColor = parcel$$1.readString();
        appPanel$$2.buttonText = parcel$$1.readString();
        return appPanel$$2;
    }

    /**
     * Uses the same five-value layout, in the same order, as the image wrapper's reader.
     */
    private com.selvedex.restoration.model.AppImage readcom_selvedex_restoration_model_AppImage(android.os.Parcel parcel$$1)
    {
        com.selvedex.restoration.model.AppImage appImage$$2 = new com.selvedex.restoration.model.AppImage();
        appImage$$2.appMenuId = parcel$$1.readLong();
        appImage$$2.imageUrl = parcel$$1.readString();
        appImage$$2.sequence = parcel$$1.readInt();
        appImage$$2.appConfigId = parcel$$1.readLong();
        appImage$$2.pageIndex = parcel$$1.readInt();
        return appImage$$2;
    }

    private com.selvedex.restoration.model.AppMenuItem readcom_selvedex_restoration_model_AppMenuItem(android.os.Parcel parcel$$1)
    {
        com.selvedex.restoration.model.AppMenuItem appMenuItem$$0 = new com.selvedex.restoration.model.AppMenuItem();
        // menuItemId is read as an int while appMenuId and appConfigId are longs, matching the
        // menu item writer.
        appMenuItem$$0.menuItemId = parcel$$1.readInt();
        appMenuItem$$0.appMenuId = parcel$$1.readLong();
        appMenuItem$$0.sequence = parcel$$1.readInt();
        appMenuItem$$0.name = parcel$$1.readString();
        appMenuItem$$0.appConfigId = parcel$$1.readLong();
        appMenuItem$$0.target = parcel$$1.readString();
        return appMenuItem$$0;
    }

    /**
     * Values go out as: appId, analytics token, panels, background color, name, config id, large
     * image URL, images, config version, menu items, hi-res logo URL.
     */
    private void writecom_selvedex_restoration_model_AppConfig(com.selvedex.restoration.model.AppConfig appConfig$$1, android.os.Parcel parcel$$1, int flags)
    {
        parcel$$1.writeLong(appConfig$$1.appId);
        parcel$$1.writeString(appConfig$$1.googleAnalyticsToken);
        // A null array writes only -1 and no elements.
        if(appConfig$$1.panels == null)
        {
            parcel$$1.writeInt(-1);
        } else
        {
            // Otherwise the length comes first, then for each element a marker of -1 for null or 1
            // followed by that element's fields.
            parcel$$1.writeInt(appConfig$$1.panels.length);
            com.selvedex.restoration.model.AppPanel array$$1[] = appConfig$$1.panels;
            int i$$1 = array$$1.length;
            // The loop bound is the array length taken once, matching the count just written.
            for(int i$$0 = 0; i$$0 < i$$1; i$$0++)
            {
                com.selvedex.restoration.model.AppPanel obj$$1 = array$$1[i$$0];
                if(obj$$1 == null)
                {
                    parcel$$1.writeInt(-1);
                } else
                {
                    parcel$$1.writeInt(1);
                    writecom_selvedex_restoration_model_AppPanel(obj$$1, parcel$$1, flags);
                }
            }

        }
        parcel$$1.writeString(appConfig$$1.backgroundColor);
        parcel$$1.writeString(appConfig$$1.name);
        parcel$$1.writeLong(appConfig$$1.appConfigId);
        parcel$$1.writeString(appConfig$$1.largeImageUrl);
        // Images use the same count-then-markers layout as panels.
        if(appConfig$$1.images == null)
        {
            parcel$$1.writeInt(-1);
        } else
        {
            parcel$$1.writeInt(appConfig$$1.images.length);
            com.selvedex.restoration.model.AppImage array$$0[] = appConfig$$1.images;
            int i$$0 = array$$0.length;
            for(int i = 0; i < i$$0; i++)
            {
                com.selvedex.restoration.model.AppImage obj$$0 = array$$0[i];
                if(obj$$0 == null)
                {
                    parcel$$1.writeInt(-1);
                } else
                {
                    parcel$$1.writeInt(1);
                    writecom_selvedex_restoration_model_AppImage(obj$$0, parcel$$1, flags);
                }
            }

        }
        parcel$$1.writeInt(appConfig$$1.configVersion);
        // Menu items follow the same layout; configVersion was written just before them.
        if(appConfig$$1.menuItems == null)
        {
            parcel$$1.writeInt(-1);
        } else
        {
            parcel$$1.writeInt(appConfig$$1.menuItems.length);
            com.selvedex.restoration.model.AppMenuItem array[] = appConfig$$1.menuItems;
            int i$$0 = array.length;
            for(int i = 0; i < i$$0; i++)
            {
                com.selvedex.restoration.model.AppMenuItem obj = array[i];
                if(obj == null)
                {
                    parcel$$1.writeInt(-1);
                } else
                {
                    parcel$$1.writeInt(1);
                    writecom_selvedex_restoration_model_AppMenuItem(obj, parcel$$1, flags);
                }
            }

        }
        parcel$$1.writeString(appConfig$$1.hiResLogoUrl);
    }

    private void writecom_selvedex_restoration_model_AppPanel(com.selvedex.restoration.model.AppPanel appPanel$$1, android.os.Parcel parcel$$1, int flags)
    {
        // Panel values in the order the panel reader expects; changing one side alone misaligns
        // the rest of the parcel.
        parcel$$1.writeLong(appPanel$$1.menuItemId);
        parcel$$1.writeString(appPanel$$1.backgroundColor);
        parcel$$1.writeString(appPanel$$1.buttonTextColor);
        parcel$$1.writeString(appPanel$$1.descriptionText);
        parcel$$1.writeString(appPanel$$1.tag);
        parcel$$1.writeLong(appPanel$$1.appConfigId);
        parcel$$1.writeLong(appPanel$$1.appPanelId);
        parcel$$1.writeString(appPanel$$1.descriptionColor);
        parcel$$1.writeString(appPanel$$1.departmentName);
        parcel$$1.writeString(appPanel$$1.url);
        parcel$$1.writeString(appPanel$$1.title);
        parcel$$1.writeLong(appPanel$$1.panelItemId);
        parcel$$1.writeInt(appPanel$$1.sequence);
        parcel$$1.writeString(appPanel$$1.segue);
        parcel$$1.writeString(appPanel$$1.buttonColor);
        parcel$$1.writeString(appPanel$$1.buttonText);
    }

    private void writecom_selvedex_restoration_model_AppImage(com.selvedex.restoration.model.AppImage appImage$$1, android.os.Parcel parcel$$1, int flags)
    {
        // Image values in order: menu id, URL, sequence, config id, page index.
        parcel$$1.writeLong(appImage$$1.appMenuId);
        parcel$$1.writeString(appImage$$1.imageUrl);
        parcel$$1.writeInt(appImage$$1.sequence);
        parcel$$1.writeLong(appImage$$1.appConfigId);
        parcel$$1.writeInt(appImage$$1.pageIndex);
    }

    private void writecom_selvedex_restoration_model_AppMenuItem(com.selvedex.restoration.model.AppMenuItem appMenuItem$$0, android.os.Parcel parcel$$1, int flags)
    {
        // menuItemId is written as an int and appMenuId as a long; the reader uses the same
        // widths.
        parcel$$1.writeInt(appMenuItem$$0.menuItemId);
        parcel$$1.writeLong(appMenuItem$$0.appMenuId);
        parcel$$1.writeInt(appMenuItem$$0.sequence);
        parcel$$1.writeString(appMenuItem$$0.name);
        parcel$$1.writeLong(appMenuItem$$0.appConfigId);
        parcel$$1.writeString(appMenuItem$$0.target);
    }

    public com.selvedex.restoration.model.AppConfig getParcel()
    {
        // Returns the config held by this wrapper, whether given or rebuilt; null if the marker
        // was -1.
        return appConfig$$0;
    }

    /**
     * Factory Android uses to create wrappers from parcels and typed arrays of wrappers.
     */
    private static final class Creator$$0
        implements Parcelable.Creator<com.selvedex.restoration.model.AppConfig$$Parcelable>
    {

        public com.selvedex.restoration.model.AppConfig$$Parcelable createFromParcel(android.os.Parcel parcel$$4)
        {
            // Delegates to the parcel constructor, which does all the reading.
            return new com.selvedex.restoration.model.AppConfig$$Parcelable(parcel$$4);
        }

        public com.selvedex.restoration.model.AppConfig$$Parcelable[] newArray(int size)
        {
            // Allocates an array of the requested size with every slot null.
            return new com.selvedex.restoration.model.AppConfig$$Parcelable[size];
        }
    }

}

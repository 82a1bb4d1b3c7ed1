package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The class {@link AppImage} represents an image for an application configuration.
 */
@Parcel
public class AppImage implements Entity
{
    /**
     * The column name of the image url.
     */
    public static final String IMAGE_URL = "app_image_url";

    /**
     * The column name of the sequence for an image.
     */
    public static final String DISPLAY_ORDER = "app_image_order";

    /**
     * The column name of the application menu id for an image.
     */
    public static final String APP_MENU_ID = "app_image_app_menu_id";

    /**
     * The column name of the application configuration id for an image.
     */
    public static final String APP_CONFIG_ID = "app_image_app_config_id";

    /**
     * The column name of the page index for an image.
     */
    public static final String PAGE_INDEX = "app_image_page_index";

    /**
     * The URL of the image.
     */
    @SerializedName("url")
    public String imageUrl;

    /**
     * The order of the image for a configuration.
     */
    @SerializedName("seq")
    public int sequence;

    /**
     * The id of the application menu that is associated with a corresponding image.
     */
    @SerializedName("app_menu_id")
    public long appMenuId;

    /**
     * The id of the application configuration that is associated with a corresponding image.
     */
    @SerializedName("app_conf_id")
    public long appConfigId;

    /**
     * The page index of the image.
     */
    @SerializedName("page_index")
    public int pageIndex;

    /**
     * This entity is written to the app_images table under the column names above.
     */
    @Override
    public String getTableName()
    {
        return "app_images";
    }

    @Override
    public ContentValues toContentValues()
    {
        // The image keeps both a menu id and a config id, so it can be looked up by either parent.
        ContentValues values = new ContentValues();

        values.put(APP_MENU_ID, appMenuId);
        values.put(APP_CONFIG_ID, appConfigId);
        values.put(PAGE_INDEX, pageIndex);
        values.put(IMAGE_URL, imageUrl);
        // The JSON field seq is stored under the column app_image_order.
        values.put(DISPLAY_ORDER, sequence);

        return values;
    }
}

package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Defines a configuration for a specific restoration app.
 */
@Parcel
public class AppConfig implements Entity
{
    /**
     * The column name of the name for an application configuration.
     */
    public static final String NAME = "app_config_name";

    /**
     * The column name of the id for an application configuration.
     */
    public static final String APP_ID = "app_config_app_id";

    /**
     * The column name of the local id for an application configuration.
     */
    public static final String APP_CONFIG_ID = "app_config_id";

    /**
     * The column name of the background color for an application configuration.
     */
    public static final String BACKGROUND_COLOR = "app_config_background_color";

    /**
     * The column name of the configuration version the application configuration.
     */
    public static final String CONFIG_VERSION = "app_config_version";

    /**
     * The column name of the high resolution logo for an application configuration.
     */
    public static final String HI_RES_LOGO_URL = "hi_res_logo_url";

    /**
     * The column name of the large image for an application configuration.
     */
    public static final String LARGE_IMAGE_URL = "large_image_url";

    /**
     * The column name of the Google Analytics ID.
     */
    public static final String GOOGLE_ANALYTICS_TOKEN = "app_config_ga_token";

    /**
     * The id of the application.
     */
    @SerializedName("app_id")
    public long appId;

    /**
     * The id of the application configuration.
     */
    @SerializedName("app_conf_id")
    public long appConfigId;

    /**
     * The background color.
     */
    @SerializedName("back_color")
    public String backgroundColor;

    /**
     * The Url of the highres logo.
     */
    @SerializedName("hires_logo")
    public String hiResLogoUrl;

    /**
     * The Url of the largeImage.
     */
    @SerializedName("large_image")
    public String largeImageUrl;

    /**
     * The name of the configuration.
     */
    @SerializedName("name")
    public String name;

    /**
     * The version of the App Config.
     */
    @SerializedName("conf_version")
    public int configVersion;

    /**
     * The Google Analytics token
     */
    @SerializedName("google_analytics_token")
    public String googleAnalyticsToken;

    /**
     * The list of app menu items for a configuration.
     */
    @SerializedName("menus")
    public AppMenuItem[] menuItems = new AppMenuItem[0];

    /**
     * The list of images for a configuration.
     */
    @SerializedName("images")
    public AppImage[] images = new AppImage[0];

    /**
     * The list of panels for a configuration.
     */
    @SerializedName("panels")
    public AppPanel[] panels = new AppPanel[0];

    /**
     * getTableName and the column constants together name the app_config table that this entity is
     * written to.
     */
    @Override
    public String getTableName()
    {
        return "app_config";
    }

    @Override
    public ContentValues toContentValues()
    {
        // The menus, images and panels arrays are not stored here; only the scalar fields become
        // columns.
        ContentValues values = new ContentValues();

        values.put(APP_CONFIG_ID, appConfigId);
        values.put(APP_ID, appId);
        values.put(BACKGROUND_COLOR, backgroundColor);
        values.put(CONFIG_VERSION, configVersion);
        values.put(HI_RES_LOGO_URL, hiResLogoUrl);
        values.put(LARGE_IMAGE_URL, largeImageUrl);
        values.put(NAME, name);
        values.put(GOOGLE_ANALYTICS_TOKEN, googleAnalyticsToken);

        return values;
    }
}

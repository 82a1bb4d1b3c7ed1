/*
 * Holds one UI panel's configuration as parsed from JSON through SerializedName keys: colours,
 * texts, link, department name, display order, and the ids that tie it to a menu item, a panel
 * item and an app configuration. As an Entity it names its table "panels" and flattens every field
 * into ContentValues keyed by the column constants. Parceler support lets it be parcelled through
 * its wrapper.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AppPanel implements Entity {
	/**
	 * Column names for the panels table; each one is used exactly once in toContentValues.
	 */
	public static final String MENU_ITEM_ID = "panel_menu_item_id";
	public static final String BACKGROUND_COLOR = "panel_background_color";
	public static final String BUTTON_TEXT_COLOR = "panel_button_text_color";
	public static final String DESCRIPTION_TEXT = "panel_description_text";
	public static final String TAG = "panel_tag";
	public static final String APP_CONFIG_ID = "panel_app_config_id";
	public static final String APP_PANEL_ID = "panel_app_panel_id";
	public static final String DESCRIPTION_COLOR = "panel_description_color";
	public static final String DEPARTMENT_NAME = "panel_department_name";
	public static final String URL = "panel_url";
	public static final String TITLE = "panel_title";
	public static final String PANEL_ITEM_ID = "panel_item_id";
	public static final String DISPLAY_ORDER = "panel_order";
	public static final String SEGUE = "panel_seque";
	public static final String BUTTON_COLOR = "panel_button_color";
	public static final String BUTTON_TEXT = "panel_button_text";

	/**
	 * This id is a long here, while AppMenuItem.menuItemId is an int; both come from the JSON key
	 * "menu_item_id".
	 */
	@SerializedName("menu_item_id")
	public long menuItemId;

	@SerializedName("background_color")
	public String backgroundColor;

	@SerializedName("button_text_color")
	public String buttonTextColor;

	@SerializedName("description_text")
	public String descriptionText;

	@SerializedName("tag")
	public String tag;

	@SerializedName("app_conf_id")
	public long appConfigId;

	@SerializedName("app_panel_id")
	public long appPanelId;

	@SerializedName("description_color")
	public String descriptionColor;

	/**
	 * Filled from that JSON key and stored in the column panel_department_name.
	 */
	@SerializedName("contacts")
	public String departmentName; // contacts

	@SerializedName("url")
	public String url;

	@SerializedName("title")
	public String title;

	@SerializedName("panel_item_id")
	public long panelItemId;

	@SerializedName("seq")
	public int sequence;

	@SerializedName("segue")
	public String segue;

	@SerializedName("button_color")
	public String buttonColor;

	@SerializedName("button_text")
	public String buttonText;

	@Override
	public String getTableName() {
		return "panels";
	}

	@Override
	public ContentValues toContentValues() {
		// Every field is put, null Strings included, so the map always holds all sixteen columns.
		ContentValues contentValues = new ContentValues();

		contentValues.put(APP_PANEL_ID, appPanelId);
		contentValues.put(APP_CONFIG_ID, appConfigId);
		contentValues.put(BACKGROUND_COLOR, backgroundColor);
		contentValues.put(BUTTON_COLOR, buttonColor);
		contentValues.put(BUTTON_TEXT, buttonText);
		contentValues.put(BUTTON_TEXT_COLOR, buttonTextColor);
		contentValues.put(DEPARTMENT_NAME, departmentName);
		contentValues.put(DESCRIPTION_COLOR, descriptionColor);
		contentValues.put(DESCRIPTION_TEXT, descriptionText);
		contentValues.put(MENU_ITEM_ID, menuItemId);
		contentValues.put(PANEL_ITEM_ID, panelItemId);
		contentValues.put(SEGUE, segue);
		contentValues.put(TITLE, title);
		contentValues.put(TAG, tag);
		contentValues.put(URL, url);
		// sequence is stored in the DISPLAY_ORDER column, panel_order.
		contentValues.put(DISPLAY_ORDER, sequence);

		return contentValues;
	}
}

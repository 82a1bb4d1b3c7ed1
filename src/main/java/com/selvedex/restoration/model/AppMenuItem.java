/*
 * Describes one application menu entry parsed from JSON through the SerializedName keys, and
 * stored as a row of the "menu_items" table through the Entity contract. toContentValues maps each
 * field onto its column-name constant. The Parceler annotation lets its wrapper parcel it.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/** home, inventory, service, contact, settings. */
@Parcel
public class AppMenuItem implements Entity {
	/**
	 * Known values for menuItemId; the shown code never checks an item against them.
	 */
	public static final int ITEM_ID_HOME = 1;
	public static final int ITEM_ID_INVENTORY = 2;
	public static final int ITEM_ID_SERVICE = 3;
	public static final int ITEM_ID_CONTACTS = 4;
	public static final int ITEM_ID_SETTINGS = 5;

	public static final String APP_MENU_ID = "menu_item_app_menu_id";
	public static final String APP_CONFIG_ID = "menu_item_app_config_id";
	public static final String MENU_ITEM_ID = "menu_item_id";
	public static final String NAME = "menu_item_name";
	public static final String TARGET = "menu_item_target";
	public static final String DISPLAY_ORDER = "menu_item_order";

	@SerializedName("app_menu_id")
	public long appMenuId;

	@SerializedName("app_conf_id")
	public long appConfigId;

	@SerializedName("menu_item_id")
	public int menuItemId;

	@SerializedName("name")
	public String name;

	/**
	 * The JSON key "android_activity" is held in target and stored in the column menu_item_target.
	 */
	@SerializedName("android_activity")
	public String target;

	@SerializedName("seq")
	public int sequence;

	@Override
	public String getTableName() {
		return "menu_items";
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues contentValues = new ContentValues();

		contentValues.put(APP_MENU_ID, appMenuId);
		contentValues.put(APP_CONFIG_ID, appConfigId);
		contentValues.put(MENU_ITEM_ID, menuItemId);
		contentValues.put(NAME, name);
		contentValues.put(TARGET, target);
		// The sequence field is stored in the column named by DISPLAY_ORDER, menu_item_order.
		contentValues.put(DISPLAY_ORDER, sequence);

		return contentValues;
	}
}

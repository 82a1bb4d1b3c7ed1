/*
 * Maps menu_items rows to AppMenuItem objects, ordered by menu_item_order. Each field is read from
 * the position where its column was listed in the projection.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.AppMenuItem;
import com.selvedex.restoration.repository.common.Query;

public class MenuItemQuery extends Query<AppMenuItem> {

	public MenuItemQuery() {
		super("menu_items");
		setProjection(new String[] {
				"menu_item_app_menu_id",
				"menu_item_app_config_id",
				"menu_item_id",
				"menu_item_name",
				"menu_item_target",
				"menu_item_order"});
		addOrderBy("menu_item_order", true);
	}

	@Override
	public AppMenuItem readFromCursor(Cursor cursor) {
		AppMenuItem appMenuItem = new AppMenuItem();
		appMenuItem.appMenuId = cursor.getLong(0);
		appMenuItem.appConfigId = cursor.getLong(1);
		// menu_item_id is read as an int, while the two ids before it are read as longs.
		appMenuItem.menuItemId = cursor.getInt(2);
		appMenuItem.name = cursor.getString(3);
		appMenuItem.target = cursor.getString(4);
		appMenuItem.sequence = cursor.getInt(5);
		return appMenuItem;
	}
}

/*
 * Reads app_images rows into AppImage objects, sorted through addOrderBy on app_image_order.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.AppImage;
import com.selvedex.restoration.repository.common.Query;

public class AppImageQuery extends Query<AppImage> {

	public AppImageQuery() {
		super("app_images");
		setProjection(new String[] {"app_image_app_menu_id",
				"app_image_app_config_id",
				"app_image_page_index",
				"app_image_url",
				"app_image_order"});
		addOrderBy("app_image_order", true);
	}

	@Override
	public AppImage readFromCursor(Cursor cursor) {
		// Positions 0–4 match the projection, and sequence receives the sort column
		// app_image_order.
		AppImage image = new AppImage();
		image.appMenuId = cursor.getLong(0);
		image.appConfigId = cursor.getLong(1);
		image.pageIndex = cursor.getInt(2);
		image.imageUrl = cursor.getString(3);
		image.sequence = cursor.getInt(4);
		return image;
	}
}

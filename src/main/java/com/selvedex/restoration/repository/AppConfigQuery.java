/*
 * Maps rows of app_config to AppConfig objects. The constructor sets the table and the eight
 * columns to fetch, and readFromCursor reads the current cursor row by column position.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.AppConfig;
import com.selvedex.restoration.repository.common.Query;

public class AppConfigQuery extends Query<AppConfig> {

	public AppConfigQuery() {
		super("app_config");
		setProjection(new String[] {
				"app_config_id",
				"app_config_app_id",
				"app_config_background_color",
				"app_config_version",
				"hi_res_logo_url",
				"large_image_url",
				"app_config_name",
				"app_config_ga_token"
		});
	}

	@Override
	public AppConfig readFromCursor(Cursor cursor) {
		// Indexes 0 to 7 follow the projection order set in the constructor, so reordering or
		// inserting a column there means shifting every index here.
		AppConfig appConfig = new AppConfig();
		appConfig.appConfigId = cursor.getLong(0);
		appConfig.appId = cursor.getLong(1);
		appConfig.backgroundColor = cursor.getString(2);
		appConfig.configVersion = cursor.getInt(3);
		appConfig.hiResLogoUrl = cursor.getString(4);
		appConfig.largeImageUrl = cursor.getString(5);
		appConfig.name = cursor.getString(6);
		appConfig.googleAnalyticsToken = cursor.getString(7);
		return appConfig;
	}
}

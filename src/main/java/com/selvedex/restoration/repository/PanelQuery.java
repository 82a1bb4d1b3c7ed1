/*
 * Maps panels rows to AppPanel objects ordered by panel_order. readFromCursor walks a running
 * column counter instead of fixed indexes, so its reads must stay in exactly the order of the
 * sixteen projected columns.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.repository.common.Query;

public class PanelQuery extends Query<AppPanel> {

	public PanelQuery() {
		super("panels");
		setProjection(new String[] {
				"panel_app_panel_id",
				"panel_app_config_id",
				"panel_background_color",
				"panel_button_color",
				"panel_button_text",
				"panel_button_text_color",
				"panel_department_name",
				"panel_description_color",
				"panel_description_text",
				"panel_menu_item_id",
				"panel_item_id",
				"panel_seque",
				"panel_title",
				"panel_tag",
				"panel_url",
				"panel_order"});
		addOrderBy("panel_order", true);
	}

	@Override
	public AppPanel readFromCursor(Cursor cursor) {
		// The counter starts at 0 and advances after each read, so adding a column means inserting
		// a projection entry and a read at the same place.
		int column = 0;
		AppPanel appPanel = new AppPanel();
		appPanel.appPanelId = cursor.getLong(column++);
		appPanel.appConfigId = cursor.getLong(column++);
		appPanel.backgroundColor = cursor.getString(column++);
		appPanel.buttonColor = cursor.getString(column++);
		appPanel.buttonText = cursor.getString(column++);
		appPanel.buttonTextColor = cursor.getString(column++);
		appPanel.departmentName = cursor.getString(column++);
		appPanel.descriptionColor = cursor.getString(column++);
		appPanel.descriptionText = cursor.getString(column++);
		appPanel.menuItemId = cursor.getInt(column++);
		appPanel.panelItemId = cursor.getInt(column++);
		appPanel.segue = cursor.getString(column++);
		appPanel.title = cursor.getString(column++);
		appPanel.tag = cursor.getString(column++);
		appPanel.url = cursor.getString(column++);
		// The last read does not advance the counter because no column follows it; panel_order
		// lands at index 15.
		appPanel.sequence = cursor.getInt(column);
		return appPanel;
	}
}

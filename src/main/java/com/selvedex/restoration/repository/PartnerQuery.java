/*
 * Maps partners rows to Partner objects ordered by name. Location fields are read first and the
 * text-chat id and hash last.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.Partner;
import com.selvedex.restoration.repository.common.Query;

public class PartnerQuery extends Query<Partner> {

	public PartnerQuery() {
		super("partners");
		setProjection(new String[] {
				"partner_id",
				"name",
				"address",
				"city",
				"state",
				"postal_code",
				"latitude",
				"longitude",
				"text_chat_id",
				"text_chat_hash"});
		addOrderBy("name", true);
	}

	@Override
	public Partner readFromCursor(Cursor cursor) {
		Partner partner = new Partner();
		partner.partnerId = cursor.getLong(0);
		partner.name = cursor.getString(1);
		partner.address = cursor.getString(2);
		partner.city = cursor.getString(3);
		partner.state = cursor.getString(4);
		partner.postalCode = cursor.getString(5);
		// Coordinates come from positions 6 and 7, so swapping latitude and longitude in the
		// projection would quietly swap them here.
		partner.latitude = cursor.getDouble(6);
		partner.longitude = cursor.getDouble(7);
		partner.textChatId = cursor.getString(8);
		partner.textChatHash = cursor.getString(9);
		return partner;
	}
}

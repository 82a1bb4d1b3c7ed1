/*
 * Pairs a dealer id with a partner id and persists them as a row of the "dealers" table through
 * Entity.toContentValues. Unlike the other model classes here, it carries no JSON key annotations.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;

import com.selvedex.restoration.repository.common.Entity;

import org.parceler.Parcel;

@Parcel
public class Dealer implements Entity {

	public static final String DEALER_ID = "dealer_dealer_id";
	public static final String PARTNER_ID = "dealer_partner_id";

	public long dealerId;
	public long partnerId;

	@Override
	public String getTableName() {
		return "dealers";
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues contentValues = new ContentValues();

		contentValues.put(DEALER_ID, dealerId);
		contentValues.put(PARTNER_ID, partnerId);

		return contentValues;
	}
}

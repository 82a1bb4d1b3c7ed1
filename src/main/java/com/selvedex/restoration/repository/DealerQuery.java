/*
 * Reads dealers rows into Dealer objects that hold only the dealer id and its partner id, taken
 * from the two projected columns by position.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.model.Dealer;
import com.selvedex.restoration.repository.common.Query;

public class DealerQuery extends Query<Dealer> {

	public DealerQuery() {
		super("dealers");
		setProjection(new String[] {
				"dealer_dealer_id",
				"dealer_partner_id"
		});
	}

	@Override
	public Dealer readFromCursor(Cursor cursor) {
		Dealer dealer = new Dealer();
		dealer.dealerId = cursor.getLong(0);
		dealer.partnerId = cursor.getLong(1);
		return dealer;
	}
}

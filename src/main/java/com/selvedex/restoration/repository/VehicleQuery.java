/*
 * Queries vehicles joined with dealers and maps each row to a Vehicle. Its selection criteria
 * track two inputs, a partner id and a list of filters. Every setter stores its input and then
 * calls updateCriteria, which rebuilds the whole criteria from scratch, so the partner restriction
 * and the filters combine with AND no matter which was set first. setFilters also passes an
 * order-by column, named through getColumn, to addOrderBy.
 */
package com.selvedex.restoration.repository;

import android.database.Cursor;

import com.selvedex.restoration.inventory.Filter;
import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.provider.RestorationDatabase;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.repository.common.Query;

import java.util.ArrayList;
import java.util.List;

public class VehicleQuery extends Query<Vehicle> {

	/**
	 * Zero, the default, means no partner restriction; only values above zero add one.
	 */
	private long mPartnerId;
	private List<Filter> mFilters;

	public VehicleQuery() {
		super(RestorationDatabase.Joins.VEHICLES_JOIN_DEALERS);
		setProjection(new String[] {"vehicle_id",
				"vehicle_dealer_id",
				"drive_it_now_id",
				"status",
				"make",
				"model",
				"model_year",
				"exterior_color",
				"interior_color",
				"mileage",
				"price",
				"price_range",
				"msrp",
				"stock_number",
				"trim",
				"transmission_type",
				"vehicle_type",
				"web_id",
				"fuel_economy",
				"fuel_type",
				"vin",
				"vehicle_timestamp",
				"image_url",
				"image_count",
				"is_special",
				"favorite",
				"dealer_partner_id"});
		// The list starts empty so that the updateCriteria call just below sees no filters.
		mFilters = new ArrayList<>();
		// With no partner and no filters, this sets the criteria to null.
		updateCriteria();
	}

	/**
	 * Rebuilds the criteria from nothing on each call. Partner 7 with filters MAKE=Ford then
	 * YEAR=1969 gives and(and(dealer_partner_id=7, make=Ford), model_year=1969), and a filter
	 * alone with no partner starts the chain itself.
	 */
	private void updateCriteria() {
		Criteria criteria = null;
		if(mPartnerId > 0)
			criteria = Criteria.equals("dealer_partner_id", Long.toString(mPartnerId));
		for(Filter filter : mFilters) {
			// Each filter's field goes through getColumn, so fields outside its five cases give a
			// null column name.
			Criteria fcrit = Criteria.equals(getColumn(filter.getField()), filter.getValue());
			if(null == criteria)
				criteria = fcrit;
			else
				criteria = Criteria.and(criteria, fcrit);
		}
		setCriteria(criteria);
	}

	public void setPartnerId(long partnerId) {
		mPartnerId = partnerId;
		updateCriteria();
	}

	public void setFilters(List<Filter> filters, Vehicle.Field orderBy) {
		// The list reference is kept as passed, not copied, so later changes to it take effect on
		// the next updateCriteria.
		mFilters = filters;
		addOrderBy(getColumn(orderBy), true);
		updateCriteria();
	}

	/**
	 * Maps five Vehicle.Field values to column names and returns null for every other field; a
	 * null argument throws NullPointerException at the switch.
	 */
	public String getColumn(Vehicle.Field orderBy) {
		switch(orderBy) {
			case STATUS:
				return "status";
			case MAKE:
				return "make";
			case MODEL:
				return "model";
			case YEAR:
				return "model_year";
			case PRICE_RANGE:
				return "price_range";
			default:
				return null;
		}
	}

	@Override
	public Vehicle readFromCursor(Cursor cursor) {
		// Indexes 0–26 follow the projection, and dealer_partner_id, the one column from the
		// dealers side of the join, becomes vehiclePartnerId.
		Vehicle vehicle = new Vehicle();
		vehicle.vehicleId = cursor.getLong(0);
		vehicle.vehicleDealerId = cursor.getLong(1);
		vehicle.driveItNowId = cursor.getLong(2);
		vehicle.status = cursor.getString(3);
		vehicle.make = cursor.getString(4);
		vehicle.model = cursor.getString(5);
		vehicle.modelYear = cursor.getString(6);
		vehicle.exteriorColor = cursor.getString(7);
		vehicle.interiorColor = cursor.getString(8);
		vehicle.mileage = cursor.getString(9);
		vehicle.price = cursor.getString(10);
		vehicle.priceRange = cursor.getString(11);
		vehicle.msrp = cursor.getString(12);
		vehicle.stockNumber = cursor.getString(13);
		vehicle.trim = cursor.getString(14);
		vehicle.transmissionType = cursor.getString(15);
		vehicle.vehicleType = cursor.getString(16);
		vehicle.webId = cursor.getString(17);
		vehicle.fuelEconomy = cursor.getString(18);
		vehicle.fuelType = cursor.getString(19);
		vehicle.vin = cursor.getString(20);
		vehicle.vehicleTimestamp = cursor.getLong(21);
		vehicle.imageUrl = cursor.getString(22);
		vehicle.imageCount = cursor.getInt(23);
		// is_special is read as text, while favorite is read as an int.
		vehicle.isSpecial = cursor.getString(24);
		vehicle.favorite = cursor.getInt(25);
		vehicle.vehiclePartnerId = cursor.getLong(26);
		return vehicle;
	}
}

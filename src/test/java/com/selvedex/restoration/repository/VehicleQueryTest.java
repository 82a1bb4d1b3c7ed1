/*
 * Checks the SQL pieces VehicleQuery builds, without running the query. The partner condition and
 * each filter are joined with AND, the arguments follow the same order, and the sort field becomes
 * the order-by column.
 */
package com.selvedex.restoration.repository;

import com.selvedex.restoration.inventory.Filter;
import com.selvedex.restoration.model.Vehicle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.DealerApiStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VehicleQueryTest
{
    @Before
    public void setUp()
    {
        DealerApiStandIn.start().reset();
    }

    @Test
    public void partnerIdAndFiltersAreAnded()
    {
        VehicleQuery query = new VehicleQuery();
        query.setPartnerId(2);
        query.setFilters(Arrays.asList(new Filter(Vehicle.Field.MAKE, "Aldana"),
                new Filter(Vehicle.Field.YEAR, "2016")), Vehicle.Field.MODEL);
        // Each added condition wraps the previous selection in parentheses, which produces the
        // nesting. Vehicle.Field.YEAR maps to the model_year column.
        assertEquals("((dealer_partner_id=? AND make=?) AND model_year=?)", query.getSelection());
        assertArrayEquals(new String[] {"2", "Aldana", "2016"}, query.getSelectionArgs());
        assertEquals("model", query.getOrderBy());

        // A partner id of 0 or less adds no condition.
        query.setPartnerId(0);
        assertEquals("(make=? AND model_year=?)", query.getSelection());
        assertArrayEquals(new String[] {"Aldana", "2016"}, query.getSelectionArgs());
        query.setPartnerId(-1);
        query.setFilters(Arrays.<Filter>asList(), Vehicle.Field.MODEL);
        // With no partner and no filters the selection is empty, not an empty pair of parentheses.
        assertEquals("", query.getSelection());
    }
}

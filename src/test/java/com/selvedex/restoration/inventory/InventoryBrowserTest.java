/*
 * Tests InventoryBrowser's rules for filter fields and the sort field. Only offered fields can be
 * sorted or filtered, and a filtered field leaves the list of open fields. If the sorted field
 * gets filtered, the sort moves to another open field, and the last open field cannot be filtered.
 */
package com.selvedex.restoration.inventory;

import com.selvedex.restoration.model.Vehicle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InventoryBrowserTest
{
    @Before
    public void setUp()
    {
        DealerApiStandIn.start().reset();
    }

    @Test
    public void filtersAndSortFieldKeepOneOpenField()
    {
        InventoryBrowser browser = new InventoryBrowser(1, null);
        browser.addFilterField(Vehicle.Field.MAKE);
        browser.addFilterField(Vehicle.Field.MODEL);

        // Fields not offered are ignored for sorting and filtering.
        browser.setSortField(Vehicle.Field.YEAR);
        browser.addFilter(new Filter(Vehicle.Field.YEAR, "2016"));
        // Because the YEAR sort was ignored, the sort stays on MAKE, the first field added.
        assertEquals(Vehicle.Field.MAKE, browser.getSortField());
        assertEquals(Collections.emptyList(), browser.getFilters());

        // Filtering the sorted field moves the sort to the first remaining field.
        Filter make = new Filter(Vehicle.Field.MAKE, "Aldana");
        browser.addFilter(make);
        assertEquals(Arrays.asList(make), browser.getFilters());
        assertEquals(Arrays.asList(Vehicle.Field.MODEL), browser.getFilterFields());
        assertEquals(Vehicle.Field.MODEL, browser.getSortField());

        // The last remaining field cannot be filtered.
        browser.addFilter(new Filter(Vehicle.Field.MODEL, "Pallas"));
        assertEquals(Arrays.asList(make), browser.getFilters());

        // A new Filter with the same field and value removes the earlier one, so removal matches
        // filters by value, not by identity.
        browser.removeFilter(new Filter(Vehicle.Field.MAKE, "Aldana"));
        assertEquals(Collections.emptyList(), browser.getFilters());
        // The freed field is appended after the remaining fields, not put back in its first
        // position.
        assertEquals(Arrays.asList(Vehicle.Field.MODEL, Vehicle.Field.MAKE), browser.getFilterFields());
        browser.setSortField(Vehicle.Field.MAKE);
        assertEquals(Vehicle.Field.MAKE, browser.getSortField());
    }
}

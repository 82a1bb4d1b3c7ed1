/*
 * Drives InventoryActivity under Robolectric against the data DealerApiStandIn serves. The test
 * edits that JSON first, giving one vehicle an image URL no other test loads and another a price
 * of 1. A HomeActivity launch plus runStartedServices then syncs the data before the inventory
 * screen opens for partner 1. The checks run in order: the grouped list and each group's ViewPager
 * captions, then the placeholder image giving way to the downloaded bitmap. After that the list is
 * regrouped with the sort spinner, narrowed by tapping a group, and reset by clicking the filter
 * view that tap added.
 */
package com.selvedex.restoration.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvedex.restoration.R;
import com.selvedex.restoration.model.Vehicle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InventoryActivityTest
{
    /**
     * Started and reset in setUp. Its data() JSON is edited in place before the sync, and the
     * object itself serves as the lock that holds back its answers.
     */
    private DealerApiStandIn mStandIn;

    @Before
    public void setUp()
    {
        // reset() follows start() so each test begins from the same served data, whatever an
        // earlier test edited in it.
        mStandIn = DealerApiStandIn.start();
        mStandIn.reset();
    }

    @Test
    public void groupsNarrowsAndShowsTheCarousels() throws Exception
    {
        JsonObject pallasSe = mStandIn.data().getAsJsonArray("vehicles").get(0).getAsJsonObject();
        // ImageCache keeps images for the whole run: a URL no other test loads starts uncached.
        pallasSe.getAsJsonArray("images").get(0).getAsJsonObject()
                .addProperty("image_url", "images/inventory-" + System.nanoTime() + ".png");
        // The second served vehicle is the one whose price is changed.
        JsonObject pallasLx = mStandIn.data().getAsJsonArray("vehicles").get(1).getAsJsonObject();
        // The price of 1 set here is the case behind the "Call for price" caption expected below.
        pallasLx.getAsJsonObject("prices").getAsJsonObject("defaults").addProperty("price", 1);
        // The sync must run after the JSON edits so the inventory screen sees them.
        Robolectric.buildActivity(HomeActivity.class).setup();
        AndroidHost.runStartedServices();

        // The partner id goes in as a long extra under the activity's own key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryActivity.class)
                .putExtra(InventoryActivity.EXTRA_PARTNER_ID, 1L);
        // Kept in use to the end of the check: the resources cache the placeholder's bitmap only
        // while a drawable of it is alive, so a garbage collection would decode a new one.
        BitmapDrawable placeholderDrawable = (BitmapDrawable) RuntimeEnvironment.getApplication()
                .getDrawable(R.drawable.placeholder);
        // Taken once so the image's bitmap can be compared to this exact object by identity.
        Bitmap placeholder = placeholderDrawable.getBitmap();
        InventoryActivity activity;
        ListView list;
        ImageView image;
        // The stand-in answers one request at a time: holding it keeps the image download waiting.
        synchronized (mStandIn)
        {
            // Built inside the lock, so the list and its first carousel can be laid out while the
            // image request is still unanswered.
            activity = Robolectric.buildActivity(InventoryActivity.class, intent).setup().get();
            AndroidHost.idle();
            list = (ListView) activity.findViewById(R.id.inventory_list);
            // With the default sort the list shows two group titles, in this order.
            assertEquals(Arrays.asList("Aldana", "Brevik"), groups(list));

            // The first list row holds the carousel whose pages are the vehicles of that group.
            ViewPager pager = (ViewPager) list.getChildAt(0).findViewById(R.id.item_inventory_pager);
            assertTrue(pager.getAdapter() instanceof VehicleAdapter);
            assertEquals(Arrays.asList("2016 Pallas\n$18,450", "2017 Pallas\nCall for price"), AndroidHost.texts(pager));
            image = (ImageView) pager.getChildAt(0).findViewById(R.id.item_vehicle_image);
            // While the lock is held the download cannot be answered, so the first page must still
            // show the very placeholder bitmap.
            assertSame(placeholder, bitmap(image));
        }
        // Polls at most 400 times at 25 ms, about ten seconds in all, idling the main looper each
        // round so the download result is delivered. It stops as soon as the image no longer holds
        // the placeholder.
        for (int i = 0; i < 400 && bitmap(image) == placeholder; i++)
        {
            Thread.sleep(25);
            AndroidHost.idle();
        }
        // Compared with a fresh getBitmap() so a placeholder re-decoded after a collection would
        // still not count as the download.
        assertNotSame(placeholderDrawable.getBitmap(), bitmap(image));
        assertEquals(160, bitmap(image).getWidth());

        Spinner sortField = (Spinner) activity.findViewById(R.id.inventory_sort_field);
        // Selecting index 1 of the sort spinner regroups the list, and the new titles are expected
        // in this order.
        sortField.setSelection(1);
        AndroidHost.idle();
        assertEquals(Arrays.asList("Pallas", "Selka"), groups(list));

        // Clicking the first group narrows the list to it and adds one filter view whose text ends
        // in a multiplication sign.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AndroidHost.idle();
        ViewGroup filters = (ViewGroup) activity.findViewById(R.id.inventory_filters);
        assertEquals(Arrays.asList("Pallas \u00D7"), AndroidHost.texts(filters));
        assertEquals(Arrays.asList("Aldana"), groups(list));
        // While narrowed, the spinner offers four fields with MAKE selected. Once the filter is
        // removed, MODEL is back as a fifth entry at index 4.
        assertEquals(Vehicle.Field.MAKE, sortField.getSelectedItem());
        assertEquals(4, sortField.getCount());

        // Clicking the filter view removes it and brings back the unnarrowed groups.
        filters.getChildAt(0).performClick();
        AndroidHost.idle();
        assertEquals(0, filters.getChildCount());
        assertEquals(Arrays.asList("Aldana", "Brevik"), groups(list));
        assertEquals(Vehicle.Field.MODEL, sortField.getItemAtPosition(4));
    }

    /**
     * Expects the image's drawable to be a BitmapDrawable. Any other drawable ends in a
     * ClassCastException.
     */
    private static Bitmap bitmap(ImageView image)
    {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * Reads the title of each row the ListView has laid out, top to bottom. Rows not yet created
     * are not included.
     */
    private static List<String> groups(ListView list)
    {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
        {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_inventory_title)).getText().toString());
        }
        return titles;
    }
}

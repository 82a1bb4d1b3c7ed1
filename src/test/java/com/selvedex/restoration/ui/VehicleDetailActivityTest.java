/*
 * Follows a vehicle from the inventory list to its detail screen and on to the two lead forms. The
 * test taps the first page of the first inventory row and launches the VehicleDetailActivity
 * intent that tap queued. It then checks the title, runs the services and checks the loaded images
 * and specification text. Each expected value is taken from the data the DealerApiStandIn server
 * serves after reset.
 */
package com.selvedex.restoration.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvedex.restoration.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleDetailActivityTest
{
    @Before
    public void setUp()
    {
        // The server is shared across tests, so it is reset to the file's data before each one.
        DealerApiStandIn.start().reset();
    }

    @Test
    public void tappedVehicleShowsItsDetailsAndOpensTheLeadForms() throws Exception
    {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the services HomeActivity started before the inventory screen is opened.
        AndroidHost.runStartedServices();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryActivity.class)
                .putExtra(InventoryActivity.EXTRA_PARTNER_ID, 1L);
        InventoryActivity inventory = Robolectric.buildActivity(InventoryActivity.class, intent).setup().get();
        ListView list = (ListView) inventory.findViewById(R.id.inventory_list);
        // The first row's pager; its child 0 is the first page, whose click opens the detail
        // screen.
        ViewPager pager = (ViewPager) list.getChildAt(0).findViewById(R.id.item_inventory_pager);
        pager.getChildAt(0).performClick();

        // Robolectric records started activities instead of launching them, so the intent is read
        // here and launched by hand on the next lines.
        Intent detail = shadowOf(inventory).getNextStartedActivity();
        assertEquals(VehicleDetailActivity.class.getName(), detail.getComponent().getClassName());
        VehicleDetailActivity activity = Robolectric.buildActivity(VehicleDetailActivity.class, detail).setup().get();
        assertEquals("2016 Aldana Pallas",
                ((TextView) activity.findViewById(R.id.vehicle_detail_title)).getText().toString());
        // The images and specification values are asserted only after this call, since they arrive
        // through started services.
        AndroidHost.runStartedServices();

        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.vehicle_detail_images)).getChildCount());
        // Each specification is a "label: value" line joined by newlines, in this order.
        assertEquals("Engine: 2.0L I4\nTransmission: Automatic\nCity MPG: 28 MPG\nHighway MPG: 37 MPG",
                ((TextView) activity.findViewById(R.id.vehicle_detail_values)).getText().toString());

        // Pairs of button id and the lead type its click must put in the intent.
        int[][] buttons = {{R.id.vehicle_detail_btn_text, UserSalesLeadActivity.LEAD_TYPE_TEXT},
                {R.id.vehicle_detail_btn_email, UserSalesLeadActivity.LEAD_TYPE_EMAIL}};
        for (int[] button : buttons)
        {
            activity.findViewById(button[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent lead = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserSalesLeadActivity.class.getName(), lead.getComponent().getClassName());
            assertEquals(button[1], lead.getIntExtra(UserSalesLeadActivity.EXTRA_LEAD_TYPE, 0));
            // Both forms receive the id of the tapped vehicle, 1001.
            assertEquals(1001, lead.getLongExtra(UserSalesLeadActivity.EXTRA_VEHICLE_ID, 0));
        }
    }
}

/*
 * Tests the startup sync that HomeActivity triggers. A good sync fills every table and saves the
 * API key and user id. A refused app id or an unreadable listing shows the sync error toast and
 * leaves the affected data empty. Picking a partner in the partner_list dialog saves that partner
 * and shows its details. The failure tests edit DealerApiStandIn's data() before starting, and
 * startHome runs the started services so the sync finishes before the assertions.
 */
package com.selvedex.restoration.ui;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.selvedex.restoration.R;
import com.selvedex.restoration.repository.AppConfigQuery;
import com.selvedex.restoration.repository.DealerQuery;
import com.selvedex.restoration.repository.DepartmentQuery;
import com.selvedex.restoration.repository.HoursEntryQuery;
import com.selvedex.restoration.repository.MenuItemQuery;
import com.selvedex.restoration.repository.PanelQuery;
import com.selvedex.restoration.repository.PartnerQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.VehicleQuery;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest
{
    private DealerApiStandIn mStandIn;
    private RestorationRepository mRepository;
    private KeyValueStorage mStorage;

    @Before
    public void setUp()
    {
        mStandIn = DealerApiStandIn.start();
        mStandIn.reset();
        mRepository = new RestorationRepository(RuntimeEnvironment.getApplication());
        mStorage = new KeyValueStorage(new SharedPrefsStorageProvider(RuntimeEnvironment.getApplication()));
    }

    private HomeActivity startHome() throws Exception
    {
        // setup() drives the activity through create, start and resume, so work started in those
        // callbacks is queued by the time runStartedServices runs.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AndroidHost.runStartedServices();
        return activity;
    }

    @Test
    public void startupSyncStoresTheDealerData() throws Exception
    {
        HomeActivity activity = startHome();

        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertEquals(2, new PartnerQuery().run(mRepository).size());
        assertEquals(3, new DealerQuery().run(mRepository).size());
        assertEquals(10, new DepartmentQuery().run(mRepository).size());
        assertFalse(new HoursEntryQuery().run(mRepository).isEmpty());
        assertEquals(1028, new AppConfigQuery().run(mRepository).get(0).appId);
        assertEquals(4, new MenuItemQuery().run(mRepository).size());
        assertFalse(new PanelQuery().run(mRepository).isEmpty());
        assertEquals(6, new VehicleQuery().run(mRepository).size());
        assertNotNull(mStorage.getApiKey());
        assertTrue(mStorage.getUserId() > 0);
        // Two partners: none is chosen for the user.
        assertEquals(-1, mStorage.getPartnerId());
        // No toast at all means the sync reported no error.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void refusedAppIdShowsTheErrorMessage() throws Exception
    {
        // Removing the first app entry makes the sync fail before partners or the API key are
        // stored.
        mStandIn.data().getAsJsonArray("apps").remove(0);

        startHome();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_sync_error),
                ShadowToast.getTextOfLatestToast());
        assertTrue(new PartnerQuery().run(mRepository).isEmpty());
        assertNull(mStorage.getApiKey());
    }

    @Test
    public void listingsTheAppCannotReadShowTheErrorMessage() throws Exception
    {
        // A non-numeric vehicle_id cannot be read as a number. The whole vehicle batch is dropped,
        // not just the bad listing: VehicleQuery finds none instead of six.
        mStandIn.data().getAsJsonArray("vehicles").get(0).getAsJsonObject().addProperty("vehicle_id", "n/a");

        startHome();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_sync_error),
                ShadowToast.getTextOfLatestToast());
        assertTrue(new VehicleQuery().run(mRepository).isEmpty());
    }

    @Test
    public void pickedPartnerIsSavedAndShown() throws Exception
    {
        HomeActivity activity = startHome();
        DialogFragment partnerList =
                (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("partner_list");
        ListView partners = ((AlertDialog) partnerList.getDialog()).getListView();
        // Position 1 is the second partner in the dialog's list, the one with id 2 checked below.
        assertEquals("Millbrook Auto Center", partners.getItemAtPosition(1));

        // performItemClick with a null view is enough to fire the list's click listener for
        // position 1.
        partners.performItemClick(null, 1, 1);
        // Idling lets the work that follows the click run before storage and views are read.
        AndroidHost.idle();

        assertEquals(2, mStorage.getPartnerId());
        List<String> texts = AndroidHost.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Featured Inventory"));
        // The text after the Find Us heading is the chosen partner's name, then a newline, then
        // its address.
        assertTrue(texts.toString(), texts.get(texts.indexOf("Find Us") + 1).startsWith("Millbrook Auto Center\n4500 Quarry Road"));
    }
}

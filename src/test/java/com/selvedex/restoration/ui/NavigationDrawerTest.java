/*
 * Checks the navigation drawer the app's screens share. From a synced HomeActivity the first test
 * reads the drawer's menu entries, taps three of them and checks the activity intent each one
 * starts. It then replays the Contact intent into a real PanelActivity. The second test opens
 * WebActivity as a sub-screen, where the toolbar shows a navigation icon and the drawer is locked
 * closed. Clicking that icon finishes the activity.
 */
package com.selvedex.restoration.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ListView;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppMenuItem;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest
{
    @Before
    public void setUp()
    {
        // Each test starts from reset data with partner 1 saved, the id the Inventory entry is
        // expected to pass on.
        DealerApiStandIn.start().reset();
        new KeyValueStorage(new SharedPrefsStorageProvider(RuntimeEnvironment.getApplication())).savePartnerId(1);
    }

    /**
     * Clicks each ImageButton among the toolbar's direct children, which is where the navigation
     * button is expected to be. If there is none, nothing is clicked and the finishing check below
     * fails.
     */
    private static void clickNavigationButton(Toolbar toolbar)
    {
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            if (toolbar.getChildAt(i) instanceof ImageButton)
            {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void drawerListsTheMenuItemsAndOpensTheirScreens() throws Exception
    {
        // The sync from HomeActivity's started services fills the menu items the drawer lists.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AndroidHost.runStartedServices();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The drawer fragment's root view is itself the ListView of menu entries.
        ListView items = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        List<Object> names = new ArrayList<>();
        // Collects the adapter items rather than laid-out rows, so all four entries count even if
        // some are not drawn.
        for (int i = 0; i < items.getCount(); i++)
        {
            names.add(items.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("Home", "Inventory", "Service", "Contact"), names);

        // Position 0, Home, restarts HomeActivity, and FLAG_ACTIVITY_CLEAR_TOP must be the whole
        // flag set.
        items.performItemClick(null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());

        // Position 1, Inventory, passes the saved partner id 1 as a long extra.
        items.performItemClick(null, 1, 1);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(InventoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getLongExtra("partner_id", -1));

        // Position 3 is Contact. It opens PanelActivity with its AppMenuItem wrapped by Parceler.
        items.performItemClick(null, 3, 3);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PanelActivity.class.getName(), intent.getComponent().getClassName());
        AppMenuItem contact = Parcels.unwrap(intent.getParcelableExtra("app_menu_item"));
        assertEquals(AppMenuItem.ITEM_ID_CONTACTS, contact.menuItemId);

        // The recorded intent is replayed into a real PanelActivity, whose title and panel order
        // are then checked.
        PanelActivity panels = Robolectric.buildActivity(PanelActivity.class, intent).setup().get();
        List<String> texts = AndroidHost.texts(panels.getWindow().getDecorView());
        assertEquals("Contact", panels.getTitle());
        // The texts are passed as the message so a failure shows the whole list.
        assertTrue(texts.toString(), texts.indexOf("Contact Us") < texts.indexOf("Directions"));
        // On a top-level panel screen the drawer stays unlocked, unlike on the sub-screen below.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
                ((DrawerLayout) panels.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void subScreenShowsTheBackArrowWhichGoesBack()
    {
        // No sync or partner is needed: the web screen is built only from its data URI and title
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .setData(Uri.parse("http://www.example.com/specials"))
                .putExtra("title", "Monthly Specials");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Toolbar toolbar = (Toolbar) web.findViewById(R.id.toolbar);
        // A sub-screen shows the toolbar's navigation icon and locks the drawer closed.
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                ((DrawerLayout) web.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));

        clickNavigationButton(toolbar);

        // Finishing after the click shows that the navigation button acts as back.
        assertTrue(web.isFinishing());
    }
}

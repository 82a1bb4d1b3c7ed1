/*
 * Checks the panel screens built from synced app data: the home screen, the Service menu screen
 * and the Contact menu's department tabs. Most tests sync by launching HomeActivity and running
 * its services, or build a PanelActivity for a bare menu item id. They find views by their visible
 * text with a depth-first search, tap them, and check the activity intent Robolectric recorded.
 * installApp registers an activity in the shadow package manager so maps or dial intents resolve;
 * before that call, the map taps start nothing. Rows are inserted into RestorationRepository, or
 * DealerApiStandIn's JSON is edited, before the screen is built, because the screen reads them
 * while it is created.
 */
package com.selvedex.restoration.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppMenuItem;
import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.model.UserServiceAppt;
import com.selvedex.restoration.model.UserVehicle;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.common.Repository;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest
{
    /**
     * Started and reset in setUp. One test edits its data() JSON before syncing.
     */
    private DealerApiStandIn mStandIn;

    @Before
    public void setUp()
    {
        // Every test starts from the same reset data with partner 1 saved.
        mStandIn = DealerApiStandIn.start();
        mStandIn.reset();
        new KeyValueStorage(new SharedPrefsStorageProvider(RuntimeEnvironment.getApplication())).savePartnerId(1);
    }

    /**
     * Builds HomeActivity and runs the services it started. Callers rely on the sync having
     * finished once this returns, both for the home panels and for PanelActivity screens built
     * later.
     */
    private HomeActivity syncedHome() throws Exception
    {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AndroidHost.runStartedServices();
        return home;
    }

    /**
     * Wraps a bare AppMenuItem holding only its id. Idling afterwards lets posted work finish
     * before the caller inspects views.
     */
    private static PanelActivity panels(int menuItemId)
    {
        AppMenuItem menuItem = new AppMenuItem();
        menuItem.menuItemId = menuItemId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanelActivity.class)
                .putExtra("app_menu_item", Parcels.wrap(menuItem));
        PanelActivity activity = Robolectric.buildActivity(PanelActivity.class, intent).setup().get();
        AndroidHost.idle();
        return activity;
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text matches
     * ignoring case, or null if none does. Callers that tap use the result at once, so a missing
     * text ends in a NullPointerException.
     */
    private static View viewWithText(View root, String text)
    {
        if (root instanceof TextView && text.equalsIgnoreCase(((TextView) root).getText().toString()))
        {
            return root;
        }
        if (root instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text and returns the activity intent that the tap started. */
    private static Intent tap(Activity activity, String text)
    {
        // getNextStartedActivity returns null when the tap started nothing, which the map test
        // relies on.
        viewWithText(activity.getWindow().getDecorView(), text).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> texts(Activity activity)
    {
        return AndroidHost.texts(activity.getWindow().getDecorView());
    }

    /** Installs an app whose activity handles the action for the URI schemes. */
    private static void installApp(String packageName, String action, String... schemes)
    {
        // CATEGORY_DEFAULT is added because implicit intents passed to startActivity are matched
        // only against filters that carry it.
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes)
        {
            filter.addDataScheme(scheme);
        }
        // The activity is named after the package plus ".Main". addActivityIfNotPresent means a
        // second install of the same package adds no second activity.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void homePanelsShowAndAct() throws Exception
    {
        HomeActivity home = syncedHome();

        List<String> texts = texts(home);
        // Index 1 of the texts is the inventory panel's heading. It reads "Featured Inventory"
        // when the partner has specials.
        assertEquals("Featured Inventory", texts.get(1));
        ViewPager featured = (ViewPager) home.findViewById(R.id.item_inventory_pager);
        // Partner 1's specials, newest first.
        assertEquals(2, featured.getAdapter().getCount());
        // The texts are the failure message. The specials panel must come before the My Info
        // panel.
        assertTrue(texts.toString(), texts.indexOf("Monthly Specials") < texts.indexOf("My Info"));
        assertTrue(texts.contains("Harbor Street Motors\n120 Harbor Street\nPort Alden, OR 97001"));

        // Title bar in the panel's color, body in it at reduced alpha.
        View title = viewWithText(home.getWindow().getDecorView(), "Monthly Specials");
        // The title's tint is the panel colour at full alpha in SRC_ATOP mode. The body, the
        // title's parent, gets the same RGB at alpha 168 of 255.
        assertEquals(new PorterDuffColorFilter(0xFF2E7D32, PorterDuff.Mode.SRC_ATOP), title.getBackground().getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.argb(168, 0x2E, 0x7D, 0x32), PorterDuff.Mode.SRC_ATOP),
                ((View) title.getParent()).getBackground().getColorFilter());
        // Each panel carries its own colour: the map panel's title uses a different one.
        View mapTitle = viewWithText(home.getWindow().getDecorView(), "Find Us");
        assertEquals(new PorterDuffColorFilter(0xFF00838F, PorterDuff.Mode.SRC_ATOP), mapTitle.getBackground().getColorFilter());

        // A nonzero width shows the button was laid out, not merely present in the view tree.
        assertTrue(viewWithText(home.getWindow().getDecorView(), "Browse Inventory").getWidth() > 0);
        Intent intent = tap(home, "Browse Inventory");
        assertEquals(InventoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getLongExtra("partner_id", -1));

        intent = tap(home, "View Specials");
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.example.com/specials", intent.getDataString());
        assertEquals("Monthly Specials", intent.getStringExtra("title"));

        assertEquals(UserInfoActivity.class.getName(), tap(home, "Edit My Info").getComponent().getClassName());

        // Without a maps app the map buttons do nothing.
        assertNull(tap(home, "View Map"));
        // Registers an app under the maps package for VIEW intents with the geo and
        // google.navigation schemes. Only then do the map buttons resolve.
        installApp("com.google.android.apps.maps", Intent.ACTION_VIEW, "geo", "google.navigation");
        intent = tap(home, "View Map");
        // The geo query is the dealer's three-line name and address, URL-encoded: spaces as %20,
        // newlines as %0A and the comma as %2C. The intent is also pinned to the maps package.
        assertEquals("geo:0,0?q=Harbor%20Street%20Motors%0A120%20Harbor%20Street%0APort%20Alden%2C%20OR%2097001",
                intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
        // Directions uses the google.navigation scheme with the same encoded query.
        assertTrue(tap(home, "Directions").getDataString().startsWith("google.navigation:q=Harbor%20Street%20Motors"));
    }

    @Test
    public void featuredInventoryFallsBackToRecentVehicles() throws Exception
    {
        // Setting is_special to "0" on every served vehicle before the sync leaves no specials, so
        // the panel falls back to recent vehicles.
        for (JsonElement vehicle : mStandIn.data().getAsJsonArray("vehicles"))
        {
            vehicle.getAsJsonObject().addProperty("is_special", "0");
        }

        HomeActivity home = syncedHome();

        assertEquals("Recent Inventory", texts(home).get(1));
        // The fallback pager is expected to hold three pages.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.item_inventory_pager)).getAdapter().getCount());
    }

    @Test
    public void servicePanelsListTheGarageAndHistoryAndAct() throws Exception
    {
        // The sync runs first. The garage and history rows are then written in one transaction
        // before the Service screen is built.
        syncedHome();
        RestorationRepository repository = new RestorationRepository(RuntimeEnvironment.getApplication());
        UserVehicle vehicle = new UserVehicle();
        vehicle.userVehicleId = 1;
        vehicle.name = "Daily";
        vehicle.make = "Honda";
        vehicle.model = "Fit";
        vehicle.modelYear = "2014";
        UserServiceAppt older = new UserServiceAppt();
        older.userServiceApptId = 1;
        older.date = new Date(1000000000000L);
        older.serviceType = "Oil Change";
        UserServiceAppt newer = new UserServiceAppt();
        newer.userServiceApptId = 2;
        newer.date = new Date(1100000000000L);
        newer.serviceType = "Inspection";
        // The older appointment is inserted before the newer one, so the newest-first order
        // checked below does not come from insert order.
        new Repository.Transaction(repository).insert(vehicle).insert(older).insert(newer).apply();
        // A dialer is installed so Call Service resolves to an ACTION_DIAL intent.
        installApp("dialer", Intent.ACTION_DIAL, "tel");

        // Built from a bare menu item id, with no synced AppMenuItem passed.
        PanelActivity service = panels(AppMenuItem.ITEM_ID_SERVICE);

        List<String> texts = texts(service);
        assertTrue(texts.toString(), texts.indexOf("Service History") < texts.indexOf("Service Department"));
        // Appointments are matched by their toString, whatever format it has. The one with the
        // later date must come first.
        assertTrue(texts.indexOf(newer.toString()) < texts.indexOf(older.toString()));
        assertTrue(texts.contains("Daily: 2014 Honda Fit"));
        // The service department's hours, Sunday to Saturday.
        assertEquals("Sunday", texts.get(texts.indexOf("Service Department") + 1));
        // Monday's row is followed by its opening hours as one text.
        assertEquals("7:30 AM - 6:00 PM", texts.get(texts.indexOf("Monday") + 1));

        Intent intent = tap(service, "Daily: 2014 Honda Fit");
        assertEquals(UserVehicleActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping a garage entry passes that vehicle, Parceler-wrapped, so its id 1 comes back
        // after unwrapping.
        assertEquals(1, ((UserVehicle) Parcels.unwrap(intent.getParcelableExtra("user_vehicle"))).userVehicleId);
        // Add Vehicle passes no vehicle, so the unwrapped extra is null.
        assertNull(Parcels.unwrap(tap(service, "Add Vehicle").getParcelableExtra("user_vehicle")));
        assertEquals(TradeInActivity.class.getName(), tap(service, "Trade In").getComponent().getClassName());

        intent = tap(service, newer.toString());
        assertEquals(UserServiceApptActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, ((UserServiceAppt) Parcels.unwrap(intent.getParcelableExtra("user_service_appt"))).userServiceApptId);
        assertEquals(UserServiceApptActivity.class.getName(), tap(service, "Schedule Appointment").getComponent().getClassName());

        // Call Service dials the service department's number through the installed dialer.
        intent = tap(service, "Call Service");
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:503-555-0112", intent.getDataString());

        // Email Service opens the feedback form with the service department, id "102".
        intent = tap(service, "Email Service");
        assertEquals(UserFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", ((Department) Parcels.unwrap(intent.getParcelableExtra("department"))).departmentId);

        // Send Feedback also targets the department tagged "service", but with the service
        // feedback subject string.
        intent = tap(service, "Send Feedback");
        assertEquals(UserFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("service", ((Department) Parcels.unwrap(intent.getParcelableExtra("department"))).tag);
        assertEquals(service.getString(R.string.user_feedback_service_feedback_subject), intent.getStringExtra("subject"));
    }

    @Test
    public void contactTabsLeaveOutTradeInAndHiddenHoursAndUnknownTagsAreSkipped() throws Exception
    {
        syncedHome();
        // A panel whose tag no panel type handles must be left out, and its title must never
        // appear.
        AppPanel unknown = new AppPanel();
        unknown.menuItemId = AppMenuItem.ITEM_ID_CONTACTS;
        unknown.tag = "NoSuchPanel";
        unknown.title = "Never shown";
        // A ButtonPanel at sequence 9 with its colour given as six hex digits without '#'. Its
        // segue name is expected to lead to HomeActivity.
        AppPanel other = new AppPanel();
        other.menuItemId = AppMenuItem.ITEM_ID_CONTACTS;
        other.sequence = 9;
        other.tag = "ButtonPanel";
        other.backgroundColor = "455A64";
        other.buttonText = "Back Home";
        other.segue = "SomewhereElse";
        // Two separate repository objects write into the same app store.
        new RestorationRepository(RuntimeEnvironment.getApplication()).insert(unknown);
        new RestorationRepository(RuntimeEnvironment.getApplication()).insert(other);

        PanelActivity contact = panels(AppMenuItem.ITEM_ID_CONTACTS);

        ViewPager pager = (ViewPager) contact.findViewById(R.id.view_pager);
        // Four department tabs: Trade In is left out, and the tabs appear in this order.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("Sales", "Service", "Parts", "Body Shop"), Arrays.asList(
                pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1),
                pager.getAdapter().getPageTitle(2), pager.getAdapter().getPageTitle(3)));
        // Selecting the last tab and idling lets the pager build that page before its views are
        // searched.
        pager.setCurrentItem(3);
        AndroidHost.idle();
        // Goes up two parents from the Call Body Shop button to its department page, so only that
        // page's hours layout is searched.
        ViewGroup bodyShopHours = (ViewGroup) ((View) viewWithText(pager, "Call Body Shop").getParent().getParent())
                .findViewById(R.id.department_hours_hours_layout);
        // Sunday and Saturday are hidden.
        assertEquals(5, bodyShopHours.getChildCount());
        assertEquals("Monday", ((TextView) bodyShopHours.getChildAt(0).findViewById(R.id.item_hours_entry_day)).getText());

        // The unknown-tag panel is skipped silently, while the other added panel still shows its
        // button.
        assertFalse(texts(contact).contains("Never shown"));
        assertEquals(HomeActivity.class.getName(), tap(contact, "Back Home").getComponent().getClassName());
    }
}

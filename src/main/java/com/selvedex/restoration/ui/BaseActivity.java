/*
 * Base for screens that share a toolbar, a navigation drawer and screen-view analytics. Subclasses
 * supply the layout, which must hold the toolbar, the drawer layout and the navigation drawer
 * fragment, and they also supply a screen name. onCreate wires the toolbar into the drawer, and a
 * drawer selection launches the matching activity. Each onResume reports the screen only when both
 * a name and an analytics token exist.
 */
package com.selvedex.restoration.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppConfig;
import com.selvedex.restoration.model.AppMenuItem;
import com.selvedex.restoration.repository.AppConfigQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.util.Analytics;

import java.util.List;

import org.parceler.Parcels;

public abstract class BaseActivity extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks
{
    private NavigationDrawerFragment mNavigationDrawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come first, because the toolbar and drawer lookups below search this layout.
        setContentView(getContentViewResourceId());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupDrawer(toolbar);
    }

    private void setupDrawer(Toolbar toolbar)
    {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Found in the layout rather than created here, so the layout must declare the fragment
        // with this id; showBackButton and drawer item handling both use this field afterwards.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(drawerLayout, toolbar);
    }

    public abstract int getContentViewResourceId();

    /**
     * Shows the back navigation arrow instead of the navigation drawer.
     *
     * @param enabled   whether the back arrow is shown
     */
    public void showBackButton(boolean enabled)
    {
        mNavigationDrawerFragment.showBackButton(enabled);
    }

    @Override
    public void onNavigationDrawerItemSelected(AppMenuItem menuItem)
    {
        mNavigationDrawerFragment.closeDrawers();
        Intent intent;
        // Home and inventory go to fixed screens; every other menu item opens a generic PanelActivity.
        switch (menuItem.menuItemId)
        {
            case AppMenuItem.ITEM_ID_HOME:
                intent = new Intent(this, HomeActivity.class);
                // With CLEAR_TOP, activities stacked above an existing HomeActivity in the task
                // are finished instead of another one being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case AppMenuItem.ITEM_ID_INVENTORY:
                KeyValueStorage storage = new KeyValueStorage(new SharedPrefsStorageProvider(this));
                intent = new Intent(this, InventoryActivity.class);
                // The partner id comes from shared-preferences storage and is -1 if none was
                // saved.
                intent.putExtra("partner_id", storage.getPartnerId());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            default:
                // The item travels Parceler-wrapped under the key app_menu_item, and no CLEAR_TOP
                // flag is set, so each selection stacks a new panel.
                intent = new Intent(this, PanelActivity.class);
                intent.putExtra("app_menu_item", Parcels.wrap(menuItem));
                startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Treats the toolbar home button as a back press and consumes the event.
        if (android.R.id.home == id)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reports on every resume, so coming back to a screen counts as another view.
        reportScreen();
    }

    public void reportScreen()
    {
        String screenName = getAnalyticsScreenName();
        if (!TextUtils.isEmpty(screenName))
        {
            // Read only after a screen name is found, which avoids a repository query for screens
            // that have no name.
            String googleAnalyticsToken = getGoogleAnalyticsToken(this);
            if (!TextUtils.isEmpty(googleAnalyticsToken))
            {
                Analytics analytics = new Analytics(this, googleAnalyticsToken);
                analytics.reportScreen(screenName);
            }
        }
    }

    private String getGoogleAnalyticsToken(Context context)
    {
        String googleAnalyticsToken = null;
        RestorationRepository repository = new RestorationRepository(context);
        AppConfigQuery query = new AppConfigQuery();
        List<AppConfig> appConfigs = query.run(repository);
        // Uses the first stored config row; with no rows the token stays null and reportScreen
        // skips reporting.
        if (appConfigs.size() > 0)
        {
            AppConfig appConfig = appConfigs.get(0);
            googleAnalyticsToken = appConfig.googleAnalyticsToken;
        }
        return googleAnalyticsToken;
    }

    /**
     * A null or empty name turns off analytics reporting for the screen.
     */
    public abstract String getAnalyticsScreenName();
}

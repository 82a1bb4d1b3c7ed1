package com.selvedex.restoration.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppMenuItem;
import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.repository.PanelQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.ui.panel.Panels;

import org.parceler.Parcels;

/**
 * Shows the panels of one menu item, in panel order.
 */
public class PanelActivity extends BaseActivity
{
    public static final String EXTRA_APP_MENU_ITEM = "app_menu_item";

    private AppMenuItem mMenuItem;

    @Override
    public int getContentViewResourceId()
    {
        return R.layout.activity_base;
    }

    @Override
    public String getAnalyticsScreenName()
    {
        return mMenuItem.name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate of subclasses such as HomeActivity, so an override must not
        // depend on fields the subclass sets in its own onCreate.
        mMenuItem = getMenuItem();
        if (mMenuItem.name != null)
        {
            setTitle(mMenuItem.name);
        }
        // Must come before onStart, whose showPanels looks up panel_layout inside this content.
        getLayoutInflater().inflate(R.layout.content_panels, (ViewGroup) findViewById(R.id.container));
    }

    /**
     * Builds the panels on every start, so that coming back from a form they show what it stored.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        showPanels();
    }

    protected AppMenuItem getMenuItem()
    {
        return Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_APP_MENU_ITEM));
    }

    /**
     * Rebuilds the panels from the stored ones whose menu_item_id is this menu item's; a panel
     * whose tag no component knows is left out.
     */
    protected void showPanels()
    {
        ViewGroup panelLayout = (ViewGroup) findViewById(R.id.panel_layout);
        // Cleared first, since this runs on every start and again from HomeActivity, and would
        // otherwise stack duplicates.
        panelLayout.removeAllViews();

        PanelQuery query = new PanelQuery();
        // The id is passed as a string, as Criteria.equals takes it.
        query.setCriteria(Criteria.equals(AppPanel.MENU_ITEM_ID, Integer.toString(mMenuItem.menuItemId)));
        for (AppPanel panel : query.run(new RestorationRepository(this)))
        {
            PanelComponent component = Panels.createPanelComponent(this, getSupportFragmentManager(), panel);
            if (component != null)
            {
                component.onInflate(panel, panelLayout);
            }
        }
    }
}

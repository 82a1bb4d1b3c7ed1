/*
 * Builds the home screen's inventory preview for the stored partner. It first queries that
 * partner's special vehicles. If none are found, it re-runs the same query without the special
 * filter and changes the heading. The result is wrapped in a single titled group and passed to an
 * inventory adapter. The adapter's first row view is added to the parent, followed by a colored
 * button that opens the full inventory for the partner.
 */
package com.selvedex.restoration.ui.panel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvedex.restoration.R;
import com.selvedex.restoration.inventory.Filter;
import com.selvedex.restoration.inventory.InventoryBrowser;
import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.VehicleQuery;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.ui.InventoryActivity;
import com.selvedex.restoration.ui.InventoryAdapter;
import com.selvedex.restoration.ui.PanelButton;
import com.selvedex.restoration.ui.PanelComponent;

import java.util.List;

public class FeaturedInventoryPanel implements PanelComponent
{
    private Activity mActivity;

    public FeaturedInventoryPanel(Activity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onInflate(AppPanel panel, ViewGroup parent)
    {
        KeyValueStorage storage = new KeyValueStorage(
                new SharedPrefsStorageProvider(mActivity));

        VehicleQuery query = new VehicleQuery();

        // The partner id is stored as a long but compared as a string, so it is converted with
        // Long.toString; for example, 42 becomes "42".
        Criteria partnerCriteria = Criteria.equals(
                "dealer_partner_id", Long.toString(storage.getPartnerId()));

        query.setCriteria(Criteria.and(partnerCriteria,
                Criteria.equals("is_special", "1")));

        // The ordering is set once on the query. The fallback below only replaces the criteria, so
        // it keeps this same ordering.
        query.addOrderBy("vehicle_timestamp", false);
        RestorationRepository repository = new RestorationRepository(mActivity);
        List<Vehicle> recentVehicles = query.run(repository);

        String title = mActivity.getString(R.string.home_featured_inventory);
        // When no vehicle matches both conditions, only the partner condition is kept, and the
        // heading changes from featured to recent inventory.
        if (recentVehicles.size() == 0)
        {
            title = mActivity.getResources().getString(R.string.home_recent_inventory);
            query.setCriteria(partnerCriteria);
            recentVehicles = query.run(repository);
        }

        InventoryBrowser.InventoryResult result = new InventoryBrowser.InventoryResult();
        // Every vehicle goes into one group keyed by a Filter whose value is the heading text, so
        // the adapter presents them under that single title.
        result.addInventory(new Filter(Vehicle.Field.MAKE, title), recentVehicles);

        InventoryAdapter adapter = new InventoryAdapter(mActivity, 2);
        adapter.setInventory(result);

        // Only the adapter's view at position 0 is inflated and added. It is created fresh, with
        // no view to recycle.
        parent.addView(adapter.getView(0, null, parent));

        // The panel color is stored without a leading '#', so one is added before parsing; for
        // example, "1A2B3C" becomes "#1A2B3C". Color.parseColor throws IllegalArgumentException if
        // the result is not a valid color string.
        int backgroundColor = Color.parseColor("#" + panel.backgroundColor);
        PanelButton inventoryButton = new PanelButton(backgroundColor,
                mActivity.getString(R.string.home_button_inventory));

        inventoryButton.inflate(LayoutInflater.from(mActivity), parent, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startInventoryActivity();
            }
        });
    }

    /**
     * Reads the partner id again at click time rather than reusing the value read during
     * inflation, and passes it to the inventory screen under "partner_id".
     */
    private void startInventoryActivity()
    {
        KeyValueStorage storage = new KeyValueStorage(
                new SharedPrefsStorageProvider(mActivity));

        Intent intent = new Intent(mActivity, InventoryActivity.class);
        intent.putExtra("partner_id", storage.getPartnerId());
        mActivity.startActivity(intent);
    }
}

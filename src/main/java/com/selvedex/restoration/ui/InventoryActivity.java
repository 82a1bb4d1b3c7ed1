/*
 * Keeps an InventoryBrowser for the partner id from the intent, with every Vehicle.Field allowed
 * as a filter field. Every change goes through the browser and is followed by update: a group tap
 * adds that group's filter, a spinner pick sets the sort field, and a filter button removes its
 * filter. update refills the list adapter, rebuilds the spinner from the browser's filter fields
 * and selects the current sort field, then recreates one button per applied filter.
 */
package com.selvedex.restoration.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.selvedex.restoration.R;
import com.selvedex.restoration.inventory.Filter;
import com.selvedex.restoration.inventory.InventoryBrowser;
import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.repository.RestorationRepository;

import java.util.List;

/**
 * Browses a partner's vehicles grouped by a sort field: tapping a group narrows to it, tapping an
 * applied filter takes it off again.
 */
public class InventoryActivity extends BaseActivity
{
    public static final String EXTRA_PARTNER_ID = "partner_id";

    private InventoryBrowser mBrowser;
    private InventoryAdapter mAdapter;
    private Spinner mSortField;
    private ViewGroup mFilters;

    @Override
    public int getContentViewResourceId()
    {
        return R.layout.activity_base;
    }

    @Override
    public String getAnalyticsScreenName()
    {
        return "Inventory";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.content_inventory, (ViewGroup) findViewById(R.id.container));

        // Without the extra the partner id passed to the browser is -1.
        mBrowser = new InventoryBrowser(getIntent().getLongExtra(EXTRA_PARTNER_ID, -1), new RestorationRepository(this));
        for (Vehicle.Field field : Vehicle.Field.values())
        {
            mBrowser.addFilterField(field);
        }

        // The 2 is handed to each row's VehicleAdapter as its number of visible items.
        mAdapter = new InventoryAdapter(this, 2);
        ListView list = (ListView) findViewById(R.id.inventory_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row's item is a filter on the sort field with that group's value, so adding
                // it narrows the results to that group.
                mBrowser.addFilter(mAdapter.getItem(position));
                update();
            }
        });

        mFilters = (ViewGroup) findViewById(R.id.inventory_filters);
        mSortField = (Spinner) findViewById(R.id.inventory_sort_field);
        mSortField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                Vehicle.Field field = (Vehicle.Field) parent.getItemAtPosition(position);
                // The spinner also reports the selection that update() itself makes.
                if (field != mBrowser.getSortField())
                {
                    mBrowser.setSortField(field);
                    update();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        update();
    }

    private void update()
    {
        mAdapter.setInventory(mBrowser.fetchResults());

        List<Vehicle.Field> fields = mBrowser.getFilterFields();
        mSortField.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, fields));
        // The spinner then reports this position, and the listener ignores it because it already
        // equals the sort field.
        mSortField.setSelection(fields.indexOf(mBrowser.getSortField()));

        // Buttons are rebuilt from scratch, so a removed filter loses its button. Each label is
        // the filter value followed by a multiplication sign as a remove mark.
        mFilters.removeAllViews();
        for (final Filter filter : mBrowser.getFilters())
        {
            Button button = new Button(this);
            button.setText(filter.getValue() + " \u00D7");
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // filter is the final loop variable captured when the button was made, so each
                    // button removes its own filter.
                    mBrowser.removeFilter(filter);
                    update();
                }
            });
            mFilters.addView(button);
        }
    }
}

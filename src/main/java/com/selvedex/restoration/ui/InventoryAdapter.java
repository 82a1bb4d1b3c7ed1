/*
 * Shows an InventoryResult in a ListView. The result's filters are the rows, and each row shows
 * its filter value over a ViewPager with a VehicleAdapter for that filter's vehicles. setInventory
 * replaces the result and notifies the list, which is how InventoryActivity.update refreshes it.
 */
package com.selvedex.restoration.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvedex.restoration.R;
import com.selvedex.restoration.inventory.Filter;
import com.selvedex.restoration.inventory.InventoryBrowser;

/**
 * One row per group of an inventory result: the group's title over a carousel of its vehicles.
 */
public class InventoryAdapter extends BaseAdapter
{
    private Activity mActivity;
    private LayoutInflater mInflater;
    private int mNumVisibleItems;
    /**
     * Starts non-null, so the list can ask for a count before setInventory is first called.
     */
    private InventoryBrowser.InventoryResult mInventory = new InventoryBrowser.InventoryResult();

    public InventoryAdapter(Activity activity, int numVisibleItems)
    {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mNumVisibleItems = numVisibleItems;
    }

    public void setInventory(InventoryBrowser.InventoryResult inventory)
    {
        mInventory = inventory;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mInventory.getFilters().size();
    }

    /**
     * The group's key, a filter on the sort field and the group's value.
     */
    @Override
    public Filter getItem(int position)
    {
        return mInventory.getFilters().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Positions serve as ids, so ids do not follow a group across setInventory calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row keeps its views but always gets a new pager adapter, so it never shows
        // the vehicles of the group it held before.
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.item_inventory, parent, false);
        Filter filter = getItem(position);
        ((TextView) view.findViewById(R.id.item_inventory_title)).setText(filter.getValue());
        ((ViewPager) view.findViewById(R.id.item_inventory_pager))
                .setAdapter(new VehicleAdapter(mActivity, mInventory.getInventory(filter), mNumVisibleItems));
        return view;
    }
}

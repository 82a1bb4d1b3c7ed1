/*
 * Keeps one partner's browsing state: the free fields, the applied filters and the sort field,
 * which is kept to one of the free fields. Applying a filter moves its field out of the free list
 * and removing it moves the field back. fetchResults runs one query with the current filters and
 * sort field, then groups the vehicles by their sort-field value. Fields must be added through
 * addFilterField before any filter or sort choice takes effect.
 */
package com.selvedex.restoration.inventory;

import com.selvedex.restoration.model.Vehicle;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.VehicleQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the browsing of inventory.
 */
public class InventoryBrowser
{
    private RestorationRepository mRepository;
    private long mPartnerId;
    private List<Vehicle.Field> mFields;
    private List<Filter> mFilters;
    private Vehicle.Field mSortField;

    public InventoryBrowser(long partnerId, RestorationRepository repository)
    {
        mPartnerId = partnerId;
        mRepository = repository;
        mFilters = new ArrayList<>();
        mFields = new ArrayList<>();
    }

    public Vehicle.Field getSortField()
    {
        return mSortField;
    }

    public void setSortField(Vehicle.Field sortField)
    {
        // A field already used by a filter is absent from the free list, so sorting by it is
        // ignored.
        if (mFields.contains(sortField))
        {
            mSortField = sortField;
        }
    }

    public void addFilterField(Vehicle.Field field)
    {
        mFields.add(field);
        // The first field added becomes the default sort field.
        if (mSortField == null)
        {
            mSortField = field;
        }
    }

    public List<Vehicle.Field> getFilterFields()
    {
        return new ArrayList<>(mFields);
    }

    public List<Filter> getFilters()
    {
        return new ArrayList<>(mFilters);
    }

    public void addFilter(Filter filter)
    {
        Vehicle.Field field = filter.getField();
        // At least one field must stay free to sort by, so filtering the last free field, or a
        // field that is not free, does nothing.
        if (mFields.contains(field) && mFields.size() > 1)
        {
            mFilters.add(filter);
            mFields.remove(field);
            if (mSortField == field)
            {
                // If the sort field was just filtered away, fall back to the first free field,
                // which the size check guarantees exists.
                mSortField = mFields.get(0);
            }
        }
    }

    public void removeFilter(Filter filter)
    {
        if (mFilters.contains(filter))
        {
            mFilters.remove(filter);
            // The field rejoins at the end of the free list, so field order can differ from the
            // order they were added.
            mFields.add(filter.getField());
        }
    }

    public InventoryResult fetchResults()
    {
        VehicleQuery query = new VehicleQuery();
        query.setPartnerId(mPartnerId);
        query.setFilters(mFilters, mSortField);
        List<Vehicle> vehicles = query.run(mRepository);
        InventoryResult result = new InventoryResult();

        // Group the vehicles by their value of the sort field, keeping the query order
        Map<String, List<Vehicle>> filteredInventory = new LinkedHashMap<>();
        for (Vehicle vehicle : vehicles)
        {
            String filterValue = mSortField.getValue(vehicle);
            if (filteredInventory.containsKey(filterValue))
            {
                List<Vehicle> subResult = filteredInventory.get(filterValue);
                subResult.add(vehicle);
            }
            else
            {
                List<Vehicle> subResult = new ArrayList<>();
                filteredInventory.put(filterValue, subResult);
                subResult.add(vehicle);
            }
        }

        for (String value : filteredInventory.keySet())
        {
            // Groups keep first-seen order: values A, B, A give filter A with two vehicles, then B
            // with one.
            result.addInventory(new Filter(mSortField, value), filteredInventory.get(value));
        }

        return result;
    }

    public static class InventoryResult
    {
        private int mTotal = 0;
        private LinkedHashMap<Filter, List<Vehicle>> mInventoryByFilter = new LinkedHashMap<>();

        public void addInventory(Filter filter, List<Vehicle> inventory)
        {
            mInventoryByFilter.put(filter, inventory);
            mTotal += inventory.size();
        }

        public int getTotal()
        {
            return mTotal;
        }

        public List<Filter> getFilters()
        {
            return new ArrayList<>(mInventoryByFilter.keySet());
        }

        public List<Vehicle> getInventory(Filter filter)
        {
            // Returns the stored list itself, or null for a filter never added.
            return mInventoryByFilter.get(filter);
        }
    }
}

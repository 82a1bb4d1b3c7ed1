/*
 * Pairs one vehicle field with a string value, serving both as an applied inventory filter and as
 * the key of one result group; equality and hash code use both parts so equal pairs match in lists
 * and maps.
 */
package com.selvedex.restoration.inventory;

import com.selvedex.restoration.model.Vehicle;

/**
 * Defines a simple inventory filter.
 */
public class Filter
{
    private Vehicle.Field mField;
    private String mValue;

    public Filter(Vehicle.Field field, String value)
    {
        mField = field;
        mValue = value;
    }

    public Vehicle.Field getField()
    {
        return mField;
    }

    public String getValue()
    {
        return mValue;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        Filter filter = (Filter) o;

        if (mField != filter.mField)
        {
            return false;
        }
        // Matching requires the same field constant and equal value strings.
        return mValue.equals(filter.mValue);

    }

    @Override
    public int hashCode()
    {
        int result = mField.hashCode();
        result = 31 * result + mValue.hashCode();
        return result;
    }
}

/*
 * A user's vehicle record with an id, display name, make, model, year and VIN. toContentValues
 * maps these fields to the user_vehicles columns, and equals and hashCode look only at
 * userVehicleId.
 */
package com.selvedex.restoration.model;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.selvedex.restoration.repository.common.Entity;

import org.parceler.Parcel;

@Parcel
public class UserVehicle implements Entity
{
    public static final String USER_VEHICLE_ID = "user_vehicle_id";
    public static final String NAME = "name";
    public static final String MAKE = "make";
    public static final String MODEL = "model";
    public static final String MODEL_YEAR = "model_year";
    public static final String VIN = "vin";

    public long userVehicleId;
    public String name;
    public String make;
    public String model;
    public String modelYear;
    public String vin;

    @Override
    public String getTableName()
    {
        return "user_vehicles";
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();

        // The id is always included, so a vehicle that was never saved writes 0 for it.
        values.put(USER_VEHICLE_ID, userVehicleId);
        values.put(NAME, name);
        values.put(MAKE, make);
        values.put(MODEL, model);
        values.put(MODEL_YEAR, modelYear);
        values.put(VIN, vin);

        return values;
    }

    @NonNull
    @Override
    public String toString()
    {
        // Null fields print as the text "null", for example when a vehicle has no name.
        return name + ": " + modelYear + " " + make + " " + model;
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

        UserVehicle that = (UserVehicle) o;

        // Equality looks only at the id, so two vehicles with different details but the same id
        // are equal, and so are all unsaved vehicles with id 0.
        return userVehicleId == that.userVehicleId;
    }

    @Override
    public int hashCode()
    {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does; an id of 5 hashes to 5.
        return (int) (userVehicleId ^ (userVehicleId >>> 32));
    }
}

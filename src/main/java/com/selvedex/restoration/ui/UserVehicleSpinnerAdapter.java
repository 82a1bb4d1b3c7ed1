/*
 * Supplies the Strings for a vehicle picker. Position 0 is a default entry, each vehicle follows
 * one position later through its toString(), and an "add vehicle" entry comes last. For example,
 * with two vehicles, position 0 is the default, positions 1 and 2 are the vehicles, and position 3
 * is add.
 */
package com.selvedex.restoration.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.UserVehicle;

import java.util.List;

public class UserVehicleSpinnerAdapter extends ArrayAdapter<String> {

    private List<UserVehicle> mVehicles;

    public UserVehicleSpinnerAdapter(Context context, List<UserVehicle> vehicles) {
        super(context, android.R.layout.simple_spinner_dropdown_item);
        mVehicles = vehicles;
        add(context.getString(R.string.edit_service_appt_default_vehicle));
        for (UserVehicle vehicle : vehicles) {
            add(vehicle.toString());
        }
        add(context.getString(R.string.edit_service_appt_add_vehicle));
    }

    public UserVehicle getVehicle(int position) {
        // Position 0 gives null. The add position, which is size+1, gives a list index equal to
        // the size, so callers should check isAddVehiclePosition first.
        return position == 0 ? null : mVehicles.get(position - 1);
    }

    public boolean isAddVehiclePosition(int position) {
        return position > mVehicles.size();
    }

    /**
     * Returns the list index plus one for the first equal vehicle, or 0 (the default entry) when
     * it is absent.
     */
    public int getPosition(UserVehicle vehicle) {
        for (int i = 0; i < mVehicles.size(); i++) {
            if (mVehicles.get(i).equals(vehicle)) {
                return i+1;
            }
        }
        return 0;
    }

    public void setSpinnerValue(Spinner spinner, UserVehicle value) {
        // A vehicle that is not in the list leaves the spinner selection unchanged.
        if (mVehicles.contains(value)) {
            spinner.setSelection(mVehicles.indexOf(value) + 1);
        }
    }

}

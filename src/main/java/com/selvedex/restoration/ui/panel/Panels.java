/*
 * Static helpers for the home panels. One turns a panel's tag into the component that renders it.
 * The other turns a segue name into the activity to start. The components are built from the
 * activity and fragment manager passed in, and the buttons in ButtonPanel route their clicks
 * through performSegue.
 */
package com.selvedex.restoration.ui.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.ui.HomeActivity;
import com.selvedex.restoration.ui.PanelComponent;
import com.selvedex.restoration.ui.UserFeedbackActivity;
import com.selvedex.restoration.ui.UserInfoActivity;

import org.parceler.Parcels;

public class Panels
{
    /**
     * Returns null for any tag not listed, so callers must check the result before using it.
     * Switching on a null tag throws NullPointerException. Note that "ContactsPanel" maps to the
     * single-department panel, and "DealerMap" maps to the map and directions panel.
     */
    @Nullable
    public static PanelComponent createPanelComponent(Activity activity,
                                                      FragmentManager fm,
                                                      AppPanel panel)
    {
        PanelComponent component = null;

        switch (panel.tag)
        {
            case "BrowseInventory":
                component = new FeaturedInventoryPanel(activity);
                break;
            case "AllContactsPanel":
                component = new AllContactsPanel(activity, fm);
                break;
            case "ContactsPanel":
                component = new DepartmentPanel(activity, fm);
                break;
            case "WebPanel":
                component = new WebPanel(activity);
                break;
            case "MyGarage":
                component = new MyGaragePanel(activity);
                break;
            case "ButtonPanel":
                component = new ButtonPanel(activity);
                break;
            case "ServiceHistory":
                component = new ServiceHistoryPanel(activity);
                break;
            case "DealerMap":
                component = new MapDirectionsPanel(activity);
                break;
        }

        return component;
    }

    /**
     * Starts exactly one activity for every segue. Any unrecognized name falls back to the home
     * screen instead of failing. A null segue throws NullPointerException at the switch.
     */
    public static void performSegue(String segue, Context context)
    {
        Intent intent;

        switch (segue)
        {
            case "EditUserInfo":
                intent = new Intent(context, UserInfoActivity.class);
                break;
            case "ServiceFeedback":
                // The feedback screen is tied to the department named "service", which is looked
                // up through the same lookup DepartmentPanel uses, and is passed in wrapped with
                // Parceler together with a fixed subject string.
                RestorationRepository repository = new RestorationRepository(context);
                KeyValueStorage storage
                        = new KeyValueStorage(new SharedPrefsStorageProvider(context));

                Department department
                        = Department.findDepartment(repository, storage, "service");

                intent = new Intent(context, UserFeedbackActivity.class);
                intent.putExtra("department", Parcels.wrap(department));
                intent.putExtra("subject", context.getString(
                        R.string.user_feedback_service_feedback_subject));
                break;
            default:
                intent = new Intent(context, HomeActivity.class);
                break;
        }

        context.startActivity(intent);
    }
}

/*
 * Fills the garage panel with two action buttons and then the user's saved vehicles. Vehicles are
 * loaded synchronously from the repository during inflation. An empty list shows a placeholder
 * message; otherwise each vehicle gets its own clickable entry. Adding and editing a vehicle both
 * open the same vehicle screen, and they differ only in whether the wrapped vehicle extra is null.
 */
package com.selvedex.restoration.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.model.UserVehicle;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.UserVehicleQuery;
import com.selvedex.restoration.ui.PanelView;
import com.selvedex.restoration.ui.SimplePanelComponent;
import com.selvedex.restoration.ui.TradeInActivity;
import com.selvedex.restoration.ui.UserVehicleActivity;

import java.util.List;

import org.parceler.Parcels;

public class MyGaragePanel extends SimplePanelComponent
{
    public MyGaragePanel(Context context)
    {
        super(context);
    }

    @Override
    protected void onPanelInflated(AppPanel panel, PanelView panelView)
    {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        panelView.addButton(inflater, context.getString(R.string.my_garage_btn_add_vehicle),
                new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passing null puts a wrapped null under "user_vehicle", which separates adding a
                // vehicle from opening an existing one.
                startUserVehicleActivity(v.getContext(), null);
            }
        });

        panelView.addButton(inflater, context.getString(R.string.my_garage_btn_trade_in),
                new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startTradeInActivity(v.getContext());
            }
        });

        List<UserVehicle> vehicles = loadVehicles(context);
        if (vehicles.isEmpty())
        {
            panelView.addContent(inflater, context.getString(R.string.my_garage_empty));
        }
        else
        {
            // The loop variable is final, so each entry's listener captures its own vehicle, and a
            // click opens the vehicle that was tapped.
            for (final UserVehicle vehicle : vehicles)
            {
                // The entry label comes from the vehicle's toString, so changing that method
                // changes what the list shows.
                View view = panelView.addEntry(inflater, vehicle.toString());
                view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        startUserVehicleActivity(v.getContext(), vehicle);
                    }
                });
            }
        }
    }

    private void startTradeInActivity(Context context)
    {
        Intent intent = new Intent(context, TradeInActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs a vehicle query with no criteria or ordering, so rows come back in whatever order the
     * query returns by default.
     */
    private List<UserVehicle> loadVehicles(Context context)
    {
        RestorationRepository repository = new RestorationRepository(context);
        UserVehicleQuery query = new UserVehicleQuery();
        return query.run(repository);
    }

    /**
     * Wraps the vehicle with Parceler so it can travel as an intent extra. The receiving activity
     * must read it under the same "user_vehicle" key.
     */
    private void startUserVehicleActivity(Context context, UserVehicle vehicle)
    {
        Intent intent = new Intent(context, UserVehicleActivity.class);
        intent.putExtra("user_vehicle", Parcels.wrap(vehicle));
        context.startActivity(intent);
    }
}

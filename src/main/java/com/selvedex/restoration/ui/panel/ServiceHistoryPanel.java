/*
 * Fills the service history panel with two action buttons and then the user's service
 * appointments. Appointments are loaded synchronously during inflation, ordered by appointment
 * date. An empty result shows a placeholder message; otherwise each appointment becomes a
 * clickable entry. Scheduling a new appointment and opening an existing one both start the same
 * activity, and they differ only in whether the wrapped appointment extra is null.
 */
package com.selvedex.restoration.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.model.UserServiceAppt;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.UserServiceApptQuery;
import com.selvedex.restoration.ui.PanelView;
import com.selvedex.restoration.ui.SimplePanelComponent;
import com.selvedex.restoration.ui.TradeInActivity;
import com.selvedex.restoration.ui.UserServiceApptActivity;

import java.util.List;

import org.parceler.Parcels;

public class ServiceHistoryPanel extends SimplePanelComponent
{
    public ServiceHistoryPanel(Context context)
    {
        super(context);
    }

    @Override
    protected void onPanelInflated(AppPanel panel, PanelView panelView)
    {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        panelView.addButton(inflater, context.getString(R.string.service_history_btn_schedule_appt),
                new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A null appointment is wrapped under "user_service_appt". This is what separates
                // scheduling a new appointment from viewing one from the list.
                startUserServiceApptActivity(v.getContext(), null);
            }
        });

        panelView.addButton(inflater, context.getString(R.string.service_history_btn_trade_in),
                new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startTradeInActivity(v.getContext());
            }
        });

        List<UserServiceAppt> appts = loadAppts(context);
        if (appts.isEmpty())
        {
            panelView.addContent(inflater, context.getString(R.string.service_history_empty));
        }
        else
        {
            // Making appt final lets each entry's listener keep its own appointment, so a tap
            // opens the appointment that was tapped.
            for (final UserServiceAppt appt : appts)
            {
                // The entry text comes from the appointment's toString.
                View view = panelView.addEntry(inflater, appt.toString());
                view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        startUserServiceApptActivity(v.getContext(), appt);
                    }
                });
            }
        }
    }

    /**
     * Loads every appointment with no criteria and orders them by user_service_appt_date, passing
     * false as the order flag.
     */
    private List<UserServiceAppt> loadAppts(Context context)
    {
        RestorationRepository repository = new RestorationRepository(context);
        UserServiceApptQuery query = new UserServiceApptQuery();
        query.addOrderBy("user_service_appt_date", false);
        return query.run(repository);
    }

    /**
     * The appointment is wrapped with Parceler, and the receiving activity must read it under the
     * "user_service_appt" key.
     */
    private void startUserServiceApptActivity(Context context, UserServiceAppt appt)
    {
        Intent intent = new Intent(context, UserServiceApptActivity.class);
        intent.putExtra("user_service_appt", Parcels.wrap(appt));
        context.startActivity(intent);
    }

    private void startTradeInActivity(Context context)
    {
        Intent intent = new Intent(context, TradeInActivity.class);
        context.startActivity(intent);
    }
}

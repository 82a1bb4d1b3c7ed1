/*
 * Renders a panel with a description followed by a button that opens the panel's URL in the app's
 * web screen, passing the panel title as an extra.
 */
package com.selvedex.restoration.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.ui.PanelView;
import com.selvedex.restoration.ui.SimplePanelComponent;
import com.selvedex.restoration.ui.WebActivity;

public class WebPanel extends SimplePanelComponent
{
    public WebPanel(Context context)
    {
        super(context);
    }

    @Override
    protected void onPanelInflated(final AppPanel panel, PanelView panelView)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The description goes in before the button, the reverse of ButtonPanel's order.
        panelView.addContent(inflater, panel.descriptionText);
        panelView.addButton(inflater, panel.buttonText, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The URL is sent as the intent's data URI rather than as an extra, so WebActivity
                // must read it from the intent's data.
                intent.setData(Uri.parse(panel.url));
                intent.putExtra("title", panel.title);
                getContext().startActivity(intent);
            }
        });
    }
}

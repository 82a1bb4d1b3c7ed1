/*
 * Renders a panel with a single button and a description, where a click opens the screen named by
 * the panel's segue through Panels.performSegue.
 */
package com.selvedex.restoration.ui.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.ui.PanelView;
import com.selvedex.restoration.ui.SimplePanelComponent;

public class ButtonPanel extends SimplePanelComponent
{
    public ButtonPanel(Context context)
    {
        super(context);
    }

    @Override
    protected void onPanelInflated(AppPanel panel, PanelView panelView)
    {
        final Context context = getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The segue is copied into a final local so the click listener can read it later, after
        // inflation has finished.
        final String segue = panel.segue;
        panelView.addButton(inflater, panel.buttonText,
                new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Panels.performSegue(segue, v.getContext());
            }
        });
        // The description is added after the button, so it appears below it.
        panelView.addContent(inflater, panel.descriptionText);
    }
}

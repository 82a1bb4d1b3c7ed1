/*
 * Base for panel components that render an AppPanel as a PanelView. onInflate builds the view from
 * the panel's color and title, attaches it to the parent and then hands it to the subclass hook,
 * which fills in content.
 */
package com.selvedex.restoration.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvedex.restoration.model.AppPanel;

public abstract class SimplePanelComponent implements PanelComponent {

    private Context mContext;

    public SimplePanelComponent(Context context) {
        mContext = context;
    }

    @Override
    public void onInflate(AppPanel panel, ViewGroup parent) {
        // The prepended # means backgroundColor must hold bare hex digits, e.g. "FF8800" parses as
        // "#FF8800"; parseColor throws on anything it cannot read.
        PanelView panelView = new PanelView(Color.parseColor("#"+panel.backgroundColor), panel.title);
        panelView.inflate(LayoutInflater.from(mContext), parent);
        onPanelInflated(panel, panelView);
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract void onPanelInflated(AppPanel appPanel, PanelView panelView);
}

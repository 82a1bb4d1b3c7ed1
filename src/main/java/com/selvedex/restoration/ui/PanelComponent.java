package com.selvedex.restoration.ui;

import android.view.ViewGroup;

import com.selvedex.restoration.model.AppPanel;

/**
 * Builds the views of one configured panel and adds them to the parent.
 */
public interface PanelComponent
{
    /**
     * Called once per shown panel, in panel order, each adding to the same parent.
     */
    void onInflate(AppPanel panel, ViewGroup parent);
}

/*
 * Shows the partner's full contact list inside a panel by hosting a fragment in the panel's
 * content area. When the panel is inflated, it reads the stored partner id, gives the content
 * layout a fixed view id and replaces whatever fragment occupies that id with a contacts fragment
 * for that partner.
 */
package com.selvedex.restoration.ui.panel;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.ui.AllContactsFragment;
import com.selvedex.restoration.ui.PanelView;
import com.selvedex.restoration.ui.SimplePanelComponent;

public class AllContactsPanel extends SimplePanelComponent
{
    private FragmentManager mFragmentManager;

    public AllContactsPanel(Context context, FragmentManager fm)
    {
        super(context);
        mFragmentManager = fm;
    }

    @Override
    protected void onPanelInflated(AppPanel panel, PanelView panelView)
    {
        KeyValueStorage storage = new KeyValueStorage(
                new SharedPrefsStorageProvider(getContext()));

        // The fragment transaction finds its container by view id, so the content layout must
        // carry this id before replace runs.
        panelView.getContentLayout()
                .setId(R.id.department_all);

        mFragmentManager.beginTransaction()
                .replace(R.id.department_all, AllContactsFragment.newInstance(storage.getPartnerId()))
                .commit();
    }
}

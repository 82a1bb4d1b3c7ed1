/*
 * Builds the home panels through PanelActivity, starts the StartupAction sync and listens for its
 * result, starts GCM registration, shows stored notifications, and offers a partner choice. After
 * a successful sync the receiver calls showPanels and choosePartner again. Choosing a partner also
 * leads back to showPanels, so the panels are rebuilt in both cases.
 */
package com.selvedex.restoration.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.selvedex.restoration.R;
import com.selvedex.restoration.gcm.RegistrationIntentService;
import com.selvedex.restoration.model.AppMenuItem;
import com.selvedex.restoration.model.Partner;
import com.selvedex.restoration.repository.PartnerQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.service.StartupAction;
import com.selvedex.restoration.service.common.ServiceAction;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;

/**
 * The launcher screen: syncs the dealer's data, then shows the home menu item's panels.
 */
public class HomeActivity extends PanelActivity implements PartnerListDialogFragment.Callbacks
{
    private static final String TAG_PARTNER_LIST = "partner_list";

    private StartupAction mStartup;
    private KeyValueStorage mStorage;

    @Override
    public String getAnalyticsScreenName()
    {
        return "Home";
    }

    @Override
    protected AppMenuItem getMenuItem()
    {
        // Replaces PanelActivity's unwrapping of an intent extra, so this screen needs none; with
        // name left null, PanelActivity sets no title, and getAnalyticsScreenName is overridden
        // here.
        AppMenuItem home = new AppMenuItem();
        home.menuItemId = AppMenuItem.ITEM_ID_HOME;
        return home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mStorage = new KeyValueStorage(new SharedPrefsStorageProvider(this));

        mStartup = new StartupAction();
        mStartup.registerReceiver(this, new ServiceAction.OnActionResultReceiver()
        {
            @Override
            public void onActionResult(ServiceAction action, Bundle result)
            {
                // An "error" key marks a failed sync: the panels built from data stored earlier
                // stay as they are.
                if (result.containsKey("error"))
                {
                    Toast.makeText(HomeActivity.this, R.string.home_sync_error, Toast.LENGTH_LONG).show();
                }
                else
                {
                    // On success, the panels and the partner count are read from the repository
                    // again, so they include what the sync stored.
                    showPanels();
                    choosePartner();
                }
            }
        });
        mStartup.startService(this);

        GcmHelper gcmHelper = new GcmHelper(RegistrationIntentService.class);
        gcmHelper.register(this);
        gcmHelper.showNotifications(this);
        // This first check uses the partners stored before the sync; the sync result runs it
        // again.
        choosePartner();
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with the registerReceiver in onCreate, so a sync result that arrives after this
        // screen is destroyed does not reach it.
        mStartup.unregisterReceiver(this);
        super.onDestroy();
    }

    /**
     * Offers the partner list when several partners are stored and none has been chosen.
     */
    private void choosePartner()
    {
        // The dialog opens only if all three hold: the partner id is -1, no dialog with this tag
        // is showing yet, and more than one partner is stored. The tag check stops a second dialog
        // when the method runs both in onCreate and after the sync.
        if (mStorage.getPartnerId() == -1
                && getSupportFragmentManager().findFragmentByTag(TAG_PARTNER_LIST) == null
                && new PartnerQuery().run(new RestorationRepository(this)).size() > 1)
        {
            PartnerListDialogFragment dialog = new PartnerListDialogFragment();
            dialog.setCallbacks(this);
            dialog.show(getSupportFragmentManager(), TAG_PARTNER_LIST);
        }
    }

    @Override
    public void onPartnerSelected(Partner partner)
    {
        // Once the id is saved it is no longer -1, so later choosePartner calls skip the dialog.
        mStorage.savePartnerId(partner.partnerId);
        showPanels();
    }
}

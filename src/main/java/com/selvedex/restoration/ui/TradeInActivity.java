/*
 * Puts the trade-in department, found with the "trade_in" key and the stored settings, and the
 * trade-in subject into its own intent. This happens before super.onCreate runs, so the extras are
 * in place for anything the parent class reads from the intent while it is created.
 */
package com.selvedex.restoration.ui;

import android.os.Bundle;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;

import org.parceler.Parcels;

/**
 * The feedback form, addressed to the partner's trade-in department.
 */
public class TradeInActivity extends UserFeedbackActivity
{
    @Override
    public String getAnalyticsScreenName()
    {
        return "Trade In";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        KeyValueStorage storage = new KeyValueStorage(new SharedPrefsStorageProvider(this));
        Department department = Department.findDepartment(new RestorationRepository(this), storage, "trade_in");
        getIntent().putExtra(EXTRA_DEPARTMENT, Parcels.wrap(department));
        getIntent().putExtra(EXTRA_SUBJECT, getString(R.string.trade_in_subject));
        super.onCreate(savedInstanceState);
    }
}

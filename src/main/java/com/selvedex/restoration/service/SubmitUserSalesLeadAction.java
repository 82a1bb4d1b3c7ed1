/*
 * Submits a sales lead together with the partner id and API key, both read from storage when the
 * action executes. The lead travels to the service inside the state Bundle, wrapped as a
 * Parcelable with Parceler under the "userSalesLead" key.
 */
package com.selvedex.restoration.service;

import android.os.Bundle;

import com.selvedex.restoration.client.UserSalesLeadRequest;
import com.selvedex.restoration.model.UserSalesLead;

import org.parceler.Parcels;

public class SubmitUserSalesLeadAction extends RestorationAction {

    private UserSalesLead mLead;

    public SubmitUserSalesLeadAction() { /* required for instantiation */ }

    public SubmitUserSalesLeadAction(UserSalesLead lead) {
        mLead = lead;
    }

    @Override
    protected Bundle saveState() {
        Bundle state = super.saveState();
        state.putParcelable("userSalesLead", Parcels.wrap(mLead));

        return state;
    }

    @Override
    protected void restoreState(Bundle state) {
        super.restoreState(state);
        // Reads back the key that saveState wrote, so the two must stay in step.
        mLead = Parcels.unwrap(state.getParcelable("userSalesLead"));
    }

    @Override
    public boolean execute(RestorationService service) {
        UserSalesLeadRequest request = new UserSalesLeadRequest(
                service.getStorage().getPartnerId(),
                service.getStorage().getApiKey(),
                mLead);
        return service.getClient().submitUserSalesLead(request);
    }
}

/*
 * Submits a service appointment together with the partner id and API key, both read from storage
 * when the action executes. The appointment travels to the service inside the state Bundle,
 * wrapped as a Parcelable with Parceler under the "userServiceAppt" key.
 */
package com.selvedex.restoration.service;

import android.os.Bundle;

import com.selvedex.restoration.client.UserServiceApptRequest;
import com.selvedex.restoration.model.UserServiceAppt;

import org.parceler.Parcels;

public class SubmitUserServiceApptAction extends RestorationAction {

    private UserServiceAppt mAppt;

    public SubmitUserServiceApptAction() { /* required for instantiation */ }

    public SubmitUserServiceApptAction(UserServiceAppt appt) {
        mAppt = appt;
    }

    @Override
    protected Bundle saveState() {
        Bundle state = super.saveState();
        state.putParcelable("userServiceAppt", Parcels.wrap(mAppt));

        return state;
    }

    @Override
    protected void restoreState(Bundle state) {
        super.restoreState(state);
        // Reads back the key that saveState wrote, so the two must stay in step.
        mAppt = Parcels.unwrap(state.getParcelable("userServiceAppt"));
    }

    @Override
    public boolean execute(RestorationService service) {
        UserServiceApptRequest request = new UserServiceApptRequest(
                service.getStorage().getPartnerId(),
                service.getStorage().getApiKey(),
                mAppt);
        return service.getClient().submitUserServiceAppt(request);
    }
}

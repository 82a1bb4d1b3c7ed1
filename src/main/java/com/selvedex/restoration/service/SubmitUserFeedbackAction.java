/*
 * Submits user feedback together with the partner id and API key, both read from storage when the
 * action executes. The feedback travels to the service inside the state Bundle, wrapped as a
 * Parcelable with Parceler under the "userFeedback" key.
 */
package com.selvedex.restoration.service;

import android.os.Bundle;

import com.selvedex.restoration.client.UserFeedbackRequest;
import com.selvedex.restoration.model.UserFeedback;

import org.parceler.Parcels;

public class SubmitUserFeedbackAction extends RestorationAction {

    private UserFeedback mFeedback;

    public SubmitUserFeedbackAction() { /* required for instantiation */ }

    public SubmitUserFeedbackAction(UserFeedback feedback) {
        mFeedback = feedback;
    }

    @Override
    protected Bundle saveState() {
        Bundle state = super.saveState();
        state.putParcelable("userFeedback", Parcels.wrap(mFeedback));

        return state;
    }

    @Override
    protected void restoreState(Bundle state) {
        super.restoreState(state);
        // Reads back the key that saveState wrote, so the two must stay in step.
        mFeedback = Parcels.unwrap(state.getParcelable("userFeedback"));
    }

    @Override
    public boolean execute(RestorationService service) {
        UserFeedbackRequest request = new UserFeedbackRequest(
                service.getStorage().getPartnerId(),
                service.getStorage().getApiKey(),
                mFeedback);
        return service.getClient().submitUserFeedback(request);
    }
}

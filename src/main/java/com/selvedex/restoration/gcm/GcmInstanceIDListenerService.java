package com.selvedex.restoration.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Implements the {@link InstanceIDListenerService} to handle new tokens from Google Cloud Messaging.
 */
public class GcmInstanceIDListenerService extends InstanceIDListenerService
{
    private static final String TAG = "GcmInstanceIDLS";

    /**
     * Starts the registration service whenever the token is refreshed.
     */
    @Override
    public void onTokenRefresh()
    {
        // The registration work runs in a separate service, so a refreshed token is sent again
        // through the same path as the first registration.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}

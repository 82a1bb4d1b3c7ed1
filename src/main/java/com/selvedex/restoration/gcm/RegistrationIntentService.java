/*
 * Runs on the IntentService worker thread. It asks InstanceID for a token under the sender id held
 * in KeyValueStorage, then passes that token, the stored API key and the user id to
 * RestorationClient.registerDevice. It stores the outcome in the default preferences before it
 * sends the local broadcast.
 */
package com.selvedex.restoration.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.selvedex.restoration.client.RegisterDeviceRequest;
import com.selvedex.restoration.client.RestorationClient;
import com.selvedex.restoration.network.NetworkManager;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;

import java.io.IOException;

/**
 * Gets a GCM token for the app's sender id and registers it with the dealer API for this user,
 * then records whether that worked and broadcasts REGISTRATION_COMPLETE.
 */
public class RegistrationIntentService extends IntentService
{
    private static final String TAG = "RegIntentService";

    public RegistrationIntentService()
    {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        KeyValueStorage storage = new KeyValueStorage(new SharedPrefsStorageProvider(this));
        // Stays false when getToken throws, so a failed token request is saved as not sent; it
        // becomes true only when registerDevice returns true.
        boolean sent = false;
        try
        {
            // getToken does blocking network work, which is allowed here because onHandleIntent
            // runs off the main thread.
            String token = InstanceID.getInstance(this)
                    .getToken(storage.getGcmSenderId(), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            RestorationClient client = new RestorationClient(new NetworkManager(), new RestorationRepository(this));
            sent = client.registerDevice(new RegisterDeviceRequest(storage.getApiKey(), storage.getUserId(), token));
        }
        catch (IOException e)
        {
            Log.e(TAG, "failed to get a token", e);
        }
        // Written on success and on failure alike, so a receiver of the broadcast can read this
        // flag to tell the two apart.
        preferences.edit().putBoolean(GcmPreferences.SENT_TOKEN_TO_SERVER, sent).apply();
        // apply updates the in-memory preferences at once, so a receiver that reads the flag after
        // this broadcast sees this run's value.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(GcmPreferences.REGISTRATION_COMPLETE));
    }
}

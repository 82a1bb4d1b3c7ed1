/*
 * Tests GCM token registration around HomeActivity. On a host without Play services it expects a
 * dialog and no registration. A token refresh should post one device record for the saved user and
 * set SENT_TOKEN_TO_SERVER. No token should be sent without a saved sender id or with a refused
 * API key. refreshToken starts GcmInstanceIDListenerService and then runs the services started
 * from it.
 */
package com.selvedex.restoration.gcm;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest
{
    private DealerApiStandIn mStandIn;
    private Application mContext;
    private KeyValueStorage mStorage;
    private SharedPreferences mPreferences;

    @Before
    public void setUp()
    {
        mStandIn = DealerApiStandIn.start();
        mStandIn.reset();
        mContext = RuntimeEnvironment.getApplication();
        mStorage = new KeyValueStorage(new SharedPrefsStorageProvider(mContext));
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    private void refreshToken() throws Exception
    {
        // startCommand(0, 1) passes no flags and start id 1, and runStartedServices then runs what
        // it started before the caller makes its assertions.
        Robolectric.buildService(GcmInstanceIDListenerService.class).create().startCommand(0, 1);
        AndroidHost.runStartedServices();
    }

    @Test
    public void registerOnThisHostShowsThePlayServicesDialogInstead() throws Exception
    {
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AndroidHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
                "Dealer won't run without Google Play services, which are not supported by your device."));

        // Running the started services after the dialog appears shows that this path registers
        // nothing: no record reaches the server and the preference is never written.
        AndroidHost.runStartedServices();

        assertTrue(mStandIn.records().isEmpty());
        assertFalse(mPreferences.contains(GcmPreferences.SENT_TOKEN_TO_SERVER));
    }

    @Test
    public void tokenRefreshRegistersTheTokenForTheUser() throws Exception
    {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The first sync must finish, saving the sender id, user id and API key, before a refresh
        // can get a token and post it.
        AndroidHost.runStartedServices();
        final List<Intent> completions = new ArrayList<>();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                completions.add(intent);
            }
        }, new IntentFilter(GcmPreferences.REGISTRATION_COMPLETE));

        refreshToken();

        // Asking InstanceID with the same sender id and scope gives back the token the service
        // registered, which the device record must carry.
        String token = InstanceID.getInstance(mContext).getToken("102810281028", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        assertEquals(1, mStandIn.records().size());
        JsonObject device = mStandIn.records().get(0);
        assertEquals("device", device.get("kind").getAsString());
        assertEquals(mStorage.getUserId(), device.get("user_id").getAsLong());
        assertEquals("android", device.get("platform").getAsString());
        assertEquals(token, device.get("token").getAsString());
        assertTrue(mPreferences.getBoolean(GcmPreferences.SENT_TOKEN_TO_SERVER, false));
        // One refresh sends exactly one REGISTRATION_COMPLETE broadcast.
        assertEquals(1, completions.size());
    }

    @Test
    public void tokenIsNotSentWithoutSenderIdOrWithARefusedApiKey() throws Exception
    {
        // Before the first sync no sender id is saved: getting a token fails.
        refreshToken();
        // Because the default is true, this check passes only if a false value was actually
        // written.
        assertFalse(mPreferences.getBoolean(GcmPreferences.SENT_TOKEN_TO_SERVER, true));

        mStorage.saveGcmSenderId("102810281028");
        mStorage.saveUserId(1);
        mStorage.saveApiKey("bogus");
        // The flag is removed so that the next check again proves this refresh wrote false, rather
        // than reading the value left by the first refresh.
        mPreferences.edit().remove(GcmPreferences.SENT_TOKEN_TO_SERVER).apply();
        refreshToken();
        assertFalse(mPreferences.getBoolean(GcmPreferences.SENT_TOKEN_TO_SERVER, true));
        assertTrue(mStandIn.records().isEmpty());
    }
}

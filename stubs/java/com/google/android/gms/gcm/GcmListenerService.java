/*
 * Stand-in for Google Play services' GcmListenerService, which Maven Central does not serve. A push
 * message arrives as the intent that starts the service; its "from" extra and its extras are handed
 * to onMessageReceived.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class GcmListenerService extends Service
{
    public void onMessageReceived(String from, Bundle data)
    {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        onMessageReceived(data.getString("from"), data);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}

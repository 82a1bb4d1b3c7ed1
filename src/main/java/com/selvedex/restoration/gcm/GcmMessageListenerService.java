package com.selvedex.restoration.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.selvedex.restoration.model.Notification;
import com.selvedex.restoration.repository.RestorationRepository;

import java.util.Date;

/**
 * Implements the {@link GcmListenerService} to store each received push message as an unread
 * notification, which GcmHelper.showNotifications shows on the next start.
 */
public class GcmMessageListenerService extends GcmListenerService
{
    /**
     * Stores the message with the date it arrived.
     */
    @Override
    public void onMessageReceived(String from, Bundle data)
    {
        Notification notification = new Notification();
        // A payload without a "message" key stores a notification whose message is null.
        notification.message = data.getString("message");
        // Stamped with the device clock on arrival, not with any time the sender put in the
        // payload.
        notification.date = new Date();
        notification.status = Notification.STATUS_UNREAD;
        new RestorationRepository(this).insert(notification);
    }
}

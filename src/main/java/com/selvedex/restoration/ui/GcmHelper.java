/*
 * Starts GCM registration when Google Play services is usable, and shows unread notifications one
 * dialog at a time. register checks availability first and only then starts the registration
 * service given to the constructor. showNotifications takes the first unread notification from the
 * repository. Its dismiss button marks that notification read and calls showNotifications again,
 * so each dismissal re-queries and shows the next unread one, if any. mCurrentNotification holds
 * the notification shown by the open dialog.
 */
package com.selvedex.restoration.ui;

import android.app.Activity;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.Notification;
import com.selvedex.restoration.repository.NotificationQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.repository.common.Repository;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

public class GcmHelper
{
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private Class<? extends IntentService> registrationIntentService;
    private Notification mCurrentNotification;

    public GcmHelper(Class<? extends IntentService> intentService)
    {
        registrationIntentService = intentService;
    }

    public void register(Activity activity)
    {
        if (checkPlayServices(activity))
        {
            Intent intent = new Intent(activity, registrationIntentService);
            activity.startService(intent);
        }
    }

    private boolean checkPlayServices(Activity activity)
    {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        // Any result other than SUCCESS blocks registration: a user-resolvable problem shows the
        // Play services error dialog over the activity, and any other problem finishes the
        // activity.
        if (resultCode != ConnectionResult.SUCCESS)
        {
            if (apiAvailability.isUserResolvableError(resultCode))
            {
                // If the user starts the resolution from this dialog, the activity gets this
                // request code back in onActivityResult.
                apiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else
            {
                activity.finish();
            }
            return false;
        }
        return true;
    }

    public void showNotifications(Activity activity)
    {
        List<Notification> notifications = getUnreadNotifications(activity);
        if (!notifications.isEmpty())
        {
            mCurrentNotification = notifications.get(0);
            // Formats the notification date relative to now with one-second resolution, such as "5
            // minutes ago", for the dialog title.
            CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(mCurrentNotification.date.getTime(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
            new AlertDialog.Builder(activity, R.style.AppTheme_AlertDialog)
                    .setTitle(relativeDate.toString())
                    .setMessage(mCurrentNotification.message)
                    .setPositiveButton(R.string.notification_dialog_btn_dismiss, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Reads the field, not a captured copy; it still holds this dialog's
                            // notification because the next one is only assigned by the call that
                            // follows.
                            markNotificationAsRead(mCurrentNotification, activity);
                            showNotifications(activity);
                        }
                    })
                    .show();
        }
    }

    private void markNotificationAsRead(Notification notification, Activity activity)
    {
        notification.status = Notification.STATUS_READ;
        Repository.Transaction transaction = new Repository.Transaction(new RestorationRepository(activity));
        // Writes the notification back with its status set to read, in one applied transaction.
        transaction.insert(notification).apply();
    }

    private List<Notification> getUnreadNotifications(Activity activity)
    {
        Repository repository = new RestorationRepository(activity);
        NotificationQuery query = new NotificationQuery();
        // The status is compared as its decimal string; results come back in the query's own
        // order, and the first one is shown.
        query.setCriteria(Criteria.equals("notification_status", Integer.toString(Notification.STATUS_UNREAD)));
        return query.run(repository);
    }
}

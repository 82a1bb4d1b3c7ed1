/*
 * Follows a push message from delivery to display. Messages sent to the app's RECEIVE service are
 * stored as unread notifications. HomeActivity then shows them one dialog at a time, newest first,
 * and marks them read once each is dismissed. deliver, shownTexts and dismiss drive the service
 * and the latest dialog through AndroidHost, and each test starts from a reset DealerApiStandIn.
 */
package com.selvedex.restoration.gcm;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.support.v7.app.AlertDialog;

import com.selvedex.restoration.model.Notification;
import com.selvedex.restoration.repository.NotificationQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GcmMessageListenerServiceTest
{
    private Application mContext;

    @Before
    public void setUp()
    {
        DealerApiStandIn.start().reset();
        mContext = RuntimeEnvironment.getApplication();
    }

    /**
     * Delivers a push message the way GCM does: to the app's service for the RECEIVE action.
     */
    private void deliver(String message) throws Exception
    {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(mContext.getPackageName());
        // The service is resolved through the package manager, so the test reaches whichever
        // service the manifest registers for this action without naming its class.
        ServiceInfo service = mContext.getPackageManager().resolveService(intent, 0).serviceInfo;
        mContext.startService(intent.setClassName(service.packageName, service.name)
                .putExtra("from", "102810281028").putExtra("message", message));
        // The assertions that follow rely on the started service having handled the intent here.
        AndroidHost.runStartedServices();
    }

    private List<String> shownTexts()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return AndroidHost.texts(dialog.getWindow().getDecorView());
    }

    private void dismiss()
    {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the next dialog, if any, appear before ShadowDialog.getLatestDialog is read
        // again.
        AndroidHost.idle();
    }

    @Test
    public void receivedMessagesAreShownNewestFirstUntilDismissed() throws Exception
    {
        deliver("Winter tires are in stock");
        // The date is the wall clock time of arrival: the second message must come later.
        Thread.sleep(10);
        deliver("Your car is ready");

        List<Notification> stored = new NotificationQuery().run(new RestorationRepository(mContext));
        assertEquals(2, stored.size());
        assertEquals(Notification.STATUS_UNREAD, stored.get(0).status);
        // Index 0 holds the later message, so the query returns notifications newest first.
        assertTrue(stored.get(0).date.getTime() > stored.get(1).date.getTime());

        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(shownTexts().toString(), shownTexts().contains("Your car is ready"));
        dismiss();
        assertTrue(shownTexts().toString(), shownTexts().contains("Winter tires are in stock"));
        dismiss();
        // After the second dismissal no further dialog opens, so the latest dialog is the one just
        // dismissed and it is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (Notification notification : new NotificationQuery().run(new RestorationRepository(mContext)))
        {
            assertEquals(Notification.STATUS_READ, notification.status);
        }

        // Read notifications are not shown on the next start.
        int shown = ShadowDialog.getShownDialogs().size();
        // The count is taken just before this second start, so only the dialogs this start opens
        // are compared.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Only the Play Services dialog of GcmHelper.register.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}

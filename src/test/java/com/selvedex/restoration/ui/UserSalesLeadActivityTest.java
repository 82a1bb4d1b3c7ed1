/*
 * Robolectric tests of the sales-lead form. Each test opens UserSalesLeadActivity as an email lead
 * for vehicle 1001, types a comment and taps send through the send helper. It then runs the
 * started services with AndroidHost, so the request reaches the HTTP server of DealerApiStandIn.
 * The checks cover the record that server accepted, the latest toast and whether the activity
 * finishes. setUp must run before each test: it clears the server and performs the HomeActivity
 * startup that the sending tests depend on.
 */
package com.selvedex.restoration.ui;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selvedex.restoration.R;
import com.selvedex.restoration.model.UserInfo;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.common.Repository;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSalesLeadActivityTest
{
    /**
     * start returns one instance per JVM, so every test shares this server; setUp's reset clears
     * its records and issued api keys between tests.
     */
    private DealerApiStandIn mStandIn;
    private KeyValueStorage mStorage;

    @Before
    public void setUp() throws Exception
    {
        mStandIn = DealerApiStandIn.start();
        mStandIn.reset();
        // The server records a lead only with an api key it issued itself, and these tests issue
        // none. The successful tests therefore rely on this startup and on the services run on the
        // next line.
        Robolectric.buildActivity(HomeActivity.class).setup();
        AndroidHost.runStartedServices();
        mStorage = new KeyValueStorage(new SharedPrefsStorageProvider(RuntimeEnvironment.getApplication()));
        // The recorded lead is expected to carry partner_id 1, the value saved here.
        mStorage.savePartnerId(1);
    }

    /**
     * Stores a profile whose first and last names must come out as "Ann Lee" in both the query and
     * the body of the lead; nothingIsSentWithoutUserInfoOrComment calls send before storing it.
     */
    private void storeUserInfo()
    {
        UserInfo info = new UserInfo();
        info.userInfoId = 1;
        info.firstName = "Ann";
        info.lastName = "Lee";
        info.phone = "555-0100";
        info.email = "ann@example.com";
        new Repository.Transaction(new RestorationRepository(RuntimeEnvironment.getApplication())).insert(info).apply();
    }

    /**
     * Only queues work: services are not run here. The controller is returned so a caller can
     * drive the lifecycle further.
     */
    private ActivityController<UserSalesLeadActivity> send(String comment)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSalesLeadActivity.class)
                .putExtra(UserSalesLeadActivity.EXTRA_LEAD_TYPE, UserSalesLeadActivity.LEAD_TYPE_EMAIL)
                .putExtra(UserSalesLeadActivity.EXTRA_VEHICLE_ID, 1001L);
        ActivityController<UserSalesLeadActivity> form = Robolectric.buildActivity(UserSalesLeadActivity.class, intent).setup();
        ((EditText) form.get().findViewById(R.id.user_sales_lead_edit_comments)).setText(comment);
        shadowOf(form.get()).clickMenuItem(R.id.action_send);
        return form;
    }

    @Test
    public void sentLeadIsRecordedAndClosesTheForm() throws Exception
    {
        storeUserInfo();
        UserSalesLeadActivity activity = send("Is it still available?").get();
        // Sending goes through a started service, so until this runs the server holds no record
        // and no result toast exists.
        AndroidHost.runStartedServices();

        List<JsonObject> records = mStandIn.records();
        // Exactly one record, because reset emptied the list in setUp and only this lead was
        // posted.
        assertEquals(1, records.size());
        JsonObject lead = records.get(0);
        assertEquals("lead", lead.get("kind").getAsString());
        assertEquals(1, lead.get("partner_id").getAsLong());
        assertEquals("Ann Lee", lead.getAsJsonObject("query").get("customerName").getAsString());
        JsonObject body = lead.getAsJsonObject("body");
        assertEquals(1001, body.get("vehicleId").getAsLong());
        assertEquals("email", body.get("contactMethod").getAsString());
        // The subject is a fixed text for LEAD_TYPE_EMAIL, not taken from the form.
        assertEquals("Email request from mobile app", body.get("subject").getAsString());
        assertEquals("Is it still available?", body.get("message").getAsString());
        assertEquals("Ann Lee", body.get("name").getAsString());
        assertEquals("ann@example.com", body.get("email").getAsString());
        assertEquals("555-0100", body.get("phone").getAsString());
        assertEquals(activity.getString(R.string.user_sales_lead_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leadAnsweredWhileTheUserIsAwayIsReportedOnReturn() throws Exception
    {
        storeUserInfo();
        ActivityController<UserSalesLeadActivity> form = send("Is it still available?");
        // The activity is stopped before the service runs, so the result arrives while it is in
        // the background. The assertions below pass only if it reports that result once restarted
        // and resumed.
        form.pause().stop();
        AndroidHost.runStartedServices();
        form.restart().resume();

        assertEquals(form.get().getString(R.string.user_sales_lead_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.get().isFinishing());
    }

    @Test
    public void refusedLeadShowsTheErrorAndKeepsTheForm() throws Exception
    {
        storeUserInfo();
        // The server knows no such key and answers 401 before recording anything, which the form
        // must show as an error while staying open.
        mStorage.saveApiKey("bogus");
        UserSalesLeadActivity activity = send("Is it still available?").get();
        AndroidHost.runStartedServices();

        assertTrue(mStandIn.records().isEmpty());
        assertEquals(activity.getString(R.string.user_sales_lead_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nothingIsSentWithoutUserInfoOrComment()
    {
        // No UserInfo is stored yet, so pressing send must not queue any service.
        send("Is it still available?");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        storeUserInfo();
        // With a profile present, an empty comment alone must still block sending.
        send("");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}

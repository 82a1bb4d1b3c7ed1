/*
 * Tests the two form submissions, feedback and service appointment. It checks the requests' URLs
 * and methods, and that each action survives being written into an Intent, parceled and rebuilt by
 * ServiceAction.instantiate. The rebuilt actions must then send the expected JSON bodies when the
 * service runs. The first sync through HomeActivity supplies the API key, and partner id 2 is
 * saved to match the id given to the directly built requests.
 */
package com.selvedex.restoration.service;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import com.google.gson.JsonObject;
import com.selvedex.restoration.client.UserFeedbackRequest;
import com.selvedex.restoration.client.UserServiceApptRequest;
import com.selvedex.restoration.model.UserFeedback;
import com.selvedex.restoration.model.UserInfo;
import com.selvedex.restoration.model.UserServiceAppt;
import com.selvedex.restoration.network.NetworkRequest;
import com.selvedex.restoration.service.common.ServiceAction;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;
import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SubmitActionsTest
{
    /** The action's intent as a service in another process gets it: through a Parcel. */
    private static Intent parceled(RestorationAction action, Application app)
    {
        // The round trip through a Parcel keeps no live object references, so the rebuilt action
        // sees only what its intent extras could marshal.
        Parcel parcel = Parcel.obtain();
        action.getIntent(app, RestorationService.class).writeToParcel(parcel, 0);
        // Reading must start where writing began, so the position is rewound to 0.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the test's class loader, unmarshalling the app's own classes from the extras can
        // fail.
        intent.setExtrasClassLoader(SubmitActionsTest.class.getClassLoader());
        return intent;
    }

    @Test
    public void formRequestsPostJsonToThePartnerAndActionsRebuiltFromTheirIntentsSendTheSame() throws Exception
    {
        DealerApiStandIn standIn = DealerApiStandIn.start();
        standIn.reset();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HomeActivity.class).setup();
        AndroidHost.runStartedServices();
        KeyValueStorage storage = new KeyValueStorage(new SharedPrefsStorageProvider(app));
        storage.savePartnerId(2);
        String key = storage.getApiKey();

        UserInfo info = new UserInfo();
        info.firstName = "Ann";
        info.lastName = "Lee";
        info.phone = "503 555 0100";
        info.email = "ann@example.com";
        UserFeedback feedback = new UserFeedback();
        feedback.userInfo = info;
        feedback.departmentId = "203";
        feedback.message = "Parts question";
        feedback.subject = "Hi";
        UserServiceAppt appt = new UserServiceAppt();
        appt.userInfo = info;
        appt.userVehicle.make = "Ford";
        appt.userVehicle.model = "Focus";
        appt.userVehicle.modelYear = "2015";
        // GregorianCalendar months count from 0, so month 2 is March, as the expected apptDate
        // text shows.
        appt.date = new GregorianCalendar(2030, 2, 5, 15, 5, 9).getTime();
        appt.serviceType = "Oil Change";
        appt.comments = "Squeaky";

        // This is the query part both URLs share: the API key, then the customer's full name,
        // email and phone in form encoding.
        String customer = "?apiKey=" + key + "&customerName=Ann+Lee&customerEmail=ann%40example.com&customerPhone=503+555+0100";
        NetworkRequest feedbackRequest = new UserFeedbackRequest(2, key, feedback);
        NetworkRequest apptRequest = new UserServiceApptRequest(2, key, appt);
        // Only feedback appends departmentId, and the appointment URL carries the customer part
        // alone.
        assertEquals(API_BASE_URL + "partner/2/feedback" + customer + "&departmentId=203", feedbackRequest.getUrl());
        assertEquals(API_BASE_URL + "partner/2/service" + customer, apptRequest.getUrl());
        assertEquals("POST POST", feedbackRequest.getMethod() + " " + apptRequest.getMethod());

        for (RestorationAction action : new RestorationAction[] {
                new SubmitUserFeedbackAction(feedback), new SubmitUserServiceApptAction(appt)})
        {
            Intent intent = parceled(action, app);
            assertEquals(action.getClass(), ServiceAction.instantiate(intent).getClass());
            app.startService(intent);
        }
        AndroidHost.runStartedServices();

        // Records arrive in start order, feedback first and then the appointment.
        List<JsonObject> records = standIn.records();
        assertEquals(2, records.size());
        String person = "{\"name\":\"Ann Lee\",\"email\":\"ann@example.com\",\"phone\":\"503 555 0100\",";
        // contactMethod email and the appointment's subject appear in the bodies even though the
        // test never set them.
        assertEquals(person + "\"message\":\"Parts question\",\"departmentId\":\"203\",\"subject\":\"Hi\","
                + "\"contactMethod\":\"email\"}", records.get(0).get("body").toString());
        assertEquals(person + "\"make\":\"Ford\",\"model\":\"Focus\",\"year\":\"2015\","
                + "\"apptDate\":\"Mar 5, 2030, 3:05:09 PM\",\"serviceType\":\"Oil Change\",\"comments\":\"Squeaky\","
                + "\"subject\":\"Service Request from Mobile App\",\"contactMethod\":\"email\"}",
                records.get(1).get("body").toString());
    }
}

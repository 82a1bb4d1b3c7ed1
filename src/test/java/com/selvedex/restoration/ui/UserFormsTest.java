/*
 * Drives the user forms reached from the Service panels: My Info, vehicles, feedback, trade-in and
 * service appointments. setUp syncs through HomeActivity and then saves partner 1. Each test opens
 * a form by tapping a panel button, fills its fields, presses Send or Save through the options
 * menu, and runs any service that press started. Results are read back from RestorationRepository
 * and from the records DealerApiStandIn keeps of what it received; toasts and finishing state show
 * what the user was told. Several tests stop a form around the service run, recreate it, or swap
 * in a bad API key, to check that state and reports survive.
 */
package com.selvedex.restoration.ui;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppMenuItem;
import com.selvedex.restoration.model.UserInfo;
import com.selvedex.restoration.model.UserServiceAppt;
import com.selvedex.restoration.model.UserVehicle;
import com.selvedex.restoration.repository.MenuItemQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.UserInfoQuery;
import com.selvedex.restoration.repository.UserServiceApptQuery;
import com.selvedex.restoration.repository.UserVehicleQuery;
import com.selvedex.restoration.repository.common.Repository;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.ui.UserServiceApptActivity.UserServiceApptFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import standin.AndroidHost;
import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFormsTest
{
    /**
     * Rebuilt for each test in setUp. mStorage holds the partner id and API key that some tests
     * change.
     */
    private DealerApiStandIn mStandIn;
    private Application mApp;
    private RestorationRepository mRepository;
    private KeyValueStorage mStorage;

    @Before
    public void setUp() throws Exception
    {
        mStandIn = DealerApiStandIn.start();
        mStandIn.reset();
        mApp = RuntimeEnvironment.getApplication();
        mRepository = new RestorationRepository(mApp);
        mStorage = new KeyValueStorage(new SharedPrefsStorageProvider(mApp));
        // The HomeActivity launch and its services sync the menu, panels and departments that the
        // Service screen needs.
        Robolectric.buildActivity(HomeActivity.class).setup();
        AndroidHost.runStartedServices();
        mStorage.savePartnerId(1);
    }

    /** The Service menu's screen: service department, My Garage, Service Feedback, Service History. */
    private Activity servicePanels()
    {
        return serviceScreen().get();
    }

    /**
     * Finds the synced Service menu item and passes the whole item, not just its id. Throws
     * AssertionError if the sync produced no Service item.
     */
    private ActivityController<PanelActivity> serviceScreen()
    {
        for (AppMenuItem item : new MenuItemQuery().run(mRepository))
        {
            if (item.menuItemId == AppMenuItem.ITEM_ID_SERVICE)
            {
                return controller(PanelActivity.class, new Intent(mApp, PanelActivity.class)
                        .putExtra(PanelActivity.EXTRA_APP_MENU_ITEM, Parcels.wrap(item)));
            }
        }
        throw new AssertionError("no Service menu item");
    }

    /** Clicks the first view showing this text and returns the activity intent it started. */
    private static Intent click(Activity activity, String text)
    {
        // Fails with the text in the message when no view shows it, or when the view has no click
        // listener, since performClick then returns false.
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " not shown", view != null && view.performClick());
        // Idling lets the click's posted work run before the recorded intent is read. The result
        // is null if nothing was started.
        AndroidHost.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Exact, case-sensitive match. The loop stops as soon as a child subtree yields a view.
     */
    private static View find(View root, String text)
    {
        View found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
        {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent)
    {
        return controller(type, intent).get();
    }

    private static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent)
    {
        // Fails early when the tap opened a different screen than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AndroidHost.idle();
        return controller;
    }

    private static void type(Activity activity, int id, String text)
    {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Spinner spinner(Activity activity, int id)
    {
        return (Spinner) activity.findViewById(id);
    }

    /** Presses Send or Save as the options menu does; tells whether a service was started. */
    private boolean press(Activity activity, int id) throws Exception
    {
        // The started service is peeked before runStartedServices consumes it, so the result tells
        // whether this press started one. A form that rejects its input starts none.
        shadowOf(activity).clickMenuItem(id);
        boolean started = shadowOf(mApp).peekNextStartedService() != null;
        AndroidHost.runStartedServices();
        return started;
    }

    /** Presses Send, leaves the form while the service runs, then comes back to it. */
    private void sendWhileAway(ActivityController<?> form) throws Exception
    {
        // Send is pressed while visible, and the form is stopped before the service runs. Whatever
        // the service answers must therefore be kept until the form is restarted and resumed.
        shadowOf(form.get()).clickMenuItem(R.id.action_send);
        form.pause().stop();
        AndroidHost.runStartedServices();
        form.restart().resume();
    }

    private void storeUserInfo()
    {
        // One UserInfo row with all four fields filled, the state the forms need in order to send.
        UserInfo info = new UserInfo();
        info.firstName = "Ann";
        info.lastName = "Lee";
        info.phone = "503-555-0100";
        info.email = "ann@example.com";
        new Repository.Transaction(mRepository).insert(info).apply();
    }

    /**
     * Fills name, year 2015, model and VIN and presses Save without checking the outcome. The make
     * spinner is left at whatever it shows.
     */
    private UserVehicleActivity saveVehicle(Intent intent, String name, String model, String vin) throws Exception
    {
        UserVehicleActivity activity = start(UserVehicleActivity.class, intent);
        type(activity, R.id.user_vehicle_edit_name, name);
        type(activity, R.id.user_vehicle_edit_year, "2015");
        type(activity, R.id.user_vehicle_edit_model, model);
        type(activity, R.id.user_vehicle_edit_vin, vin);
        press(activity, R.id.action_save);
        return activity;
    }

    /**
     * Expects the send to start a service, show the success toast and finish. Returns the newest
     * DealerApiStandIn record after checking it is of kind feedback.
     */
    private JsonObject sendFeedback(Intent intent, Class<? extends UserFeedbackActivity> type) throws Exception
    {
        UserFeedbackActivity activity = start(type, intent);
        type(activity, R.id.user_feedback_edit_comments, "Hello");
        assertTrue(press(activity, R.id.action_send));
        assertEquals(mApp.getString(R.string.user_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        List<JsonObject> records = mStandIn.records();
        JsonObject record = records.get(records.size() - 1);
        assertEquals("feedback", record.get("kind").getAsString());
        return record;
    }

    /**
     * Joins partner_id, departmentId and subject with spaces, for example "1 102 " plus the
     * subject. partner_id is printed with JsonElement.toString, so a number appears without
     * quotes.
     */
    private String sentTo(JsonObject record)
    {
        JsonObject body = record.getAsJsonObject("body");
        return record.get("partner_id") + " " + body.get("departmentId").getAsString() + " " + body.get("subject").getAsString();
    }

    @Test
    public void userInfoIsSavedOnlyWithAllFourFieldsAndNamesTheForms() throws Exception
    {
        // Kept as a controller so it can be paused and resumed later to pick up the saved info.
        ActivityController<UserFeedbackActivity> feedback = Robolectric.buildActivity(
                UserFeedbackActivity.class, click(servicePanels(), "Send Feedback")).setup();
        String prompt = mApp.getString(R.string.user_feedback_btn_edit_user_info);
        UserInfoActivity info = start(UserInfoActivity.class, click(feedback.get(), prompt));
        type(info, R.id.user_info_edit_first_name, "Ann");
        type(info, R.id.user_info_edit_last_name, "Lee");
        type(info, R.id.user_info_edit_phone, "503-555-0100");
        // With three of the four fields filled, nothing is stored and the form stays open.
        press(info, R.id.action_save);
        assertTrue(new UserInfoQuery().run(mRepository).isEmpty());
        assertFalse(info.isFinishing());

        // Adding the email completes the set: the row is stored and the form finishes.
        type(info, R.id.user_info_edit_email, "ann@example.com");
        press(info, R.id.action_save);
        assertTrue(info.isFinishing());
        UserInfo stored = new UserInfoQuery().run(mRepository).get(0);
        assertEquals("Ann Lee 503-555-0100 ann@example.com",
                stored.firstName + " " + stored.lastName + " " + stored.phone + " " + stored.email);

        // Resuming refreshes the user info button on the feedback form, and a newly opened
        // appointment form shows the same name.
        feedback.pause().resume();
        assertEquals("Ann Lee", text(feedback.get(), R.id.user_feedback_btn_user_info));
        Activity appt = start(UserServiceApptActivity.class, click(servicePanels(), "Schedule Appointment"));
        assertEquals("Ann Lee", text(appt, R.id.user_service_appt_btn_user_info));
    }

    @Test
    public void userVehicleIsAddedWithTheNextIdAndEditedFromMyGarage() throws Exception
    {
        Intent add = click(servicePanels(), "Add Vehicle");
        // With the make spinner still at index 0 and an empty VIN, the save stores nothing and the
        // form stays open.
        UserVehicleActivity activity = saveVehicle(add, "Daily", "Focus", "");
        assertTrue(new UserVehicleQuery().run(mRepository).isEmpty());
        assertFalse(activity.isFinishing());
        // Choosing make index 1 and giving a VIN lets the save through, and this first vehicle
        // gets id 1.
        spinner(activity, R.id.user_vehicle_spinner_make).setSelection(1);
        type(activity, R.id.user_vehicle_edit_vin, "VIN1");
        press(activity, R.id.action_save);
        assertTrue(activity.isFinishing());

        // With a row of id 7 present, the next saved vehicle is expected at 8, one past the
        // largest id rather than the row count plus one.
        UserVehicle old = new UserVehicle();
        old.userVehicleId = 7;
        new Repository.Transaction(mRepository).insert(old).apply();
        // Reuses the same add intent and leaves the make spinner at its default, so this vehicle's
        // make differs from the first one's.
        saveVehicle(add, "Weekend", "Civic", "VIN2");
        UserVehicleQuery byId = new UserVehicleQuery();
        byId.addOrderBy("user_vehicle_id", true);
        List<UserVehicle> vehicles = byId.run(mRepository);
        assertEquals("1 Daily: 2015 Ford Focus", vehicles.get(0).userVehicleId + " " + vehicles.get(0));
        assertEquals("8 Weekend: 2015 Chevrolet Civic", vehicles.get(2).userVehicleId + " " + vehicles.get(2));

        // Tapping the garage entry opens that vehicle for editing, with its stored make selected.
        // Saving it changes the model in place, so there are still three rows and id 1 comes
        // first.
        Intent edit = click(servicePanels(), "Daily: 2015 Ford Focus");
        assertEquals("Ford", spinner(saveVehicle(edit, "Daily", "Fiesta", "VIN1"), R.id.user_vehicle_spinner_make).getSelectedItem());
        vehicles = byId.run(mRepository);
        assertEquals("3 Daily: 2015 Ford Fiesta", vehicles.size() + " " + vehicles.get(0));
    }

    @Test
    public void feedbackGoesToTheDepartmentFromItsEmailButtonAndTheServiceFeedbackSegue() throws Exception
    {
        // Both routes send to department 102 of partner 1 and differ only in subject: Email
        // Service uses the department subject, Send Feedback the service feedback subject.
        storeUserInfo();
        assertEquals("1 102 " + mApp.getString(R.string.user_feedback_department_feedback_subject),
                sentTo(sendFeedback(click(servicePanels(), "Email Service"), UserFeedbackActivity.class)));
        assertEquals("1 102 " + mApp.getString(R.string.user_feedback_service_feedback_subject),
                sentTo(sendFeedback(click(servicePanels(), "Send Feedback"), UserFeedbackActivity.class)));
    }

    @Test
    public void serviceScreenShowsTheVehicleSavedFromItsGarageOnReturn() throws Exception
    {
        // The Service screen stays stopped while the vehicle is saved and is restarted afterwards.
        // On resume it must list the vehicle and drop the empty-garage text.
        ActivityController<PanelActivity> service = serviceScreen();
        Intent add = click(service.get(), "Add Vehicle");
        service.pause().stop();
        saveVehicle(add, "Trail Rig", "Tacoma", "VIN1");
        service.restart().resume();
        AndroidHost.idle();
        List<String> shown = AndroidHost.texts(service.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Trail Rig: 2015 Chevrolet Tacoma"));
        assertFalse(shown.contains(mApp.getString(R.string.my_garage_empty)));
    }

    @Test
    public void feedbackSentAgainAfterARefusalReportsOnceAndTheNextFormStillSends() throws Exception
    {
        storeUserInfo();
        // The real key is kept for restoring. The bogus key makes the API refuse the first send.
        String apiKey = mStorage.getApiKey();
        mStorage.saveApiKey("bogus");
        ActivityController<UserFeedbackActivity> form = controller(UserFeedbackActivity.class, click(servicePanels(), "Email Service"));
        type(form.get(), R.id.user_feedback_edit_comments, "Hello");
        assertTrue(press(form.get(), R.id.action_send));
        // With the key restored and toasts cleared, a second send from the same form must show
        // exactly one toast, so the earlier refusal is not reported again.
        mStorage.saveApiKey(apiKey);
        ShadowToast.reset();
        assertTrue(press(form.get(), R.id.action_send));
        assertEquals(1, ShadowToast.shownToastCount());
        // Destroying the form leaves a later form to send with no leftover state.
        form.pause().stop().destroy();

        // A new form still sends. The refused attempt left no record, so the two sends that went
        // through make two records.
        sendFeedback(click(servicePanels(), "Email Service"), UserFeedbackActivity.class);
        assertEquals(2, mStandIn.records().size());
    }

    @Test
    public void feedbackAnsweredWhileTheUserIsAwayIsReportedOnReturn() throws Exception
    {
        storeUserInfo();
        ActivityController<UserFeedbackActivity> form = controller(UserFeedbackActivity.class, click(servicePanels(), "Email Service"));
        type(form.get(), R.id.user_feedback_edit_comments, "Hello");
        // The reply comes while the form is stopped. The success toast and finish are expected
        // once it resumes.
        sendWhileAway(form);
        assertEquals(mApp.getString(R.string.user_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.get().isFinishing());
    }

    @Test
    public void tradeInGoesToTheChosenPartnersTradeInDepartment() throws Exception
    {
        // Partner 2 is saved before opening Trade In, so the trade-in goes to department 205 of
        // partner 2 with the trade-in subject.
        mStorage.savePartnerId(2);
        storeUserInfo();
        assertEquals("2 205 " + mApp.getString(R.string.trade_in_subject),
                sentTo(sendFeedback(click(servicePanels(), "Trade In"), TradeInActivity.class)));
    }

    @Test
    public void feedbackIsNotSentWithoutUserInfoOrCommentAndARefusalShowsTheError() throws Exception
    {
        UserFeedbackActivity activity = start(UserFeedbackActivity.class, click(servicePanels(), "Email Service"));
        type(activity, R.id.user_feedback_edit_comments, "Hello");
        // With no user info stored, Send starts no service.
        assertFalse(press(activity, R.id.action_send));
        storeUserInfo();
        type(activity, R.id.user_feedback_edit_comments, "");
        // With user info stored but an empty comment, Send still starts nothing.
        assertFalse(press(activity, R.id.action_send));

        // With valid input but a bogus key, the send starts. The refusal shows the error toast,
        // keeps the form open and leaves no records.
        mStorage.saveApiKey("bogus");
        type(activity, R.id.user_feedback_edit_comments, "Hello");
        assertTrue(press(activity, R.id.action_send));
        assertEquals(mApp.getString(R.string.user_feedback_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(mStandIn.records().isEmpty());
    }

    @Test
    public void appointmentIsSentStoredWithItsVehicleAndAddedToTheCalendar() throws Exception
    {
        storeUserInfo();
        saveVehicle(click(servicePanels(), "Add Vehicle"), "Daily", "Focus", "VIN1");
        UserServiceApptActivity activity = start(UserServiceApptActivity.class, click(servicePanels(), "Schedule Appointment"));
        // Opening the appointment form first shows a dialog containing the disclaimer text.
        assertTrue(AndroidHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(mApp.getString(R.string.edit_service_appt_dialog_disclaimer_msg)));

        Spinner vehicles = spinner(activity, R.id.user_service_appt_spinner_vehicle);
        // Three entries, with the saved vehicle at index 1. Choosing index 2 opens the vehicle
        // form, and the selection falls back to index 0.
        assertEquals(3, vehicles.getCount());
        assertEquals("Daily: 2015 Chevrolet Focus", vehicles.getItemAtPosition(1));
        vehicles.setSelection(2);
        AndroidHost.idle();
        assertEquals(UserVehicleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, vehicles.getSelectedItemPosition());

        // As the pickers do: a date, a time (keeps the date), another day (keeps the time).
        UserServiceApptFragment form = (UserServiceApptFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        form.onDateSet(null, 2030, Calendar.MARCH, 4);
        form.onTimeSet(null, 15, 5);
        form.onDateSet(null, 2030, Calendar.MARCH, 5);
        // The 24-hour values 15 and 5 given to onTimeSet show as 3:05 PM.
        assertEquals("March 5, 2030 3:05 PM", text(activity, R.id.user_service_appt_btn_date) + " " + text(activity, R.id.user_service_appt_btn_time));
        // Service type index 1 is sent as Oil Change.
        vehicles.setSelection(1);
        spinner(activity, R.id.user_service_appt_spinner_service_type).setSelection(1);
        type(activity, R.id.user_service_appt_edit_comments, "Squeaky");
        assertTrue(press(activity, R.id.action_send));

        // The body is checked as one joined string: kind, partner 1, the vehicle's model only, the
        // date and time in medium format, the type, the comments and the full name.
        JsonObject record = mStandIn.records().get(0);
        JsonObject body = record.getAsJsonObject("body");
        assertEquals("service 1 Focus Mar 5, 2030, 3:05:00 PM Oil Change Squeaky Ann Lee",
                record.get("kind").getAsString() + " " + record.get("partner_id") + " " + body.get("model").getAsString()
                        + " " + body.get("apptDate").getAsString() + " " + body.get("serviceType").getAsString()
                        + " " + body.get("comments").getAsString() + " " + body.get("name").getAsString());
        assertEquals(mApp.getString(R.string.edit_service_appt_success), ShadowToast.getTextOfLatestToast());
        // Read back through the history join, the appointment keeps its vehicle and user info.
        List<UserServiceAppt> stored = new UserServiceApptQuery().run(mRepository);
        // Exactly one row, with id 1, and its joined vehicle and user info filled in.
        assertEquals("1 1 Daily: 2015 Chevrolet Focus Ann", stored.size() + " " + stored.get(0).userServiceApptId
                + " " + stored.get(0).userVehicle + " " + stored.get(0).userInfo.firstName);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AndroidHost.idle();
        // The dialog's positive button, pressed after sending, starts an ACTION_INSERT calendar
        // intent. Its begin time equals the chosen date and time in the default time zone.
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(new GregorianCalendar(2030, Calendar.MARCH, 5, 15, 5).getTimeInMillis(),
                insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("Service at Harbor Street Motors: Daily: 2015 Chevrolet Focus", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertTrue(insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION).startsWith("120 Harbor Street, Port Alden, "));
        String details = insert.getStringExtra(CalendarContract.Events.DESCRIPTION);
        assertTrue(details, details.startsWith("Oil Change. Service department: ") && details.contains("555-0112"));
        // Returning RESULT_OK from the calendar finishes the form.
        shadowOf(activity).receiveResult(insert, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());

        // Reopening the stored appointment from the history selects its vehicle at index 1 and
        // shows its date.
        Activity reopened = start(UserServiceApptActivity.class, click(servicePanels(), stored.get(0).toString()));
        assertEquals(1, spinner(reopened, R.id.user_service_appt_spinner_vehicle).getSelectedItemPosition());
        assertEquals("March 5, 2030", text(reopened, R.id.user_service_appt_btn_date));
    }

    @Test
    public void appointmentKeepsTheChosenVehicleAfterMyInfoAndSendsIt() throws Exception
    {
        saveVehicle(click(servicePanels(), "Add Vehicle"), "Daily", "Focus", "VIN1");
        ActivityController<UserServiceApptActivity> form = controller(UserServiceApptActivity.class, click(servicePanels(), "Schedule Appointment"));
        Spinner vehicles = spinner(form.get(), R.id.user_service_appt_spinner_vehicle);
        vehicles.setSelection(1);
        AndroidHost.idle();
        // The form stays stopped while My Info is filled and saved, then it is restarted. The
        // vehicle chosen before must still be selected.
        Intent myInfo = click(form.get(), mApp.getString(R.string.user_feedback_btn_edit_user_info));
        form.pause().stop();
        UserInfoActivity info = start(UserInfoActivity.class, myInfo);
        type(info, R.id.user_info_edit_first_name, "Ann");
        type(info, R.id.user_info_edit_last_name, "Lee");
        type(info, R.id.user_info_edit_phone, "503-555-0100");
        type(info, R.id.user_info_edit_email, "ann@example.com");
        press(info, R.id.action_save);
        // Only the restart and resume happen here, so the selection must survive those lifecycle
        // steps rather than be chosen again.
        form.restart().resume();
        AndroidHost.idle();
        assertEquals("Daily: 2015 Chevrolet Focus", vehicles.getSelectedItem());

        ((UserServiceApptFragment) form.get().getSupportFragmentManager().findFragmentById(R.id.container))
                .onDateSet(null, 2030, Calendar.MARCH, 4);
        spinner(form.get(), R.id.user_service_appt_spinner_service_type).setSelection(1);
        // A date is set but no time, together with the kept vehicle and a type. The send starts,
        // and the record carries that vehicle's model.
        assertTrue(press(form.get(), R.id.action_send));
        assertEquals("Focus", mStandIn.records().get(0).getAsJsonObject("body").get("model").getAsString());
    }

    @Test
    public void appointmentKeepsItsDateWhenTheScreenTurnsAndIsReportedAfterTheUserWasAway() throws Exception
    {
        storeUserInfo();
        saveVehicle(click(servicePanels(), "Add Vehicle"), "Daily", "Focus", "VIN1");
        ActivityController<UserServiceApptActivity> form = controller(UserServiceApptActivity.class, click(servicePanels(), "Schedule Appointment"));
        ((UserServiceApptFragment) form.get().getSupportFragmentManager().findFragmentById(R.id.container))
                .onDateSet(null, 2030, Calendar.MARCH, 4);
        // recreate() destroys and rebuilds the activity as a rotation would, and the chosen date
        // must survive it.
        form.recreate();
        AndroidHost.idle();
        assertEquals("March 4, 2030", text(form.get(), R.id.user_service_appt_btn_date));

        spinner(form.get(), R.id.user_service_appt_spinner_vehicle).setSelection(1);
        spinner(form.get(), R.id.user_service_appt_spinner_service_type).setSelection(1);
        sendWhileAway(form);
        assertEquals(mApp.getString(R.string.edit_service_appt_success), ShadowToast.getTextOfLatestToast());
        // No time was picked, so the stored appointment shows midnight before its type.
        assertEquals("3/4/30 12:00 AM: Oil Change", new UserServiceApptQuery().run(mRepository).get(0).toString());
    }

    @Test
    public void appointmentNeedsDateTypeAndUserInfoAndARefusalShowsTheError() throws Exception
    {
        saveVehicle(click(servicePanels(), "Add Vehicle"), "Daily", "Focus", "VIN1");
        // A stored appointment with id 4, so the one sent later is expected at 5.
        UserServiceAppt old = new UserServiceAppt();
        old.userServiceApptId = 4;
        new Repository.Transaction(mRepository).insert(old).apply();
        UserServiceApptActivity activity = start(UserServiceApptActivity.class, click(servicePanels(), "Schedule Appointment"));
        Spinner vehicle = spinner(activity, R.id.user_service_appt_spinner_vehicle);
        vehicle.setSelection(1);
        Spinner type = spinner(activity, R.id.user_service_appt_spinner_service_type);
        type.setSelection(2);
        // Vehicle and type are chosen but there is no date yet, so Send starts nothing.
        assertFalse(press(activity, R.id.action_send));
        ((UserServiceApptFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .onDateSet(null, 2030, Calendar.MARCH, 4);
        // With a date set but no user info stored, Send still starts nothing.
        assertFalse(press(activity, R.id.action_send));
        storeUserInfo();
        vehicle.setSelection(0);
        // Vehicle index 0 is refused even with everything else filled.
        assertFalse(press(activity, R.id.action_send));
        vehicle.setSelection(1);
        type.setSelection(0);
        // Type index 0 is refused as well.
        assertFalse(press(activity, R.id.action_send));

        type.setSelection(2);
        String apiKey = mStorage.getApiKey();
        mStorage.saveApiKey("bogus");
        // With a bogus key the send starts, but the refusal shows the error toast and only the old
        // row remains stored.
        assertTrue(press(activity, R.id.action_send));
        assertEquals(mApp.getString(R.string.edit_service_appt_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, new UserServiceApptQuery().run(mRepository).size());

        // The form stays open; sent again it is stored under the next id.
        mStorage.saveApiKey(apiKey);
        // With the old row at id 4 the new row is expected at 5. Type index 2 is sent as Tire
        // Rotation.
        assertTrue(press(activity, R.id.action_send));
        UserServiceApptQuery byId = new UserServiceApptQuery();
        byId.addOrderBy("user_service_appt_id", true);
        UserServiceAppt sent = byId.run(mRepository).get(1);
        assertEquals("5 Tire Rotation", sent.userServiceApptId + " " + sent.serviceType);
    }
}

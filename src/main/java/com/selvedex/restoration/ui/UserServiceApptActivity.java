/*
 * Lets the user request a service appointment for one of their vehicles, either editing an
 * appointment passed in the launching intent or starting a new one. The activity unwraps the
 * appointment with Parceler and hands it to a fragment on first creation. The fragment keeps it in
 * mAppt, saves it across recreation, and writes date, time, vehicle, comments and service type
 * into it as the user edits. Send fills the appointment from the form, checks it, and runs a
 * service action whose receiver reports the outcome. On success the user is offered the chance to
 * add the appointment to the device calendar, and the screen closes after that choice or when the
 * calendar returns.
 */
package com.selvedex.restoration.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.model.Partner;
import com.selvedex.restoration.model.UserInfo;
import com.selvedex.restoration.model.UserServiceAppt;
import com.selvedex.restoration.model.UserVehicle;
import com.selvedex.restoration.repository.PartnerQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.UserInfoQuery;
import com.selvedex.restoration.repository.UserServiceApptQuery;
import com.selvedex.restoration.repository.UserVehicleQuery;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.service.SubmitUserServiceApptAction;
import com.selvedex.restoration.service.common.ServiceAction;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.util.KeyboardUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class UserServiceApptActivity extends BaseActivity {
    public static final String EXTRA_USER_SERVICE_APPT = "user_service_appt";

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_base;
    }

    @Override
    public String getAnalyticsScreenName() {
        return "Schedule Appointment";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true);

        if (savedInstanceState == null) {
            // Unwrapped only on first creation; an intent without the extra yields no appointment,
            // and the fragment then creates a new one.
            UserServiceAppt appt = Parcels
                    .unwrap(getIntent().getParcelableExtra(EXTRA_USER_SERVICE_APPT));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, UserServiceApptFragment.newInstance(appt))
                    .commit();
        }
    }

    public static class UserServiceApptFragment extends Fragment
            implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
        /**
         * Identifies the calendar insert result in onActivityResult.
         */
        private static final int REQUEST_CODE_ADD_TO_CALENDAR = 1000;

        public static final String ARG_USER_SERVICE_APPT = "user_service_appt";

        /**
         * The one appointment being edited; pickers, spinners and send all write into this object,
         * and onSaveInstanceState carries it across recreation.
         */
        private UserServiceAppt mAppt;
        private EditText mEditComments;
        private Spinner mSpinnerVehicle;
        private UserVehicleSpinnerAdapter mVehicleAdapter;
        private Spinner mSpinnerServiceType;
        private Button mBtnDate;
        private Button mBtnTime;
        private Button mBtnUserInfo;
        private ProgressDialog mProgress;
        private SubmitUserServiceApptAction mSubmit;

        public static UserServiceApptFragment newInstance(UserServiceAppt appt) {
            UserServiceApptFragment fragment = new UserServiceApptFragment();
            Bundle args = new Bundle();
            args.putParcelable(ARG_USER_SERVICE_APPT, Parcels.wrap(appt));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            KeyboardUtils.hideAndroidKeyboardOnInitialLayout(getActivity());

            // A recreated fragment takes the appointment as edited from its saved state; a missing
            // appointment argument starts a new one with an id one above the highest stored id.
            Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
            mAppt = Parcels.unwrap(state.getParcelable(ARG_USER_SERVICE_APPT));
            if (mAppt == null) {
                mAppt = new UserServiceAppt();
                mAppt.userServiceApptId = generateUniqueUserServiceApptId();
            }

            // Runs on every onCreate, so the disclaimer also appears again after the fragment is
            // recreated.
            showDisclaimer();
        }

        private void showDisclaimer() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                    R.style.AppTheme_AlertDialog);
            builder.setMessage(R.string.edit_service_appt_dialog_disclaimer_msg).setNegativeButton(
                    getString(R.string.edit_service_appt_dialog_disclaimer_btn_dismiss), null)
                    .show();
        }

        /**
         * Sorts stored appointments by id descending so the first row holds the highest id; with
         * ids 3, 7 and 5 stored this returns 8, and with none it returns 1.
         */
        private long generateUniqueUserServiceApptId() {
            UserServiceApptQuery query = new UserServiceApptQuery();
            query.addOrderBy("user_service_appt_id", false);
            RestorationRepository repository = new RestorationRepository(getActivity());
            List<UserServiceAppt> appts = query.run(repository);
            return !appts.isEmpty() ? appts.get(0).userServiceApptId + 1 : 1;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View layout = inflater.inflate(R.layout.fragment_user_service_appt, container, false);

            mEditComments = (EditText) layout.findViewById(R.id.user_service_appt_edit_comments);
            mSpinnerVehicle = (Spinner) layout.findViewById(R.id.user_service_appt_spinner_vehicle);
            mSpinnerServiceType = (Spinner) layout
                    .findViewById(R.id.user_service_appt_spinner_service_type);

            mBtnDate = (Button) layout.findViewById(R.id.user_service_appt_btn_date);
            mBtnDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDateButtonPressed();
                }
            });

            mBtnTime = (Button) layout.findViewById(R.id.user_service_appt_btn_time);
            mBtnTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTimeButtonPressed();
                }
            });

            mBtnUserInfo = (Button) layout.findViewById(R.id.user_service_appt_btn_user_info);
            mBtnUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUserInfoActivity();
                }
            });

            return layout;
        }

        @Override
        public void onDestroy() {
            if (mSubmit != null) {
                mSubmit.unregisterReceiver(getContext());
            }

            super.onDestroy();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            // Saved under the same key as the argument so onCreate reads either bundle with a
            // single lookup.
            outState.putParcelable(ARG_USER_SERVICE_APPT, Parcels.wrap(mAppt));
        }

        private void onDateButtonPressed() {
            Calendar calendar = GregorianCalendar.getInstance();
            // mAppt.date must be non-null here; a time of 0 means no date has been chosen yet, so
            // the picker opens at the current date instead.
            if (mAppt.date.getTime() > 0) {
                calendar.setTime(mAppt.date);
            }
            new DatePickerDialog(getContext(), R.style.AppTheme_AlertDialog, this,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        }

        private void onTimeButtonPressed() {
            Calendar calendar = GregorianCalendar.getInstance();
            if (mAppt.date.getTime() > 0) {
                calendar.setTime(mAppt.date);
            }
            new TimePickerDialog(getContext(), R.style.AppTheme_AlertDialog, this,
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)
                    .show();
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar calendar = GregorianCalendar.getInstance();
            // Starting from the existing value keeps the chosen time of day and only replaces
            // year, month and day; the month arrives zero-based from the picker, which matches
            // Calendar.MONTH.
            calendar.setTime(mAppt.date);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mAppt.date = calendar.getTime();
            updateDateButton();
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calendar = GregorianCalendar.getInstance();
            // Only hour and minute are replaced; the day, seconds and milliseconds come from the
            // current value of mAppt.date.
            calendar.setTime(mAppt.date);
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            mAppt.date = calendar.getTime();
            updateTimeButton();
        }

        private void startUserInfoActivity() {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Fills the freshly inflated views from mAppt; the date and time buttons keep their
            // layout text until a date is set.
            mEditComments.setText(mAppt.comments);

            updateVehicles();

            // Matches by equals against each spinner item; with no match the spinner keeps its
            // default selection.
            setSpinnerValue(mAppt.serviceType, mSpinnerServiceType);

            if (mAppt.date.getTime() > 0) {
                updateTimeButton();
                updateDateButton();
            }
        }

        /**
         * Rebuilds the adapter and listener on each call, from onViewCreated and from every
         * onResume, so vehicles added in UserVehicleActivity appear on return.
         */
        private void updateVehicles() {
            RestorationRepository repository = new RestorationRepository(getActivity());
            List<UserVehicle> vehicles = new UserVehicleQuery().run(repository);
            mVehicleAdapter = new UserVehicleSpinnerAdapter(getContext(), vehicles);
            mSpinnerVehicle.setAdapter(mVehicleAdapter);
            mVehicleAdapter.setSpinnerValue(mSpinnerVehicle, mAppt.userVehicle);

            mSpinnerVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // The add-vehicle entry opens the vehicle screen and resets the selection to
                    // position 0 so that entry never stays selected; any other position stores
                    // that vehicle in the appointment.
                    if (mVehicleAdapter.isAddVehiclePosition(position)) {
                        startVehicleActivity();
                        mSpinnerVehicle.setSelection(0);
                    } else {
                        mAppt.userVehicle = mVehicleAdapter.getVehicle(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        private void startVehicleActivity() {
            startActivity(new Intent(getActivity(), UserVehicleActivity.class));
        }

        private void updateTimeButton() {
            // Locale.US fixes English month names and the AM/PM marker, giving times such as "9:05
            // AM".
            DateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
            mBtnTime.setText(format.format(mAppt.date));
        }

        private void updateDateButton() {
            DateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
            mBtnDate.setText(format.format(mAppt.date));
        }

        /**
         * Scans items in order and selects the first equal one.
         */
        private void setSpinnerValue(Object value, Spinner spinner) {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).equals(value)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();

            updateVehicles();

            // Reloaded on each resume so that details entered in UserInfoActivity show on return.
            UserInfo info = loadUserInfo();
            if (info != null) {
                mBtnUserInfo.setText(String.format("%s %s", info.firstName, info.lastName));
            } else {
                mBtnUserInfo.setText(R.string.user_feedback_btn_edit_user_info);
            }
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            setHasOptionsMenu(true);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);

            inflater.inflate(R.menu.user_service_appt, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean handled;

            // The keyboard is dismissed first, and the send item always counts as handled even
            // when the checks below stop the send.
            if (R.id.action_send == item.getItemId()) {
                KeyboardUtils.dismissAndroidKeyboard(mEditComments);
                submitServiceAppt();
                handled = true;
            } else {
                handled = super.onOptionsItemSelected(item);
            }

            return handled;
        }

        private void submitServiceAppt() {
            // Form values are copied into mAppt before the check, so they are kept in it even when
            // the send is refused.
            mAppt.comments = mEditComments.getText().toString();
            mAppt.userVehicle = mVehicleAdapter.getVehicle(mSpinnerVehicle.getSelectedItemPosition());
            mAppt.userInfo = loadUserInfo();
            mAppt.serviceType = (String) mSpinnerServiceType.getSelectedItem();

            // Sends only once a date is set, a vehicle and a real service type rather than the
            // default prompts are chosen, and user info exists; otherwise nothing happens and no
            // message is shown.
            if (mAppt.date.getTime() != 0L && !getString(R.string.service_type_default).equals(
                    mAppt.serviceType) && mAppt.userInfo != null && mAppt.userVehicle != null) {
                mProgress = new ProgressDialog(getContext(), R.style.AppTheme_AlertDialog);
                mProgress.setMessage(getString(R.string.edit_service_appt_progress));
                mProgress.show();

                mSubmit = new SubmitUserServiceApptAction(mAppt);
                // Registered before startService so the receiver is listening when the action
                // reports back.
                mSubmit.registerReceiver(getContext(), new ServiceAction.OnActionResultReceiver() {
                    @Override
                    public void onActionResult(ServiceAction action, Bundle result) {
                        mProgress.dismiss();
                        action.unregisterReceiver(getContext());

                        // A result carrying an "error" key keeps the screen open for a retry; on
                        // success the screen is not closed here but after the calendar choice.
                        if (result.containsKey("error")) {
                            Toast.makeText(getContext(), R.string.edit_service_appt_error,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), R.string.edit_service_appt_success,
                                    Toast.LENGTH_SHORT).show();

                            showCalendarDialog();
                        }
                    }
                });
                mSubmit.startService(getContext());
            }
        }

        /**
         * Cancel closes the activity at once; Add opens the calendar, and the activity closes when
         * that returns.
         */
        private void showCalendarDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                    R.style.AppTheme_AlertDialog);
            builder.setMessage(getString(R.string.edit_service_appt_dialog_calendar_msg))
                    .setPositiveButton(R.string.edit_service_appt_dialog_calendar_btn_add,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    addToCalendar();
                                }
                            })
                    .setNegativeButton(R.string.edit_service_appt_dialog_calendar_btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    getActivity().finish();
                                }
                            }).show();
        }

        private UserInfo loadUserInfo() {
            RestorationRepository repository = new RestorationRepository(getActivity());
            List<UserInfo> results = new UserInfoQuery().run(repository);
            return !results.isEmpty() ? results.get(0) : null;
        }

        private void addToCalendar() {
            // The calendar app reads the begin time as milliseconds
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setType("vnd.android.cursor.item/event")
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mAppt.date.getTime());

            // Title and location are added only when the partner is found, and the description
            // only when the service department is found; missing values leave those fields empty
            // in the calendar.
            Partner partner = loadPartner();
            if (partner != null) {
                // userVehicle was checked non-null before sending, and a successful send is the
                // only way this dialog opens.
                intent.putExtra(CalendarContract.Events.TITLE,
                        getString(R.string.edit_service_appt_calendar_title, partner.name,
                                mAppt.userVehicle.toString()));
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION,
                        String.format("%1$s, %2$s, %3$s %4$s", partner.address, partner.city,
                                partner.state, partner.postalCode));
            }

            Department serviceDept = loadServiceDept();
            if (serviceDept != null) {
                intent.putExtra(CalendarContract.Events.DESCRIPTION, getString(
                        R.string.edit_service_appt_calendar_details, mAppt.serviceType,
                        PhoneNumberUtils.formatNumber(serviceDept.phoneNumber)));
            }

            startActivityForResult(intent, REQUEST_CODE_ADD_TO_CALENDAR);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // Any result code closes the screen, so both saving and cancelling in the calendar app
            // end here.
            if (requestCode == REQUEST_CODE_ADD_TO_CALENDAR) {
                getActivity().finish();
            }
        }

        private Department loadServiceDept() {
            // Looks up the department by the "service" key, using stored values together with the
            // repository.
            KeyValueStorage storage = new KeyValueStorage(
                    new SharedPrefsStorageProvider(getContext()));
            return Department.findDepartment(new RestorationRepository(getContext()), storage,
                    "service");
        }

        @Nullable
        private Partner loadPartner() {
            Partner partner = null;
            KeyValueStorage storage = new KeyValueStorage(
                    new SharedPrefsStorageProvider(getContext()));
            PartnerQuery query = new PartnerQuery();
            // Matches the partner id held in key-value storage, compared as a string, and keeps
            // only the first matching row.
            query.setCriteria(
                    Criteria.equals("partner_id", Long.toString(storage.getPartnerId())));
            List<Partner> partners = query.run(new RestorationRepository(getContext()));
            if (!partners.isEmpty()) {
                partner = partners.get(0);
            }
            return partner;
        }
    }
}

/*
 * Edits one user vehicle in a form and saves it to the local repository. The activity takes the
 * vehicle from its intent extra, wrapped with Parceler, and hands it to the fragment through the
 * fragment's arguments. With no vehicle, the fragment creates a blank one and gives it the next
 * free id. Once the views exist, the vehicle's fields are copied into them. The Save menu action
 * reads the fields back, requires four of them to be non-empty, inserts the vehicle in a
 * repository transaction and closes the activity if that succeeds.
 */
package com.selvedex.restoration.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.UserVehicle;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.UserVehicleQuery;
import com.selvedex.restoration.repository.common.Repository;
import com.selvedex.restoration.util.KeyboardUtils;

import java.util.List;

import org.parceler.Parcels;

public class UserVehicleActivity extends BaseActivity {

    public static final String EXTRA_USER_VEHICLE = "user_vehicle";

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_base;
    }

    @Override
    public String getAnalyticsScreenName() {
        return "User Vehicle";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would replace the restored fragment with a fresh one.
        if (savedInstanceState == null) {
            UserVehicle userVehicle = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_USER_VEHICLE));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, UserVehicleFragment.newInstance(userVehicle))
                    .commit();
        }
    }

    public static class UserVehicleFragment extends Fragment {

        public static final String ARG_USER_VEHICLE = "user_vehicle";

        private UserVehicle mUserVehicle;
        private EditText mEditName;
        private EditText mEditYear;
        private EditText mEditModel;
        private EditText mEditVin;
        private Spinner mSpinnerMake;

        /**
         * The vehicle may be null. Parcels.wrap keeps it in the arguments so it survives fragment
         * recreation, and onCreate unwraps it again.
         */
        public static UserVehicleFragment newInstance(UserVehicle userVehicle) {
            UserVehicleFragment fragment = new UserVehicleFragment();
            Bundle args = new Bundle();
            args.putParcelable(ARG_USER_VEHICLE, Parcels.wrap(userVehicle));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            KeyboardUtils.hideAndroidKeyboardOnInitialLayout(getActivity());
            // The arguments are expected to come from newInstance; calling the fragment
            // constructor directly leaves getArguments() null.
            mUserVehicle = Parcels.unwrap(getArguments().getParcelable(ARG_USER_VEHICLE));
            if (mUserVehicle == null) {
                mUserVehicle = new UserVehicle();
                // Only a new vehicle gets an id here, so a vehicle passed in keeps its own id when
                // it is saved.
                mUserVehicle.userVehicleId = generateUniqueUserVehicleId();
            }
        }

        /**
         * Runs a query on user_vehicle_id through a fresh repository, takes the first row's id and
         * adds one. For example, if the first row has id 7, the new vehicle gets 8. With no rows
         * the id is 1.
         */
        private long generateUniqueUserVehicleId() {
            UserVehicleQuery userVehicleQuery = new UserVehicleQuery();
            userVehicleQuery.addOrderBy("user_vehicle_id", false);
            RestorationRepository repository = new RestorationRepository(getActivity());
            List<UserVehicle> userVehicles = userVehicleQuery.run(repository);
            return userVehicles.isEmpty() ? 1 : userVehicles.get(0).userVehicleId + 1;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_user_vehicle, container, false);
            mEditName = (EditText) view.findViewById(R.id.user_vehicle_edit_name);
            mEditYear = (EditText) view.findViewById(R.id.user_vehicle_edit_year);
            mEditModel = (EditText) view.findViewById(R.id.user_vehicle_edit_model);
            mEditVin = (EditText) view.findViewById(R.id.user_vehicle_edit_vin);
            mSpinnerMake = (Spinner) view.findViewById(R.id.user_vehicle_spinner_make);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mEditName.setText(mUserVehicle.name);
            mEditYear.setText(mUserVehicle.modelYear);
            mEditModel.setText(mUserVehicle.model);
            mEditVin.setText(mUserVehicle.vin);
            // The make is shown by selecting the matching spinner entry, not by setting text.
            setSpinnerValue(mUserVehicle.make, mSpinnerMake);
        }

        /**
         * Selects the first spinner item equal to value. When nothing matches, for example when
         * value is null, the current selection stays unchanged.
         */
        private void setSpinnerValue(String value, Spinner spinner) {
            for (int i = 0; i < spinner.getCount(); i++) {
                Object item = spinner.getItemAtPosition(i);
                if (item.equals(value)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The Save item appears only after this call, so onCreateOptionsMenu runs after the
            // activity exists.
            setHasOptionsMenu(true);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.user_vehicle, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean handled;
            if (R.id.action_save == item.getItemId()) {
                // The keyboard is dismissed before saving because a successful save finishes the
                // activity.
                KeyboardUtils.dismissAndroidKeyboard(mEditVin);
                saveUserVehicle();
                handled = true;
            } else {
                handled = super.onOptionsItemSelected(item);
            }
            return handled;
        }

        private void saveUserVehicle() {
            String name = mEditName.getText().toString();
            String year = mEditYear.getText().toString();
            String model = mEditModel.getText().toString();
            String vin = mEditVin.getText().toString();
            // The cast assumes the spinner entries are Strings. The make is not checked for
            // emptiness, unlike the four text fields.
            String make = (String) mSpinnerMake.getSelectedItem();
            // When any of the four text fields is empty, nothing is written and the screen stays
            // open.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(year) && !TextUtils.isEmpty(model) && !TextUtils.isEmpty(vin)) {
                mUserVehicle.name = name;
                mUserVehicle.modelYear = year;
                mUserVehicle.model = model;
                mUserVehicle.vin = vin;
                mUserVehicle.make = make;
                RestorationRepository repository = new RestorationRepository(getActivity());
                // The same vehicle object is inserted for both new and existing vehicles, so the
                // id set in onCreate or carried in decides which record is written. A failed apply
                // leaves the user on the form.
                if (new Repository.Transaction(repository)
                        .insert(mUserVehicle)
                        .apply()) {
                    getActivity().finish();
                }
            }
        }
    }


}

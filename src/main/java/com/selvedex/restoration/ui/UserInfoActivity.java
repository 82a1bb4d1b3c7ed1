/*
 * Form for entering the user's contact details. The activity places the form fragment on first
 * creation. The fragment loads the stored UserInfo once in onCreate, or starts from a blank one,
 * copies its four fields into the inputs in onViewCreated, and on the save action writes the
 * inputs back and inserts the object through a repository transaction. On success it finishes,
 * returning to the caller. Saving requires all four inputs to be non-empty; otherwise the tap does
 * nothing and shows no message.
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

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.UserInfo;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.UserInfoQuery;
import com.selvedex.restoration.repository.common.Repository;
import com.selvedex.restoration.util.KeyboardUtils;

import java.util.List;

/**
 * Activity utilizing a form fragment to collect user info.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_base;
    }

    @Override
    public String getAnalyticsScreenName() {
        return "User Info";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);

        // Adding the fragment only without saved state avoids a duplicate, because the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new UserInfoFragment())
                    .commit();
        }
    }


    public static class UserInfoFragment extends Fragment {

        private EditText mEditFirstName;
        private EditText mEditLastName;
        private EditText mEditPhone;
        private EditText mEditEmail;

        /**
         * Loaded in onCreate before any views exist, copied into the inputs in onViewCreated and
         * updated in saveUserInfo; this same object is what gets inserted.
         */
        private UserInfo mUserInfo;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            KeyboardUtils.hideAndroidKeyboardOnInitialLayout(getActivity());
            mUserInfo = loadUserInfo();
        }

        private UserInfo loadUserInfo() {
            RestorationRepository repository = new RestorationRepository(getActivity());
            List<UserInfo> results = new UserInfoQuery().run(repository);
            // Unlike the feedback screen, an empty result gives a blank UserInfo instead of null,
            // so later code can use mUserInfo without null checks.
            return results.isEmpty() ? new UserInfo() : results.get(0);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View layout = inflater.inflate(R.layout.fragment_user_info, container, false);

            mEditFirstName = (EditText) layout.findViewById(R.id.user_info_edit_first_name);
            mEditLastName = (EditText) layout.findViewById(R.id.user_info_edit_last_name);
            mEditPhone = (EditText) layout.findViewById(R.id.user_info_edit_phone);
            mEditEmail = (EditText) layout.findViewById(R.id.user_info_edit_email);

            return layout;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // onViewCreated runs after onCreateView, so the four inputs are already set here.
            mEditFirstName.setText(mUserInfo.firstName);
            mEditLastName.setText(mUserInfo.lastName);
            mEditPhone.setText(mUserInfo.phone);
            mEditEmail.setText(mUserInfo.email);
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.user_info, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean handled;
            if (R.id.action_save == item.getItemId()) {
                // The keyboard is dismissed before saving, since a successful save closes the
                // screen.
                KeyboardUtils.dismissAndroidKeyboard(mEditEmail);
                saveUserInfo();
                handled = true;
            }
            else {
                handled = super.onOptionsItemSelected(item);
            }
            return handled;
        }

        private void saveUserInfo() {
            String first = mEditFirstName.getText().toString();
            String last = mEditLastName.getText().toString();
            String phone = mEditPhone.getText().toString();
            String email = mEditEmail.getText().toString();

            // Every field must be non-empty; whitespace-only text passes, because
            // TextUtils.isEmpty checks only for null or zero length.
            if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(last)
                    && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)) {
                // Fields are assigned only after all four checks pass, so a rejected save leaves
                // mUserInfo unchanged.
                mUserInfo.firstName = first;
                mUserInfo.lastName = last;
                mUserInfo.phone = phone;
                mUserInfo.email = email;

                // The repository is created per save and handed to the transaction that performs
                // the insert.
                RestorationRepository repository = new RestorationRepository(getActivity());
                // The insert is written through the repository transaction; once it is written the
                // activity closes back to the caller, whose onResume reloads it.
                if (new Repository.Transaction(repository)
                        .insert(mUserInfo)
                        .apply()) {
                    getActivity().finish();
                }
            }
        }
    }
}

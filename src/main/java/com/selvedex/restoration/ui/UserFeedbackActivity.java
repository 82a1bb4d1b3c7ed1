/*
 * Screen for sending feedback to a department. The activity reads a subject and a Department from
 * its intent, titles itself with the department's name and, on first creation, places a form
 * fragment that receives both as arguments. The fragment collects a comment and shows the stored
 * user's name on a button that opens UserInfoActivity. On the send action it builds a UserFeedback
 * and runs SubmitUserFeedbackAction behind a progress dialog, closing the screen on success.
 * Sending happens only when user info exists and the comment is non-empty; otherwise the tap does
 * nothing.
 */
package com.selvedex.restoration.ui;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.model.UserFeedback;
import com.selvedex.restoration.model.UserInfo;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.UserInfoQuery;
import com.selvedex.restoration.service.SubmitUserFeedbackAction;
import com.selvedex.restoration.service.common.ServiceAction;
import com.selvedex.restoration.util.KeyboardUtils;

import java.util.List;

import org.parceler.Parcels;

/**
 * Form activity that prompts the user for a comment when submitting user feedback.
 */
public class UserFeedbackActivity extends BaseActivity {

    /**
     * Callers must put a Parcels-wrapped Department under EXTRA_DEPARTMENT; onCreate unwraps it
     * and uses it without a null check.
     */
    public static final String EXTRA_SUBJECT = "subject";
    public static final String EXTRA_DEPARTMENT = "department";

    private Department mDepartment;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_base;
    }

    @Override
    public String getAnalyticsScreenName() {
        // Reads mDepartment, which is set in onCreate.
        return "Feedback::"+ mDepartment.cleanName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);

        String subject = getIntent().getStringExtra(EXTRA_SUBJECT);
        mDepartment = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_DEPARTMENT));

        setTitle(mDepartment.cleanName());

        // On recreation the fragment manager restores the existing fragment, so adding one only
        // without saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, UserFeedbackFragment.newInstance(mDepartment, subject))
                    .commit();
        }
    }

    public static class UserFeedbackFragment extends Fragment {

        public static final String ARG_SUBJECT = "subject";
        public static final String ARG_DEPARTMENT = "department";

        private EditText mEditComments;
        private Button mBtnUserInfo;

        private String mSubject;
        private Department mDepartment;
        private SubmitUserFeedbackAction mSubmit;
        private ProgressDialog mProgress;

        /**
         * Values go into the argument bundle because the framework recreates fragments through the
         * no-argument constructor, and only the arguments survive that.
         */
        public static UserFeedbackFragment newInstance(Department department, String subject) {
            UserFeedbackFragment fragment = new UserFeedbackFragment();
            Bundle args = new Bundle();
            args.putParcelable(ARG_DEPARTMENT, Parcels.wrap(department));
            args.putString(ARG_SUBJECT, subject);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mDepartment = Parcels.unwrap(getArguments().getParcelable(ARG_DEPARTMENT));
            mSubject = getArguments().getString(ARG_SUBJECT);
            // Called in onCreate so the keyboard is handled before the form's first layout.
            KeyboardUtils.hideAndroidKeyboardOnInitialLayout(getActivity());
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View layout = inflater.inflate(R.layout.fragment_user_feedback, container, false);

            mEditComments = (EditText) layout.findViewById(R.id.user_feedback_edit_comments);
            mBtnUserInfo = (Button) layout.findViewById(R.id.user_feedback_btn_user_info);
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
            // The receiver is kept until the fragment is destroyed, so a result arriving while the
            // form is in the background is still shown.
            if (mSubmit != null) {
                mSubmit.unregisterReceiver(getContext());
            }
            super.onDestroy();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Reloaded on every resume so details saved in UserInfoActivity show up on return,
            // e.g. first "Ann" and last "Lee" give "Ann Lee".
            UserInfo info = loadUserInfo();
            if (info != null) {
                mBtnUserInfo.setText(String.format("%s %s", info.firstName, info.lastName));
            }
            else {
                // No stored user yet, so the button invites the user to enter their details.
                mBtnUserInfo.setText(R.string.user_feedback_btn_edit_user_info);
            }
        }

        private void startUserInfoActivity() {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.user_feedback, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean handled;
            if (R.id.action_send == item.getItemId()) {
                // The keyboard is dismissed before the send flow starts.
                KeyboardUtils.dismissAndroidKeyboard(mEditComments);
                sendButtonPressed();
                handled = true;
            }
            else {
                handled = super.onOptionsItemSelected(item);
            }
            return handled;
        }

        private void sendButtonPressed() {
            String comments = mEditComments.getText().toString();
            UserInfo userInfo = loadUserInfo();

            // Both conditions must hold; a missing user or an empty comment returns without
            // sending or showing any message.
            if (userInfo != null && !TextUtils.isEmpty(comments)) {
                UserFeedback feedback = new UserFeedback();
                feedback.departmentId = mDepartment.departmentId;
                feedback.message = comments;
                feedback.subject = mSubject;
                feedback.userInfo = userInfo;

                // departmentId, message, subject and userInfo are all set before submitting.
                submitFeedback(feedback);
            }
        }

        private void submitFeedback(UserFeedback feedback) {
            // The dialog stays up until the action reports a result.
            mProgress = new ProgressDialog(getContext(), R.style.AppTheme_AlertDialog);
            mProgress.setMessage(getString(R.string.user_feedback_progress));
            mProgress.show();

            mSubmit = new SubmitUserFeedbackAction(feedback);
            // The receiver is registered before the service starts, so a result arriving right
            // away is not missed.
            mSubmit.registerReceiver(getContext(), new ServiceAction.OnActionResultReceiver() {
                @Override
                public void onActionResult(ServiceAction action, Bundle result) {
                    // The callback unregisters itself, so each submission delivers one result;
                    // onDestroy covers the case where no result arrives.
                    mProgress.dismiss();
                    action.unregisterReceiver(getContext());
                    // Any "error" key in the result bundle marks failure; the screen then stays
                    // open with the comment still in place, so the user can retry.
                    if(result.containsKey("error")) {
                        Toast.makeText(getContext(), R.string.user_feedback_error, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(getContext(), R.string.user_feedback_success, Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                }
            });
            mSubmit.startService(getContext());
        }

        private UserInfo loadUserInfo() {
            RestorationRepository repository = new RestorationRepository(getActivity());
            List<UserInfo> results = new UserInfoQuery().run(repository);
            // Only the first stored row is used; null means no user info has been saved, which
            // blocks sending.
            return results.isEmpty() ? null : results.get(0);
        }
    }
}

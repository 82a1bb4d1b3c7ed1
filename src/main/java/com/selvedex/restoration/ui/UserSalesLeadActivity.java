/*
 * Lets the user send a sales inquiry about one vehicle, by text or by email. The activity reads
 * the lead type and vehicle id from its launching intent and sets the matching title. On first
 * creation only, it places a fragment built from those two values. The fragment reads them back
 * from its arguments and shapes the form for the lead type. It refreshes the contact button from
 * the first stored user info each time it resumes. Choosing send builds a lead, starts a service
 * action and waits for that action's result receiver before closing the screen.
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
import com.selvedex.restoration.model.UserInfo;
import com.selvedex.restoration.model.UserSalesLead;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.UserInfoQuery;
import com.selvedex.restoration.service.SubmitUserSalesLeadAction;
import com.selvedex.restoration.service.common.ServiceAction;
import com.selvedex.restoration.util.KeyboardUtils;

import java.util.List;

public class UserSalesLeadActivity extends BaseActivity {
    /**
     * Lead type values passed through EXTRA_LEAD_TYPE and ARG_LEAD_TYPE; any other value leaves
     * the title, subject, hint and contact method unset rather than failing.
     */
    public static final int LEAD_TYPE_TEXT = 1;
    public static final int LEAD_TYPE_EMAIL = 2;

    public static final String EXTRA_LEAD_TYPE = "lead_type";
    public static final String EXTRA_VEHICLE_ID = "vehicle_id";

    private int mLeadType;

    @Override
    public int getContentViewResourceId() {
        return R.layout.activity_base;
    }

    @Override
    public String getAnalyticsScreenName() {
        // Before onCreate assigns mLeadType it holds the int default 0, which matches neither
        // constant, so this returns null then.
        String screenName = null;
        switch (mLeadType) {
            case LEAD_TYPE_TEXT:
                screenName = "Chat Form";
                break;
            case LEAD_TYPE_EMAIL:
                screenName = "Email Form";
                break;
        }
        return screenName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true);

        // A missing lead type falls back to text; a missing vehicle id becomes 0 and is passed to
        // the fragment and into the lead unchanged.
        mLeadType = getIntent().getIntExtra(EXTRA_LEAD_TYPE, LEAD_TYPE_TEXT);
        long vehicleId = getIntent().getLongExtra(EXTRA_VEHICLE_ID, 0);

        switch (mLeadType) {
            case LEAD_TYPE_TEXT:
                setTitle(R.string.user_sales_lead_text_title);
                break;
            case LEAD_TYPE_EMAIL:
                setTitle(R.string.user_sales_lead_email_title);
                break;
        }

        // After recreation the fragment manager restores the existing fragment with its own
        // arguments, so a new one is placed only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container,
                            UserSalesLeadFragment.newInstance(mLeadType, vehicleId))
                    .commit();
        }
    }

    public static class UserSalesLeadFragment extends Fragment {
        public static final String ARG_LEAD_TYPE = "lead_type";
        public static final String ARG_VEHICLE_ID = "vehicle_id";

        private int mLeadType;
        private long mVehicleId;
        private EditText mEditComments;
        /**
         * Chosen in onCreate from the lead type; stays null for an unknown type and is copied into
         * the lead as it is.
         */
        private String mSubject;
        private Button mBtnUserInfo;
        /**
         * Both are created anew on each send, replacing the previous dialog and action.
         */
        private ProgressDialog mProgress;
        private SubmitUserSalesLeadAction mSubmit;

        public static UserSalesLeadFragment newInstance(int leadType, long vehicleId) {
            UserSalesLeadFragment fragment = new UserSalesLeadFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_LEAD_TYPE, leadType);
            args.putLong(ARG_VEHICLE_ID, vehicleId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // getArguments() is null if no arguments were set, so the fragment must be made
            // through newInstance.
            mLeadType = getArguments().getInt(ARG_LEAD_TYPE);
            mVehicleId = getArguments().getLong(ARG_VEHICLE_ID);

            switch (mLeadType) {
                case LEAD_TYPE_TEXT:
                    mSubject = getString(R.string.user_sales_lead_text_subject);
                    break;
                case LEAD_TYPE_EMAIL:
                    mSubject = getString(R.string.user_sales_lead_email_subject);
                    break;
            }

            KeyboardUtils.hideAndroidKeyboardOnInitialLayout(getActivity());
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View layout = inflater.inflate(R.layout.fragment_user_sales_lead, container, false);

            mEditComments = (EditText) layout.findViewById(R.id.user_sales_lead_edit_comments);

            switch (mLeadType) {
                case LEAD_TYPE_TEXT:
                    mEditComments.setHint(R.string.user_sales_lead_text_placeholder);
                    break;
                case LEAD_TYPE_EMAIL:
                    mEditComments.setHint(R.string.user_sales_lead_email_placeholder);
                    // Only the email form hides the disclaimer; the text form keeps it visible.
                    layout.findViewById(R.id.user_sales_lead_disclaimer).setVisibility(View.GONE);
                    break;
            }

            mBtnUserInfo = (Button) layout.findViewById(R.id.user_sales_lead_btn_user_info);
            mBtnUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUserInfoActivity();
                }
            });

            return layout;
        }

        /**
         * The receiver stays registered until the fragment is destroyed, so a result that comes
         * back while the user is away is still shown.
         */
        @Override
        public void onDestroy() {
            // mSubmit is null when nothing was sent; after a result has arrived the receiver was
            // already removed in onActionResult.
            if (mSubmit != null) {
                mSubmit.unregisterReceiver(getContext());
            }

            super.onDestroy();
        }

        @Override
        public void onResume() {
            super.onResume();

            // Reloaded on every resume so that details entered in UserInfoActivity show on the
            // button when the user comes back.
            UserInfo info = loadUserInfo();
            if (info != null) {
                mBtnUserInfo.setText(String.format("%s %s", info.firstName, info.lastName));
            } else {
                mBtnUserInfo.setText(R.string.user_sales_lead_btn_edit_user_info);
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

            inflater.inflate(R.menu.user_sales_lead, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean handled;

            // The keyboard is dismissed before sending, and the send item always counts as handled
            // even when sendButtonPressed sends nothing.
            if (R.id.action_send == item.getItemId()) {
                KeyboardUtils.dismissAndroidKeyboard(mEditComments);
                sendButtonPressed();
                handled = true;
            } else {
                handled = super.onOptionsItemSelected(item);
            }

            return handled;
        }

        private void sendButtonPressed() {
            String comments = mEditComments.getText().toString();
            UserInfo userInfo = loadUserInfo();

            // With no stored user info or an empty comment the send is dropped with no message;
            // TextUtils.isEmpty treats only null or zero length as empty, so a comment of spaces
            // is sent.
            if (userInfo != null && !TextUtils.isEmpty(comments)) {
                UserSalesLead lead = new UserSalesLead();
                lead.message = comments;
                lead.subject = mSubject;
                lead.userInfo = userInfo;
                lead.vehicleId = mVehicleId;

                switch (mLeadType) {
                    case LEAD_TYPE_TEXT:
                        lead.contactMethod = "text";
                        break;
                    case LEAD_TYPE_EMAIL:
                        lead.contactMethod = "email";
                        break;
                }

                submitSalesLead(lead);
            }
        }

        private void submitSalesLead(UserSalesLead lead) {
            // The dialog is shown before the service starts and is dismissed only in the result
            // receiver.
            mProgress = new ProgressDialog(getContext(), R.style.AppTheme_AlertDialog);
            mProgress.setMessage(getString(R.string.user_sales_lead_progress));
            mProgress.show();

            mSubmit = new SubmitUserSalesLeadAction(lead);
            // The receiver is registered before startService, so it is already listening when the
            // action reports back.
            mSubmit.registerReceiver(getContext(), new ServiceAction.OnActionResultReceiver() {
                @Override
                public void onActionResult(ServiceAction action, Bundle result) {
                    mProgress.dismiss();
                    action.unregisterReceiver(getContext());

                    // A result carrying an "error" key keeps the screen open so the user can
                    // retry; any other result finishes the activity.
                    if (result.containsKey("error")) {
                        Toast.makeText(getContext(), R.string.user_sales_lead_error,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), R.string.user_sales_lead_success,
                                Toast.LENGTH_SHORT).show();

                        getActivity().finish();
                    }
                }
            });
            mSubmit.startService(getContext());
        }

        private UserInfo loadUserInfo() {
            RestorationRepository repository = new RestorationRepository(getActivity());
            List<UserInfo> results = new UserInfoQuery().run(repository);
            // Only the first stored row is used; with no rows the caller treats the user info as
            // missing.
            return !results.isEmpty() ? results.get(0) : null;
        }
    }
}

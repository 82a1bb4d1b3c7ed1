/*
 * Shows one department's opening hours with buttons to call it or send it feedback. The department
 * travels Parceler-wrapped in the fragment arguments and is unwrapped in onCreate. onCreateView
 * labels the buttons and keeps the container for hour rows. onViewCreated then queries that
 * department's visible hours and fills the container with one row per entry.
 */
package com.selvedex.restoration.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.model.HoursEntry;
import com.selvedex.restoration.repository.HoursEntryQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.common.Criteria;
import com.selvedex.restoration.util.ExternalActivityLauncher;

import java.util.List;

import org.parceler.Parcels;

public class DepartmentHoursFragment extends Fragment
{
    public static final String ARG_DEPARTMENT = "department";
    private Department mDepartment;
    private ViewGroup mHoursLayout;
    private ExternalActivityLauncher mLauncher;

    public static DepartmentHoursFragment newInstance(Department department)
    {
        DepartmentHoursFragment fragment = new DepartmentHoursFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_DEPARTMENT, Parcels.wrap(department));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Unwraps the copy placed by newInstance; the views built in onCreateView read
        // mDepartment, which works because the fragment lifecycle runs onCreate first.
        mDepartment = Parcels.unwrap(args.getParcelable(ARG_DEPARTMENT));
        // Created once per fragment from the current context and used by the call button.
        mLauncher = new ExternalActivityLauncher(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_department_hours, container, false);
        mHoursLayout = (ViewGroup) layout.findViewById(R.id.department_hours_hours_layout);

        // Button labels use the cleaned name, while the hours query below matches the raw name.
        String departmentName = mDepartment.cleanName();

        Button call = (Button) layout.findViewById(R.id.department_hours_btn_call);
        call.setText(getString(R.string.department_btn_call, departmentName));
        call.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads mDepartment at click time and hands its phone number to the dialer
                // launcher.
                mLauncher.launchDialer(mDepartment.phoneNumber);
            }
        });

        Button email = (Button) layout.findViewById(R.id.department_hours_btn_email);
        email.setText(getString(R.string.department_btn_email, departmentName));
        email.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startUserContactActivity();
            }
        });

        return layout;
    }

    private void startUserContactActivity()
    {
        // The feedback screen receives the department Parceler-wrapped, together with a fixed
        // subject string.
        Intent intent = new Intent(getActivity(), UserFeedbackActivity.class);
        intent.putExtra("department", Parcels.wrap(mDepartment));
        intent.putExtra("subject", getString(R.string.user_feedback_department_feedback_subject));
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        List<HoursEntry> hours = findHours();
        updateHoursViews(hours);
    }

    private List<HoursEntry> findHours()
    {
        HoursEntryQuery query = new HoursEntryQuery();
        // Keeps only rows for this partner, not hidden, and with exactly this department name; ids
        // and flags are compared as strings.
        query.setCriteria(Criteria.and(Criteria.equals("hours_partner_id", Long.toString(mDepartment.partnerId)),
                Criteria.equals("is_hidden", "0"),
                Criteria.equals("hours_department_name", mDepartment.name)));
        RestorationRepository repository = new RestorationRepository(getContext());
        return query.run(repository);
    }

    private void updateHoursViews(List<HoursEntry> hours)
    {
        // Clears earlier rows first, so calling this again replaces the list instead of appending
        // to it.
        mHoursLayout.removeAllViews();
        String[] daysOfWeek = getResources().getStringArray(R.array.days_of_week);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // dayOfWeek indexes the days_of_week resource array directly, so 0 maps to its first
        // entry, and each value must lie within the array's length.
        for (HoursEntry hoursEntry : hours)
        {
            // Inflating with attachToRoot false applies the container's layout params, and addView
            // below attaches the row.
            View view = inflater.inflate(R.layout.item_hours_entry, mHoursLayout, false);
            ((TextView) view.findViewById(R.id.item_hours_entry_hours)).setText(hoursEntry.hours);
            ((TextView) view.findViewById(R.id.item_hours_entry_day)).setText(daysOfWeek[hoursEntry.dayOfWeek]);
            mHoursLayout.addView(view);
        }
    }
}

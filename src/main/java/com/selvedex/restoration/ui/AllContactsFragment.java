/*
 * Shows one tab per department of a partner, each tab holding that department's hours page. The
 * partner id arrives in the fragment arguments set by newInstance and is read in onCreate. Once
 * the view exists, onViewCreated queries the repository for that partner's departments and hands
 * them to a pager adapter, and the tab layout mirrors that adapter.
 */
package com.selvedex.restoration.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.repository.DepartmentQuery;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.repository.common.Criteria;

import java.util.List;

public class AllContactsFragment extends Fragment
{
    public static final String ARG_PARTNER_ID = "partner_id";
    private ViewPager mViewPager;
    private TabLayout mTabs;
    private long mPartnerId;

    public static AllContactsFragment newInstance(long partnerId)
    {
        AllContactsFragment fragment = new AllContactsFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_PARTNER_ID, partnerId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Relies on the arguments set by newInstance; Bundle.getLong returns 0 when the key is
        // absent.
        mPartnerId = args.getLong(ARG_PARTNER_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_all_contacts, container, false);
        mViewPager = (ViewPager) layout.findViewById(R.id.view_pager);
        mTabs = (TabLayout) layout.findViewById(R.id.tab_layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        DepartmentQuery query = new DepartmentQuery();
        // Matches departments whose partner id column equals the id as a string, and excludes the
        // one named Trade In Hours.
        query.setCriteria(Criteria.and(Criteria.equals("department_partner_id", Long.toString(mPartnerId)),
                Criteria.notEquals("department_name", "Trade In Hours")));
        RestorationRepository repository = new RestorationRepository(getContext());
        // The query returns its list directly, so the tabs are built within this same call.
        List<Department> departments = query.run(repository);
        updateDepartments(departments);
    }

    public void updateDepartments(List<Department> departments)
    {
        // Set up the ViewPager with one tab per department.
        mViewPager.setAdapter(new DepartmentPagerAdapter(getChildFragmentManager(), departments));
        // Must follow setAdapter, since setupWithViewPager builds the tabs from the pager's
        // current adapter and its page titles.
        mTabs.setupWithViewPager(mViewPager);
    }

    /**
     * Serves one DepartmentHoursFragment per department, in list order, each titled from the
     * department name.
     */
    public static class DepartmentPagerAdapter extends FragmentPagerAdapter
    {
        private List<Department> mDepartments;

        public DepartmentPagerAdapter(FragmentManager fm, List<Department> departments)
        {
            super(fm);
            mDepartments = departments;
        }

        @Override
        public int getCount()
        {
            return mDepartments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Drops every occurrence of " Hours" from the name, so "Service Hours" becomes the tab
            // title "Service".
            return mDepartments.get(position).name.replace(" Hours", "");
        }

        @Override
        public Fragment getItem(int position)
        {
            Department department = mDepartments.get(position);
            // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for
            // the position yet.
            return DepartmentHoursFragment.newInstance(department);
        }
    }
}

/*
 * Shows the opening hours of one department in a panel. On inflation it looks up the department
 * named by the panel using the repository and stored settings. It maps the department's tag to a
 * fixed view id, puts that id on the panel's content layout, and replaces that container with an
 * hours fragment for the department. The chosen id is what links the content layout to the
 * fragment transaction.
 */
package com.selvedex.restoration.ui.panel;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppPanel;
import com.selvedex.restoration.model.Department;
import com.selvedex.restoration.repository.RestorationRepository;
import com.selvedex.restoration.storage.KeyValueStorage;
import com.selvedex.restoration.storage.SharedPrefsStorageProvider;
import com.selvedex.restoration.ui.DepartmentHoursFragment;
import com.selvedex.restoration.ui.PanelView;
import com.selvedex.restoration.ui.SimplePanelComponent;

public class DepartmentPanel extends SimplePanelComponent
{
    private FragmentManager mFragmentManager;

    public DepartmentPanel(Context context, FragmentManager fm)
    {
        super(context);
        mFragmentManager = fm;
    }

    @Override
    protected void onPanelInflated(AppPanel panel, PanelView panelView)
    {
        RestorationRepository repository = new RestorationRepository(getContext());
        KeyValueStorage storage
                = new KeyValueStorage(new SharedPrefsStorageProvider(getContext()));

        Department department
                = Department.findDepartment(repository, storage, panel.departmentName);

        // The id must be set on the content layout before the transaction, because replace locates
        // its container by this id.
        int id = idForDepartment(department);
        panelView.getContentLayout().setId(id);

        mFragmentManager.beginTransaction()
                .replace(id, DepartmentHoursFragment.newInstance(department))
                .commit();
    }

    /**
     * Maps a department tag to a fixed container id. Because each comparison calls equals on the
     * literal, a null tag does not throw and falls through to the last branch. For example,
     * "service" gives R.id.department_service, while an unmatched tag such as "finance" gives
     * R.id.department_all.
     */
    private int idForDepartment(Department department)
    {
        if ("sales".equals(department.tag))
        {
            return R.id.department_sales;
        }
        else if ("service".equals(department.tag))
        {
            return R.id.department_service;
        }
        else if ("parts".equals(department.tag))
        {
            return R.id.department_parts;
        }
        else if ("body_shop".equals(department.tag))
        {
            return R.id.department_body_shop;
        }
        else if ("trade_in".equals(department.tag))
        {
            return R.id.department_trade_in;
        }
        else
        {
            return R.id.department_all;
        }
    }
}

/*
 * Shows the names of the menu items from MenuItemQuery in a plain white ListView, and hands the
 * AppMenuItem at the tapped position to the host activity. setUp must run before showBackButton or
 * closeDrawers, because both use the drawer layout and toggle that setUp stores. The toggle
 * reloads the items each time the drawer opens. While the drawer indicator is off, its toolbar
 * navigation click performs back.
 */
package com.selvedex.restoration.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvedex.restoration.R;
import com.selvedex.restoration.model.AppMenuItem;
import com.selvedex.restoration.repository.MenuItemQuery;
import com.selvedex.restoration.repository.RestorationRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored menu items in the navigation drawer and hands the tapped one to the activity.
 */
public class NavigationDrawerFragment extends Fragment
{
    /**
     * The host activity must implement this: the item click casts getActivity() to it, so any
     * other host throws ClassCastException on a tap.
     */
    public interface NavigationDrawerCallbacks
    {
        void onNavigationDrawerItemSelected(AppMenuItem menuItem);
    }

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ArrayAdapter<String> mAdapter;
    /**
     * Parallel to mAdapter: position i here is the item whose name sits at position i in the
     * adapter, so a click position indexes straight into it.
     */
    private List<AppMenuItem> mMenuItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ((NavigationDrawerCallbacks) getActivity()).onNavigationDrawerItemSelected(mMenuItems.get(position));
            }
        });
        return list;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume comes after onCreateView, so mAdapter already exists when this runs.
        updateMenuItems();
    }

    /**
     * Reloaded on resume and whenever the drawer opens, so items stored by a later sync show.
     */
    private void updateMenuItems()
    {
        // The list is replaced first, then the adapter is refilled in the same order, which keeps
        // the two aligned.
        mMenuItems = new MenuItemQuery().run(new RestorationRepository(getContext()));
        mAdapter.clear();
        for (AppMenuItem menuItem : mMenuItems)
        {
            mAdapter.add(menuItem.name);
        }
    }

    public void setUp(DrawerLayout drawerLayout, Toolbar toolbar)
    {
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
                updateMenuItems();
            }
        };
        // With the drawer indicator off, the toolbar shows the drawer icon as an arrow, which goes back.
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(toolbar.getContext());
        // Progress 1 draws the finished arrow instead of the three-line icon.
        arrow.setProgress(1f);
        mDrawerToggle.setHomeAsUpIndicator(arrow);
        // The toggle calls this only while the drawer indicator is disabled; while it is enabled,
        // a tap opens or closes the drawer.
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getActivity().onBackPressed();
            }
        });
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Matches the icon to whether the drawer is open right now.
        mDrawerToggle.syncState();
    }

    public void showBackButton(boolean enabled)
    {
        // Showing the back arrow also locks the drawer closed so it cannot be swiped open; false
        // brings back the drawer icon and swiping.
        mDrawerToggle.setDrawerIndicatorEnabled(!enabled);
        mDrawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void closeDrawers()
    {
        mDrawerLayout.closeDrawers();
    }
}

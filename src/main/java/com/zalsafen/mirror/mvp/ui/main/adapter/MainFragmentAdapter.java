/*
 * Supplies the main pager's four pages (home, course, plan and mine), creating each fragment on
 * its first request and returning that cached instance afterwards.
 */
package com.zalsafen.mirror.mvp.ui.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lib.baseui.ui.fragment.BaseFragment;
import com.zalsafen.mirror.mvp.ui.main.fragment.CourseFragment;
import com.zalsafen.mirror.mvp.ui.main.fragment.HomeFragment;
import com.zalsafen.mirror.mvp.ui.main.fragment.MineFragment;
import com.zalsafen.mirror.mvp.ui.main.fragment.PlanFragment;

public class MainFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Public, and also reached through getItem(0) by MainActivity to mark the plan as set.
     */
    public HomeFragment homeFragment;
    private CourseFragment courseFragment;
    private PlanFragment planFragment;
    private MineFragment mineFragment;

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Caching keeps repeated calls returning one instance per page, so callers outside the pager
     * see the same fragment the pager shows.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                if (homeFragment == null) {
                    // Only the home page receives an (empty) Bundle; the others use the overload
                    // without one.
                    homeFragment = BaseFragment.createFragment(HomeFragment.class, new Bundle());
                }
                return homeFragment;
            }
            case 1:
                if (courseFragment == null) {
                    courseFragment = BaseFragment.createFragment(CourseFragment.class);
                }
                return courseFragment;
            case 2:
                if (planFragment == null) {
                    planFragment = BaseFragment.createFragment(PlanFragment.class);
                }
                return planFragment;
            // Position 3 and any other value, including negatives, resolve to the mine page.
            case 3:
            default:
                if (mineFragment == null) {
                    mineFragment = BaseFragment.createFragment(MineFragment.class);
                }
                return mineFragment;
        }
    }

    /**
     * Must stay equal to the four tabs built by MainTabNavigatorAdapter.
     */
    @Override
    public int getCount() {
        return 4;
    }

}

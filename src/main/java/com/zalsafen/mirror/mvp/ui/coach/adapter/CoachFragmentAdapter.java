/*
 * Supplies the two pages of a coach screen's pager. Position 0 gets a CoachRecentFragment and
 * every other position gets a CoachPastFragment. Each page is created once, given the coach id
 * from the constructor, and cached for reuse. The pager reports which page is showing through
 * setPrimaryItem, and getCurrentFragment hands that fragment to callers.
 */
package com.zalsafen.mirror.mvp.ui.coach.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lib.baseui.ui.fragment.BaseFragment;
import com.zalsafen.mirror.mvp.ui.coach.fragment.CoachPastFragment;
import com.zalsafen.mirror.mvp.ui.coach.fragment.CoachRecentFragment;

public class CoachFragmentAdapter extends FragmentPagerAdapter {
    private BaseFragment currentFragment;
    private CoachRecentFragment recentFragment;
    private CoachPastFragment pastFragment;
    /**
     * Coach id given to each page only when the page is first created, so changing this field
     * later does not reach pages that already exist.
     */
    int coachId;

    public CoachFragmentAdapter(FragmentManager fm, int coachId) {
        super(fm);
        this.coachId = coachId;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only position 0 maps to the recent page; any other index, including one past getCount,
        // returns the past page.
        if (position == 0) {
            if (recentFragment == null) {
                recentFragment = BaseFragment.createFragment(CoachRecentFragment.class);
                recentFragment.setCoachId(coachId);
            }
            fragment = recentFragment;
        } else {
            if (pastFragment == null) {
                pastFragment = BaseFragment.createFragment(CoachPastFragment.class);
                pastFragment.setCoachId(coachId);
            }
            fragment = pastFragment;
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the page the pager marks as primary, so getCurrentFragment returns null until
        // the pager first calls this.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 2;
    }
}

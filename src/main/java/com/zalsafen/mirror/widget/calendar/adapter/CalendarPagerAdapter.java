/*
 * Supplies one CalendarFragment page per month list, passing that month's items in the fragment
 * arguments. setData replaces every month and bumps a generation counter. Together with getItemId
 * and getItemPosition returning POSITION_NONE, the new ids make the pager drop its existing
 * fragments and create new ones with the new data.
 */
package com.zalsafen.mirror.widget.calendar.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lib.baseui.ui.fragment.BaseFragment;
import com.zalsafen.mirror.widget.calendar.CalendarFragment;
import com.zalsafen.mirror.widget.calendar.CalendarItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarPagerAdapter extends FragmentPagerAdapter {
    private List<List<CalendarItem>> months = new ArrayList<>();
    private long generation;

    public CalendarPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public long getItemId(int position) {
        // Generation goes in the upper 32 bits and position in the lower, e.g. generation 2,
        // position 3 gives 2 × 2^32 + 3; FragmentPagerAdapter tags cached fragments by this id, so
        // a new generation matches no old fragment.
        return (generation << 32) | position;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Each month list must be Serializable, or this cast throws ClassCastException.
        args.putSerializable("key_beans", (Serializable) months.get(position));
        return BaseFragment.createFragment(CalendarFragment.class, args);
    }

    /**
     * Copies the entries into the adapter's own list; data must not be null.
     */
    public void setData(List<List<CalendarItem>> data) {
        this.months.clear();
        this.months.addAll(data);
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

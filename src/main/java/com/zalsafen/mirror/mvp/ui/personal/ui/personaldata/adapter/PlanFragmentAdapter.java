/*
 * Builds a two-page pager: position 0 is PlanInfoFragment and position 1 is PlanFillinFragment,
 * each given its title under the argument name. setTitles replaces the titles and refreshes the
 * pager, and the title count sets the page count.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalsafen.mirror.mvp.ui.main.fragment.PlanFillinFragment;
import com.zalsafen.mirror.mvp.ui.main.fragment.PlanInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class PlanFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();


    public PlanFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(List<String> list) {
        titles.clear();
        titles.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null, so every page has a fragment only while titles
        // holds at most two entries.
        Fragment fragment=null;
        if (position==0) {
            fragment = new PlanInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", titles.get(position));
            fragment.setArguments(bundle);
        }else if (position==1){
            fragment = new PlanFillinFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", titles.get(position));
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String str = titles.get(position);
        // Titles longer than 15 characters are cut to 15 and followed by "..."; a null title shows
        // as empty.
        return str == null ? "" :
                (str.length() > 15 ? str.substring(0, 15) + "..." : str);
    }
}

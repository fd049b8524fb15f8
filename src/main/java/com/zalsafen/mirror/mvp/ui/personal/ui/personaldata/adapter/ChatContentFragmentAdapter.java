/*
 * Supplies one ChatContentFragment page per title; setTitles replaces the title list and refreshes
 * the pager, and getPageTitle shortens long titles for the tab.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.ChatContentFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatContentFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();


    public ChatContentFragmentAdapter(FragmentManager fm) {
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
        Fragment fragment= new ChatContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name",titles.get(position));
        // Pages are numbered from 1 in the arguments, so the first page gets position 1.
        bundle.putInt("position",position+1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String str = titles.get(position);
        // Titles over 15 characters keep their first 15 plus "...", e.g. a 20-character title
        // shows as 18 characters; a null title shows as empty.
        return str == null ? "" :
                (str.length() > 15 ? str.substring(0, 15) + "..." : str);
    }
}

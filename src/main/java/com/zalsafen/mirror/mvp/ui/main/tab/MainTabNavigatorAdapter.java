/*
 * Builds the bottom tab bar for the main screen's MagicIndicator. Each tab gets an icon-and-title
 * view from two parallel resource arrays. Selection changes set the selected state on that icon
 * and text, and a tap on a tab moves the ViewPager to its index.
 */
package com.zalsafen.mirror.mvp.ui.main.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsafen.mirror.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainTabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Used only to turn tab taps into page changes; swipes reach the indicator through
     * ViewPagerHelper in the activity.
     */
    private ViewPager viewPager;

    public MainTabNavigatorAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Parallel to tabTitles by index. getCount uses the title array, so this array needs at least
     * as many entries or getTitleView throws.
     */
    private static final int[] tabIcons = {
            R.drawable.main_bottom_tab1,
            R.drawable.main_bottom_tab2,
            R.drawable.main_bottom_tab3,
            R.drawable.main_bottom_tab4
    };

    private static final int[] tabTitles = {
            R.string.main_tab_home,
            R.string.main_tab_course,
            R.string.main_tab_plan,
            R.string.main_tab_mine
    };

    /**
     * Four titles, matching the four pages of MainFragmentAdapter.
     */
    @Override
    public int getCount() {
        return tabTitles.length;
    }

    /**
     * Returning null means no indicator is drawn under the tabs.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);

        // Inflated without a parent and then given to the title view as its whole content.
        View customLayout = LayoutInflater.from(context).inflate(R.layout.view_bottom_tab_item, null);
        final ImageView icon = (ImageView) customLayout.findViewById(R.id.tab_item_icon_iv);
        final TextView title = (TextView) customLayout.findViewById(R.id.tab_item_title_tv);
        icon.setImageResource(tabIcons[index]);
        title.setText(tabTitles[index]);

        pagerTitleView.setContentView(customLayout);
        // Only the selected state changes, so any drawables or colour lists that react to that
        // state switch with it.
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onDeselected(int index, int totalCount) {
                icon.setSelected(false);
                title.setSelected(false);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                icon.setSelected(true);
                title.setSelected(true);
            }

            // Left empty, so nothing changes gradually while a swipe is in progress; state changes
            // only on selection.
            @Override
            public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
            }
        });

        pagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the final index captured for this tab, so each tab always opens its own
                // page.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });

        return pagerTitleView;
    }
}

/*
 * Builds the tab strip for the coach pager. It makes one title per entry of TAB_TITLE_IDS, and
 * tapping a title switches the ViewPager to that title's index. It also adds a black underline
 * indicator. The tab count comes from the title array, and it agrees with the two pages served by
 * CoachFragmentAdapter.
 */
package com.zalsafen.mirror.mvp.ui.coach.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CoachTabNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Tab order follows pager positions: index 0 is the recent page and index 1 is the past page.
     */
    public static final int[] TAB_TITLE_IDS = new int[]{R.string.coach_recent, R.string.coach_past};

    private ViewPager viewPager;

    public CoachTabNavigatorAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return TAB_TITLE_IDS.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(TAB_TITLE_IDS[index]);
        // getDimension already returns pixels scaled for the display, so the unit must be
        // COMPLEX_UNIT_PX; passing SP here would scale the size twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_18));
        // The normal and selected colours are identical, so text colour does not mark the selected
        // tab; the indicator line does.
        titleView.setNormalColor(context.getResources().getColor(R.color.check_333333));
        titleView.setSelectedColor(context.getResources().getColor(R.color.check_333333));
        // The lambda captures index, so each title moves the pager to the page at its own
        // position.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title's content width rather than the full tab
        // width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.BLACK);
        return indicator;
    }
}

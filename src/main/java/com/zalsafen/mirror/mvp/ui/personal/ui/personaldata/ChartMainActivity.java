/*
 * Sets up a screen of eight measurement tabs. All the work happens in initListeners: it styles the
 * navigation and status bars, reads the starting tab from the launch intent, builds the titles,
 * attaches the pager adapter, links the tabs to the pager and selects the starting tab. The other
 * lifecycle hooks are empty.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter.ChatContentFragmentAdapter;
import com.lib.baseui.activity.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one chart page per title from initTitles, with tabs tied to the pager. The page
 * picked in the launch extra is selected at start.
 */
public class ChartMainActivity extends BaseActivity {
    /**
     * Created in initListeners over the support fragment manager; it receives the titles only
     * after the tabs are linked to the pager.
     */
    private ChatContentFragmentAdapter pagerAdapter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Index of the tab selected at start, read from the int extra "postion" and 0 when that extra
     * is absent. It must index one of the eight tabs, because getTabAt returns null for any other
     * value.
     */
    int tabPosition =0;
    /**
     * Builds the eight tab titles from string resources in a fixed order: height, weight, bust,
     * waist, hipline, BMI, resting heart rate and maximum heart rate. This mirrors the order of
     * the keys for positions 1 to 8 in ChatContentFragment.putValue.
     */
    private void initTitles() {
        titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.mine_height));
        titles.add(getResources().getString(R.string.mine_weight));
        titles.add(getResources().getString(R.string.mine_bust));
        titles.add(getResources().getString(R.string.mine_waist));
        titles.add(getResources().getString(R.string.mine_hipline));
        titles.add(getResources().getString(R.string.mine_bmi));
        titles.add(getResources().getString(R.string.mine_rset_heartrate));

        titles.add(getResources().getString(R.string.mine_max_heartrate));
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        createNavigationView(false)
            .setTitle(this, getString(R.string.mine_motion_data))
            .setBackgroundRes(R.id.navigation_bar, R.color.color_1313)
            .setTextColor(R.id.navigation_title_tv, R.color.white)
            .setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_white);
        StatusBarUtil.setDarkStatusBar(this,false);
        StatusBarUtil.setStatusBarColorRes(this,R.color.color_1313);
        tabPosition = getIntent().getIntExtra("postion" , 0);
        initTitles();
        pagerAdapter = new ChatContentFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.setTitles(titles);
        tabLayout.getTabAt(tabPosition).select();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the required tab and pager views in the activity's window, so this
        // must run after the content view is set.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.layout_fragment_data;
    }

    /**
     * Tab titles, filled by initTitles and passed to the pager adapter.
     */
    private List<String> titles;



    @Override
    public void onClickDispatch(View v) {

    }
}

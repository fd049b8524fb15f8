/*
 * Shows one coach's details: a cover-image banner, the name, the description, a category line, and
 * a tab indicator bound to a fragment pager. Setup is split over the base activity's hooks. init
 * reads the coach id from the intent, and initViews sizes the banner and builds the pager, the
 * indicator and the app-bar listener. initListeners applies the dark toolbar style and requests
 * the coach, and showCoach fills the header. Scrolling the app bar recolours the toolbar, and
 * pull-to-refresh reloads the coach and the current page.
 */
package com.zalsafen.mirror.mvp.ui.coach;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.coach.CoachDetailResp;
import com.zalsafen.mirror.mvp.ui.coach.adapter.CoachFragmentAdapter;
import com.zalsafen.mirror.mvp.ui.coach.adapter.CoachTabNavigatorAdapter;
import com.zalsafen.mirror.mvp.ui.coach.logic.CoachContract;
import com.zalsafen.mirror.mvp.ui.coach.logic.CoachPresenter;
import com.zalsafen.mirror.utils.ScreenUtil;
import com.zalsafen.mirror.widget.banner.CustomIndicatorBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@RequiresPresenter(CoachPresenter.class)
public class CoachDetailActivity extends BaseActivity<CoachContract.Presenter> implements CoachContract.View2, OnRefreshListener {
    private static final int[] tabTitleResIds = new int[]{
            R.string.coach_recent,
            R.string.coach_past,
    };
    @BindView(R.id.coach_detail_banner_bv)
    CustomIndicatorBanner mCoachDetailBannerBv;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.coach_name_tv)
    TextView mCoachNameTv;
    @BindView(R.id.course_name_tv)
    TextView mCourseNameTv;
    @BindView(R.id.coach_describe_tv)
    TextView mCoachDescribeTv;
    @BindView(R.id.coach_indicator)
    MagicIndicator mCoachIndicator;
    @BindView(R.id.coach_vp_pager)
    ViewPager mCoachVpPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CoachTabNavigatorAdapter indicatorAdapter;
    private CoachFragmentAdapter pagerAdapter;
    /**
     * Coach id from the intent, 0 if the extra is absent; it is given to the page adapter and to
     * each loadCoach request.
     */
    private int coachId;
    /**
     * Remembers which side of the banner height the last offset was on, so the threshold colour is
     * set only when that side changes.
     */
    private boolean toolbarOpaque = false;
    private ToolbarOffsetListener offsetListener;
    /**
     * Banner height in pixels, set in initViews; until then it is 0 and the offset listener stops
     * after the proportional alpha step.
     */
    private int bannerHeight;

    /**
     * Runs on every app-bar offset change. It first applies the proportional alpha, then switches
     * to fully opaque or fully transparent white when the offset crosses the banner height.
     */
    private class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            updateToolbarAlpha(verticalOffset);

            if (bannerHeight <= 0) {
                return;
            }

            // With bannerHeight 722, an offset of -800 makes the toolbar opaque white once; later
            // offsets beyond 722 return early.
            if (Math.abs(verticalOffset) > bannerHeight) {
                if (toolbarOpaque) {
                    return;
                }
                int alpha = 255;
                toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                Log.e("onStateChanged=====>", "变黑");
                toolbarOpaque = true;
            } else {
                // Coming back within the banner after being opaque sets alpha 0, which replaces
                // the value updateToolbarAlpha applied earlier in the same call.
                if (!toolbarOpaque) {
                    return;
                }
                int alpha = 0;
                toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                Log.e("onStateChanged=====>", "变白");
                toolbarOpaque = false;
            }
        }
    }


    private void applyDarkToolbarStyle() {
        mBtnBack.setImageResource(R.mipmap.ic_back_black);
        StatusBarUtil.setDarkStatusBarMode(this, true, true);
    }

    private void updateToolbarAlpha(int offset) {
        // Alpha grows linearly with the collapse: with bannerHeight 722 and offset -361,
        // 361/722*255 = 127.5, cast to 127.
        float alphaValue = Float.valueOf(Math.abs(offset)) / bannerHeight * 255f;
        // Once the offset passes the banner height the value exceeds 255 and nothing is set here,
        // leaving the colour to the listener's threshold logic.
        if (alphaValue <= 255) {
            int alpha = alphaValue > 255 ? 255 : (int) alphaValue;
            toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        }
    }

    private void initBanner(List<String> strings) {
        // No images means no banner setup at all, including no start().
        if (strings == null || strings.size() == 0) {
            return;
        }

        //设置banner点击监听
        mCoachDetailBannerBv.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        //加载网络图片
        mCoachDetailBannerBv.setImages(strings);
        //使用自定义图片加载器
        mCoachDetailBannerBv.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                // Each banner item's string form is loaded by Glide into the item view, which must
                // be an ImageView and is stretched with FIT_XY.
                String url = path.toString();
                ImageView view = (ImageView) imageView;
                view.setAdjustViewBounds(true);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(imageView).load(url).into(view);
            }

            @Override
            public View createImageView(Context context) {
                return null;
            }
        });
        // These configuration calls precede start(), which begins showing and auto-playing the
        // pages.
        mCoachDetailBannerBv.isAutoPlay(true);
        mCoachDetailBannerBv.setIndicatorGravity(7);
        mCoachDetailBannerBv.setDelayTime(5000);
        mCoachDetailBannerBv.start();
    }

    @Override
    public void initViews() {
        // The banner spans the display width, and its height is 0.7222222 of that width: a width
        // of 1000 gives 722. That height is also the collapse threshold for the toolbar.
        ViewGroup.LayoutParams layoutParams = mCoachDetailBannerBv.getLayoutParams();
        layoutParams.width = ScreenUtil.getDisplayWidth(context);
        layoutParams.height = (int) (layoutParams.width * 0.7222222f);
        bannerHeight = layoutParams.height;
        mCoachDetailBannerBv.setLayoutParams(layoutParams);

        mSmartRefresh.setEnableLoadMore(false);

        indicatorAdapter = new CoachTabNavigatorAdapter(mCoachVpPager);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles across the navigator's width, and
        // ViewPagerHelper.bind then mirrors pager scrolling onto the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CoachTabNavigatorAdapter(mCoachVpPager));
        mCoachIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mCoachIndicator, mCoachVpPager);
        // coachId must already be set by init, otherwise the pages are created for id 0.
        pagerAdapter = new CoachFragmentAdapter(getSupportFragmentManager(),coachId);
        mCoachVpPager.setAdapter(pagerAdapter);
        mCoachVpPager.setCurrentItem(0);

        offsetListener = new ToolbarOffsetListener();
        mAppBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void initListeners() {
        applyDarkToolbarStyle();
        // Requests the coach for coachId; the same call is repeated on pull-to-refresh.
        getPresenter().loadCoach(coachId);
    }

    @Override
    public void initData() {
        mCoachVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCoachVpPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This activity is the refresh listener, and load-more is disabled in initViews, so only a
        // pull-down triggers onRefresh.
        mSmartRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips removal when initViews never ran or the view field has already been
        // cleared by the binding.
        if (offsetListener != null && mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void init() {
        setImmersiveStatusBar(false);
        coachId = getIntent().getIntExtra("key_int", 0);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_coach_detail;
    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void showCoach(CoachDetailResp resp) {
        // Stops the refresh indicator first, so a reload started in onRefresh ends here.
        stopRefresh(mSmartRefresh);
        mCoachNameTv.setText(resp.getName());
        mCoachDescribeTv.setText(resp.getDescription());
        List<String> categoryName = resp.getCategory_ids();
        // Categories are joined with '/': ["Yoga", "Core"] gives "Yoga/Core"; a null or empty list
        // leaves the previous course text.
        if(categoryName!=null && categoryName.size()>0){
            String name = "";
            for (int i = 0; i < categoryName.size(); i++) {
                if(i==0){
                    name = categoryName.get(i);
                }else{
                    name += "/"+categoryName.get(i);
                }
            }
            mCourseNameTv.setText(name);
        }
        // Each response reconfigures the banner when it carries cover images.
        initBanner(resp.getCover_images());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().loadCoach(coachId);
        // Also re-initialises the page currently shown; getCurrentFragment must return a fragment
        // by the time this runs.
        pagerAdapter.getCurrentFragment().onInitialized();
    }
}

package com.zalsafen.mirror.mvp.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.banner.CustomIndicatorBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Connects CoachDetailActivity's annotated fields and its back-button click to the inflated
 * layout, and later disconnects them. The constructor looks up each required view by id in the
 * source view, casts it to the field's type and stores it in the target. The back button also gets
 * a click listener that forwards to onViewClicked. unbind clears every assigned field and the
 * listener, and may be called only once.
 */
public class CoachDetailActivity_ViewBinding<T extends CoachDetailActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View backButtonView;

    @UiThread
    public CoachDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted text names the field in the error Utils raises when the id is missing or the
        // view has a different type.
        target.mCoachDetailBannerBv = Utils.findRequiredViewAsType(source, R.id.coach_detail_banner_bv, "field 'mCoachDetailBannerBv'", CustomIndicatorBanner.class);
        View view;
        // Looked up once and used both for the field and for the click listener, hence the
        // combined description.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        backButtonView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one
        // tap finishes the activity once.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCoachNameTv = Utils.findRequiredViewAsType(source, R.id.coach_name_tv, "field 'mCoachNameTv'", TextView.class);
        target.mCourseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'mCourseNameTv'", TextView.class);
        target.mCoachDescribeTv = Utils.findRequiredViewAsType(source, R.id.coach_describe_tv, "field 'mCoachDescribeTv'", TextView.class);
        target.mCoachIndicator = Utils.findRequiredViewAsType(source, R.id.coach_indicator, "field 'mCoachIndicator'", MagicIndicator.class);
        target.mCoachVpPager = Utils.findRequiredViewAsType(source, R.id.coach_vp_pager, "field 'mCoachVpPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mCoachDetailBannerBv = null;
        target.mBtnBack = null;
        target.mCoachNameTv = null;
        target.mCourseNameTv = null;
        target.mCoachDescribeTv = null;
        target.mCoachIndicator = null;
        target.mCoachVpPager = null;
        target.mAppBarLayout = null;
        target.mSmartRefresh = null;
        target.collapsingToolbarLayout = null;
        target.toolbar = null;


        // Removes the listener so the view no longer references the activity through the anonymous
        // callback.
        backButtonView.setOnClickListener(null);
        backButtonView = null;

        this.target = null;
    }
}

/*
 * Binds views from an inflated home layout into fields of a HomeFragment, wires five of them to
 * the fragment's onViewClicked, and undoes both in unbind. The constructor needs the fragment's
 * root view after inflation, and each lookup fails if its id is absent or the view has another
 * type. The five clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind works once: it clears target at its end, so a second call throws.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.StateViewGroup;
import com.zalsafen.mirror.widget.banner.CustomIndicatorBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment being filled in; it is non-null from construction until unbind, and its null
   * value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the four View fields below serve
   * the same purpose for their own clickable views.
   */
  private View homeAddDeviceView;

  private View homeAddCustomPlanView;

  private View homeLiveZoneMoreView;

  private View homeHotCourseZoneMoreView;

  private View homeNewCourseZoneMoreView;

  /**
   * Lookups run top to bottom, so if one id is missing the binding stops partway with earlier
   * fields already assigned; the quoted description names the field in the library's error
   * message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHomeBannerBv = Utils.findRequiredViewAsType(source, R.id.home_banner_bv, "field 'mHomeBannerBv'", CustomIndicatorBanner.class);
    // Looked up as a plain View first because the same instance is cast into the typed field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.home_add_device_ll, "field 'mHomeAddDeviceLl' and method 'onViewClicked'");
    target.mHomeAddDeviceLl = Utils.castView(view, R.id.home_add_device_ll, "field 'mHomeAddDeviceLl'", LinearLayout.class);
    homeAddDeviceView = view;
    // The base class filters rapid repeat clicks before calling doClick, and v is passed on so the
    // one shared onViewClicked can tell the clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeWelcomeTv = Utils.findRequiredViewAsType(source, R.id.home_welcome_tv, "field 'mHomeWelcomeTv'", TextView.class);
    target.mHomeDeviceStatusContainerRl = Utils.findRequiredViewAsType(source, R.id.home_device_status_container_rl, "field 'mHomeDeviceStatusContainerRl'", RelativeLayout.class);
    target.mHomeCustomPlanTitleTv = Utils.findRequiredViewAsType(source, R.id.home_custom_plan_title_tv, "field 'mHomeCustomPlanTitleTv'", TextView.class);
    target.mHomeCustomPlanTip1Tv = Utils.findRequiredViewAsType(source, R.id.home_custom_plan_tip1_tv, "field 'mHomeCustomPlanTip1Tv'", TextView.class);
    target.mHomeCustomPlanTip2Tv = Utils.findRequiredViewAsType(source, R.id.home_custom_plan_tip2_tv, "field 'mHomeCustomPlanTip2Tv'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    // Bound to a ConstraintLayout field even though its id ends in ll; the cast checks against
    // ConstraintLayout, so changing the layout's root tag requires changing this class too.
    view = Utils.findRequiredView(source, R.id.home_add_custom_plan_ll, "field 'mHomeAddCustomPlanLl' and method 'onViewClicked'");
    target.mHomeAddCustomPlanLl = Utils.castView(view, R.id.home_add_custom_plan_ll, "field 'mHomeAddCustomPlanLl'", ConstraintLayout.class);
    homeAddCustomPlanView = view;
    // Same shared handler as the add-device view; onViewClicked receives this view and must branch
    // on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeLiveZoneTitle = Utils.findRequiredViewAsType(source, R.id.home_live_zone_title, "field 'mHomeLiveZoneTitle'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    // The live zone "more" text view is both a field and a click target, following the same find,
    // cast, store, listen order as above.
    view = Utils.findRequiredView(source, R.id.home_live_zone_more_tv, "field 'mHomeLiveZoneMoreTv' and method 'onViewClicked'");
    target.mHomeLiveZoneMoreTv = Utils.castView(view, R.id.home_live_zone_more_tv, "field 'mHomeLiveZoneMoreTv'", TextView.class);
    homeLiveZoneMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeLiveRv = Utils.findRequiredViewAsType(source, R.id.home_live_rv, "field 'mHomeLiveRv'", RecyclerView.class);
    target.mHomeHotCourseZoneTitle = Utils.findRequiredViewAsType(source, R.id.home_hot_course_zone_title, "field 'mHomeHotCourseZoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_hot_course_zone_more_tv, "field 'mHomeHotCourseZoneMoreTv' and method 'onViewClicked'");
    target.mHomeHotCourseZoneMoreTv = Utils.castView(view, R.id.home_hot_course_zone_more_tv, "field 'mHomeHotCourseZoneMoreTv'", TextView.class);
    homeHotCourseZoneMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeHotCourseRv = Utils.findRequiredViewAsType(source, R.id.home_hot_course_rv, "field 'mHomeHotCourseRv'", RecyclerView.class);
    target.mHomeNewCourseZoneTitle = Utils.findRequiredViewAsType(source, R.id.home_new_course_zone_title, "field 'mHomeNewCourseZoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_new_course_zone_more_tv, "field 'mHomeNewCourseZoneMoreTv' and method 'onViewClicked'");
    target.mHomeNewCourseZoneMoreTv = Utils.castView(view, R.id.home_new_course_zone_more_tv, "field 'mHomeNewCourseZoneMoreTv'", TextView.class);
    homeNewCourseZoneMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeNewCourseRv = Utils.findRequiredViewAsType(source, R.id.home_new_course_rv, "field 'mHomeNewCourseRv'", RecyclerView.class);
    // The remaining lookups bind section containers and the refresh and state wrappers, which take
    // no listeners and so need no stored reference.
    target.cslLive = Utils.findRequiredViewAsType(source, R.id.csl_live, "field 'cslLive'", ConstraintLayout.class);
    target.cslCourseHot = Utils.findRequiredViewAsType(source, R.id.csl_course_hot, "field 'cslCourseHot'", ConstraintLayout.class);
    target.mHomeNewCourseCl = Utils.findRequiredViewAsType(source, R.id.home_new_course_cl, "field 'mHomeNewCourseCl'", ConstraintLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.stateViewGroup = Utils.findRequiredViewAsType(source, R.id.state_viewGroup, "field 'stateViewGroup'", StateViewGroup.class);
  }

  /**
   * Reverses the constructor: every bound fragment field is nulled, then the five listeners are
   * detached, then target is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise reach the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeBannerBv = null;
    target.mHomeAddDeviceLl = null;
    target.mHomeWelcomeTv = null;
    target.mHomeDeviceStatusContainerRl = null;
    target.mHomeCustomPlanTitleTv = null;
    target.mHomeCustomPlanTip1Tv = null;
    target.mHomeCustomPlanTip2Tv = null;
    target.mRelativeLayout = null;
    target.mHomeAddCustomPlanLl = null;
    target.mHomeLiveZoneTitle = null;
    target.mTextView = null;
    target.mHomeLiveZoneMoreTv = null;
    target.mHomeLiveRv = null;
    target.mHomeHotCourseZoneTitle = null;
    target.mHomeHotCourseZoneMoreTv = null;
    target.mHomeHotCourseRv = null;
    target.mHomeNewCourseZoneTitle = null;
    target.mHomeNewCourseZoneMoreTv = null;
    target.mHomeNewCourseRv = null;
    target.cslLive = null;
    target.cslCourseHot = null;
    target.mHomeNewCourseCl = null;
    target.mSmartRefreshLayout = null;
    target.stateViewGroup = null;

    // Each listener is an anonymous class capturing target, so it is removed from its view before
    // the reference is dropped, leaving the views no longer pointing at the fragment.
    homeAddDeviceView.setOnClickListener(null);
    homeAddDeviceView = null;
    homeAddCustomPlanView.setOnClickListener(null);
    homeAddCustomPlanView = null;
    homeLiveZoneMoreView.setOnClickListener(null);
    homeLiveZoneMoreView = null;
    homeHotCourseZoneMoreView.setOnClickListener(null);
    homeHotCourseZoneMoreView = null;
    homeNewCourseZoneMoreView.setOnClickListener(null);
    homeNewCourseZoneMoreView = null;

    // Cleared last so that the null check at the top rejects any later call.
    this.target = null;
  }
}

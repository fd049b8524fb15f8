/*
 * Binds the views of PlanInfoFragment's layout onto the fragment's fields and connects two of them
 * to the fragment's onClick, then undoes all of it in unbind. The constructor looks up each id in
 * the source view and casts it to the field's type. If an id is missing or has the wrong type, the
 * ButterKnife Utils helpers throw, naming the field in the message. The two listened views are
 * also kept here, so that unbind can detach their listeners after nulling every field.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class PlanInfoFragment_ViewBinding<T extends PlanInfoFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View imageResetView;

  private View tvZhouView;

  @UiThread
  public PlanInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.image_reset, "field 'imageReset' and method 'onClick'");
    target.imageReset = Utils.castView(view, R.id.image_reset, "field 'imageReset'", ImageView.class);
    imageResetView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so onClick does not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhou, "field 'tvZhou' and method 'onClick'");
    target.tvZhou = Utils.castView(view, R.id.tv_zhou, "field 'tvZhou'", TextView.class);
    tvZhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMzxl = Utils.findRequiredViewAsType(source, R.id.tv_mzxl, "field 'tvMzxl'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvAllOne = Utils.findRequiredViewAsType(source, R.id.tv_all_one, "field 'tvAllOne'", TextView.class);
    target.tvAllUsersGuide = Utils.findRequiredViewAsType(source, R.id.tv_all_users_guide, "field 'tvAllUsersGuide'", TextView.class);
    target.tvAllTow = Utils.findRequiredViewAsType(source, R.id.tv_all_tow, "field 'tvAllTow'", TextView.class);
    target.tvAllUsersGuides = Utils.findRequiredViewAsType(source, R.id.tv_all_users_guides, "field 'tvAllUsersGuides'", TextView.class);
    target.tvAllThree = Utils.findRequiredViewAsType(source, R.id.tv_all_three, "field 'tvAllThree'", TextView.class);
    target.tvAllUsersGuid = Utils.findRequiredViewAsType(source, R.id.tv_all_users_guid, "field 'tvAllUsersGuid'", TextView.class);
    target.tvAllFour = Utils.findRequiredViewAsType(source, R.id.tv_all_four, "field 'tvAllFour'", TextView.class);
    target.tvAllUsersGuidfour = Utils.findRequiredViewAsType(source, R.id.tv_all_users_guidfour, "field 'tvAllUsersGuidfour'", TextView.class);
    target.reWeek = Utils.findRequiredViewAsType(source, R.id.re_week, "field 'reWeek'", RecyclerView.class);
    target.reDay = Utils.findRequiredViewAsType(source, R.id.re_day, "field 'reDay'", RecyclerView.class);
    target.rvCollec = Utils.findRequiredViewAsType(source, R.id.rv_collec, "field 'rvCollec'", RecyclerView.class);
    target.lltopTow = Utils.findRequiredViewAsType(source, R.id.lltop_tow, "field 'lltopTow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageReset = null;
    target.mTabLayout = null;
    target.tvZhou = null;
    target.tvMzxl = null;
    target.tvDays = null;
    target.tvAllOne = null;
    target.tvAllUsersGuide = null;
    target.tvAllTow = null;
    target.tvAllUsersGuides = null;
    target.tvAllThree = null;
    target.tvAllUsersGuid = null;
    target.tvAllFour = null;
    target.tvAllUsersGuidfour = null;
    target.reWeek = null;
    target.reDay = null;
    target.rvCollec = null;
    target.lltopTow = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment, so the
    // views no longer keep it reachable.
    imageResetView.setOnClickListener(null);
    imageResetView = null;
    tvZhouView.setOnClickListener(null);
    tvZhouView = null;

    this.target = null;
  }
}

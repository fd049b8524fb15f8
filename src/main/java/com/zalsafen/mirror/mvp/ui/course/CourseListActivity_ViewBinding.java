/*
 * Binds the refresh layout, course list and filter button of CourseListActivity, and routes filter
 * button clicks to its onViewClicked. unbind nulls the three fields, removes the filter button's
 * listener and clears the target. A second unbind throws.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
  protected T target;

  private View filterBtnView;

  @UiThread
  public CourseListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    // Fetched once as a View, then cast for the field and kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.filter_btn, "field 'filterBtn' and method 'onViewClicked'");
    target.filterBtn = Utils.castView(view, R.id.filter_btn, "field 'filterBtn'", Button.class);
    filterBtnView = view;
    // Rapid repeat taps are dropped, so one tap opens the filter screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.smartRefresh = null;
    target.rvCourse = null;
    target.filterBtn = null;

    // Removes the listener so the button no longer references the activity through it.
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;

    this.target = null;
  }
}

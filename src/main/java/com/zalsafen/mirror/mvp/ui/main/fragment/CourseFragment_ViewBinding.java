/*
 * Butter Knife view binding for CourseFragment. The constructor finds each required view in source
 * by id, stores it in the fragment's fields and routes filter button clicks to onViewClicked.
 * unbind reverses all of it and may run only once per instance.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  protected T target;

  private View filterBtnView;

  @UiThread
  public CourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // A single lookup serves both the field and the click handler, since the filter button is
    // bound both ways.
    view = Utils.findRequiredView(source, R.id.filter_btn, "field 'mFilterBtn' and method 'onViewClicked'");
    target.mFilterBtn = Utils.castView(view, R.id.filter_btn, "field 'mFilterBtn'", Button.class);
    // Kept so unbind can detach the click listener after the fragment's own field has been
    // cleared.
    filterBtnView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusBarView = null;
    target.mTitleTv = null;
    target.mFilterBtn = null;
    target.smartRefresh = null;
    target.rvCourse = null;

    // The listener is removed before the reference is dropped; the reverse order would lose the
    // view.
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;

    this.target = null;
  }
}

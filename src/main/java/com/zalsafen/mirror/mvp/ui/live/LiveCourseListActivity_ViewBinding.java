/*
 * Binds the refresh layout and the course list from a source view onto LiveCourseListActivity;
 * unbind() nulls both fields and the target, so calling it a second time throws.
 */
package com.zalsafen.mirror.mvp.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveCourseListActivity_ViewBinding<T extends LiveCourseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCourseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or wrong view type fails as soon as the binding
    // is made.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartRefresh = null;
    target.rvCourse = null;

    this.target = null;
  }
}

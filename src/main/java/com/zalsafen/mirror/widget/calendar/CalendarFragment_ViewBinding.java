/*
 * Binds CalendarFragment's two view fields by id from the given root view and clears them again in
 * unbind. The stored target reference shows whether the binding is still live.
 */
package com.zalsafen.mirror.widget.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CalendarFragment_ViewBinding<T extends CalendarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CalendarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // and names the field in its message.
    target.mViewNormalRv = Utils.findRequiredViewAsType(source, R.id.view_normal_rv, "field 'mViewNormalRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewNormalRv = null;
    target.mSmartRefreshLayout = null;

    this.target = null;
  }
}

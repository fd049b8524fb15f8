/*
 * Fills a CollectionActivity's refresh layout and recycler view fields from a root view, and fails
 * if either view is missing or has the wrong type. unbind nulls both fields after clearing its own
 * target, so a second unbind throws IllegalStateException.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerViews = Utils.findRequiredViewAsType(source, R.id.rv_collec, "field 'recyclerViews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.recyclerViews = null;
  }
}

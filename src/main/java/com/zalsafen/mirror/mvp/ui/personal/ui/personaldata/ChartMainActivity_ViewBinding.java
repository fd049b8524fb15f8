/*
 * Fills the tab layout and pager fields of a ChartMainActivity from a root view, and clears them
 * again. The constructor fails if either required view is missing or has the wrong type. unbind
 * nulls both fields and throws IllegalStateException on a second call, because it clears the
 * target reference first.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class ChartMainActivity_ViewBinding<T extends ChartMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChartMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Binds the pager and tab strip of a PlanFragment layout to the fragment's fields, and clears them
 * again on unbind. The constructor throws if either id is missing from source. unbind nulls both
 * fields and the target, so a second unbind throws.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.NoScrollViewPager;

public class PlanFragment_ViewBinding<T extends PlanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layoust, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind once target has been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}

/*
 * Fills the list fragment's three view fields (the count text, the paged recycler view and the
 * page indicator) from the source view, and nulls them again on unbind. Each lookup is required,
 * so a missing id or a wrong view type fails during construction rather than later.
 */
package com.zalsafen.mirror.mvp.ui.connect.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.calendar.CalendarPagerIndicator;
import com.zalsafen.mirror.widget.recycleview.VpRecyclerView;

public class Step2MirrorListFragment_ViewBinding<T extends Step2MirrorListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Step2MirrorListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFindDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.find_device_num_tv, "field 'mFindDeviceNumTv'", TextView.class);
    target.mFindDevicesVp = Utils.findRequiredViewAsType(source, R.id.find_devices_vp, "field 'mFindDevicesVp'", VpRecyclerView.class);
    target.mFindDevicesIndicator = Utils.findRequiredViewAsType(source, R.id.find_devices_indicator, "field 'mFindDevicesIndicator'", CalendarPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check turns a second unbind into an
    // IllegalStateException instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFindDeviceNumTv = null;
    target.mFindDevicesVp = null;
    target.mFindDevicesIndicator = null;

    // Dropping the reference ends this binding's hold on the fragment.
    this.target = null;
  }
}

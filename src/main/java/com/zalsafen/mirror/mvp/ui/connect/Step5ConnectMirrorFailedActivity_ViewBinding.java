/*
 * Finds the views of the failed mirror-connection screen inside the source view and stores them in
 * the target activity's fields. It also routes clicks on the help text and on the reconnect button
 * to the target's single onViewClicked method. The constructor must run before the activity reads
 * those fields. unbind reverses the work: it nulls the fields, detaches both click listeners and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class Step5ConnectMirrorFailedActivity_ViewBinding<T extends Step5ConnectMirrorFailedActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable help view apart from the target's field, so unbind can still detach its
   * listener after the target's fields are nulled.
   */
  private View findDeviceHelpView;

  private View reconnectMirrorView;

  @UiThread
  public Step5ConnectMirrorFailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mNoFindDeviceTipTv = Utils.findRequiredViewAsType(source, R.id.no_find_device_tip_tv, "field 'mNoFindDeviceTipTv'", TextView.class);
    target.mIcMirrorNoFound = Utils.findRequiredViewAsType(source, R.id.ic_mirror_no_found, "field 'mIcMirrorNoFound'", ImageView.class);
    // If the id is missing, the lookup fails with an error that quotes this description, which
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.find_device_help_tv, "field 'mFindDeviceHelpTv' and method 'onViewClicked'");
    target.mFindDeviceHelpTv = Utils.castView(view, R.id.find_device_help_tv, "field 'mFindDeviceHelpTv'", TextView.class);
    findDeviceHelpView = view;
    // Both clickable views send clicks to the same onViewClicked, so the target must tell them
    // apart by the view it is passed; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reconnect_mirror, "field 'mBtnReconnectMirror' and method 'onViewClicked'");
    target.mBtnReconnectMirror = Utils.castView(view, R.id.btn_reconnect_mirror, "field 'mBtnReconnectMirror'", Button.class);
    reconnectMirrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvConnectMirrorTip = Utils.findRequiredViewAsType(source, R.id.tv_connect_mirror_tip, "field 'mTvConnectMirrorTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check turns a second unbind into an
    // explicit error rather than a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoFindDeviceTipTv = null;
    target.mIcMirrorNoFound = null;
    target.mFindDeviceHelpTv = null;
    target.mBtnReconnectMirror = null;
    target.mTvConnectMirrorTip = null;

    // Detaches the listeners so the views no longer call back into an activity whose bindings are
    // gone.
    findDeviceHelpView.setOnClickListener(null);
    findDeviceHelpView = null;
    reconnectMirrorView.setOnClickListener(null);
    reconnectMirrorView = null;

    this.target = null;
  }
}

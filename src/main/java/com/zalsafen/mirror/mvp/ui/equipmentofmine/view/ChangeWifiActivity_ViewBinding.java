/*
 * Connects ChangeWifiActivity's layout to its fields and its click handler. The constructor looks
 * up the WebView and both buttons by id, stores them in the activity, and sends each button's
 * debounced clicks to onViewClicked. unbind reverses every step and may run only once.
 */
package com.zalsafen.mirror.mvp.ui.equipmentofmine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.tencent.smtt.sdk.WebView;

public class ChangeWifiActivity_ViewBinding <T extends ChangeWifiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the listener after the activity's own fields have been
   * cleared.
   */
  private View viewTvReset;

  private View viewTvCancel;

  @UiThread
  public ChangeWifiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the description string, if the id is missing from the
    // layout or the view has a different type.
    target.idWeb = Utils.findRequiredViewAsType(source, R.id.id_web, "field 'idWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewTvReset = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idWeb = null;
    target.tvReset = null;
    target.tvCancel = null;

    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    this.target = null;
  }
}

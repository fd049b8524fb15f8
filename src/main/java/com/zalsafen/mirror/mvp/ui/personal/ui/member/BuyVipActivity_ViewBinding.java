/*
 * Binds BuyVipActivity's view fields from a source view and sends clicks on ll_usecode, ll_excode,
 * button and ll_roul to target.onClick. The constructor looks up each view by id and fails with
 * the quoted field description if a view is missing or has the wrong type. The four clickable
 * views are also kept here so unbind can detach their listeners. unbind nulls the target's fields
 * and these references, and it may run only once.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class BuyVipActivity_ViewBinding<T extends BuyVipActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept only so that unbind can remove their click listeners.
   */
  private View llUsecodeView;

  private View llExcodeView;

  private View buttonView;

  private View llRoulView;

  @UiThread
  public BuyVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_usecode, "field 'llUsecode' and method 'onClick'");
    target.llUsecode = Utils.castView(view, R.id.ll_usecode, "field 'llUsecode'", LinearLayout.class);
    llUsecodeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_excode, "field 'llExcode' and method 'onClick'");
    target.llExcode = Utils.castView(view, R.id.ll_excode, "field 'llExcode'", LinearLayout.class);
    llExcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rec_vip and recyclerIcon get no listener, so they are only found and cast by type.
    target.recommendGv = Utils.findRequiredViewAsType(source, R.id.rec_vip, "field 'recommendGv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerIcon = Utils.findRequiredViewAsType(source, R.id.recyclerIcon, "field 'recyclerIcon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_roul, "field 'll_roul' and method 'onClick'");
    target.ll_roul = Utils.castView(view, R.id.ll_roul, "field 'll_roul'", LinearLayout.class);
    llRoulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llUsecode = null;
    target.llExcode = null;
    target.recommendGv = null;
    target.button = null;
    target.recyclerIcon = null;
    target.ll_roul = null;

    // Listeners are cleared before the references are dropped, so these views stop calling into
    // the old activity.
    llUsecodeView.setOnClickListener(null);
    llUsecodeView = null;
    llExcodeView.setOnClickListener(null);
    llExcodeView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    llRoulView.setOnClickListener(null);
    llRoulView = null;

    this.target = null;
  }
}

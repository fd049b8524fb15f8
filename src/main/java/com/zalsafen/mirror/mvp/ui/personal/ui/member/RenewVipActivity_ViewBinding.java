/*
 * Attaches RenewVipActivity's five view fields to their views and sends clicks on tvMoney, button
 * and ll_excode to the activity's onClick. tvPrice and recommendGv are only looked up and get no
 * listener. The three clickable views are also kept here so unbind can remove their listeners
 * after clearing the activity's fields. unbind then drops the activity, and calling it a second
 * time throws IllegalStateException.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class RenewVipActivity_ViewBinding<T extends RenewVipActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the clickable views, independent of the activity fields that unbind
   * nulls first.
   */
  private View tvMoneyView;

  private View buttonView;

  private View excodeView;

  @UiThread
  public RenewVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if tv_money is absent, and castView throws if
    // the view is not a TextView; both use the description string in the message.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    // Taps on tv_money do reach onClick, where its case breaks without doing anything.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups: these two views are required but get no click listener.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_peicedate, "field 'tvPrice'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.ll_excode, "field 'linearLayout' and method 'onClick'");
    target.linearLayout = Utils.castView(view, R.id.ll_excode, "field 'linearLayout'", LinearLayout.class);
    excodeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvPrice = null;
    target.recommendGv = null;
    target.button = null;
    target.linearLayout = null;

    // The activity fields are already null at this point, so these private references are the only
    // way left to reach the views and detach their listeners.
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    excodeView.setOnClickListener(null);
    excodeView = null;

    this.target = null;
  }
}

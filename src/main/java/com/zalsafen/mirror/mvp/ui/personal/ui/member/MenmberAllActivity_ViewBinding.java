/*
 * Binds MenmberAllActivity's header views, list and button by id under a root view, and routes the
 * button's clicks to the activity's no-argument onClick. unbind clears each bound field, removes
 * the button listener and drops the target, so a second unbind throws.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class MenmberAllActivity_ViewBinding<T extends MenmberAllActivity> implements Unbinder {
  protected T target;

  private View buttonView;

  @UiThread
  public MenmberAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the
    // activity_home_peo layout must contain all six ids.
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.allName = Utils.findRequiredViewAsType(source, R.id.all_name, "field 'allName'", TextView.class);
    target.rlTest = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rlTest'", RelativeLayout.class);
    target.recVip = Utils.findRequiredViewAsType(source, R.id.rec_vip, "field 'recVip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the bound method takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clock = null;
    target.tvName = null;
    target.allName = null;
    target.rlTest = null;
    target.recVip = null;
    target.button = null;

    // The button is the only view with a listener, so it is the only one detached here before the
    // target is released.
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}

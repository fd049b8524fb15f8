/*
 * Binds MainMenmberPeoActivity's view fields by id under a root view and wires the rule text and
 * the add button to the activity's click methods. unbind clears every field and detaches both
 * listeners.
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

public class MainMenmberPeoActivity_ViewBinding<T extends MainMenmberPeoActivity> implements Unbinder {
  protected T target;

  private View tvRuleView;

  private View buttonView;

  @UiThread
  public MainMenmberPeoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.allName = Utils.findRequiredViewAsType(source, R.id.all_name, "field 'allName'", TextView.class);
    target.rlTest = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rlTest'", RelativeLayout.class);
    target.recVip = Utils.findRequiredViewAsType(source, R.id.rec_vip, "field 'recVip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The button feeds two click methods, so its description names both onClick variants.
    view = Utils.findRequiredView(source, R.id.button, "field 'button', method 'onClick', and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument onClick runs before onClick(View) on every tap of this button.
        target.onClick();
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clock = null;
    target.tvName = null;
    target.allName = null;
    target.rlTest = null;
    target.recVip = null;
    target.tvRule = null;
    target.button = null;

    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    // Removing the listener drops the handler's reference to the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}

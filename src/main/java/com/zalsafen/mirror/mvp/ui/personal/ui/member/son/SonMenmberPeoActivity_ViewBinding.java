/*
 * Connects the views in SonMenmberPeoActivity's layout to its fields and click methods, and unbind
 * undoes this. The constructor looks up each required id in source and assigns the typed view to
 * the activity field. It also keeps the two clickable views so unbind can detach their listeners.
 * unbind clears the fields and the listeners and then drops the target, so a second call throws.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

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

public class SonMenmberPeoActivity_ViewBinding<T extends SonMenmberPeoActivity> implements Unbinder {
  protected T target;

  private View ruleView;

  private View buttonView;

  @UiThread
  public SonMenmberPeoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout change shows up at bind time rather than later.
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.allName = Utils.findRequiredViewAsType(source, R.id.all_name, "field 'allName'", TextView.class);
    target.rlTest = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rlTest'", RelativeLayout.class);
    target.recVip = Utils.findRequiredViewAsType(source, R.id.rec_vip, "field 'recVip'", RecyclerView.class);
    // The descriptor string is only used in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // Kept here so unbind can remove the listener after the target's field is cleared.
    ruleView = view;
    // DebouncingOnClickListener drops a rapid second click, so a double tap opens SonRuleActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button', method 'onClick', and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both methods bound to R.id.button run on one click, the no-argument one first, then the
        // one that calls exitSubAccount.
        target.onClick();
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clock = null;
    target.tvName = null;
    target.allName = null;
    target.rlTest = null;
    target.recVip = null;
    target.tvRule = null;
    target.button = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that capture target.
    ruleView.setOnClickListener(null);
    ruleView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}

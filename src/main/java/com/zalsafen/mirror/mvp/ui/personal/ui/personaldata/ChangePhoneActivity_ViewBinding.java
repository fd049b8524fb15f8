/*
 * Binds ChangePhoneActivity's views for ButterKnife. The constructor looks up the hint text and
 * the code field, plus four views that also get click listeners forwarding to the activity's
 * onClick, which switches on the view id. unbind reverses this by nulling the activity fields and
 * removing the four listeners; a second unbind throws.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here separately so unbind can still reach it after nulling the
   * target's fields.
   */
  private View viewLoginYzmSend;

  private View viewLoginYzhmLl;

  private View viewButton;

  private View viewLoginPhoneLl;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.loginYzmEt = Utils.findRequiredViewAsType(source, R.id.login_yzm_et, "field 'loginYzmEt'", EditText.class);
    // findRequiredView throws when the id is absent, and castView throws if the view is not a
    // TextView. A layout change that renames or retypes this view therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.login_yzm_send, "field 'loginYzmSend' and method 'onClick'");
    target.loginYzmSend = Utils.castView(view, R.id.login_yzm_send, "field 'loginYzmSend'", TextView.class);
    viewLoginYzmSend = view;
    // All four listeners forward to the same onClick. The debouncing base ignores a repeat tap
    // before its reset is posted, so a double tap on send issues one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yzhm_ll, "field 'loginYzhmLl' and method 'onClick'");
    target.loginYzhmLl = Utils.castView(view, R.id.login_yzhm_ll, "field 'loginYzhmLl'", LinearLayout.class);
    viewLoginYzhmLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_ll, "field 'loginPhoneLl' and method 'onClick'");
    target.loginPhoneLl = Utils.castView(view, R.id.login_phone_ll, "field 'loginPhoneLl'", LinearLayout.class);
    viewLoginPhoneLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTishi = null;
    target.loginYzmEt = null;
    target.loginYzmSend = null;
    target.loginYzhmLl = null;
    target.button = null;
    target.loginPhoneLl = null;

    // Detaches the listeners so the anonymous classes, which hold target, no longer keep the
    // activity reachable through the views.
    viewLoginYzmSend.setOnClickListener(null);
    viewLoginYzmSend = null;
    viewLoginYzhmLl.setOnClickListener(null);
    viewLoginYzhmLl = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewLoginPhoneLl.setOnClickListener(null);
    viewLoginPhoneLl = null;

    this.target = null;
  }
}

/*
 * Connects AccountOutCodeActivity's annotated fields and click handlers to views found in a source
 * view, and undoes that in unbind. Both clickable views get debouncing listeners. The confirm
 * button calls the no-argument onClick first and then onClick(View), so both run on each tap. The
 * two views holding listeners are kept in fields so unbind can clear them.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.loginout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class AccountOutCodeActivity_ViewBinding<T extends AccountOutCodeActivity> implements Unbinder {
  protected T target;

  private View loginYzmSendView;

  private View buttonView;

  @UiThread
  public AccountOutCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'textView'", TextView.class);
    // findRequiredView fails when the id is absent, using the given description that names the
    // field and method in its message.
    view = Utils.findRequiredView(source, R.id.login_yzm_send, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = Utils.castView(view, R.id.login_yzm_send, "field 'tvYzm'", TextView.class);
    loginYzmSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button', method 'onClick', and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
        target.onClick(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.login_yzm_et, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.tvYzm = null;
    target.button = null;
    target.editText = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbinding.
    loginYzmSendView.setOnClickListener(null);
    loginYzmSendView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}

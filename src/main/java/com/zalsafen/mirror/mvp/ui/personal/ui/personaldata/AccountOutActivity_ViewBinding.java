/*
 * Binds button_jd of AccountOutActivity to its field and sends its clicks to onClick(View) through
 * a debouncing listener. unbind detaches the listener and clears the field, and throws if called a
 * second time.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class AccountOutActivity_ViewBinding<T extends AccountOutActivity> implements Unbinder {
  protected T target;

  private View buttonJdView;

  @UiThread
  public AccountOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time when button_jd is missing from source or is not a Button.
    view = Utils.findRequiredView(source, R.id.button_jd, "field 'buttonJd' and method 'onClick'");
    target.buttonJd = Utils.castView(view, R.id.button_jd, "field 'buttonJd'", Button.class);
    buttonJdView = view;
    // Debouncing drops a rapid second tap, so one double tap shows one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonJd = null;

    // The listener is detached before the reference is dropped, so the view no longer captures
    // target.
    buttonJdView.setOnClickListener(null);
    buttonJdView = null;

    this.target = null;
  }
}

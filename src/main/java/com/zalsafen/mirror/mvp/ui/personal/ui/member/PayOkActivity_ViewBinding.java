/*
 * Wires PayOkActivity's button and tv_ok fields to their views and routes clicks on both to its
 * onClick. For each view the constructor looks it up, casts it, keeps a private reference and
 * installs a listener. unbind clears the activity fields, removes both listeners through the
 * private references and then forgets the activity.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class PayOkActivity_ViewBinding<T extends PayOkActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the view to detach its listener after the activity's own field
   * has been nulled.
   */
  private View buttonView;

  private View tvOkView;

  @UiThread
  public PayOkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener passes one click through and ignores more until the main thread
    // has moved on, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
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

    target.button = null;
    target.tv_ok = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    buttonView.setOnClickListener(null);
    buttonView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}

/*
 * Binds button and tv_ok on CodeVipendActivity and sends clicks on both to its onClick through
 * debouncing listeners. unbind reverses this once and throws if it is called again.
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

public class CodeVipendActivity_ViewBinding<T extends CodeVipendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listeners set in the constructor.
   */
  private View buttonView;

  private View tvOkView;

  @UiThread
  public CodeVipendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no view with this id. The string names the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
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

    // Listeners are removed before the references are cleared, so a later click cannot reach the
    // released activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}

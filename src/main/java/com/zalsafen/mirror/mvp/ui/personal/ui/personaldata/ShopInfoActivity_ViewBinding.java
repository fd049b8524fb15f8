/*
 * Binds ShopInfoActivity's two store buttons to its fields and sends clicks on either one to the
 * shared onClick, which branches on the view id. unbind detaches both listeners and can run only
 * once.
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

public class ShopInfoActivity_ViewBinding<T extends ShopInfoActivity> implements Unbinder {
  protected T target;

  private View viewTianmall;

  private View viewJd;

  @UiThread
  public ShopInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, and castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.button_tianmall, "field 'buttonTianmall' and method 'onClick'");
    target.buttonTianmall = Utils.castView(view, R.id.button_tianmall, "field 'buttonTianmall'", Button.class);
    viewTianmall = view;
    // Debouncing ignores rapid repeat taps, so a double tap does not launch the store app twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_jd, "field 'buttonJd' and method 'onClick'");
    target.buttonJd = Utils.castView(view, R.id.button_jd, "field 'buttonJd'", Button.class);
    viewJd = view;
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
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonTianmall = null;
    target.buttonJd = null;

    // Detaching both listeners stops the buttons from referencing the activity after unbinding.
    viewTianmall.setOnClickListener(null);
    viewTianmall = null;
    viewJd.setOnClickListener(null);
    viewJd = null;

    this.target = null;
  }
}

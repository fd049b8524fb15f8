/*
 * Butter Knife binding for AdressActivity. The constructor looks up the RecyclerView and the
 * confirm button in the source view, stores them in the activity's fields and routes button clicks
 * to onViewClicked. unbind clears those fields and the click listener again.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class AdressActivity_ViewBinding<T extends AdressActivity> implements Unbinder {
  protected T target;

  private View viewAndressSureBtn;

  /**
   * Each required lookup throws if the view id is missing or has the wrong type, so a layout
   * change that drops one of these ids fails here at bind time.
   */
  @UiThread
  public AdressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.adressRcy = Utils.findRequiredViewAsType(source, R.id.adress_rcy, "field 'adressRcy'", RecyclerView.class);
    // The button is looked up once and used both for the field and for the click handler, and it
    // is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.andress_sure_btn, "field 'andressSureBtn' and method 'onViewClicked'");
    target.andressSureBtn = Utils.castView(view, R.id.andress_sure_btn, "field 'andressSureBtn'", Button.class);
    viewAndressSureBtn = view;
    // The debouncing listener ignores repeat clicks that come in quickly, which keeps a double tap
    // from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.adressRcy = null;
    target.andressSureBtn = null;

    // Removing the listener drops the anonymous class that points back to the activity.
    viewAndressSureBtn.setOnClickListener(null);
    viewAndressSureBtn = null;

    this.target = null;
  }
}

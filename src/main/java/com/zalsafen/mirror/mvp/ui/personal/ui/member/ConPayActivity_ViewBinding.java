/*
 * Binds ConPayActivity's button, tv_query, tvMoney and tvGoodName from a source view, and sends
 * clicks on the first two to onClick through debouncing listeners. unbind clears the four fields
 * and detaches both listeners, and it throws if run a second time.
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

public class ConPayActivity_ViewBinding<T extends ConPayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View buttonView;

  private View queryView;

  @UiThread
  public ConPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tv_query' and method 'onClick'");
    target.tv_query = Utils.castView(view, R.id.tv_query, "field 'tv_query'", TextView.class);
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvMoney and tvGoodName are display-only, so they are just found and cast. A missing or
    // mistyped view fails with the quoted field name.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tvGoodName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.button = null;
    target.tv_query = null;
    target.tvMoney = null;
    target.tvGoodName = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    queryView.setOnClickListener(null);
    queryView = null;

    // Nulling target marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}

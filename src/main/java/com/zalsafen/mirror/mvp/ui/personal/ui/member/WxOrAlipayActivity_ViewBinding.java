/*
 * Binds WxOrAlipayActivity's tvPayhit, llWxpay and llAlipay fields and routes taps on the two
 * payment rows to its onClick, which tells them apart by view id. unbind nulls the fields,
 * detaches both listeners through the private view references and forgets the activity. A second
 * call to unbind throws IllegalStateException.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class WxOrAlipayActivity_ViewBinding<T extends WxOrAlipayActivity> implements Unbinder {
  protected T target;

  private View wxPayView;

  private View alipayView;

  @UiThread
  public WxOrAlipayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvPayhit is required, so a missing or wrongly typed view throws, but it gets no listener.
    target.tvPayhit = Utils.findRequiredViewAsType(source, R.id.tv_payhit, "field 'tvPayhit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onClick'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    wxPayView = view;
    // The debouncing listener lets one tap through per main-thread cycle, so taps landing in the
    // same cycle produce a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    alipayView = view;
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

    target.tvPayhit = null;
    target.llWxpay = null;
    target.llAlipay = null;

    // Detaching keeps the anonymous listeners, which capture target, from being called after
    // unbind.
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;

    this.target = null;
  }
}

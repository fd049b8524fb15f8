/*
 * Binds the four views of AccountSeActivity to their fields and sends clicks on ll_phone, button
 * and tv_logoff to onClick(View). Each clickable view is kept in its own field so unbind can
 * detach its debouncing listener. unbind clears all four fields and the three listeners, and a
 * second call throws.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class AccountSeActivity_ViewBinding<T extends AccountSeActivity> implements Unbinder {
  protected T target;

  private View phoneView;

  private View buttonView;

  private View logoffView;

  @UiThread
  public AccountSeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvPhone is bound only as a field and gets no listener, since it only displays the number.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // findRequiredView throws when ll_phone is missing, and the descriptor string appears in that
    // message.
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    phoneView = view;
    // Each clickable view gets its own debouncing listener, so a double tap opens one sheet or one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoff, "field 'tvLogoff' and method 'onClick'");
    target.tvLogoff = Utils.castView(view, R.id.tv_logoff, "field 'tvLogoff'", TextView.class);
    logoffView = view;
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
    // A second unbind throws instead of touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.llPhone = null;
    target.button = null;
    target.tvLogoff = null;

    // The listeners are removed before the view references are dropped, so no view keeps a
    // listener that captures target.
    phoneView.setOnClickListener(null);
    phoneView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;

    this.target = null;
  }
}

/*
 * Connects AddSonPeoActivity to its layout. Each view is looked up by id and stored in the
 * activity's field. Click listeners that forward taps to the activity are installed on the
 * area-code label and the button. unbind undoes this by clearing the fields and removing both
 * listeners.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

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

public class AddSonPeoActivity_ViewBinding<T extends AddSonPeoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the area-code label.
   */
  private View view2131296832;

  private View view2131296396;

  @UiThread
  public AddSonPeoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.login_phone_tv, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.login_phone_tv, "field 'tvPhone'", TextView.class);
    view2131296832 = view;
    // A debouncing listener drops a tap that arrives while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button', method 'onClick', and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The empty no-argument onClick runs first. Then onClick(View) runs, which holds the
        // button's validation and navigation.
        target.onClick();
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.button = null;
    target.editText = null;

    // Removing listeners releases the anonymous listeners that hold target.
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}

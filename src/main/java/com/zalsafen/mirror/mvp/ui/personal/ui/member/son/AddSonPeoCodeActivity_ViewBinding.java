/*
 * Connects AddSonPeoCodeActivity to its layout. Views are found by id and cast into the activity's
 * fields, and debounced click listeners on the send label and the button forward taps to the
 * activity. unbind clears the fields and detaches both listeners so the activity is no longer
 * referenced.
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

public class AddSonPeoCodeActivity_ViewBinding<T extends AddSonPeoCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the send label.
   */
  private View view2131296838;

  private View view2131296396;

  @UiThread
  public AddSonPeoCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The prompt text view is only looked up. No listener is set on it.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'textView'", TextView.class);
    // Throws if the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.login_yzm_send, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = Utils.castView(view, R.id.login_yzm_send, "field 'tvYzm'", TextView.class);
    view2131296838 = view;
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
        // The empty no-argument onClick runs before onClick(View), which validates the code and
        // calls verify.
        target.onClick();
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.login_yzm_et, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tvYzm = null;
    target.button = null;
    target.editText = null;

    // Detaching the listeners drops the last references from the views back to the activity.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}

/*
 * Finds the EditText with id etName in the source view and stores it in the activity's editText
 * field, failing if it is absent or of another type. unbind nulls the field and the target; a
 * second unbind throws IllegalStateException.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class NickActivity_ViewBinding<T extends NickActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NickActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.etName, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;

    this.target = null;
  }
}

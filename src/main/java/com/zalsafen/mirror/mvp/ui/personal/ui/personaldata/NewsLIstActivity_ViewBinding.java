/*
 * Looks up the RecyclerView with id rv_collec in the source view and stores it in the activity's
 * rvCollec field, throwing if it is missing or not a RecyclerView. unbind clears the field and the
 * target; a second unbind throws IllegalStateException.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class NewsLIstActivity_ViewBinding<T extends NewsLIstActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsLIstActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCollec = Utils.findRequiredViewAsType(source, R.id.rv_collec, "field 'rvCollec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCollec = null;

    this.target = null;
  }
}

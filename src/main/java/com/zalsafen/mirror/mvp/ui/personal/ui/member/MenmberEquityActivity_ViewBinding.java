/*
 * Connects MenmberEquityActivity's four view fields to views inside a source view and later clears
 * them. The constructor resolves and casts each id and stores the result on the activity. unbind
 * nulls those fields and drops its own reference to the activity, so it can be called only once.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class MenmberEquityActivity_ViewBinding<T extends MenmberEquityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MenmberEquityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recOne = Utils.findRequiredViewAsType(source, R.id.rec_one, "field 'recOne'", RecyclerView.class);
    target.recTow = Utils.findRequiredViewAsType(source, R.id.rec_tow, "field 'recTow'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recOne = null;
    target.recTow = null;
    target.imageView = null;

    this.target = null;
  }
}

/*
 * Binds the rule list RecyclerView of SonRuleActivity, and unbind clears it. There are no click
 * listeners to detach.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class SonRuleActivity_ViewBinding<T extends SonRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SonRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if rv_collec is missing from source or is not a RecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collec, "field 'xRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing an already-null field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    this.target = null;
  }
}

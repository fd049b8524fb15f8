/*
 * Butter Knife binding for AgreeActivity: looks up the WebView when bound and clears the field in
 * unbind.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class AgreeActivity_ViewBinding<T extends AgreeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AgreeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.agreeWeb = Utils.findRequiredViewAsType(source, R.id.agree_web, "field 'agreeWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.agreeWeb = null;

    this.target = null;
  }
}

/*
 * Assigns the fragment's wave view from the source view and clears it on unbind. The target is
 * nulled at the end of unbind, so a second unbind throws IllegalStateException.
 */
package com.zalsafen.mirror.mvp.ui.connect.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.WaveView;

public class Step1SearchMirrorFragment_ViewBinding<T extends Step1SearchMirrorFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Step1SearchMirrorFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if wave_view is missing from the layout or is not a WaveView.
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWaveView = null;

    this.target = null;
  }
}

/*
 * Binds the layout's wave view into Step1SearchMirrorActivity.mWaveView and clears it again on
 * unbind. The constructor does the lookup. unbind may run only once per instance.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.WaveView;

public class Step1SearchMirrorActivity_ViewBinding<T extends Step1SearchMirrorActivity> implements Unbinder {
    protected T target;

    @UiThread
    public Step1SearchMirrorActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup throws if wave_view is missing from the layout or is not a WaveView, so a
        // layout mismatch fails as soon as the binding is created.
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mWaveView = null;
        this.target = null;
    }
}

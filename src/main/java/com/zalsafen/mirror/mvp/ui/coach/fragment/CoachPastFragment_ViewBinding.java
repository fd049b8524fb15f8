/*
 * Connects CoachPastFragment's RecyclerView and refresh-layout fields to the views in its inflated
 * layout, and sets them back to null on unbind.
 */
package com.zalsafen.mirror.mvp.ui.coach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoachPastFragment_ViewBinding<T extends CoachPastFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CoachPastFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the message names the field.
        target.mPastRv = Utils.findRequiredViewAsType(source, R.id.past_rv, "field 'mPastRv'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPastRv = null;
        target.mSmartRefresh = null;

        // Clearing the target marks this binding as used up, which the check above relies on.
        this.target = null;
    }
}

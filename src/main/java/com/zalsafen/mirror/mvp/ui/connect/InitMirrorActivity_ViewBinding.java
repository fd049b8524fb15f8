/*
 * Binds InitMirrorActivity's annotated view fields from the given root and sends reset-button
 * clicks to onViewClicked, debounced so quick repeat taps are ignored. The constructor runs on the
 * UI thread with the inflated layout, and each required lookup throws if its id is missing or the
 * view has another type. unbind clears the fields and detaches the listener, and it may run only
 * once.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.CustomCircleProgressbar;

public class InitMirrorActivity_ViewBinding<T extends InitMirrorActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the reset button's click listener.
     */
    private View view2131297273;

    @UiThread
    public InitMirrorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The button is fetched as a plain view first so one reference serves the field cast, the
        // stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.tv_reset_btn, "field 'mTvResetBtn' and method 'onViewClicked'");
        target.mTvResetBtn = Utils.castView(view, R.id.tv_reset_btn, "field 'mTvResetBtn'", TextView.class);
        view2131297273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCcpInitProgress = Utils.findRequiredViewAsType(source, R.id.ccp_init_progress, "field 'mCcpInitProgress'", CustomCircleProgressbar.class);
        target.mTvInitProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_init_progress_num, "field 'mTvInitProgressNum'", TextView.class);
        target.mTvInitStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_init_status_tip, "field 'mTvInitStatusTip'", TextView.class);
        target.mRlProgressContainer = Utils.findRequiredViewAsType(source, R.id.rl_progress_container, "field 'mRlProgressContainer'", RelativeLayout.class);
        target.mRvMirrorInitStep = Utils.findRequiredViewAsType(source, R.id.rv_mirror_init_step, "field 'mRvMirrorInitStep'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings already released; a second unbind throws instead of
        // touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvResetBtn = null;
        target.mCcpInitProgress = null;
        target.mTvInitProgressNum = null;
        target.mTvInitStatusTip = null;
        target.mRlProgressContainer = null;
        target.mRvMirrorInitStep = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // into the activity.
        view2131297273.setOnClickListener(null);
        view2131297273 = null;

        this.target = null;
    }
}

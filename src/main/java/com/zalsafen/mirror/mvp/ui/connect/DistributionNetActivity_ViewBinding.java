/*
 * Binds DistributionNetActivity's annotated view fields to views found in the given root. Clicks
 * on the next-step button and the password-visibility icon go to onViewClicked. The constructor
 * runs on the UI thread with the inflated layout, and each required lookup throws if its id is
 * missing or the view has the wrong type. unbind reverses every binding and may run only once.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class DistributionNetActivity_ViewBinding<T extends DistributionNetActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the next-step button's click listener.
     */
    private View view2131297253;

    /**
     * Kept for the same reason for the password-visibility icon.
     */
    private View view2131296669;

    @UiThread
    public DistributionNetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The button is fetched as a plain view first so one reference serves both the field cast
        // and the listener.
        view = Utils.findRequiredView(source, R.id.tv_next_step_btn, "field 'mTvNextStepBtn' and method 'onViewClicked'");
        target.mTvNextStepBtn = Utils.castView(view, R.id.tv_next_step_btn, "field 'mTvNextStepBtn'", TextView.class);
        view2131297253 = view;
        // The debouncing listener ignores quick repeat taps, so a double tap does not open the
        // next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMirrorDeviceMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_mirror_device_mac_address, "field 'mTvMirrorDeviceMacAddress'", TextView.class);
        target.mTvInputWifiName = Utils.findRequiredViewAsType(source, R.id.tv_input_wifi_name, "field 'mTvInputWifiName'", TextView.class);
        target.mLlInputWifiContainer = Utils.findRequiredViewAsType(source, R.id.ll_input_wifi_container, "field 'mLlInputWifiContainer'", LinearLayout.class);
        target.mEtInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'mEtInputPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_input_password_status, "field 'mIvInputPasswordStatus' and method 'onViewClicked'");
        target.mIvInputPasswordStatus = Utils.castView(view, R.id.iv_input_password_status, "field 'mIvInputPasswordStatus'", ImageView.class);
        view2131296669 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings already released; a second unbind throws instead of
        // touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvNextStepBtn = null;
        target.mTvMirrorDeviceMacAddress = null;
        target.mTvInputWifiName = null;
        target.mLlInputWifiContainer = null;
        target.mEtInputPassword = null;
        target.mIvInputPasswordStatus = null;

        // Listeners are detached before the references are dropped, so the views can no longer
        // call back into the activity.
        view2131297253.setOnClickListener(null);
        view2131297253 = null;
        view2131296669.setOnClickListener(null);
        view2131296669 = null;

        this.target = null;
    }
}

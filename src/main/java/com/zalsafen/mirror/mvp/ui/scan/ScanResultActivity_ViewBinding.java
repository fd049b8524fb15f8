/*
 * Connects ScanResultActivity's annotated fields to views found in the source view and routes
 * clicks on both buttons to onViewClicked. The constructor does all the binding. unbind undoes it:
 * it clears the fields, removes the listeners and drops the target. The button views are kept in
 * fields only so their listeners can be removed later.
 */
package com.zalsafen.mirror.mvp.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class ScanResultActivity_ViewBinding<T extends ScanResultActivity> implements Unbinder {
    protected T target;
    /**
     * Kept after binding because unbind needs the exact views to remove their click listeners.
     */
    private View logSuccessView;
    private View scanLoginView;
    @UiThread
    public ScanResultActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at bind time if the view is missing or of another type. The
        // quoted text names the field in that error.
        target.mUserIv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'mUserIv'", CircleImageView.class);
        target.mScanNameTv = Utils.findRequiredViewAsType(source, R.id.scan_name_tv, "field 'mScanNameTv'", TextView.class);
        // The view is fetched once and then cast, because it serves both as a field and as a click
        // source.
        View logSuccessButton = Utils.findRequiredView(source, R.id.log_success_btn, "field 'mLogSuccessBtn' and method 'onViewClicked'");
        target.mLogSuccessBtn = Utils.castView(logSuccessButton, R.id.log_success_btn, "field 'mLogSuccessBtn'", Button.class);
        logSuccessView = logSuccessButton;
        // A DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start two login
        // requests.
        logSuccessButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mConenctMirrorTv = Utils.findRequiredViewAsType(source, R.id.conenct_mirror_tv, "field 'mConenctMirrorTv'", TextView.class);
        // Bound the same way as the login-success button, with the same handler.
        View scanLoginButton = Utils.findRequiredView(source, R.id.scan_login_btn, "field 'mScanLoginBtn' and method 'onViewClicked'");
        target.mScanLoginBtn = Utils.castView(scanLoginButton, R.id.scan_login_btn, "field 'mScanLoginBtn'", Button.class);
        scanLoginView = scanLoginButton;
        scanLoginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mUserIv = null;
        target.mScanNameTv = null;
        target.mLogSuccessBtn = null;
        target.mConenctMirrorTv = null;
        target.mScanLoginBtn = null;

        // The listeners are removed so the views stop holding references to the target activity.
        logSuccessView.setOnClickListener(null);
        logSuccessView = null;
        scanLoginView.setOnClickListener(null);
        scanLoginView = null;

        // Clearing target last makes any later unbind call fail at the check above.
        this.target = null;
    }
}

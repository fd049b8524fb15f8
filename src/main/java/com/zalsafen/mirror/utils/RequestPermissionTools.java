/*
 * Requests runtime permissions through RxPermissions and reports one combined outcome to a
 * callback. requestPermissions stores the array so that the rationale dialog's authorise button
 * can ask again. A refusal that may still be explained shows that dialog instead of calling back,
 * and a permanent refusal calls onRefuse. The title and callback are read only when the dialog or
 * result appears.
 */
package com.zalsafen.mirror.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lib.baseui.dialog.TipDialog;
import com.zalsafen.mirror.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class RequestPermissionTools {

    class Build {

    }

    public interface OnPermissionHandleCallback {
        void onGranted();

        void onRefuse();
    }

    private String title;
    private Activity activity;
    private RxPermissions mRxPermissions;
    private String[] mPermissionArray;
    OnPermissionHandleCallback onPermissionHandleCallback;

    /**
     * The activity must be a FragmentActivity, or this cast throws ClassCastException.
     */
    public RequestPermissionTools(Activity activity) {
        this.activity = activity;
        mRxPermissions = new RxPermissions((FragmentActivity) this.activity);
    }

    private void showTipDialog() {
        // Uses the default tip text when no title was set; the dialog cannot be cancelled, so the
        // user must choose close or authorise.
        TipDialog.create((Context) activity)
                .setMessage(TextUtils.isEmpty(title) ? activity.getString(R.string.permission_tip_content) : title)
                .setNegativeButton(activity.getString(R.string.permission_option_close), (dialog, view, which) -> dialog.dismiss())
                .setPositiveButton(activity.getString(R.string.permission_option_auth), (dialog, view, which) -> {
                    requestPermissions(mPermissionArray);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show(activity);
    }

    @SuppressLint("CheckResult")
    public RequestPermissionTools requestPermissions(String... requestArray) {
        this.mPermissionArray = requestArray;
        // Emits a single combined result for the whole array; with no callback set, granted and
        // refused outcomes are dropped silently.
        mRxPermissions.requestEachCombined(requestArray)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (null == onPermissionHandleCallback) {
                            return;
                        }
                        onPermissionHandleCallback.onGranted();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showTipDialog();
                    } else {
                        if (null == onPermissionHandleCallback) return;
                        onPermissionHandleCallback.onRefuse();
                    }
                });
        return this;
    }

    public void setOnPermissionHandleCallback(OnPermissionHandleCallback onPermissionHandleCallback) {
        this.onPermissionHandleCallback = onPermissionHandleCallback;
    }


    public RequestPermissionTools setTitle(String title) {
        this.title = title;
        return this;
    }
}

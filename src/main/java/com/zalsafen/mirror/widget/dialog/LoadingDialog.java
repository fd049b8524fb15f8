/*
 * Loading dialog whose content view is inflated in the constructor with its tip text hidden.
 * showTip can therefore reveal and fill the tip even before the dialog is shown. onCreate clears
 * the background dim and installs the content. When built as not cancelable, the back key is
 * consumed so the dialog stays open.
 */
package com.zalsafen.mirror.widget.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;

public class LoadingDialog extends AlertDialog {

    private BaseActivity activity;
    private View contentView;
    /**
     * Defaults to true, matching a plain dialog, so the one-argument constructor needs no
     * setCancelable call.
     */
    private boolean cancelable = true;
    private TextView tipView;

    public LoadingDialog(BaseActivity activity) {
        super(activity, R.style.DialogTheme_NoTitle);
        this.activity = activity;
        contentView = LayoutInflater.from(activity)
                .inflate(R.layout.view_custom_loading_dialog, null);
        tipView = contentView.findViewById(R.id.view_loading_tip_tv);
        tipView.setVisibility(View.GONE);
    }

    public LoadingDialog(BaseActivity activity, boolean cancelable) {
        super(activity, R.style.DialogTheme_NoTitle);
        this.activity = activity;
        this.cancelable = cancelable;
        // setCancelable blocks back and outside-touch dismissal, and the cancelable field also
        // feeds onKeyDown.
        setCancelable(cancelable);
        contentView = LayoutInflater.from(activity)
                .inflate(R.layout.view_custom_loading_dialog, null);
        tipView = contentView.findViewById(R.id.view_loading_tip_tv);
        tipView.setVisibility(View.GONE);
    }

    public void showTip(String tip) {
        // tipView is set in both constructors, so this guard only matters if the lookup found no
        // view.
        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // If there is no window or no attributes, the early returns skip setContentView and the
        // dialog shows without its layout.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (winParams == null) {
            return;
        }
        // A dim of 0 leaves the screen behind the dialog undarkened.
        winParams.dimAmount = 0f;//设置背景透明度
        window.setAttributes(winParams);

        setContentView(contentView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returning true marks the back press as handled, so a non-cancelable dialog never
            // reaches the base class's dismissal logic.
            if (cancelable) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }

        } else {
            return super.onKeyDown(keyCode, event);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}

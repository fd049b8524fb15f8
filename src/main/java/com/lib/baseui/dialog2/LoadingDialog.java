/*
 * Shows a prebuilt loading layout inside an AlertDialog, with a tip line that stays hidden until
 * setTip gets non-empty text. The layout is inflated in the constructor and attached in onCreate,
 * so setTip works even before the first show. When the dialog is built as not cancelable, the back
 * key is swallowed.
 */
package com.lib.baseui.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.baseui.R;

public class LoadingDialog extends AlertDialog {
    private Context context;
    private TextView tipView;
    private View contentView;
    /**
     * Defaults to true, so the one-argument constructor leaves back-key handling to the framework.
     */
    private boolean cancelable = true;

    /**
     * 创建加载对话框
     *
     * @param context 上下文
     */
    public LoadingDialog(Context context) {
        super(context, R.style.DialogTheme_NoTitleNoAnim);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_custom_loading_dialog, null);
        tipView = (TextView) contentView.findViewById(R.id.view_loading_tip_tv);
        tipView.setVisibility(View.GONE);
    }

    /**
     * 创建加载对话框
     *
     * @param context    上下文
     * @param cancelable 是否可以取消
     */
    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.DialogTheme_NoTitleNoAnim);
        this.context = context;
        this.cancelable = cancelable;
        // The flag goes to the dialog itself here, and is also kept in the field that onKeyDown
        // checks.
        setCancelable(cancelable);
        contentView = LayoutInflater.from(context).inflate(R.layout.view_custom_loading_dialog, null);
        tipView = (TextView) contentView.findViewById(R.id.view_loading_tip_tv);
        tipView.setVisibility(View.GONE);
    }

    /**
     * 设置提示文字
     *
     * @param message 文字消息实体
     */
    public void setTip(String message) {
        if (tipView != null) {
            // Empty or null text hides the tip view instead of showing a blank line.
            tipView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            tipView.setText(message);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView was inflated with a null parent in the constructor and becomes the dialog's
        // content only at this create step.
        setContentView(contentView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so a non-cancelable dialog stays open.
            return cancelable ? super.onKeyDown(keyCode, event) : true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}

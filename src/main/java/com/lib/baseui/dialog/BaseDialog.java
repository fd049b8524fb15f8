/*
 * Common dialog that wraps a caller's layout or view inside a shared frame with optional cancel
 * and confirm buttons, and delegates all window work to a DialogBuilder. Construction inflates the
 * frame and inserts the content. The setters then configure buttons, texts, colours and
 * cancelability, and each returns this for chaining. Button clicks reach the listener with the
 * dialog, the frame view and which button was pressed. Closing is left to the listener.
 */
package com.lib.baseui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.baseui.R;

/**
 * 通用对话框：外框含内容区与取消/确定按钮，内容为给定布局或视图。
 * 按钮点击不会自动关闭对话框，由回调自行dismiss
 */
public class BaseDialog {
    protected DialogBuilder builder;

    protected BaseDialog(Context context, int layoutRes) {
        // Inflating with a null parent drops any layout_ attributes on the content layout's root.
        this(context, LayoutInflater.from(context).inflate(layoutRes, null));
    }

    protected BaseDialog(Context context, View content) {
        builder = DialogBuilder.create(context, R.layout.dialog_common_base);
        // Content goes into the frame's dialog_content_fl container. The frame layout must contain
        // that id, or addView fails with a null container.
        ViewGroup container = builder.findView(builder.getContentView(), R.id.dialog_content_fl);
        container.addView(content);
    }

    public static BaseDialog create(Context context, int layoutRes) {
        return new BaseDialog(context, layoutRes);
    }

    public static BaseDialog create(Context context, View contentView) {
        return new BaseDialog(context, contentView);
    }

    public BaseDialog setNegativeButton(int text, DialogBuilder.OnDialogClickListener listener) {
        // The resource id is resolved through the frame view's context, then handled like a plain
        // string.
        return setNegativeButton(builder.getContentView().getContext().getString(text), listener);
    }

    public BaseDialog setNegativeButton(String text, DialogBuilder.OnDialogClickListener listener) {
        return setButton(R.id.dialog_negative_btn, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    public BaseDialog setPositiveButton(int text, DialogBuilder.OnDialogClickListener listener) {
        return setPositiveButton(builder.getContentView().getContext().getString(text), listener);
    }

    public BaseDialog setPositiveButton(String text, DialogBuilder.OnDialogClickListener listener) {
        return setButton(R.id.dialog_positive_btn, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Shows the button row and this button, sets its label, and attaches the click handler.
     * Calling it again for the same button replaces the earlier label and listener.
     */
    private BaseDialog setButton(int id, String text, final DialogBuilder.OnDialogClickListener listener, final int which) {
        builder.setVisibility(R.id.dialog_button_ll, View.VISIBLE);
        builder.setVisibility(id, View.VISIBLE);
        builder.setText(id, text);
        builder.setOnClickListener(id, v -> {
            // A null listener leaves the button visible but inert, and the dialog stays open.
            if (listener != null) {
                // which is DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE, fixed when the
                // button was set up.
                listener.onDialogClick(builder.getDialog(), builder.getContentView(), which);
            }
        });
        return this;
    }

    /**
     * viewId may be any TextView inside the frame, including ones in the caller's content.
     */
    public BaseDialog setText(int viewId, String text) {
        builder.setText(viewId, text);
        return this;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public BaseDialog setPositiveTextColor(int colorRes) {
        return setButtonColor(R.id.dialog_positive_btn, colorRes);
    }

    public BaseDialog setNegativeTextColor(int colorRes) {
        return setButtonColor(R.id.dialog_negative_btn, colorRes);
    }

    private BaseDialog setButtonColor(int id, int colorRes) {
        // colorRes is a colour resource id, unlike DialogBuilder.setTextColor, which takes a
        // colour value.
        TextView button = builder.findView(builder.getContentView(), id);
        button.setTextColor(ContextCompat.getColor(button.getContext(), colorRes));
        return this;
    }

    public BaseDialog setOnDismissListener(DialogBuilder.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return this;
    }

    public BaseDialog show(Activity activity) {
        // Nothing is shown if the activity is already finishing.
        builder.show(activity);
        return this;
    }

    public void dismiss(Activity activity) {
        builder.dismiss();
    }

    /**
     * Exposes the builder for options this class doesn't wrap, such as setWindowStyle or
     * setAnimStyle, which must be set before show.
     */
    public DialogBuilder getHolder() {
        return builder;
    }
}

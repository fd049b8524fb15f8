/*
 * Owns one Dialog and the view set as its content, and offers chained setters that find child
 * views by id inside that view. The window style is kept as a field and applied only when show
 * runs. The dialog and content view are fixed at construction and shared with BaseDialog through
 * its getters.
 */
package com.lib.baseui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lib.baseui.R;

/**
 * 对话框构建器：持有Dialog与其内容视图，提供按id设置内容视图的方法
 */
public class DialogBuilder {

    public interface OnDialogClickListener {
        /**
         * @param contentView 对话框的内容视图
         * @param which       DialogInterface.BUTTON_NEGATIVE 或 BUTTON_POSITIVE
         */
        void onDialogClick(Dialog dialog, View contentView, int which);
    }

    public interface OnDismissListener {
        void onDismiss(DialogBuilder builder);
    }

    private final Dialog dialog;
    private final View contentView;
    /**
     * 0 means centered. Any other value means bottom-aligned and full width.
     */
    private int windowStyle = 0;

    private DialogBuilder(Context context, View contentView) {
        this.contentView = contentView;
        // The dialog uses the library's BaseDialogTheme style.
        dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setContentView(contentView);
    }

    public static DialogBuilder create(Context context, int layoutRes) {
        return new DialogBuilder(context, LayoutInflater.from(context).inflate(layoutRes, null));
    }

    public static DialogBuilder create(Context context, View contentView) {
        return new DialogBuilder(context, contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(View root, int id) {
        // The cast is unchecked: a wrong type fails with ClassCastException where the result is
        // used. A missing id returns null, so the setters below then throw NullPointerException.
        return (T) root.findViewById(id);
    }

    public DialogBuilder setText(int viewId, String text) {
        ((TextView) findView(contentView, viewId)).setText(text);
        return this;
    }

    /**
     * This overload treats the int as a string resource id, not a view id or a number.
     */
    public DialogBuilder setText(int viewId, int resId) {
        ((TextView) findView(contentView, viewId)).setText(resId);
        return this;
    }

    /**
     * color is an ARGB colour value, not a resource id.
     */
    public DialogBuilder setTextColor(int viewId, int color) {
        ((TextView) findView(contentView, viewId)).setTextColor(color);
        return this;
    }

    public DialogBuilder setVisibility(int viewId, int visibility) {
        findView(contentView, viewId).setVisibility(visibility);
        return this;
    }

    public DialogBuilder setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(contentView, viewId).setOnClickListener(listener);
        return this;
    }

    public DialogBuilder setOnDismissListener(final OnDismissListener listener) {
        // The listener is called on every dismiss with this builder. A null listener throws only
        // when the dialog is dismissed.
        dialog.setOnDismissListener(d -> listener.onDismiss(DialogBuilder.this));
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public DialogBuilder setAnimStyle(int styleRes) {
        // The animation style applies to the dialog's window from the next show.
        dialog.getWindow().setWindowAnimations(styleRes);
        return this;
    }

    /**
     * @param style 0 居中显示，其他值在底部全宽显示
     */
    public DialogBuilder setWindowStyle(int style) {
        windowStyle = style;
        return this;
    }

    public Dialog show() {
        Window window = dialog.getWindow();
        // Gravity and width are applied on each show, so a style change after showing takes effect
        // the next time.
        if (windowStyle != 0) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height, anchored to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 页面已结束时不显示
     */
    public DialogBuilder show(Activity activity) {
        // Showing a dialog for a finishing activity is skipped. The builder is returned either
        // way, so the caller can't tell whether it appeared.
        if (!activity.isFinishing()) {
            show();
        }
        return this;
    }

    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

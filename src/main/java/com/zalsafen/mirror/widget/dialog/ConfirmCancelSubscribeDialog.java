/*
 * Wraps a library BaseDialog around the cancel-subscription confirm layout. Its setters return
 * this so calls can be chained before show. show attaches the cancel and confirm buttons and
 * displays the dialog. Confirm closes the dialog before calling the optional listener, and cancel
 * only closes it.
 */
package com.zalsafen.mirror.widget.dialog;

import android.app.Activity;

import com.lib.baseui.dialog.BaseDialog;
import com.zalsafen.mirror.R;

public class ConfirmCancelSubscribeDialog {

    private Activity activity;
    private BaseDialog dialog;
    private OnConfirmListener listener;

    public ConfirmCancelSubscribeDialog(Activity context) {
        this.activity = context;
        // The dialog is created and made cancelable at once, so setTipMessage can fill the
        // layout's text before show.
        dialog = BaseDialog.create(context, R.layout.dialog_confirm_cancel_subscribe);
        dialog.setCancelable(true);
    }

    public ConfirmCancelSubscribeDialog setOnConfirmListener(OnConfirmListener l) {
        this.listener = l;
        return this;
    }

    public ConfirmCancelSubscribeDialog setTipMessage(String message) {
        dialog.setText(R.id.tv_tip_message, message);
        return this;
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        // The buttons are set on each show call, so a listener set after construction is still
        // used.
        dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), (dia, v, position) -> dia.dismiss());
        // Dismissal happens first, so the dialog closes even when no listener is set.
        dialog.setPositiveButton(activity.getResources().getString(R.string.sure), (dia, v, posi) -> {
            dia.dismiss();
            if (listener == null) {
                return;
            }
            listener.onConfirm();
        });
        dialog.show(activity);
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss(activity);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}

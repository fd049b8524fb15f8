/*
 * Wraps a library BaseDialog around the disconnect confirm layout. One optional listener hears
 * both choices. show attaches the cancel and confirm buttons and displays the dialog. Each button
 * first dismisses the dialog, then calls onCancel or onConfirm if a listener is set. Dismissing by
 * other means calls neither method.
 */
package com.zalsafen.mirror.widget.dialog;

import android.app.Activity;

import com.lib.baseui.dialog.BaseDialog;
import com.zalsafen.mirror.R;

public class DisconnectDialog {

    private Activity activity;
    private BaseDialog dialog;
    private OnDisconnectListener listener;

    public DisconnectDialog(Activity activity) {
        this.activity = activity;
        // Built and made cancelable in the constructor, so dismiss is safe to call even before
        // show.
        dialog = BaseDialog.create(activity, R.layout.dialog_confirm_disconnect);
        dialog.setCancelable(true);
    }

    public DisconnectDialog setListener(OnDisconnectListener l) {
        this.listener = l;
        return this;
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        // The buttons are bound on each show call, so they read the listener field as it stands
        // when clicked.
        dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), (dia, v, posi) -> {
            dia.dismiss();
            if (listener == null) {
                return;
            }
            listener.onCancel();
        });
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

    /**
     * onCancel fires only for the cancel button, not when the dialog is dismissed in other ways.
     */
    public interface OnDisconnectListener {
        void onConfirm();

        void onCancel();
    }
}

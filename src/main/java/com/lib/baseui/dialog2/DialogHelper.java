/*
 * Implements StateView with toasts, confirm dialogs and one shared loading dialog, all tied to the
 * context passed in. Confirm dialogs are kept in a list so hideLoading can close them together.
 * The loading dialog is built on the first showLoading or showMessage call and then reused, with
 * only its tip text changing. Once context is null, every show method does nothing.
 */
package com.lib.baseui.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.lib.baseui.R;
import com.lib.baseui.ui.view.StateView;
import com.lib.common.host.HostHelper;
import com.lib.utils.device.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提示助手
 */

public class DialogHelper implements StateView {
    private Context context = null;
    /**
     * Holds only dialogs added by showConfirm. The loading dialog is kept apart and is closed by
     * hideContent and by hideLoading.
     */
    private List<Dialog> dialogs = new ArrayList<>();
    private LoadingDialog loadingDialog = null;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Each show method checks this first, so a null context means no toast or dialog is ever
     * created.
     */
    private boolean isContextAvailable() {
        return context != null;
    }

    @Override
    public void hideLoading() {
        int size = dialogs.size();
        // Walking from the last index down means removing entry i never shifts an entry not yet
        // visited. Every entry is removed whether it was showing or not, so the list ends empty.
        for (int i = size - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            dialogs.remove(i);
        }
        hideContent();
    }

    @Override
    public void hideContent() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg, boolean remote) {
        // Remote messages are always toasted. Local ones are toasted only when the host is in
        // debug mode, and then with a prefix: ("fail", false) shows "debug:fail" in debug and
        // nothing otherwise. Empty or null text is never toasted.
        boolean isShowToast = remote;
        if (!remote) {
            if (HostHelper.getInstance().isDebug()) {
                msg = "debug:" + msg;
                isShowToast = true;
            }
        }
        if (isContextAvailable() && isShowToast && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showConfirm(String title, String message, final ActionCallback handle) {
        if (isContextAvailable()) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling by the button, the back key or hideLoading ends here and
                            // drops the dialog from the list. Removing an entry that is already
                            // gone changes nothing.
                            dialogs.remove(dialog);
                        }
                    })
                    .create();
            // The dialog is added before show, so hideLoading can reach it as soon as it is on
            // screen.
            dialogs.add(dialog);
            dialog.show();
        }
    }

    @Override
    public void showLoading() {
        if (isContextAvailable()) {
            // The loading dialog is built once and shared with showMessage; later calls reuse the
            // same instance.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.setTip(context.getString(R.string.loading_tip));
            // A call while the dialog is already showing only swaps the tip text.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        if (isContextAvailable()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.setTip(msg);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}

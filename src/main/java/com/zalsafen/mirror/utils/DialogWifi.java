/*
 * Keeps one process-wide holder of Wi-Fi prompt state and builds the prompt dialog that offers to
 * open the system Wi-Fi settings. showDialog inflates the dialog layout and wires a cancel button
 * and a settings button. It shows the dialog unless isShow says one is already up, and the dismiss
 * listener clears isShow again. Every caller of getInstance therefore shares these flags and the
 * last built dialog. isOpen changes only through its setter; isConnect changes through its setter
 * and is also cleared by showDialog each time it actually shows a prompt.
 */
package com.zalsafen.mirror.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.baseui.dialog.BaseDialog;
import com.lib.baseui.dialog.DialogBuilder;
import com.zalsafen.mirror.R;

public class DialogWifi {

    /**
     * Set true right after the dialog is shown and false by its dismiss listener; showDialog
     * returns early while it is true, so repeated calls do not stack prompts while one is open.
     */
    private boolean isShow = false;
    private boolean isOpen = true;
    private boolean isConnect = true;
    private BaseDialog commonDialog;

    private DialogWifi() {
    }

    /**
     * The holder class, and so INSTANCE, is initialised on the first getInstance call; the JVM
     * initialises a class once, so no explicit locking is needed.
     */
    private static class SingletonHolder{
        private static final DialogWifi INSTANCE = new DialogWifi();
    }

    public static final DialogWifi getInstance() {
        return DialogWifi.SingletonHolder.INSTANCE;
    }

    public BaseDialog getCommonDialog() {
        return commonDialog;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void jumpToSet(Context context){
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        context.startActivity(intent);
    }

    public void setCommonDialog(BaseDialog commonDialog) {
        this.commonDialog = commonDialog;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void showDialog(final Activity context){
        if(isShow) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wifi, null);
        ImageView ivLogo = view.findViewById(R.id.dialog_iv);
        TextView tvTips = view.findViewById(R.id.dialog_tv);
        tvTips.setText(R.string.dialog_wifi);
        ivLogo.setImageResource(R.mipmap.log_wifi);
        // Overwrites any earlier reference, so getCommonDialog returns the most recently built
        // dialog even after it has been dismissed.
        commonDialog = BaseDialog.create(context, view);

        commonDialog.setCancelable(true);
        commonDialog.setNegativeButton("取消", new DialogBuilder.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View v, int position) {
                dialog.dismiss();
            }
        });
        commonDialog.setPositiveButton("前往设置", new DialogBuilder.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View v, int position) {
                // context is the Activity passed to showDialog, captured by this listener.
                jumpToSet(context);
                dialog.dismiss();
            }
        });
        commonDialog.setPositiveTextColor(R.color.color_333333);
        commonDialog.setNegativeTextColor(R.color.color_969696);
        // Both buttons end in dismiss, and clearing isShow here lets the next showDialog call
        // build a fresh prompt.
        commonDialog.setOnDismissListener(new DialogBuilder.OnDismissListener() {
            @Override
            public void onDismiss(DialogBuilder dialogBuilder) {
                isShow = false;
            }
        });
        commonDialog.show(context);
        // isConnect becomes false whenever a prompt is actually shown; only setConnect sets it
        // back to true.
        isShow = true;
        isConnect = false;
    }
}

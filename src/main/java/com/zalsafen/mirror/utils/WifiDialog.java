/*
 * Keeps one process-wide instance that shows a Wi-Fi notice dialog, built from
 * R.layout.dialog_wifi with a single confirm button, and can open the system Wi-Fi settings
 * screen. The isShow flag is set after showing and cleared by the dismiss listener, which stops a
 * second dialog from stacking while one is visible.
 */
package com.zalsafen.mirror.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.zalsafen.mirror.R;

public class WifiDialog {

    private AlertDialog.Builder customizeDialog;
    private boolean isShow=false;

    private WifiDialog() {

    }


    public static final WifiDialog getInstance(){

        // The holder class is initialised on the first getInstance call, so the JVM's class
        // initialisation creates the instance lazily and exactly once.
        return SingletonHolder.INSTANCE;

    }



    private static class SingletonHolder{
        private static final WifiDialog INSTANCE=new WifiDialog();

    }


    public void show(Context context){
        if (isShow){
            return;
        }
        // Each show call makes a new Builder with the given context, replacing the one that
        // getCustomizeDialog returns.
        customizeDialog = new AlertDialog.Builder(context);
        View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_wifi, null);
        customizeDialog.setView(view1);
        customizeDialog.setPositiveButton("确定",

                new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {

                        // 点击确定后对话框自动关闭，无需额外处理

                    }

                });
        customizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow=false;
            }
        });
        customizeDialog.show();

        isShow=true;

    }

    private void showCustomizeDialog(){

    }

    public AlertDialog.Builder getCustomizeDialog() {
        return customizeDialog;
    }

    public void setCustomizeDialog(AlertDialog.Builder customizeDialog) {
        this.customizeDialog = customizeDialog;
    }
    public boolean isShow() {
        return isShow;
    }
    public void setShow(boolean show) {
        // Setting this to true while no dialog is visible makes show do nothing until it is set
        // back to false.
        isShow = show;
    }


    /**

     * 跳转到系统WLAN设置

     */

    public void jumpToSet(Context context)
    {

        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);

        context.startActivity(intent);

    }



}

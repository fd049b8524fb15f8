/*
 * Shows a prompt asking the user to turn on Wi-Fi, Bluetooth or location, or to complete their
 * profile, chosen by a status code from 1 to 4 that matches Constant's status values. showDialog
 * fills an inflated layout's image and text for the code and wraps it in a cancelable BaseDialog
 * whose negative button only dismisses. It adds a positive button that hands the same code to
 * jumpToSet before dismissing. jumpToSet turns the code into the screen to open.
 */
package com.zalsafen.mirror.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.baseui.dialog.BaseDialog;
import com.lib.baseui.dialog.DialogBuilder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.person.PersonInfoActivity;

public class DialogMy {
    public static void showDialog(final Activity activity, final int status) {

        // dialog_wifi is inflated first for every code; a code outside 1 to 4 shows this layout
        // with nothing set on its image or text here.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_wifi, null);
        ImageView dialogImage = dialogView.findViewById(R.id.dialog_iv);
        TextView dialogText = dialogView.findViewById(R.id.dialog_tv);
        if (status == 1) {
            dialogText.setText(R.string.dialog_wifi);
            dialogImage.setImageResource(R.mipmap.log_wifi);
        } else if (status == 2) {
            dialogText.setText(R.string.dialog_blue);
            dialogImage.setImageResource(R.mipmap.ic_phone);
        } else if (status == 3) {
            dialogText.setText(R.string.dialog_location);
            dialogImage.setImageResource(R.mipmap.phione_ad);
        } else if (status == 4) {
            // Code 4 swaps in the dialog_user layout, which is read through the same dialog_iv and
            // dialog_tv ids.
            dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_user, null);
            ImageView userImage = dialogView.findViewById(R.id.dialog_iv);
            TextView userText = dialogView.findViewById(R.id.dialog_tv);
            userText.setText(R.string.dialog_user_info);
            userImage.setImageResource(R.mipmap.dia_user_info);
        }

        Log.e("CommonDialog======>", "执行了");
        BaseDialog baseDialog = BaseDialog.create(activity, dialogView);
        baseDialog.setCancelable(true);
        baseDialog.setNegativeButton("取消", new DialogBuilder.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View view, int which) {
                dialog.dismiss();
            }
        });
        // Codes 1 to 3 and code 4 differ only in the positive label; both buttons call jumpToSet
        // with the same code and then dismiss.
        if (status == 4) {
            baseDialog.setPositiveButton("立即完善", new DialogBuilder.OnDialogClickListener() {
                @Override
                public void onDialogClick(Dialog dialog, View view, int which) {
                    jumpToSet(activity, status);
                    dialog.dismiss();
                }
            });
        } else {
            baseDialog.setPositiveButton("前往设置", new DialogBuilder.OnDialogClickListener() {
                @Override
                public void onDialogClick(Dialog dialog, View view, int which) {
                    jumpToSet(activity, status);
                    dialog.dismiss();
                }
            });
        }

        baseDialog.setPositiveTextColor(R.color.color_333333);
        baseDialog.setNegativeTextColor(R.color.color_969696);
        baseDialog.show(activity);
    }

    /**
     * Codes 1 to 3 open the system Wi-Fi, Bluetooth and location settings screens, 4 opens
     * PersonInfoActivity, and any other code starts nothing.
     */
    public static void jumpToSet(Activity activity, int status) {
        if (status == 1) {
            Intent intentWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(intentWifi);
        } else if (status == 2) {
            Intent intentBlue = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            activity.startActivity(intentBlue);
        } else if (status == 3) {
            Intent intentLocation = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intentLocation);
        } else if (status == 4) {
            Intent intentuserInfo = new Intent(activity, PersonInfoActivity.class);
            activity.startActivity(intentuserInfo);
        }
    }
}

/*
 * Adds or removes a system calendar event for a live session after asking for calendar read and
 * write permissions. updateCalendarEvent requests both permissions as one combined result, and
 * acts on it in one of three ways. When granted, it builds the event from the remind data. When
 * denied but still askable, it shows a dialog whose confirm button calls updateCalendarEvent
 * again. When denied for good, it shows a toast and opens the app's settings page.
 */
package com.zalsafen.mirror.mvp.ui.course.logic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.lib.baseui.dialog.TipDialog;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.course.SubscribeLiveResp;
import com.zalsafen.mirror.utils.CalendarManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CalendarReminder {

    private RxPermissions permissions;
    private Activity activity;


    public CalendarReminder(Activity activity) {
        // The activity must be a FragmentActivity, because RxPermissions is built from one, and
        // any other Activity throws ClassCastException here.
        permissions = new RxPermissions((FragmentActivity) activity);
        this.activity = activity;
    }

    private void showPermissionDialog(int type, SubscribeLiveResp.RemindData data, String desc) {
        TipDialog.create((Context) activity).setMessage(activity.getString(R.string.permission_tip_content))
                .setNegativeButton(activity.getString(R.string.permission_option_close), (dialog, view, position) -> dialog.dismiss())
                .setPositiveButton(activity.getString(R.string.permission_option_auth), (dialog, view, position) -> {
                    updateCalendarEvent(type, data, desc);
                    dialog.dismiss();
                }).setCancelable(false).show(activity);
    }

    /**
     * 系统日历权限申请
     *
     * @param type 1 为添加日历事件，其他为删除
     */
    @SuppressLint("CheckResult")
    public void updateCalendarEvent(int type, SubscribeLiveResp.RemindData data, String desc) {
        if (permissions == null) {
            return;
        }
        // requestEachCombined emits a single Permission for both requests. It is granted only if
        // both are granted, and it has shouldShowRequestPermissionRationale set if either may
        // still be asked.
        permissions.requestEachCombined(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Log.e("日历========>", "requestPermissions");
                        if (type == 1) {
                            // The event title is built as title(coach), the same string the delete
                            // branch passes, so a later delete gets the title used when adding.
                            // Both times are scaled by 1000 in long arithmetic, so a value of
                            // 1,700,000,000 gives 1,700,000,000,000 instead of overflowing an int.
                            CalendarManager.addCalendarEvent(activity,
                                    data.getTitle() + "(" + data.getCoach() + ")",
                                    desc,
                                    data.getRemind_time() * 1000L,
                                    data.getLive_start_time() * 1000L);
                        } else {
                            CalendarManager.deleteCalendarEvent(activity, data.getTitle() + "(" + data.getCoach() + ")");
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showPermissionDialog(type, data, desc);
                    } else {
                        UiToast.showMessage("当前操作需要日历权限，请到设置中心开启");
                        // Opens the app details settings screen for this package, where the user
                        // can grant the permission by hand.
                        activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                android.net.Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                });

    }
}

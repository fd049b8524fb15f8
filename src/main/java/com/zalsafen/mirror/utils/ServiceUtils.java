/*
 * Starts, tracks and stops app services and keeps them in the foreground. startService uses
 * startForegroundService on Android O and later when no process of this package is in the
 * foreground. That obliges the started service to call showForegroundNotification soon after.
 * Otherwise it does a plain start. Intents started by class are kept in a static list, and
 * stopAllService walks that list to stop each one.
 */
package com.zalsafen.mirror.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lib.common.host.HostHelper;
import com.lib.common.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceUtils {

    public final static int SERVICECOMID = 8815;
    private final static String TAG = "ServiceUtils";
    private static final String CHANNLE_DEFAULT_ID = "channle_default_id";


    // 判断app的前后台状态
    public static boolean isRunBackground(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return true;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }


    /**
     * Only the class-based startService appends here, and each call appends a new intent, so
     * starting the same class twice lists it twice.
     */
    private static ArrayList<Intent> serviceIntents = new ArrayList<Intent>();

    /**
     * 启动服务
     */
    public static void startService(Context context, Class service) {
        try {
            Intent intent = new Intent(context, service);
            serviceIntents.add(intent);
            startService(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动服务
     */
    public static void startService(Context context, Intent intent) {
        // On O and later the platform rejects plain starts from the background, so the foreground
        // variant is needed there.
        if (isRunBackground(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            context.startService(intent);
        }
    }

    /**
     * 停止全部服务
     */
    public static void stopAllService(Context context) {
        try {
            if (serviceIntents != null && serviceIntents.size() > 0) {
                for (Intent intent : serviceIntents) {
                    context.stopService(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 避免相关服务被回收
     */
    public static void showForegroundNotification(Service context) {
        showForegroundNotification(context, CHANNLE_DEFAULT_ID);
    }

    /**
     * 避免相关服务被回收
     */
    public static void showForegroundNotification(Service service, String mNotificationChannelId) {
        try {
            // Runs only for a non-null service, a channel id with some non-digit character, and
            // API level O or later; below O no channel or notification is made.
            if (service != null && !TextUtils.isDigitsOnly(mNotificationChannelId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) HostHelper.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The id doubles as the channel's visible name, with low importance.
                notificationManager.createNotificationChannel(new NotificationChannel(mNotificationChannelId, mNotificationChannelId, NotificationManager.IMPORTANCE_LOW));
                Notification notification = new Notification.Builder(service.getApplicationContext(), mNotificationChannelId).build();
                // SERVICECOMID is the notification id, so all services using this helper post
                // under the same id.
                service.startForeground(SERVICECOMID, notification);
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                LogUtils.e(TAG, "=====exception:" + e.getMessage());
            }
            e.printStackTrace();
        }
    }

}

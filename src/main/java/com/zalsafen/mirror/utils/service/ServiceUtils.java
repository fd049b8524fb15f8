/*
 * Starts Android services and promotes a running service to the foreground. startService(Context,
 * Class) records each intent it builds in a shared static list, and stopAllService later stops
 * every recorded intent. Both startService overloads call isRunBackground. On Android 8.0 and
 * above, a background app starts the service with startForegroundService, and the service is then
 * expected to call showForegroundNotification. That method creates a low-importance channel and
 * posts an empty notification through startForeground.
 */
package com.zalsafen.mirror.utils.service;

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

/**
 * @Description 服务帮助类
 */
public class ServiceUtils {
    private final static String TAG = "ServiceUtils";
    /**
     * Notification id passed to startForeground by showForegroundNotification.
     */
    public static final int SERVICECOMID = 8815;

    /**
     * Only startService(Context, Class) adds entries, and stopAllService does not remove them.
     * Starting one class three times leaves three equal intents, and each one is stopped in turn.
     */
    private static ArrayList<Intent> serviceIntents = new ArrayList<>();

    /**
     * Returns false only when a process whose name equals the package name has
     * IMPORTANCE_FOREGROUND. A visible activity therefore gives false, and a service-only process
     * gives true.
     */
    public static boolean isRunBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // With no process list, the app is treated as background, so on 8.0+ startService takes
        // the startForegroundService path.
        if (appProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }

    /**
     * This id is not all digits, so the one-argument overload passes the channel check below.
     */
    private static final String CHANNLE_DEFAULT_ID = "channle_default_id";

    /**
     * @param service
     * @Description 显示前台通知
     */
    public static void showForegroundNotification(Service service) {
        showForegroundNotification(service, CHANNLE_DEFAULT_ID);
    }

    /**
     * @Description 启动服务
     */
    public static void startService(Context context, Class clazz) {
        try {
            Intent intent = new Intent(context, clazz);
            // The intent is recorded before the start attempt, so stopAllService still covers it
            // when the start throws and the exception is caught below.
            serviceIntents.add(intent);
            startService(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopAllService(Context context) {
        try {
            if (null != serviceIntents && serviceIntents.size() > 0) {
                for (Intent intent : serviceIntents) {
                    context.stopService(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param service
     * @param channelId
     * @Description 显示前台通知
     */
    public static void showForegroundNotification(Service service, String channelId) {
        try {
            // android 26 --> 8.0  启动前台服务
            if (null != service && !TextUtils.isDigitsOnly(channelId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification notification;
                NotificationManager mNM = (NotificationManager) HostHelper.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel name is the same as its id. Calling create again with an existing id
                // does not make a second channel.
                mNM.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
                Notification.Builder builder = new Notification.Builder(service.getApplicationContext(), channelId);
                notification = builder.build();
                //这里不能设置为0
                service.startForeground(SERVICECOMID, notification);
            }
        } catch (Exception e) {
            // Only exceptions with a non-empty message are logged through LogUtils; every
            // exception gets a stack trace.
            if (!TextUtils.isEmpty(e.getMessage())) {
                LogUtils.e(TAG, "=====exception:" + e.getMessage());
            }
            e.printStackTrace();
        }
    }

    /**
     * 启动服务
     *
     * @param context
     * @param intent
     */
    public static void startService(Context context, Intent intent) {
        // Background on 8.0+ uses startForegroundService. Background below 8.0, and every
        // foreground case, use a plain startService.
        if (isRunBackground(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0 以上的启动方式
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            context.startService(intent);
        }
    }

}

/*
 * Reads data about this app and other packages through PackageManager, and launches other apps.
 * Lookup failures give "", 0 or null, or no launch, instead of an exception.
 */
package com.lib.utils.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息：manifest meta-data、版本、已安装应用
 */
public class AppInfoUtils {

    /**
     * 读取application的meta-data，不存在时返回""
     */
    public static String getChannel(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data. Values are stringified, so an
            // integer 100 returns "100".
            if (info.metaData != null && info.metaData.get(metaKey) != null) {
                return String.valueOf(info.metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfoByName(context, context.getPackageName());
        // 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 未安装时返回null
     */
    public static PackageInfo getPackageInfoByName(Context context, String pkg) {
        try {
            // Flags 0 returns only the basic PackageInfo fields.
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 启动已安装的应用，未安装时不做处理
     */
    public static void launchApp(String pkg, Context context) {
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

/*
 * Build-time switch that reports whether the app targets the test platform (true) or the
 * production one (false).
 */
package com.zalsafen.mirror.utils;

public class AppReleaseUtils {
    //true：测试平台; false：正式平台
    public static final boolean IsDebug = false;

    public static boolean isApkInDebug(){
        return IsDebug;
    }
}

/*
 * Helpers for a video player screen: time strings for position and remaining time, per-URL
 * playback progress kept in the "YJVideoBase_PROGRESS" SharedPreferences file, storage permission
 * requests, hiding and restoring the system bars, network checks and dp-to-pixel conversion.
 * saveProgress, getSavedProgress and clearSavedProgress share the key "newVersion:" plus
 * url.toString(), so a saved value is found again only with an url whose toString matches.
 * hideSystemUI stores the previous visibility flags in the static SYSTEM_UI for showSystemUI to
 * restore, so the two are meant to be called in that order.
 */
package com.zalsafen.mirror.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;

import java.util.Formatter;
import java.util.Locale;

public class YJUtils {
    public static final String TAG = "YJVideoBase";

    /**获取剩余播放时间*/
    public static String getLeftTimeStr(long curPosition,long duration){
        long totalTime=0;
        // Remaining milliseconds are truncated to whole seconds. With curPosition 10000 and
        // duration 3725000, 3715 s remain and the result is "1:01:55"; under an hour the form is
        // "mm:ss". A position at or past the end gives "00:00".
        if(curPosition>=duration)
            return "00:00";
        else
            totalTime= (duration-curPosition)/1000;
        int seconds = (int) (totalTime % 60);
        int minutes = (int) ((totalTime / 60) % 60);
        int hours = (int) (totalTime / 3600);
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
    /**清除播放进度*/
    public static void clearSavedProgress(Context context, Object url) {
        if (url == null) {
            // Mode 0 is Context.MODE_PRIVATE. A null url wipes the whole file; otherwise the url's
            // entry is set to 0 rather than removed, which getSavedProgress reads the same as a
            // missing entry.
            context.getSharedPreferences("YJVideoBase_PROGRESS", 0).edit().clear().apply();
        } else {
            context.getSharedPreferences("YJVideoBase_PROGRESS", 0).edit().putLong("newVersion:" + url.toString(), 0).apply();
        }
    }

    /**保存播放进度*/
    public static void saveProgress(Context context, Object url, long progress) {
        Log.i(TAG, "saveProgress: "+progress);
        // Positions under 5000 ms are stored as 0, so playback that had barely started resumes
        // from the beginning. url must not be null, since toString is called on it.
        if (progress < 5000) {
            progress = 0;
        }
        context.getSharedPreferences("YJVideoBase_PROGRESS", 0).edit().putLong("newVersion:" + url.toString(), progress).apply();
    }
    /**还原播放进度*/
    public static long getSavedProgress(Context context, Object url) {
        // Returns 0 when nothing was saved for this url.
        return context.getSharedPreferences("YJVideoBase_PROGRESS", 0).getLong("newVersion:" + url.toString(), 0);
    }

    public static Window getWindow(Activity original) {
        return original.getWindow();
    }

    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        try{
            // Only the write permission is checked, but both read and write are requested, and the
            // answer reaches the activity's permission result callback with request code 1. Any
            // exception is printed and swallowed.
            int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static AppCompatActivity getAppCompActivity(Context context) {
        // AppCompatActivity is itself a ContextThemeWrapper, so it must be tested first, or the
        // recursion would unwrap past it. Wrappers are followed through getBaseContext until an
        // AppCompatActivity appears, and any other context type ends in null.
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity)context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper)context).getBaseContext());
        }
        return null;
    }

    @SuppressLint("NewApi")
    public static void hideSystemUI(Activity context) {
        //隐藏虚拟按键，并且全屏
        int uiOptions = 0;
        // From API 19 on, IMMERSIVE_STICKY is added so that bars the user swipes back into view
        // hide again on their own. Older versions get the same flags without it.
        if (Build.VERSION.SDK_INT > 18) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // The current flags are saved before being replaced. If hideSystemUI runs twice in a row,
        // the hidden state is what gets saved, and showSystemUI would then restore hidden bars.
        YJUtils.SYSTEM_UI = context.getWindow().getDecorView().getSystemUiVisibility();
        context.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only when the active network's type is Wi-Fi; having no active network
        // gives false.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }
    /**网络是否可用*/
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // isAvailable, not isConnected, is checked on the active network, and having no active
        // network gives false.
        return (networkInfo != null && networkInfo.isAvailable());
    }
    /**
     * Holds the flags saved by hideSystemUI. It starts at 0 (View.SYSTEM_UI_FLAG_VISIBLE), so
     * calling showSystemUI before any hide sets the visibility to 0.
     */
    public static int SYSTEM_UI;

    @SuppressLint("NewApi")
    public static void showSystemUI(Activity context) {
        //恢复隐藏前保存的系统UI状态
        context.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI);
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
    /**set Activity screen orientation*/
    public static void setRequestedOrientation(Activity activity, int orientation) {

        activity.setRequestedOrientation(orientation);

    }
    public static String stringForTime(long timeMs) {
        // Zero, negative values and values of 24 hours or more all give "00:00". Otherwise 65000
        // gives "01:05" and 3725000 gives "1:02:05", with the hours left unpadded.
        if(timeMs <= 0 || timeMs >= 24*60*60*1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}

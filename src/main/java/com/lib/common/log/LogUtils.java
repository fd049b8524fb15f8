/*
 * Thin wrappers over android.util.Log that print only when HostHelper reports debug mode. Before
 * HostHelper.init, isDebug returns false, so nothing is logged. Overloads without a tag use the
 * fixed CommonLog tag.
 */
package com.lib.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.lib.common.host.HostHelper;

public class LogUtils {

    private static final String TAG = "CommonLog";

    public static void v(String tag, String info) {
        if (!HostHelper.getInstance().isDebug()) {
            return;
        }
        Log.v(tag, info);
    }

    public static void d(Object info) {
        d(TAG, info);
    }

    public static void i(String info) {
        i(TAG, info);
    }

    public static void w(String tag, String info) {
        if (!HostHelper.getInstance().isDebug()) {
            return;
        }
        Log.w(tag, info);
    }

    public static void e(String tag, String info) {
        if (!HostHelper.getInstance().isDebug()) {
            return;
        }
        Log.e(tag, info);
    }

    public static void d(String tag, Object info) {

        if (!HostHelper.getInstance().isDebug()) {
            return;
        }
        // A null or empty tag falls back to TAG, and "" + info turns a null object into the text
        // null.
        if (TextUtils.isEmpty(tag)) {
            Log.d(TAG, "" + info);
        } else {
            Log.d(tag, "" + info);
        }

    }

    public static void i(String tag, String info) {
        if (!HostHelper.getInstance().isDebug()) {
            return;
        }
        Log.i(tag, info);
    }


    public static void e(Throwable tr) {

        if (!HostHelper.getInstance().isDebug()) {
            return;
        }
        // A null throwable logs an empty message; otherwise String.valueOf turns a null getMessage
        // into the text null.
        Log.e(TAG, tr == null ? "" : String.valueOf(tr.getMessage()), tr);
    }

    public static void e(String msg) {

        if (!HostHelper.getInstance().isDebug()) {
            return;
        }
        Log.e(TAG, msg);
    }

}

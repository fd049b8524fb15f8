/*
 * Sends every log call to android.util.Log under the single tag "lzt", folding the caller's tag
 * into the message as "tag:msg" so all output filters by one tag.
 */
package com.zalsafen.mirror.utils;

import android.util.Log;

public class LztLog {
    private static final String TAG = "lzt";

    public static int d(String tag, String msg) {
        return Log.d(TAG, tag + ":" + msg);
    }

    public static int e(String tag, String msg) {
        return Log.e(TAG, tag + ":" + msg);
    }

    public static int i(String tag, String msg) {
        return Log.i(TAG, tag + ":" + msg);
    }

    public static int v(String tag, String msg) {
        return Log.v(TAG, tag + ":" + msg);
    }

    public static int w(String tag, String msg) {
        return Log.w(TAG, tag + ":" + msg);
    }
}

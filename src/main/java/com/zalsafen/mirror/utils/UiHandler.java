/*
 * Posts runnables to the main thread after a delay, using one main-Looper Handler created on first
 * use.
 */
package com.zalsafen.mirror.utils;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    public static Handler handler;

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delayMillis);
    }
}

/*
 * Handler bound to the main looper, whichever thread constructs it.
 */
package com.lib.baseui.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler，页面销毁时由页面清空消息
 */
public class WeakHandler extends Handler {
    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}

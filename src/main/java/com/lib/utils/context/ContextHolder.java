/*
 * Keeps the application context once init runs. getContext returns null before then, and each init
 * replaces the stored context.
 */
package com.lib.utils.context;

import android.content.Context;

/**
 * 持有Application Context
 */
public class ContextHolder {
    private Context context;

    private static class InstanceHolder {
        static final ContextHolder instance = new ContextHolder();
    }

    public static ContextHolder getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}

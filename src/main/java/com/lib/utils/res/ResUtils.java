/*
 * Lazily created singleton that reads strings and colors through the context held by
 * ContextHolder. ContextCompat.getColor picks the color lookup that suits the running Android
 * version, so the same call works on older versions.
 */
package com.lib.utils.res;

import android.support.v4.content.ContextCompat;

import com.lib.utils.context.ContextHolder;

/**
 * 通过Application Context读取资源
 */
public class ResUtils {
    private static class InstanceHolder {
        static final ResUtils instance = new ResUtils();
    }

    public static ResUtils getInstance() {
        return InstanceHolder.instance;
    }

    public String getString(int resId) {
        return ContextHolder.getInstance().getContext().getString(resId);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(ContextHolder.getInstance().getContext(), colorRes);
    }
}

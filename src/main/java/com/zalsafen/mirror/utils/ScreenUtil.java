/*
 * Reads the display width in pixels from the context's resources.
 */
package com.zalsafen.mirror.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

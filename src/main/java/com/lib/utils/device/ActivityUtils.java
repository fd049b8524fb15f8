/*
 * Reports whether a context is an Activity that is finishing or already destroyed. Any other
 * context gives false.
 */
package com.lib.utils.device;

import android.app.Activity;
import android.content.Context;

/**
 * 页面状态
 */
public class ActivityUtils {
    /**
     * context为正在结束或已销毁的Activity时返回true
     */
    public static boolean isFinishing(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}

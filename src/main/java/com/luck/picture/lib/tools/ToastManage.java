/*
 * Shows a long-duration toast with the given message, built from the application context.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司
 */
public final class ToastManage {
    public static void s(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}

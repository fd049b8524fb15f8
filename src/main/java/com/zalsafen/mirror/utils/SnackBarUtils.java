/*
 * Shows a long-duration Snackbar on the given view with its message text recoloured white; the
 * resource overload resolves the id to a CharSequence, which keeps any styled text, then
 * delegates.
 */
package com.zalsafen.mirror.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.zalsafen.mirror.R;

/**
 * 轻量级Toast实现，带动画效果，不经过INotificationManager
 */

public class SnackBarUtils {

    public static void show(View view, CharSequence text) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(android.graphics.Color.WHITE);
        snackbar.show();
    }

    public static void show(View view, int resId, Context context) {
        CharSequence charSequence = context.getResources().getText(resId);
        show(view, charSequence);
    }
}

package com.zalsafen.mirror.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截取控件当前的显示内容
 */
public class ViewUtil {
    /**
     * Draws the view, at its laid-out size, into a new ARGB bitmap.
     */
    public static Bitmap copyByCanvas2(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}

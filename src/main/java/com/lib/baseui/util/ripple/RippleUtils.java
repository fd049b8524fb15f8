/*
 * Resolves the theme's selectableItemBackground attribute and sets it as the view's background,
 * replacing any existing background.
 */
package com.lib.baseui.util.ripple;

import android.util.TypedValue;
import android.view.View;

/**
 * 为视图加上系统的点击水波纹背景
 */
public class RippleUtils {
    public static void addRipple(View view) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        view.setBackgroundResource(value.resourceId);
    }
}

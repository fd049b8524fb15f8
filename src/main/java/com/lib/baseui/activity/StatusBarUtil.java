/*
 * Adjusts an activity's status bar through window flags and system UI visibility bits: a
 * transparent bar with content drawn beneath it, dark or light icons, or a solid colour.
 */
package com.lib.baseui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明沉浸、深色/浅色图标、背景色
 */
public class StatusBarUtil {

    /**
     * Always uses the transparent mode.
     */
    public static void setDarkStatusBar(Activity activity, boolean dark) {
        setDarkStatusBarMode(activity, dark, true);
    }

    /**
     * @param dark        true 状态栏使用深色图标
     * @param transparent true 状态栏透明，内容延伸到状态栏下方
     */
    public static void setDarkStatusBarMode(Activity activity, boolean dark, boolean transparent) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Starts from the current visibility bits so flags set elsewhere survive the update.
        int flags = decor.getSystemUiVisibility();
        if (transparent) {
            // The translucent flag has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added
            // before setStatusBarColor has any effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content extend under the bar. LAYOUT_STABLE keeps insets
            // steady when bars change.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons and exists only from API 23, so below
        // that the dark argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a colour resource id, resolved here, not a colour value.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}

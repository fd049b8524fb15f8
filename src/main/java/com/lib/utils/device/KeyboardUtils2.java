/*
 * Hides the soft keyboard using the window token of a given view.
 */
package com.lib.utils.device;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtils2 {
    public static void hideSoftInput(Context context, View focused) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view does nothing, since its window token is needed to close the keyboard.
        if (imm != null && focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}

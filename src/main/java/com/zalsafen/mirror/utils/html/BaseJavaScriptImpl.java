/*
 * Exposes one JavaScript-callable method that shows the given message as a toast.
 */
package com.zalsafen.mirror.utils.html;

import android.webkit.JavascriptInterface;

import com.lib.utils.toast.UiToast;

public class BaseJavaScriptImpl {

    @JavascriptInterface
    public void error(String msg) {
        UiToast.showMessage(msg);
    }
}

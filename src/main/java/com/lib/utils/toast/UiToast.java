/*
 * Static helpers that turn a string resource id, a Throwable or plain text into a toast. Each
 * overload fills in LENGTH_SHORT or resolves the text, then calls showMessage(String, int). That
 * method posts to a handler bound to the main looper, so callers on any thread get the toast built
 * and shown on the UI thread.
 */
package com.lib.utils.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lib.common.host.HostHelper;
import com.lib.utils.res.ResUtils;

public class UiToast {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showMessage(int stringId) {
        showMessage(stringId, Toast.LENGTH_SHORT);
    }

    /**
     * 消息toast提示
     */
    public static void showMessage(int stringId, int duration) {
        showMessage(ResUtils.getInstance().getString(stringId), duration);
    }

    public static void showMessage(Throwable throwable) {
        showMessage(throwable, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Throwable throwable, int duration) {
        // A null throwable becomes an empty message instead of a dereference.
        showMessage(throwable == null ? "" : throwable.getMessage(), duration);
    }

    public static void showMessage(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    /**
     * 消息toast提示
     */
    public static void showMessage(final String message, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HostHelper.getInstance().getAppContext(), message, duration).show();
            }
        });
    }
}

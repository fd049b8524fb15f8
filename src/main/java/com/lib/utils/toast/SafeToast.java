/*
 * Shows toasts whose internal message handler is wrapped, so exceptions raised while it processes
 * messages are caught and dropped. A static block uses reflection once per class load to find the
 * toast's private mTN field and that object's mHandler field. showText creates or updates a toast.
 * hookToast then replaces its handler with a SafeToastHandler that delegates to the original, and
 * the toast is shown.
 */
package com.lib.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class SafeToast {

    private static Field tnField = null;
    private static Field handlerField = null;

    static {
        // If any lookup fails, the fields stay null. hookToast then fails inside its own catch,
        // and the toast is shown without the wrapper.
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    public SafeToast() {
    }

    public static void showToast(Context context, int resId, int duration) {
        try {
            String text = context.getString(resId);
            show(context, text, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, CharSequence text, int duration) {
        // Each call makes a fresh instance, so the toast field is null here and every call builds
        // a new Toast.
        new SafeToast().showText(context, text, duration);
    }

    private static void hookToast(Toast toast) {
        try {
            Object tnObject = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(tnObject);
            handlerField.set(tnObject, new SafeToastHandler(handler));
        } catch (Exception e) {
        }
    }

    /**
     * 提示内容
     */
    public void showText(Context context, CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        hookToast(toast);
        toast.show();
    }

    private Toast toast;

    /**
     * dispatchMessage runs the normal Handler dispatch inside a catch. That dispatch reaches
     * handleMessage, which forwards the message to the wrapped original handler.
     */
    public static class SafeToastHandler extends Handler {
        private Handler delegate;

        public SafeToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            delegate.handleMessage(msg);
        }
    }
}

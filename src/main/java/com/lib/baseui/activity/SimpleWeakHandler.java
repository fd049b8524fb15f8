/*
 * Main-thread handler that forwards each message to a callback only while both the host and the
 * callback are still reachable. Both are weakly held, so pending messages don't keep them alive.
 */
package com.lib.baseui.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有宿主与回调，宿主回收后不再分发消息
 */
public class SimpleWeakHandler<T> extends WeakHandler {
    private final WeakReference<T> host;
    private final WeakReference<Handler.Callback> callback;

    public SimpleWeakHandler(T host, Handler.Callback callback) {
        this.host = new WeakReference<>(host);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // The caller must keep its own strong reference to the callback, or messages may be
        // dropped once it is collected.
        Handler.Callback cb = callback.get();
        if (host.get() != null && cb != null) {
            cb.handleMessage(msg);
        }
    }
}

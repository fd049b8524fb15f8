/*
 * Foreground service that, once created, fires a tick every 10 seconds and passes it to every
 * callback in a static listener list. The list is shared by all instances, so callers can register
 * before or after the service starts. Each tick is a Handler message that re-posts itself.
 * onDestroy sets a flag and clears the queue, so no tick runs or re-posts afterwards. Binding
 * returns null, so the service can only be started, not bound.
 */
package com.zalsafen.mirror.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.zalsafen.mirror.callback.VoidCallback;
import com.zalsafen.mirror.utils.ServiceUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoConnectService extends Service implements VoidCallback {
    private Handler handler;
    private final long intervalMs = 10000L;
    private boolean destroyed = false;
    /**
     * Static, so registrations outlive any single service instance; registering ignores null and
     * anything already present.
     */
    private static List<VoidCallback> listeners = new ArrayList<>();

    public static void registerAutoConnectLister(VoidCallback callback) {
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public static void unRegisterAutoConnectLister(VoidCallback callback) {
        if (callback == null) {
            return;
        }
        listeners.remove(callback);
    }

    public AutoConnectService() {
        // The handler uses the looper of the thread that builds the service, so ticks and listener
        // calls run on that thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Guards against a message already taken off the queue before onDestroy removed
                // the rest; without it the loop would re-post itself.
                if (destroyed) return;
                onComplete();
                handler.sendEmptyMessageDelayed(0, intervalMs);
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Shows the foreground notification before the first tick, which comes 10 seconds after
        // creation.
        ServiceUtils.showForegroundNotification(this);
        handler.sendEmptyMessageDelayed(0, intervalMs);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onComplete() {
        // Called on every tick; it forwards the tick to each registered listener in the order they
        // were added.
        for (VoidCallback voidCallback : listeners) {
            voidCallback.onComplete();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.zalsafen.mirror.callback;

/**
 * A callback without arguments, called when something has completed (AutoConnectService ticks).
 */
public interface VoidCallback {
    void onComplete();
}

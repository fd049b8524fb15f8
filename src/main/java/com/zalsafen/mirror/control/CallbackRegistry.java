package com.zalsafen.mirror.control;

public interface CallbackRegistry {

    /**
     * 注册回调
     *
     * @param callback 回调
     */
    void addCallback(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo callback);

    /**
     * 在指定位置添加回调
     *
     * @param callback 回调
     * @param position 位置
     */
    void addCallbackAt(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo callback, int position);

    /**
     * Removes every registered callback, including ones added at a position.
     */
    void clearCallbacks();
}

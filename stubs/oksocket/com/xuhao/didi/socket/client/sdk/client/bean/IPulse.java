// Stand-in for OkSocket 2.x: heartbeat control (start pulsing, pulse once, feed, stop).
package com.xuhao.didi.socket.client.sdk.client.bean;

public interface IPulse {
    void pulse();

    void trigger();

    void feed();

    void dead();
}

// Stand-in for OkSocket 2.x: the heartbeat. pulse() sends the pulse sendable now and then every pulse
// frequency; feed() says the peer answered. After more unanswered pulses than the options' pulse
// feed-lose times it drops the connection with an exception.
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.socket.client.sdk.client.bean.IPulse;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class PulseManager implements IPulse {
    private final IConnectionManager manager;
    private final AtomicInteger lost = new AtomicInteger();
    private volatile IPulseSendable sendable;
    private Timer timer;

    public PulseManager(IConnectionManager manager) {
        this.manager = manager;
    }

    public IPulse setPulseSendable(IPulseSendable pulseSendable) {
        sendable = pulseSendable;
        return this;
    }

    public IPulseSendable getPulseSendable() {
        return sendable;
    }

    @Override
    public synchronized void pulse() {
        dead();
        timer = new Timer("OkSocket-pulse", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (lost.getAndIncrement() > manager.getOption().getPulseFeedLoseTimes()) {
                    manager.disconnect(new IOException("no answer to " + (lost.get() - 1) + " pulses"));
                } else {
                    trigger();
                }
            }
        }, 0, manager.getOption().getPulseFrequency());
    }

    @Override
    public void trigger() {
        if (sendable != null) {
            manager.send(sendable);
        }
    }

    @Override
    public void feed() {
        lost.set(0);
    }

    @Override
    public synchronized void dead() {
        lost.set(0);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

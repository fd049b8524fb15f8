// Stand-in for OkSocket 2.x: delivers connection events to the registered listeners, each event as an
// ActionRunnable handed to the options' ThreadModeToken (run at once when there is none).
package com.xuhao.didi.socket.client.impl.client.action;

import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ActionDispatcher {
    public static abstract class ActionRunnable implements Runnable {
    }

    private final IConnectionManager manager;
    private final List<ISocketActionListener> receivers = new CopyOnWriteArrayList<>();

    public ActionDispatcher(IConnectionManager manager) {
        this.manager = manager;
    }

    public void register(ISocketActionListener listener) {
        if (listener != null && !receivers.contains(listener)) {
            receivers.add(listener);
        }
    }

    public void unRegister(ISocketActionListener listener) {
        receivers.remove(listener);
    }

    /** The listeners registered now get the event, even if it runs later. */
    public void dispatch(final Consumer<ISocketActionListener> event) {
        final List<ISocketActionListener> targets = new ArrayList<>(receivers);
        ActionRunnable runnable = new ActionRunnable() {
            @Override
            public void run() {
                for (ISocketActionListener listener : targets) {
                    event.accept(listener);
                }
            }
        };
        OkSocketOptions.ThreadModeToken token = manager.getOption().getCallbackThreadModeToken();
        if (token != null) {
            token.handleCallbackEvent(runnable);
        } else {
            runnable.run();
        }
    }
}

// Stand-in for OkSocket 2.x: a plain TCP connection. connect() opens a java.net.Socket to ip:port on
// a background thread, then reads frames (4-byte big-endian body length + body) until the socket ends;
// send() writes parse() bytes as they are, in order, on a writer thread. Success, failure, reads,
// writes, pulses and the drop are reported through the ActionDispatcher (so through the options'
// ThreadModeToken). A manual disconnect() reports the drop with a null exception.
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.IAction;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectionManagerImpl implements IConnectionManager {
    private final ConnectionInfo info;
    private final ActionDispatcher dispatcher = new ActionDispatcher(this);
    private final PulseManager pulseManager = new PulseManager(this);
    private OkSocketOptions options = new OkSocketOptions.Builder().build();
    /** The current socket, connecting or connected; null when there is none. */
    private Socket socket;
    private boolean connected;
    private ExecutorService writer;

    public ConnectionManagerImpl(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        this.options = options;
        return this;
    }

    @Override
    public OkSocketOptions getOption() {
        return options;
    }

    @Override
    public ConnectionInfo getRemoteConnectionInfo() {
        return info;
    }

    @Override
    public synchronized void connect() {
        if (socket != null) {
            return;
        }
        final Socket s = new Socket();
        socket = s;
        Thread thread = new Thread(() -> run(s), "OkSocket-" + info);
        thread.setDaemon(true);
        thread.start();
    }

    private void run(Socket s) {
        try {
            s.connect(new InetSocketAddress(info.getIp(), info.getPort()), options.getConnectTimeoutSecond() * 1000);
        } catch (IOException | RuntimeException e) {
            if (clear(s) != null) {
                dispatcher.dispatch(l -> l.onSocketConnectionFailed(info, IAction.ACTION_CONNECTION_FAILED, e));
            }
            return;
        }
        synchronized (this) {
            if (socket != s) {
                close(s);
                return;
            }
            connected = true;
            writer = Executors.newSingleThreadExecutor();
        }
        dispatcher.dispatch(l -> l.onSocketConnectionSuccess(info, IAction.ACTION_CONNECTION_SUCCESS));
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                // Header size and byte order are fixed here, while OkSocket takes them from the
                // options' reader protocol and read byte order.
                byte[] head = new byte[4];
                in.readFully(head);
                int length = ByteBuffer.wrap(head).getInt();
                // OkSocket also throws when a length exceeds the options' maximum read size; this
                // stub only rejects negative lengths.
                if (length < 0) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] body = new byte[length];
                in.readFully(body);
                OriginalData data = new OriginalData();
                data.setHeadBytes(head);
                data.setBodyBytes(body);
                dispatcher.dispatch(l -> l.onSocketReadResponse(info, IAction.ACTION_READ_COMPLETE, data));
            }
        } catch (IOException e) {
            lost(s, e);
        }
    }

    @Override
    public void disconnect() {
        disconnect(null);
    }

    @Override
    public void disconnect(Exception e) {
        Socket s;
        synchronized (this) {
            s = socket;
        }
        if (s != null) {
            lost(s, e);
        }
    }

    /** Ends socket s if it is still the current one, and reports the drop if it had connected. */
    private void lost(Socket s, Exception e) {
        // This stub never reconnects; OkSocket by default passes drops and failed connects to a
        // reconnect manager that may retry.
        if (Boolean.TRUE.equals(clear(s))) {
            dispatcher.dispatch(l -> l.onSocketDisconnection(info, IAction.ACTION_DISCONNECTION, e));
        }
    }

    /** Returns null if s is no longer current, else whether it had connected. */
    private synchronized Boolean clear(Socket s) {
        if (socket != s) {
            return null;
        }
        boolean wasConnected = connected;
        socket = null;
        connected = false;
        if (writer != null) {
            writer.shutdownNow();
            writer = null;
        }
        pulseManager.dead();
        close(s);
        return wasConnected;
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized boolean isConnect() {
        return connected;
    }

    @Override
    public synchronized IConnectionManager send(final ISendable sendable) {
        if (!connected) {
            return this;
        }
        final Socket s = socket;
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(sendable.parse());
                out.flush();
            } catch (IOException e) {
                lost(s, e);
                return;
            }
            if (sendable instanceof IPulseSendable) {
                dispatcher.dispatch(l -> l.onPulseSend(info, (IPulseSendable) sendable));
            } else {
                dispatcher.dispatch(l -> l.onSocketWriteResponse(info, IAction.ACTION_WRITE_COMPLETE, sendable));
            }
        });
        return this;
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    @Override
    public IConnectionManager registerReceiver(ISocketActionListener listener) {
        dispatcher.register(listener);
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(ISocketActionListener listener) {
        dispatcher.unRegister(listener);
        return this;
    }
}

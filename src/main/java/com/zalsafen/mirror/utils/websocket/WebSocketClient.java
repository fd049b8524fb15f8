/*
 * Wraps an OkHttp WebSocket for one ws or wss URL. It tracks whether the socket is usable and
 * forwards each event to an optional caller listener. connect builds a client once;
 * connectAutoConnect cancels the current socket and builds a new one. When auto-connect is on, a
 * failure starts a Timer that posts message 0 to mHandler every 5 s, which runs connectAutoConnect
 * on the constructing thread's looper. onOpen and text messages stop that timer, and disconnect
 * cancels it, drops the listener and releases the handler.
 */
package com.zalsafen.mirror.utils.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lib.common.log.LogUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;

import okio.ByteString;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * @Description WebSocket client
 */

public class WebSocketClient {
    public final static long RECONNECT_DELAY = 3000L;

    private final String TAG =WebSocketClient.class.getSimpleName();

    private String mUrl = "";

    private WebSocketListener mWebSocketListener = null;
    /**
     * Written from OkHttp callback threads and read by the timer thread and by senders.
     */
    private volatile Boolean mIsConnected = false;
    private WebSocket mWebSocket = null;
    private OkHttpClient mOkHttpClient = null;
    private Boolean mIsDisconnect = false;
    /**
     * Set by failure callbacks and cleared from several threads, so each reader copies it into a
     * local before use.
     */
    private volatile Timer autoConnecttimer;
    private boolean mIsAutoConnect = true; //是否自动连接

    /**
     * Bound to the looper of the thread that constructs this object, so that thread needs a
     * Looper. Reconnects then run on that thread, and any message triggers one.
     */
    private volatile Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.e(TAG,"======================auto reconnect");
            WebSocketClient.this.connectAutoConnect();
        }
    };
    /**
     * Defaults auto-reconnect to off.
     */
    public WebSocketClient(String url) throws Exception {
        this(url,false);
    }

    /**
     * @param url 连接地址
     * @throws Exception
     */
    public WebSocketClient(String url,boolean isAutoConnect) throws Exception {
        if (TextUtils.isEmpty(url) || (!url.startsWith("ws:") && !url.startsWith("WS:")
                && !url.regionMatches(true, 0, "wss:", 0, 4))) {
            throw new RuntimeException("create websocket error url must ws at prefix");
        }
        this.mUrl = url;
        this.mIsAutoConnect = isAutoConnect;
    }

    /**
     * connect server
     */
    public WebSocketClient connect() {
        // Once a client exists, later calls do nothing. disconnect does not reset mOkHttpClient,
        // so afterwards only connectAutoConnect opens a new socket.
        if (mOkHttpClient != null) {
            return this;
        }
        mIsDisconnect = false;
        mOkHttpClient = new OkHttpClient
                .Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(mUrl)
                .build();

        mWebSocket = mOkHttpClient.newWebSocket( request, new CWebsocketListener());
        // Shutting down the executor lets the already-enqueued handshake run but accepts no new
        // calls, so each client serves this one socket.
        mOkHttpClient.dispatcher().executorService().shutdown();
        return this;
    }

    /**
     * connect server
     */
    public WebSocketClient connectAutoConnect() {
        // The old socket and calls are cancelled before the fields are replaced, so two sockets
        // are not left open.
        if (mWebSocket != null) {
            mWebSocket.cancel();
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
        mOkHttpClient = null;
        mWebSocket = null;
        mIsDisconnect = false;
        mOkHttpClient = new OkHttpClient
                .Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(mUrl)
                .build();

        mWebSocket = mOkHttpClient.newWebSocket(request, new CWebsocketListener());
        mOkHttpClient.dispatcher().executorService().shutdown();
        return this;
    }

    /**
     * @Description disconnect
     **/
    public void disconnect() {
        // The timer is cancelled and the reference cleared, so a pending timer task returns at its first null check.
        Timer timer = autoConnecttimer;
        if (timer != null) {
            timer.cancel();
        }
        autoConnecttimer =null;
        // The listener is cleared first, so callbacks caused by the close are not forwarded to the
        // caller.
        mWebSocketListener = null;
        if (mWebSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            mWebSocket.close(1000, "close websocket");
            mWebSocket = null;
        }
        if (mOkHttpClient != null) {
            mIsDisconnect = false;
            mOkHttpClient.dispatcher().cancelAll();
        }
        // After this, timer ticks read a null handler and post nothing, so reconnects stop for
        // good on this object.
        if (null != mHandler) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
    }

    /**
     * @param listener
     * @Description set listener
     */
    public WebSocketClient setWebSocketListener(WebSocketListener listener) {
        this.mWebSocketListener = listener;
        return this;

    }

    /**
     * @param msg
     * @Description send text msg 必须先connect
     */
    public WebSocketClient sendText(String msg) {
        // Text sent before onOpen or a text message has marked the socket connected is dropped
        // without notice.
        if (mWebSocket != null && mIsConnected) {
            LogUtils.e("===================websocket sendText:" + msg);
            mWebSocket.send(msg);
        }
        return this;
    }

    /**
     * @param byteString
     * @Description sendText msg
     */
    public WebSocketClient sendText(ByteString byteString) {
        if (mWebSocket != null && mIsConnected) {
            mWebSocket.send(byteString);
        }
        return this;
    }

    /**
     * @Description webscoket callback
     */
    private class CWebsocketListener extends WebSocketListener {

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            // Clearing mWebSocket also stops the timer from posting reconnects, because a tick
            // only posts while mWebSocket is non-null.
            mIsConnected = false;
            mWebSocket = null;
            if (mWebSocketListener != null) {
                mWebSocketListener.onClosed(webSocket, code, reason);
            }
            LogUtils.e(TAG,"===================websocket ==onClosed code:" + code);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            if (mWebSocketListener != null) {
                mWebSocketListener.onClosing(webSocket, code, reason);
            }
            LogUtils.e(TAG,"===================websocket ===onClosing code:" + code);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // mWebSocket is kept here, so the timer's non-null check passes and reconnect attempts
            // go ahead.
            mIsConnected = false;
            if (mWebSocketListener != null) {
                mWebSocketListener.onFailure(webSocket, t, response);
            }
            LogUtils.e(TAG,"===================websocket ===onFailure Throwable:" + t.getMessage());

            try {
                if(mIsAutoConnect) {
                    // At most one timer runs at a time; repeated failures while one is pending do
                    // not add another.
                    if (autoConnecttimer == null) {
                        autoConnecttimer = new Timer();
                        // The first check runs 300 ms after the failure and then every 5000 ms.
                        // Each tick replaces any attempt still in progress.
                        autoConnecttimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Timer timer = autoConnecttimer;
                                if (timer == null) {
                                    return;
                                }
                                //判断是否连接，如果连接还是取消这次重连
                                if (mIsConnected) {
                                    timer.cancel();
                                    // The field is only cleared if it still holds this timer, so a
                                    // newer timer set meanwhile is kept.
                                    if (autoConnecttimer == timer) {
                                        autoConnecttimer = null;
                                    }
                                } else {
                                    Handler handler = mHandler;
                                    if (mWebSocket != null&&handler!=null) {
                                        LogUtils.e(TAG,"===================websocket ===onFailure 重连了");
                                        handler.sendEmptyMessage(0);
                                    }
                                }
                            }
                        }, 300, 5 * 1000);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // An incoming text message counts as proof of a live connection, as onOpen does, and
            // also stops the reconnect timer.
            mIsConnected = true;
            mWebSocket = webSocket;

            Timer timer = autoConnecttimer;
            if (timer != null) {
                timer.cancel();
                autoConnecttimer = null;
            }
            LogUtils.e(TAG,"===================websocket ===111111111 mWebSocketListener:" + mWebSocketListener);
            if (mWebSocketListener != null) {
                LogUtils.e(TAG,"===================websocket ===11111 text:" + text);
                mWebSocketListener.onMessage(webSocket, text);
            }
            LogUtils.e(TAG,"===================websocket ===11111onMessage text:" + text);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            mIsConnected = true;
            mWebSocket = webSocket;

            Timer timer = autoConnecttimer;
            if (timer != null) {
                timer.cancel();
                autoConnecttimer = null;
            }

            if (mWebSocketListener != null) {
                mWebSocketListener.onOpen(webSocket, response);
            }

            LogUtils.e(TAG,"===================websocket ===onOpen");
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary messages change neither the connected flag nor the timer; they are only
            // forwarded.
            LogUtils.e(TAG,"===================websocket ===2222222 mWebSocketListener:" + mWebSocketListener);

            if (mWebSocketListener != null) {
                LogUtils.e(TAG,"=======================2222222 text:");
                mWebSocketListener.onMessage(webSocket, bytes);
            }
            LogUtils.e(TAG,"===================websocket ==onMessage ByteString:" + bytes.toString());
        }
    }
}

/*
 * Keeps a foreground Android service that holds one OkSocket client connection, opened from the
 * host and port passed in each start intent, with no reconnection, a 10-second connect timeout, a
 * 20-second heartbeat and all library callbacks posted to the main thread. Incoming frames other
 * than the server heartbeat go to parseAction, which reads the JSON "action" field and hands the
 * data to the scan screen, to HTTP requests, to the listeners held by MirrorSocketControllerImpl,
 * or back onto EventBus. Outgoing text arrives as EventBus SocketMsgEvent posts of type 2 and is
 * written with a length prefix. Connection changes reach the registered CallbackRegistry objects
 * through dispatchConnectionEvent, and any disconnect or failed connect stops the service.
 */
package com.zalsafen.mirror.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lib.http.subscriber.TypeToken;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

import com.blankj.utilcode.util.SPUtils;
import com.lib.common.host.HostHelper;
import com.lib.common.log.LogUtils;
import com.lib.common.util.EventBusUtils;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.SimpleResponseSubscriber;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.control.CallbackRegistry;
import com.zalsafen.mirror.control.MirrorControlListener;
import com.zalsafen.mirror.data.req.scan.ScanLonginReq;
import com.zalsafen.mirror.data.req.scan.Scanreq;
import com.zalsafen.mirror.data.resp.scan.ScanResultResp;
import com.zalsafen.mirror.device.bean.event.SocketConnectionEvent;
import com.zalsafen.mirror.device.bean.event.SocketMsgEvent;
import com.zalsafen.mirror.device.bean.socket.MirrorDeviceInfoBean;
import com.zalsafen.mirror.device.bean.socket.SocketExitCourseBean;
import com.zalsafen.mirror.device.bean.socket.SocketPaymentStatusBean;
import com.zalsafen.mirror.device.bean.socket.SocketQrCodeBean;
import com.zalsafen.mirror.device.bean.socket.SocketTemplateBean;
import com.zalsafen.mirror.mvp.ui.scan.ScanActivity;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Enumeration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受端服务
 */
public class SocketCommunicationService extends Service {
    private final String TAG = SocketCommunicationService.class.getSimpleName();
    /**
     * Null until the first start intent, then replaced by connectFromIntent on each later one;
     * onSocketEvent and the heartbeat handling read it.
     */
    private IConnectionManager socketClient;
    private OkSocketOptions clientConfig;
    /**
     * Kept in a field so the same adapter instance can be unregistered before the client is
     * disconnected or replaced.
     */
    private SocketActionAdapter socketLisenter = null;

    //响应式订阅
    @Override
    public void onCreate() {
        super.onCreate();

        // Before API 26 this does nothing, so the service then runs as an ordinary started
        // service.
        updateForegroundNotification();
        EventBus.getDefault().register(this);
    }

    private static final String CHANNEL_ID = "mirror";
    private static final int NOTIFICATION_ID = 1024;

    private void updateForegroundNotification() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            // Startup only needs startForeground, so the notification is built empty and shows no
            // text of its own.
            startForeground(NOTIFICATION_ID, new Notification.Builder(getApplicationContext(), CHANNEL_ID).build());
        }
    }

    @Override
    public void onDestroy() {
        // Reports status 4 to the listeners itself, then removes the adapter before disconnecting,
        // so this teardown is not also reported through the adapter's disconnection callback.
        HostHelper.getInstance().setSocketConnectStatus(false);
        if(socketClient != null){
            dispatchConnectionEvent(new SocketConnectionEvent(4,null));
            if(socketLisenter != null){
                socketClient.unRegisterReceiver(socketLisenter);
            }
            socketClient.disconnect();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start intents and EventBus.
        return null;
    }

    @Subscribe()
    public void onSocketEvent(SocketMsgEvent event) {
        // Only type 2 is written to the socket. parseAction reposts unhandled messages as type 1,
        // and this check keeps those from being sent back to the server.
        if (event.getType() == 2) {
            socketClient.send(new ISendable() {
                @Override
                public byte[] parse() {
                    // Frame layout is a 4-byte big-endian body length followed by the body; for a
                    // 3-byte body "abc" the packet is 00 00 00 03 then the three bytes, 7 bytes in
                    // all.
                    byte[] body = event.getContent().getBytes(Charset.defaultCharset());
                    ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
                    bb.order(ByteOrder.BIG_ENDIAN);
                    bb.putInt(body.length);
                    bb.put(body);
                    return bb.array();
                }
            });
            LogUtils.d(TAG,"socket 写 ： "+event.getContent());
        }

    }

    /**
     * Last target built from a start intent; parseAction reuses it in the status 0 event because
     * that event has no ConnectionInfo of its own.
     */
    private ConnectionInfo connectInfo;
    @Subscribe()
    public void onConnectToService(ConnectionInfo info) {
        // Every callback task is posted to this main-thread handler, so the adapter methods and
        // parseAction run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        //客户端属性
        OkSocketOptions options = new OkSocketOptions.Builder()
                .setPulseFrequency(20 * 1000L)
                .setReconnectionManager(new NoneReconnect())
                .setConnectTimeoutSecond(10)
                .setCallbackThreadModeToken(new OkSocketOptions.ThreadModeToken() {
                    @Override
                    public void handleCallbackEvent(ActionDispatcher.ActionRunnable task) {
                        handler.post(task);
                    }
                })
                .build();

        //打开socket
        socketClient = OkSocket
                .open(info).option(options);
        registerListener();
        socketClient.connect();
    }
    /**
     * Debounce state for parseAction; only messages that get past its duplicate check update it.
     */
    String lastAction = "";
    long lastActionTime = 0;
    //接收消息
    private void registerListener() {
        socketLisenter = new SocketActionAdapter() {
            @Override
            public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
                HostHelper.getInstance().setSocketConnectStatus(false);
                //连接成功
                Log.d(TAG," onSocketConnectionSuccess ："+ new Gson().toJson(info)+" action : "+action);
                //心跳
                OkSocket.open(info)
                        .getPulseManager()
                        .setPulseSendable(new IPulseSendable() {
                            @Override
                            public byte[] parse() {
                                byte[] body = "pulse".getBytes(Charset.defaultCharset());
                                ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
                                bb.order(ByteOrder.BIG_ENDIAN);
                                bb.putInt(body.length);
                                bb.put(body);
                                return bb.array();
                            }
                        }).pulse();
                // Status 1 makes each CallbackRegistry receive addCallback with this connection's
                // info.
                SocketConnectionEvent event = new SocketConnectionEvent(1,info);
                dispatchConnectionEvent(event);
                SPUtils.getInstance().put("never_connect",false);

            }

            @Override
            public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
                HostHelper.getInstance().setSocketConnectStatus(false);
                SocketConnectionEvent event;
                if (e != null) {
                    //异常断开
                    Log.e(TAG," 异常断开(Disconnected with exception) ："+e.getMessage());
                    // Status 3 marks a disconnect that came with an exception and status 4 one
                    // without. Both go to addCallbackAt, and the service then stops, since
                    // NoneReconnect leaves reconnecting to a new start intent.
                    event = new SocketConnectionEvent(3,info);
                }
                else {
                    //正常断开
                    Log.e(TAG,"正常断开(Disconnect Manually)");
                    event = new SocketConnectionEvent(4,info);

                }
                dispatchConnectionEvent(event);
                SocketCommunicationService.this.stopSelf();

            }

            @Override
            public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
                //连接失败
                HostHelper.getInstance().setSocketConnectStatus(false);
                // A failed connect stops the service without dispatching any connection event; the
                // local IPv4 is looked up only to be logged.
                Log.e(TAG,"连接失败(Connecting Failed)"+action+" ip : "+info.getIp() +" port : "+info.getPort());
                try {
                    Log.e(TAG,"client ip : "+getLocalIpAddress());
                } catch (SocketException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
                SocketCommunicationService.this.stopSelf();


            }

            @Override
            public void onPulseSend(ConnectionInfo info, IPulseSendable packet) {
                String action = new String(packet.parse(), Charset.forName("utf-8"));
            }

            @Override
            public void onSocketWriteResponse(ConnectionInfo info, String action, final ISendable packet) {
            }

            @Override
            public void onSocketReadResponse(ConnectionInfo info, final String action, OriginalData data) {
                // A body that is exactly "service pulse" is the server's heartbeat reply. It feeds
                // the pulse manager so the link counts as alive and is kept out of parseAction.
                String dataString = new String(data.getBodyBytes(), Charset.forName("utf-8"));
                if("service pulse".equals(dataString) && socketClient != null && socketClient.getPulseManager() != null){
                    socketClient.getPulseManager().feed();

                    return;
                }
                Log.d(TAG," onSocketReadResponse ："+ dataString);
                parseAction(dataString);

            }

        };
        socketClient.registerReceiver(socketLisenter);
    }
    private boolean extraFlag;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the system restarts the sticky service it may pass a null intent, and then no
        // connection is opened.
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            connectFromIntent(intent);
        }

        return START_STICKY;
    }

    private void connectFromIntent(Intent intent) {
        // Tears down any earlier client before reading the new extras, so at most one connection
        // exists at a time.
        if(socketClient != null) {
            if (socketLisenter != null) {
                socketClient.unRegisterReceiver(socketLisenter);
            }
            socketClient.disconnect();
            socketClient = null;
        }
        String ip = intent.getStringExtra("key_string");
        // A missing port extra becomes 0 and a missing host extra becomes null; both are passed on
        // unchecked.
        int port = intent.getIntExtra("key_int", 0);
        extraFlag = intent.getBooleanExtra("key_boolean", false);
        connectInfo = new ConnectionInfo(ip, port);
        onConnectToService(connectInfo);
    }

    /**
     * Synchronized so the debounce fields are read and written as one step.
     */
    synchronized private void parseAction(String dataString) {
        // A message identical to the last one processed, arriving less than 500 ms after it, is
        // dropped. With the last one at t=1000, a copy at t=1300 is ignored, but a copy at t=1600
        // is processed.
        if((System.currentTimeMillis() - lastActionTime )<500 && lastAction.equals(dataString))
            return;

        lastAction = dataString;
        lastActionTime = System.currentTimeMillis();
        LogUtils.d(TAG,"parseAction : "+dataString);
        // Stays null when the text is not a JSON object or has no "action" key, since getString
        // throws and the exception is caught; the method then returns.
        String action = null;
        try {
            JSONObject jsonObject = new JSONObject(dataString);
            action = jsonObject.getString("action");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(action) )
            return;

        // Stays 0 when the user lookup throws, and a 0 id turns off every user-id check below.
        int userId = 0;
        try {
            userId = UserInfoManager.getUserInfo().getId();
            LogUtils.d(TAG,"当前用户id："+userId);
        }catch (Exception e){e.printStackTrace();}
        switch (action) {
            case "to_app_scan_qr":
                IntentUtils2.startActivity(HostHelper.getInstance().getAppContext(), ScanActivity.class);
                break;
            case "to_app_user_login":
                // The QR code first goes to a Scanreq. Only when that succeeds is a ScanLonginReq
                // sent with the same code, and the result of that second request is not observed.
                SocketTemplateBean<SocketQrCodeBean> entity1 = new Gson().fromJson(dataString, new TypeToken<SocketTemplateBean<SocketQrCodeBean>>(){}.getType());
                String qrCode = entity1.getData().getQrcode();

                Scanreq scanreq = new Scanreq();
                scanreq.setQrcode(qrCode);
                DefaultHttpManager.getInstance().request(scanreq, new SimpleResponseSubscriber<ScanResultResp>(){
                    @Override
                    public void onSuccess(ScanResultResp scanResultResp) {

                        ScanLonginReq scanLonginReq = new ScanLonginReq(qrCode);

                        DefaultHttpManager.getInstance().request(scanLonginReq, null);
                    }
                });
                break;
            case "to_app_send_user_login_status":
                    {SocketTemplateBean entity2 = new Gson().fromJson(dataString, new TypeToken<SocketTemplateBean>(){}.getType());
                    // A message for another user marks the socket as not connected and stops the
                    // service; a message without a user id is accepted.
                    if (userId != 0 && entity2.getUser_id() != null && entity2.getUser_id() != userId) {
                        HostHelper.getInstance().setSocketConnectStatus(false);
                        SocketCommunicationService.this.stopSelf();
                        return;
                    }

                    HostHelper.getInstance().setSocketConnectStatus(true);
                    // Status 0 makes each CallbackRegistry run clearCallbacks, and event 102 is
                    // posted with true.
                    SocketConnectionEvent event2 = new SocketConnectionEvent(0,connectInfo);
                    dispatchConnectionEvent(event2);
                }
                break;
            case "to_app_exit_course_detail":
            case "to_app_exit_live_detail":
            case "to_app_exit_evaluation_detail":
                // The three exit actions share parsing and the user-id check; the inner switch
                // picks the listener method, and only the evaluation case passes evaluation_log_id
                // in place of join_id.
                SocketTemplateBean<SocketExitCourseBean> entity = new Gson().fromJson(dataString, new TypeToken<SocketTemplateBean<SocketExitCourseBean>>(){}.getType());
                if (userId != 0 && entity.getUser_id() != null && entity.getUser_id() != userId) {
                    return;
                }

                // Null entries in the listener collection are skipped here and in each loop below.
                for (MirrorControlListener cb : MirrorSocketControllerImpl.getStatusListeners()) {
                    if(cb != null)
                    switch (action){
                        case "to_app_exit_course_detail":
                            cb.setColor(entity.getData().getId(),entity.getData().getIs_complete(),entity.getData().getJoin_id());
                            break;
                        case "to_app_exit_live_detail":
                            cb.setBrightness(entity.getData().getId(),entity.getData().getIs_complete(),entity.getData().getJoin_id());
                            break;
                        case "to_app_exit_evaluation_detail":
                            cb.setTemperature(entity.getData().getId(),entity.getData().getIs_complete(),entity.getData().getEvaluation_log_id());
                            break;
                    }
                }
                break;

            case "to_app_mirror_device_info":
                // Unlike the other data actions, device info is delivered without any user-id
                // check.
                SocketTemplateBean<MirrorDeviceInfoBean> entity3 = new Gson().fromJson(dataString, new TypeToken<SocketTemplateBean<MirrorDeviceInfoBean>>(){}.getType());

                for (MirrorControlListener cb : MirrorSocketControllerImpl.getStatusListeners()) {
                    if(cb != null)
                    cb.setDeviceInfo(entity3.getData());
                }
                break;
            case "to_app_payment_result":

                SocketTemplateBean<SocketPaymentStatusBean> entity4 = new Gson().fromJson(dataString, new TypeToken<SocketTemplateBean<SocketPaymentStatusBean>>(){}.getType());
                // A payment result for another user is dropped silently; the service keeps
                // running.
                if (userId != 0 && entity4.getUser_id() != null && entity4.getUser_id() != userId) {
                    return;
                }

                for (MirrorControlListener cb : MirrorSocketControllerImpl.getStatusListeners()) {
                    if(cb != null)
                        cb.setMode(entity4.getData().getPay_status());
                }
                break;
            case "to_app_create_plan_success":
                for (MirrorControlListener cb : MirrorSocketControllerImpl.getStatusListeners()) {
                    if(cb != null)
                        cb.reset();
                }
                break;
            default:
                // Any other action is reposted whole as a type 1 SocketMsgEvent, which
                // onSocketEvent ignores.
                EventBus.getDefault().post(new SocketMsgEvent(1,dataString));
                break;


        }

    }

    //发送结果
    private void dispatchConnectionEvent(SocketConnectionEvent event) {
        // Status 1 adds the connection info, status 0 clears, and any other status (3 or 4 in this
        // service) goes to addCallbackAt with the status as its second argument.
        for (CallbackRegistry cb : MirrorSocketControllerImpl.getConnectListeners()) {
            if(cb != null){
                if(event.getStatus() == 1){
                    cb.addCallback(event.getInfo());
                }else  if(event.getStatus() == 0){
                    cb.clearCallbacks();
                }else
                    cb.addCallbackAt( event.getInfo(),event.getStatus());

            }
        }

        // Event 102 carries true only for status 0, the confirmed-login case, and false for every
        // other status.
        EventBusUtils.post(new EventBusUtils.Events<>(102, event.getStatus()==0));


    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or the literal
     * text "null" when none exists; the service itself calls it only to log it in
     * onSocketConnectionFailed.
     */
    public static String getLocalIpAddress() throws SocketException {
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
            NetworkInterface intf = en.nextElement();
            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                InetAddress inetAddress = enumIpAddr.nextElement();
                if (!inetAddress.isLoopbackAddress()) {
                    if (inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        }
        return "null";
    }


    }

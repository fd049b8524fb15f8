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
import b.i.a.a.b.d.e_2;
import b.i.a.b.a.b.b.a_2;
import b.i.a.b.a.b.b.g.c_2;
import b.i.a.b.a.b.b.g.d_2;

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
    private c_2 socketClient;
    private b.i.a.b.a.b.b.c_2 clientConfig;
    private b.i.a.b.a.b.b.e.c_2 socketLisenter = null;

    //响应式订阅
    @Override
    public void onCreate() {
        super.onCreate();

        updateForegroundNotification();
        EventBus.f().e(this);
    }

    private static final String CHANNEL_ID = "mirror";
    private static final int NOTIFICATION_ID = 1024;

    private void updateForegroundNotification() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            startForeground(NOTIFICATION_ID, new Notification.Builder(getApplicationContext(), CHANNEL_ID).build());
        }
    }

    @Override
    public void onDestroy() {
        HostHelper.getInstance().setSocketConnectStatus(false);
        if(socketClient != null){
            dispatchConnectionEvent(new SocketConnectionEvent(4,null));
            if(socketLisenter != null){
                socketClient.b(socketLisenter);
            }
            socketClient.disconnect();
        }
        super.onDestroy();
        EventBus.f().g(this);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe()
    public void onSocketEvent(SocketMsgEvent event) {
        if (event.getType() == 2) {
            socketClient.a(new e_2() {
                @Override
                public byte[] T() {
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

    private a_2 connectInfo;
    @Subscribe()
    public void onConnectToService(a_2 info) {
        Handler handler = new Handler(Looper.getMainLooper());
        //客户端属性
        b.i.a.b.a.b.b.c_2 options = new b.i.a.b.a.b.b.c_2.a_2()
                .a(20 * 1000L)
                .a(new d_2())
                .a(10)
                .a(new b.i.a.b.a.b.b.c_2.c_3() {
                    @Override
                    public void a(b.i.a.b.a.a.a.f.a_2.b_2 task) {
                        handler.post(task);
                    }
                })
                .a();

        //打开socket
        socketClient = b.i.a.b.a.b.a_2
                .a(info).a(options);
        registerListener();
        socketClient.connect();
    }
    String lastAction = "";
    long lastActionTime = 0;
    //接收消息
    private void registerListener() {
        socketLisenter = new b.i.a.b.a.b.b.e.c_2() {
            @Override
            public void a(a_2 info, String action) {
                HostHelper.getInstance().setSocketConnectStatus(false);
                //连接成功
                Log.d(TAG," onSocketConnectionSuccess ："+ new Gson().toJson(info)+" action : "+action);
                //心跳
                b.i.a.b.a.b.a_2.a(info)
                        .c()
                        .a(new b.i.a.a.b.d.c_2() {
                            @Override
                            public byte[] T() {
                                byte[] body = "pulse".getBytes(Charset.defaultCharset());
                                ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
                                bb.order(ByteOrder.BIG_ENDIAN);
                                bb.putInt(body.length);
                                bb.put(body);
                                return bb.array();
                            }
                        }).a();
                SocketConnectionEvent event = new SocketConnectionEvent(1,info);
                dispatchConnectionEvent(event);
                SPUtils.getInstance().put("never_connect",false);

            }

            @Override
            public void b(a_2 info, String action, Exception e) {
                HostHelper.getInstance().setSocketConnectStatus(false);
                SocketConnectionEvent event;
                if (e != null) {
                    //异常断开
                    Log.e(TAG," 异常断开(Disconnected with exception) ："+e.getMessage());
                    event = new SocketConnectionEvent(3,info);
                }
                else {
                    //正常断开
                    Log.e(TAG,"正常断开(Disconnect Manually)");
                    event = new SocketConnectionEvent(4,info);

                }
                SocketCommunicationService.this.stopSelf();

            }

            @Override
            public void a(a_2 info, String action, Exception e) {
                //连接失败
                HostHelper.getInstance().setSocketConnectStatus(false);
                Log.e(TAG,"连接失败(Connecting Failed)"+action+" ip : "+info.b() +" port : "+info.c());
                try {
                    Log.e(TAG,"client ip : "+getLocalIpAddress());
                } catch (SocketException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
                SocketCommunicationService.this.stopSelf();


            }

            @Override
            public void a(a_2 info, b.i.a.a.b.d.c_2 packet) {
                String action = new String(packet.T(), Charset.forName("utf-8"));
            }

            @Override
            public void a(a_2 info, String action, final e_2 packet) {
            }

            @Override
            public void a(a_2 info, final String action, b.i.a.a.c.a_2 data) {
                String dataString = new String(data.a(), Charset.forName("utf-8"));
                if("service pulse".equals(dataString) && socketClient != null && socketClient.c() != null){
                    socketClient.c().d();

                    return;
                }
                Log.d(TAG," onSocketReadResponse ："+ dataString);
                parseAction(dataString);

            }

        };
        socketClient.a(socketLisenter);
    }
    private boolean extraFlag;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        connectFromIntent(intent);

        return START_STICKY;
    }

    private void connectFromIntent(Intent intent) {
        if(socketClient != null && socketClient.e()) {
            if (socketLisenter != null) {
                socketClient.b(socketLisenter);
            }
            socketClient.disconnect();
            socketClient = null;
        }
        String ip = intent.getStringExtra("key_string");
        int port = intent.getIntExtra("key_int", 0);
        extraFlag = intent.getBooleanExtra("key_boolean", false);
        connectInfo = new a_2(ip, port);
        onConnectToService(connectInfo);
    }

    synchronized private void parseAction(String dataString) {
        if((System.currentTimeMillis() - lastActionTime )<500 && lastAction.equals(dataString))
            return;

        lastAction = dataString;
        lastActionTime = System.currentTimeMillis();
        LogUtils.d(TAG,"parseAction : "+dataString);
        String action = null;
        try {
            JSONObject jsonObject = new JSONObject(dataString);
            action = jsonObject.getString("action");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(action) )
            return;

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
                SocketTemplateBean<SocketQrCodeBean> entity1 = new Gson().fromJson(dataString, TypeToken.get(new SocketTemplateBean().getClass()).getType());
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
                    if (userId != 0 && entity2.getUser_id() != null && entity2.getUser_id() != userId) {
                        HostHelper.getInstance().setSocketConnectStatus(false);
                        SocketCommunicationService.this.stopSelf();
                        return;
                    }

                    HostHelper.getInstance().setSocketConnectStatus(true);
                    SocketConnectionEvent event2 = new SocketConnectionEvent(0,connectInfo);
                    dispatchConnectionEvent(event2);
                }
                break;
            case "to_app_exit_course_detail":
            case "to_app_exit_live_detail":
            case "to_app_exit_evaluation_detail":
                SocketTemplateBean<SocketExitCourseBean> entity = new Gson().fromJson(dataString, new TypeToken<SocketTemplateBean<SocketExitCourseBean>>(){}.getType());
                if (userId != 0 && entity.getUser_id() != null && entity.getUser_id() != userId) {
                    return;
                }

                for (MirrorControlListener cb : MirrorSocketControllerImpl.getStatusListeners()) {
                    if(cb != null)
                    switch (action){
                        case "to_app_exit_course_detail":
                            cb.onExitCourseDetail(entity.getData().getId(),entity.getData().getIs_complete(),entity.getData().getJoin_id());
                            break;
                        case "to_app_exit_live_detail":
                            cb.onExitLiveDetail(entity.getData().getId(),entity.getData().getIs_complete(),entity.getData().getJoin_id());
                            break;
                        case "to_app_exit_evaluation_detail":
                            cb.onExitEvaluationDetail(entity.getData().getId(),entity.getData().getIs_complete(),entity.getData().getEvaluation_log_id());
                            break;
                    }
                }
                break;

            case "to_app_mirror_device_info":
                SocketTemplateBean<MirrorDeviceInfoBean> entity3 = new Gson().fromJson(dataString, new TypeToken<SocketTemplateBean<MirrorDeviceInfoBean>>(){}.getType());

                for (MirrorControlListener cb : MirrorSocketControllerImpl.getStatusListeners()) {
                    if(cb != null)
                    cb.onMirrorDeviceInfo(entity3.getData());
                }
                break;
            case "to_app_payment_result":

                SocketTemplateBean<SocketPaymentStatusBean> entity4 = new Gson().fromJson(dataString, new TypeToken<SocketTemplateBean<SocketPaymentStatusBean>>(){}.getType());
                if (userId != 0 && entity4.getUser_id() != null && entity4.getUser_id() != userId) {
                    return;
                }

                for (MirrorControlListener cb : MirrorSocketControllerImpl.getStatusListeners()) {
                    if(cb != null)
                        cb.onPaymentResult(entity4.getData().getPay_status());
                }
                break;
            case "to_app_create_plan_success":
                for (MirrorControlListener cb : MirrorSocketControllerImpl.getStatusListeners()) {
                    if(cb != null)
                        cb.onCreatePlanSuccess();
                }
                break;
            default:
                EventBus.f().c(new SocketMsgEvent(1,dataString));
                break;


        }

    }

    //发送结果
    private void dispatchConnectionEvent(SocketConnectionEvent event) {
        for (CallbackRegistry cb : MirrorSocketControllerImpl.getConnectListeners()) {
            if(cb != null){
                if(event.getStatus() == 1){
                    cb.onConnected(event.getInfo());
                }else  if(event.getStatus() == 0){
                    cb.clearCallbacks();
                }else
                    cb.onConnectionChanged( event.getInfo(),event.getStatus());

            }
        }

        EventBusUtils.post(new EventBusUtils.Events<>(102, event.getStatus()==0));


    }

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

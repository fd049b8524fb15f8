package com.zalsafen.mirror.connect;

import com.zalsafen.mirror.control.CallbackRegistry;
import com.zalsafen.mirror.control.MirrorControlListener;

/**
 * The socket side of the mirror: starts SocketCommunicationService towards the mirror, keeps the
 * listeners the service reports to, and sends the app's commands to the mirror.
 */
public interface MirrorSocketController {

    /** Whether the mirror has confirmed the user on the socket. */
    boolean isConnected();

    /** True until a socket to a mirror has connected once. */
    boolean isNeverConnect();

    /** Whether a mirror address was saved by connectSocket. */
    boolean hasLastMirror();

    /** Adds the listener and connects again to the last mirror. */
    void connectAndConfigure(CallbackRegistry listener);

    /** Saves ip and port as the last mirror and starts the socket service towards it. */
    void connectSocket(String ip, int port);

    void sendAutoConnectSetting(boolean autoConnect);

    void stopSocketService();

    void addConnectListener(CallbackRegistry listener);

    void removeConnectListener(CallbackRegistry listener);

    void addStatusListener(MirrorControlListener listener);

    void removeStatusListener(MirrorControlListener listener);

    /** Removes the listeners added through this controller. */
    void destroy();

    /** Opens the mirror search screen. */
    void openSearchPage();

    void openEvaluationDetail(int evaluationId);

    void openLiveDetail(int liveId);

    void openCourseDetail(int courseId);

    void sendCoursePlay(int courseId, boolean play, int planIndex);

    void exitLiveDetail(int liveId);

    void exitCourseDetail(int courseId);

    /** The mirror answers with to_app_mirror_device_info (MirrorControlListener.setDeviceInfo). */
    void requestWifiInfo();

    void sendPaymentRequest(String orderNo, String payPrice, String skuName);
}

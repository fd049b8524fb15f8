/*
 * Controls the mirror over the socket. connectSocket saves the address in SPUtils and starts
 * SocketCommunicationService with the ip, the port and the auto-connect flag, and send wraps each
 * command and posts it on EventBus. The listener lists are static and exposed through getters;
 * each instance remembers what it added, so destroy removes just those. connectAndConfigure reuses
 * the saved address, so it depends on an earlier connectSocket.
 */
package com.zalsafen.mirror.connect;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lib.common.host.HostHelper;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.control.CallbackRegistry;
import com.zalsafen.mirror.control.MirrorControlListener;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.device.bean.event.SocketMsgEvent;
import com.zalsafen.mirror.mvp.ui.connect.Step1SearchMirrorActivity;
import com.zalsafen.mirror.service.SocketCommunicationService;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Commands go to the mirror as SocketMsgEvent(2, json), which SocketCommunicationService writes as
 * one frame: {"action":"to_mirror_...","user_id":12,"data":{...}}, user_id being the logged-in user.
 * <pre>
 * to_mirror_open_course_detail      {"id"}          to_mirror_exit_course_detail {"id"}
 * to_mirror_open_live_detail        {"id"}          to_mirror_exit_live_detail   {"id"}
 * to_mirror_open_evaluation_detail  {"id"}          to_mirror_device_info        {}  (answer: to_app_mirror_device_info)
 * to_mirror_course_play             {"id","play","plan_index"}
 * to_mirror_payment                 {"order_no","pay_price","sku_name"}
 * to_mirror_auto_connect            {"auto_connect"}
 * </pre>
 * The listener lists are static: the service reports to every screen's listeners.
 */
public class MirrorSocketControllerImpl implements MirrorSocketController {
    /**
     * Each is used by one command method below as the message's action.
     */
    public static final String ACTION_OPEN_COURSE_DETAIL = "to_mirror_open_course_detail";
    public static final String ACTION_OPEN_LIVE_DETAIL = "to_mirror_open_live_detail";
    public static final String ACTION_OPEN_EVALUATION_DETAIL = "to_mirror_open_evaluation_detail";
    public static final String ACTION_COURSE_PLAY = "to_mirror_course_play";
    public static final String ACTION_EXIT_COURSE_DETAIL = "to_mirror_exit_course_detail";
    public static final String ACTION_EXIT_LIVE_DETAIL = "to_mirror_exit_live_detail";
    public static final String ACTION_DEVICE_INFO = "to_mirror_device_info";
    public static final String ACTION_PAYMENT = "to_mirror_payment";
    public static final String ACTION_AUTO_CONNECT = "to_mirror_auto_connect";

    /**
     * SPUtils keys for the last address written by connectSocket and for the auto-connect flag,
     * which defaults to true when it was never set.
     */
    private static final String KEY_LAST_IP = "last_mirror_ip";
    private static final String KEY_LAST_PORT = "last_mirror_port";
    private static final String KEY_AUTO_CONNECT = "mirror_auto_connect";
    private static final Gson GSON = new Gson();

    /**
     * CopyOnWriteArrayList lets other threads iterate while screens add or remove listeners.
     */
    private static final List<MirrorControlListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final List<CallbackRegistry> connectListeners = new CopyOnWriteArrayList<>();

    private final Context context;
    private final List<MirrorControlListener> ownStatusListeners = new ArrayList<>();
    private final List<CallbackRegistry> ownConnectListeners = new ArrayList<>();

    public MirrorSocketControllerImpl(Context context) {
        this.context = context;
    }

    /**
     * Returns the live shared list. Listeners added through it are in no instance's own list, so
     * no destroy removes them.
     */
    public static List<MirrorControlListener> getStatusListeners() {
        return statusListeners;
    }

    public static List<CallbackRegistry> getConnectListeners() {
        return connectListeners;
    }

    @Override
    public boolean isConnected() {
        return HostHelper.getInstance().socketIsConnected();
    }

    @Override
    public boolean isNeverConnect() {
        // Defaults to true while the key has never been written; nothing in this class writes it.
        return SPUtils.getInstance().getBoolean("never_connect", true);
    }

    @Override
    public boolean hasLastMirror() {
        // SPUtils returns "" and -1 for missing keys, so this is false when nothing is saved; a
        // saved port of 0 also counts as none.
        return !SPUtils.getInstance().getString(KEY_LAST_IP).isEmpty() && SPUtils.getInstance().getInt(KEY_LAST_PORT) > 0;
    }

    @Override
    public void connectAndConfigure(CallbackRegistry listener) {
        addConnectListener(listener);
        // With nothing saved, the service starts with ip "" and port -1.
        connectSocket(SPUtils.getInstance().getString(KEY_LAST_IP), SPUtils.getInstance().getInt(KEY_LAST_PORT));
    }

    @Override
    public void connectSocket(String ip, int port) {
        // Saved before the service starts, so hasLastMirror and connectAndConfigure see this
        // address even if the connection fails.
        SPUtils.getInstance().put(KEY_LAST_IP, ip);
        SPUtils.getInstance().put(KEY_LAST_PORT, port);
        // Calling startService on a service that is already running delivers this Intent to
        // onStartCommand again instead of creating a second instance.
        context.startService(new Intent(context, SocketCommunicationService.class)
                .putExtra("key_string", ip)
                .putExtra("key_int", port)
                .putExtra("key_boolean", SPUtils.getInstance().getBoolean(KEY_AUTO_CONNECT, true)));
    }

    @Override
    public void sendAutoConnectSetting(boolean autoConnect) {
        // Stored before sending, so the next connectSocket passes the new value whether or not the
        // mirror receives this message.
        SPUtils.getInstance().put(KEY_AUTO_CONNECT, autoConnect);
        send(ACTION_AUTO_CONNECT, data("auto_connect", autoConnect));
    }

    @Override
    public void stopSocketService() {
        context.stopService(new Intent(context, SocketCommunicationService.class));
    }

    @Override
    public void addConnectListener(CallbackRegistry listener) {
        // Null and duplicate listeners are skipped; a listener registered by another instance
        // stays out of this instance's own list.
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
            ownConnectListeners.add(listener);
        }
    }

    @Override
    public void removeConnectListener(CallbackRegistry listener) {
        connectListeners.remove(listener);
        ownConnectListeners.remove(listener);
    }

    @Override
    public void addStatusListener(MirrorControlListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
            ownStatusListeners.add(listener);
        }
    }

    @Override
    public void removeStatusListener(MirrorControlListener listener) {
        statusListeners.remove(listener);
        ownStatusListeners.remove(listener);
    }

    @Override
    public void destroy() {
        // Removes only the listeners added through this instance; those added elsewhere keep
        // receiving events.
        statusListeners.removeAll(ownStatusListeners);
        connectListeners.removeAll(ownConnectListeners);
        ownStatusListeners.clear();
        ownConnectListeners.clear();
    }

    @Override
    public void openSearchPage() {
        IntentUtils2.startActivity(context, Step1SearchMirrorActivity.class);
    }

    @Override
    public void openEvaluationDetail(int evaluationId) {
        send(ACTION_OPEN_EVALUATION_DETAIL, data("id", evaluationId));
    }

    @Override
    public void openLiveDetail(int liveId) {
        send(ACTION_OPEN_LIVE_DETAIL, data("id", liveId));
    }

    @Override
    public void openCourseDetail(int courseId) {
        send(ACTION_OPEN_COURSE_DETAIL, data("id", courseId));
    }

    @Override
    public void sendCoursePlay(int courseId, boolean play, int planIndex) {
        // data returns a mutable LinkedHashMap, so the keys follow insertion order: id, play,
        // plan_index.
        Map<String, Object> data = data("id", courseId);
        data.put("play", play);
        data.put("plan_index", planIndex);
        send(ACTION_COURSE_PLAY, data);
    }

    @Override
    public void exitLiveDetail(int liveId) {
        send(ACTION_EXIT_LIVE_DETAIL, data("id", liveId));
    }

    @Override
    public void exitCourseDetail(int courseId) {
        send(ACTION_EXIT_COURSE_DETAIL, data("id", courseId));
    }

    @Override
    public void requestWifiInfo() {
        // An empty map serialises as "data":{}.
        send(ACTION_DEVICE_INFO, new LinkedHashMap<>());
    }

    @Override
    public void sendPaymentRequest(String orderNo, String payPrice, String skuName) {
        Map<String, Object> data = data("order_no", orderNo);
        data.put("pay_price", payPrice);
        data.put("sku_name", skuName);
        send(ACTION_PAYMENT, data);
    }

    /**
     * Returns a one-entry LinkedHashMap that callers may add to.
     */
    private static Map<String, Object> data(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }

    private static void send(String action, Map<String, Object> data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("action", action);
        // With no logged-in user, the user_id key is left out and the message is still sent.
        UserBaseInfoResp user = UserInfoManager.getUserInfo();
        if (user != null) {
            message.put("user_id", user.getId());
        }
        // For example, openLiveDetail(7) with a logged-in user gives
        // {"action":"to_mirror_open_live_detail","user_id":..,"data":{"id":7}}, with action first
        // because of insertion order.
        message.put("data", data);
        // The event goes on the default EventBus, and no result or failure comes back to the
        // caller.
        EventBus.getDefault().post(new SocketMsgEvent(2, GSON.toJson(message)));
    }
}

/*
 * Runs mirror setup over BLE through BleUtils and BleManager. scanDevices runs a 10 s scan and
 * hands the results to one listener, connect subscribes to notifications, write sends JSON
 * commands, and onNotification parses incoming JSON and fans it out to the registered listeners.
 * The connected device and the listener list are static, so any instance can write to a mirror
 * linked by another; each instance also keeps the listeners it added, so destroy removes only
 * those. connect must succeed before requestWifiInfo or sendWifiConfig can reach the mirror.
 */
package com.zalsafen.mirror.connect;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lib.common.util.EventBusUtils;
import com.zalsafen.mirror.ble.callback.BleConnectListener;
import com.zalsafen.mirror.ble.callback.BleScanListener;
import com.zalsafen.mirror.ble.callback.MirrorStatusListener;
import com.zalsafen.mirror.data.event.connect.BleMirrorConnectStatusEvent;
import com.zalsafen.mirror.device.bean.ble.MirrorNetworkStatusBean;
import com.zalsafen.mirror.device.bean.ble.MirrorStepBean;
import com.zalsafen.mirror.utils.BleUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BLE talk with the mirror: UTF-8 JSON, one message per write or notification.
 * <pre>
 * app -> mirror  {"action":"to_mirror_wifi_info"}
 *                {"action":"to_mirror_wifi_config","data":{"wifi_name":"Home","password":"secret"}}
 * mirror -> app  {"action":"to_app_network_status","data":{"is_connect":1,"net_info":{"wifi_name":..,"ip":..,"port":..}}}
 *                {"action":"to_app_init_step","data":{"step":4,"net_info":{...}}}   (step 3: joining failed)
 * </pre>
 * Each setup screen makes its own controller, while the link made on Step3 serves the screens after
 * it, so the connected device and the listeners are shared by all instances.
 */
public class BleMirrorControllerImpl implements BleMirrorController {
    private static final String TAG = "BleMirrorController";
    /** Any type but "elliptical" makes BleUtils use the fixed fff0/fff1/fff2 service. */
    private static final String BLE_TYPE = "mirror";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Gson GSON = new Gson();

    /**
     * Each action string is matched exactly; onNotification ignores every action other than the
     * two to_app ones.
     */
    public static final String ACTION_WIFI_INFO = "to_mirror_wifi_info";
    public static final String ACTION_WIFI_CONFIG = "to_mirror_wifi_config";
    public static final String ACTION_NETWORK_STATUS = "to_app_network_status";
    public static final String ACTION_INIT_STEP = "to_app_init_step";

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may remove itself during a
     * callback without a ConcurrentModificationException.
     */
    private static final List<MirrorStatusListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set on a successful connect and cleared by disconnectCurrent; write and isCurrentDevice read
     * it.
     */
    private static BleDevice currentDevice;

    private final List<MirrorStatusListener> ownListeners = new ArrayList<>();
    /**
     * Also serves as a token for the pending scan: onScanFinished delivers results only while this
     * field still holds that scan's listener.
     */
    private BleScanListener scanListener;

    /** BleManager was initialised with the application, so the context is not kept. */
    public BleMirrorControllerImpl(Context context) {
    }

    /** Whether mac is the mirror this app is linked to over BLE. */
    public static boolean isCurrentDevice(String mac) {
        // The comparison ignores case, so "AA:BB:..." matches "aa:bb:..."; it is false when
        // nothing is connected.
        return currentDevice != null && currentDevice.getMac().equalsIgnoreCase(mac);
    }

    @Override
    public void scanDevices(final BleScanListener listener) {
        scanListener = listener;
        BleUtils.setScanRule(10 * 1000);
        BleUtils.startScan(new BleUtils.ScanListener() {
            @Override
            public void onLeScan(BleDevice bleDevice) {
            }

            @Override
            public void onScanning(BleDevice result) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // A newer scanDevices call replaces scanListener and destroy clears it; either
                // way, this older scan's results are dropped.
                if (scanListener == listener) {
                    scanListener = null;
                    listener.onDevicesFound(scanResultList);
                }
            }
        });
    }

    @Override
    public void cancelScan() {
        BleManager.getInstance().cancelScan();
    }

    @Override
    public void connect(BleDevice device, final BleConnectListener listener) {
        // START carries the device before the attempt begins; on failure, FAILED is posted before
        // the caller's listener runs.
        EventBusUtils.post(new BleMirrorConnectStatusEvent(BleMirrorConnectStatusEvent.STATUS_CONNECT_START, device));
        BleUtils.bleConnect(BLE_TYPE, device, new BleUtils.ConnectListener() {
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                EventBusUtils.post(new BleMirrorConnectStatusEvent(BleMirrorConnectStatusEvent.STATUS_CONNECT_FAILED, bleDevice));
                listener.onConnectFail(bleDevice, exception);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt) {
                // Stored before the caller hears of success, so a requestWifiInfo call made from
                // onConnectSuccess already finds the device.
                currentDevice = bleDevice;
                // The static method reference routes notifications to the shared listeners,
                // whichever instance made the connection.
                BleUtils.notifyByte(bleDevice, BleMirrorControllerImpl::onNotification);
                listener.onConnectSuccess(bleDevice, gatt);
            }
        });
    }

    private static void onNotification(byte[] data) {
        JsonObject message;
        try {
            // Malformed JSON throws JsonParseException; Gson returns null for empty input, and the
            // next check drops that.
            message = GSON.fromJson(new String(data, UTF_8), JsonObject.class);
        } catch (JsonParseException e) {
            Log.w(TAG, "not a mirror message: " + new String(data, UTF_8));
            return;
        }
        if (message == null || !message.has("action")) {
            return;
        }
        String action = message.get("action").getAsString();
        // May be null when the message has no data; Gson then yields a null bean, and the
        // listeners receive null.
        JsonElement body = message.get("data");
        if (ACTION_NETWORK_STATUS.equals(action)) {
            MirrorNetworkStatusBean status = GSON.fromJson(body, MirrorNetworkStatusBean.class);
            for (MirrorStatusListener listener : listeners) {
                listener.onNetworkStatus(status);
            }
        } else if (ACTION_INIT_STEP.equals(action)) {
            dispatchStep(GSON.fromJson(body, MirrorStepBean.class));
        }
    }

    private static void dispatchStep(MirrorStepBean step) {
        for (MirrorStatusListener listener : listeners) {
            listener.onStepChanged(step);
        }
    }

    @Override
    public void requestWifiInfo() {
        // A null map leaves out the data key, giving {"action":"to_mirror_wifi_info"}.
        write(ACTION_WIFI_INFO, null, false);
    }

    @Override
    public void sendWifiConfig(String ssid, String password) {
        // LinkedHashMap keeps wifi_name before password in the JSON.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("wifi_name", ssid);
        data.put("password", password);
        write(ACTION_WIFI_CONFIG, data, true);
    }

    /** A failed Wi-Fi config is reported as step 3, so the setup screen shows the failure. */
    private void write(String action, Map<String, Object> data, final boolean failAsStep) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("action", action);
        if (data != null) {
            message.put("data", data);
        }
        if (currentDevice == null) {
            Log.w(TAG, action + ": no mirror connected");
            // Posted to the main Looper, so listeners get step 3 after sendWifiConfig returns
            // rather than inside it; requestWifiInfo only logs.
            if (failAsStep) {
                new Handler(Looper.getMainLooper()).post(() -> dispatchStep(new MirrorStepBean(3)));
            }
            return;
        }
        BleUtils.writeByte(currentDevice, GSON.toJson(message).getBytes(UTF_8), new BleUtils.WriteListener() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFail(BleException exception) {
                if (failAsStep) {
                    // Only a failed config write becomes step 3; a failed info request is dropped.
                    dispatchStep(new MirrorStepBean(3));
                }
            }
        });
    }

    @Override
    public void addNetworkListener(MirrorStatusListener listener) {
        // A listener already registered, even by another instance, is not added to ownListeners,
        // so only the instance that first added it removes it in destroy.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            ownListeners.add(listener);
        }
    }

    @Override
    public void removeNetworkListener(MirrorStatusListener listener) {
        // Removes the listener from the shared list, whichever instance added it.
        listeners.remove(listener);
        ownListeners.remove(listener);
    }

    @Override
    public void disconnectCurrent() {
        if (currentDevice != null) {
            // Notifications are stopped before the link drops. Clearing currentDevice then makes
            // later writes take the "no mirror connected" path.
            BleUtils.stopNotify(currentDevice);
            BleManager.getInstance().disconnect(currentDevice);
            currentDevice = null;
        }
    }

    @Override
    public void destroy() {
        // Removes only this instance's listeners; currentDevice and the listeners of other
        // instances stay.
        listeners.removeAll(ownListeners);
        ownListeners.clear();
        // Cancels only an unfinished scan that this instance started; nulling scanListener also
        // stops that scan's results from being delivered.
        if (scanListener != null) {
            scanListener = null;
            BleManager.getInstance().cancelScan();
        }
    }
}

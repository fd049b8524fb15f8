// Stand-in for FastBle 2.4 (com.clj.fastble): a BLE manager without a radio. It talks to device
// peers registered in the same process through its one hook:
//   BleManager.getInstance().addPeer(peer) / removePeer(peer), peer being a BleManager.Peer
//   (getName(), getMac(), onWrite(byte[] data, Notifier notifier)).
// scan reports the registered peers (filtered by the scan rule's mac) and finishes after the rule's
// scan time-out or at cancelScan; connect links to the peer with the device's mac (no such peer:
// onConnectFail after the connect-over time, retried setReConnectCount times); write hands the whole
// byte[] to peer.onWrite (one packet, no 20-byte split); the peer answers, then or later, with
// notifier.send(bytes), which reaches every notify/indicate callback of that device and is the value
// a read returns. removePeer of a connected peer reports onDisConnected(false, ...). Every callback,
// and peer.onWrite, runs on the main looper; there is no BluetoothGatt, so callbacks get null for it.
// Peers stay registered until removed (tests remove theirs when they end).
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.exception.TimeoutException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class BleManager {

    /** A device in range, as the stand-in sees it. */
    public interface Peer {
        String getName();

        String getMac();

        /** The app wrote data to the device; answer through notifier, now or later, from any thread. */
        void onWrite(byte[] data, Notifier notifier);
    }

    /** The way back from a connected peer to the app. */
    public interface Notifier {
        void send(byte[] data);
    }

    private static final String TAG = "FastBle";
    private static final BleManager INSTANCE = new BleManager();

    private final List<Peer> peers = new CopyOnWriteArrayList<>();
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    private Application context;
    private Handler handler;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Runnable scanEnd;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void addPeer(Peer peer) {
        peers.add(peer);
    }

    public void removePeer(Peer peer) {
        peers.remove(peer);
        final Link link = links.get(key(peer.getMac()));
        if (link != null && link.peer == peer) {
            links.remove(key(peer.getMac()));
            post(() -> link.callback.onDisConnected(false, link.device, null, 0));
        }
    }

    /**
     * Only the app is kept; unlike FastBle, no Bluetooth adapter or support check is set up here.
     */
    public void init(Application app) {
        context = app;
    }

    public Application getContext() {
        return context;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count) {
        return setReConnectCount(count, 5000);
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /** Kept for callers; operations on a connected peer answer at once, so none times out. */
    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public int getOperateTimeout() {
        return operateTimeout;
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scan(final BleScanCallback callback) {
        final List<BleDevice> found = new ArrayList<>();
        startScan(callback::onScanStarted, device -> {
            found.add(device);
            callback.onLeScan(device);
            callback.onScanning(device);
            return false;
        }, () -> callback.onScanFinished(found));
    }

    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        final BleDevice[] first = new BleDevice[1];
        startScan(callback::onScanStarted, device -> {
            first[0] = device;
            callback.onLeScan(device);
            callback.onScanning(device);
            return true;
        }, () -> {
            callback.onScanFinished(first[0]);
            if (first[0] != null) {
                connect(first[0], callback);
            }
        });
    }

    /** found answers true to stop the scan at that device. */
    private void startScan(final Consumer<Boolean> started, final Predicate<BleDevice> found, final Runnable finished) {
        if (scanEnd != null) {
            post(() -> started.accept(false));
            return;
        }
        final String mac = scanRule.getDeviceMac();
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                if (scanEnd == this) {
                    scanEnd = null;
                }
                finished.run();
            }
        };
        scanEnd = end;
        post(() -> {
            started.accept(true);
            for (Peer peer : peers) {
                if (mac != null && !mac.equalsIgnoreCase(peer.getMac())) {
                    continue;
                }
                if (found.test(new BleDevice(peer.getName(), peer.getMac()))) {
                    cancelScan();
                    return;
                }
            }
        });
        handler().postDelayed(end, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        Runnable end = scanEnd;
        if (end == null) {
            return;
        }
        scanEnd = null;
        handler().removeCallbacks(end);
        post(end);
    }

    /**
     * No check that Bluetooth is on (FastBle reports onConnectFail with an OtherException then),
     * and the result is always null where FastBle returns the connection's BluetoothGatt.
     */
    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        }
        callback.onStartConnect();
        attempt(device, callback, reConnectCount);
        return null;
    }

    private void attempt(final BleDevice device, final BleGattCallback callback, final int retriesLeft) {
        Peer peer = peer(device.getMac());
        if (peer != null) {
            links.put(key(device.getMac()), new Link(peer, device, callback));
            post(() -> callback.onConnectSuccess(device, null, 0));
            return;
        }
        handler().postDelayed(() -> {
            if (retriesLeft > 0) {
                handler().postDelayed(() -> attempt(device, callback, retriesLeft - 1), reConnectInterval);
            } else {
                callback.onConnectFail(device, new TimeoutException());
            }
        }, connectOverTime);
    }

    public boolean isConnected(String mac) {
        return mac != null && links.containsKey(key(mac));
    }

    public boolean isConnected(BleDevice device) {
        return device != null && isConnected(device.getMac());
    }

    public void disconnect(BleDevice device) {
        final Link link = device == null ? null : links.remove(key(device.getMac()));
        if (link != null) {
            post(() -> link.callback.onDisConnected(true, link.device, null, 0));
        }
    }

    /**
     * A null callback is not turned away with the IllegalArgumentException FastBle throws; here it
     * ends in a NullPointerException instead.
     */
    public void notify(BleDevice device, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        Link link = link(device);
        if (link == null) {
            post(() -> callback.onNotifyFailure(new OtherException("This device not connect!")));
            return;
        }
        link.notifies.put(uuidNotify, callback);
        post(callback::onNotifySuccess);
    }

    public void indicate(BleDevice device, String uuidService, String uuidIndicate, final BleIndicateCallback callback) {
        Link link = link(device);
        if (link == null) {
            post(() -> callback.onIndicateFailure(new OtherException("This device not connect!")));
            return;
        }
        link.indicates.put(uuidIndicate, callback);
        post(callback::onIndicateSuccess);
    }

    /**
     * True only when a callback was registered under that uuid; nothing reaches the peer, while
     * FastBle turns off the notification on the device.
     */
    public boolean stopNotify(BleDevice device, String uuidService, String uuidNotify) {
        Link link = link(device);
        return link != null && link.notifies.remove(uuidNotify) != null;
    }

    public void write(BleDevice device, String uuidService, String uuidWrite, final byte[] data, final BleWriteCallback callback) {
        final Link link = link(device);
        if (data == null || data.length == 0) {
            post(() -> callback.onWriteFailure(new OtherException("the data to be written is empty")));
        } else if (link == null) {
            post(() -> callback.onWriteFailure(new OtherException("This device not connect!")));
        } else {
            if (log) {
                Log.d(TAG, "write to " + link.device.getMac() + ": " + new String(data));
            }
            post(() -> {
                // Success always reports packet 1 of 1 with the whole array, whereas FastBle's
                // default split write reports each 20-byte packet with its index and the total.
                callback.onWriteSuccess(1, 1, data);
                link.peer.onWrite(data, link);
            });
        }
    }

    public void read(BleDevice device, String uuidService, String uuidRead, final BleReadCallback callback) {
        final Link link = link(device);
        if (link == null) {
            post(() -> callback.onReadFailure(new OtherException("This device not connect!")));
        } else {
            // Before the peer has sent anything the read still succeeds, with an empty array,
            // rather than a value read from the device.
            post(() -> callback.onReadSuccess(link.value != null ? link.value : new byte[0]));
        }
    }

    private Peer peer(String mac) {
        for (Peer peer : peers) {
            if (peer.getMac().equalsIgnoreCase(mac)) {
                return peer;
            }
        }
        return null;
    }

    private Link link(BleDevice device) {
        return device == null ? null : links.get(key(device.getMac()));
    }

    private static String key(String mac) {
        return mac.toUpperCase(Locale.US);
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void post(Runnable runnable) {
        handler().post(runnable);
    }

    /** One connection to a peer: its callbacks, and the last value the peer sent. */
    private final class Link implements Notifier {
        final Peer peer;
        final BleDevice device;
        final BleGattCallback callback;
        final Map<String, BleNotifyCallback> notifies = new LinkedHashMap<>();
        final Map<String, BleIndicateCallback> indicates = new LinkedHashMap<>();
        volatile byte[] value;

        Link(Peer peer, BleDevice device, BleGattCallback callback) {
            this.peer = peer;
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void send(final byte[] data) {
            value = data;
            if (log) {
                Log.d(TAG, "notify from " + device.getMac() + ": " + new String(data));
            }
            post(() -> {
                if (links.get(key(device.getMac())) != this) {
                    return;
                }
                for (BleNotifyCallback c : new ArrayList<>(notifies.values())) {
                    c.onCharacteristicChanged(data);
                }
                for (BleIndicateCallback c : new ArrayList<>(indicates.values())) {
                    c.onCharacteristicChanged(data);
                }
            });
        }
    }
}

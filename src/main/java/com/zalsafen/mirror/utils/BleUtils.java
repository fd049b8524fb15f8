/*
 * Wraps the FastBle BleManager singleton for permission checks, scanning, connecting and GATT
 * reads, writes and notifications. A successful connection through bleConnect or scanAndConnect
 * runs getUuid, which fills the static UUID_SERVICE, UUID_READ and UUID_WRITE fields. writeByte,
 * notifyByte, indicateByte, stopNotify and the callback form of readByte all address the
 * characteristic named by those fields, so a connection must succeed first, and every device
 * shares whatever the last connection set. Connection changes are broadcast as BleConnectEvent on
 * the default EventBus, while scan results and data reach callers through the nested listener
 * interfaces. Scans follow whichever setScanRule overload ran last.
 */
package com.zalsafen.mirror.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.lib.common.log.LogUtils;
import com.lib.utils.toast.SafeToast;
import com.zalsafen.mirror.data.event.connect.BleConnectEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class BleUtils {
    private static final String TAG="myBle";
    /**
     * Assigned by getUuid on a successful connection and read by the transfer methods; null until
     * a connection has set it.
     */
    private static String UUID_SERVICE;
    private static String UUID_READ;
    private static String UUID_WRITE;
    /**
     * Lowercase keys matched by substring against UUID.toString(), which also produces lowercase
     * hex.
     */
    private static String huawei180A = "180a";
    private static String huawei1826 = "1826";
    private static String character1826Read = "2ace";
    private static String character1826Write = "2ad9";
    /**
     * Characteristics under the service matching huawei180A that are read once after connecting.
     */
    private static String[] character180A = {"2a23", "2a24", "2a29"};
    private static String UUID_READ_HUAWEI1826;
    private static String UUID_SERVICE_HUAWEI1826;
    private static BleDevice mBleDevice;

    /**
     * Connects to an already scanned device. getUuid runs before the listener's onConnectSuccess,
     * so the listener can use the transfer methods at once. Success posts no BleConnectEvent here;
     * only failure and disconnection post one, with false.
     */
    public static void bleConnect(final String type, BleDevice device, final ConnectListener connectListener) {
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.i(TAG, "onStartConnect: ");
                Log.e("testConnect", "conntectStart");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.i(TAG, "onConnectFail: ");
                Log.e("testConnect", "conntectedFail");
                connectListener.onConnectFail(bleDevice, exception);
                EventBus.getDefault().post(new BleConnectEvent(type,false));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.e("testConnect", "conntectedSuccess");
                getUuid(bleDevice, gatt, type);
                Log.i(TAG, "onConnectSuccess: ");
                connectListener.onConnectSuccess(bleDevice, gatt);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.i(TAG, "onDisConnected: ");
                Log.e("testConnect", "onDisConnected");
                EventBus.getDefault().post(new BleConnectEvent(type,false));
            }
        });
    }

    /**
     * Scans with the current scan rule and connects to a matching device. Unlike bleConnect,
     * success also posts a true BleConnectEvent after the listener runs. Failure is reported only
     * through the false event, never through connectListener.
     */
    public static void scanAndConnect(final String type, final ConnectListener connectListener) {
        try {
            BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    EventBus.getDefault().post(new BleConnectEvent(type,false));
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    getUuid(bleDevice, gatt, type);
                    connectListener.onConnectSuccess(bleDevice, gatt);
                    EventBus.getDefault().post(new BleConnectEvent(type,true));
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                    EventBus.getDefault().post(new BleConnectEvent(type,false));
                }

                @Override
                public void onStartConnect() {
                }

                @Override
                public void onScanning(BleDevice result) {
                }

                @Override
                public void onScanFinished(BleDevice scanResultList) {
                }

                @Override
                public void onScanStarted(boolean success) {
                }
            });
        }catch (Exception e){
            if(!TextUtils.isEmpty(e.getMessage())){
                LogUtils.e(TAG, "=========BleUtils scanAndConnect 蓝牙扫描错误：" + e.getMessage());
            }
            e.printStackTrace();
        }
    }

    /**
     * Walks each discovered service. A service whose UUID contains the 180a key only has its
     * characteristics read. One containing 1826 becomes UUID_SERVICE, with its read and write
     * characteristics picked by key. When several services match, the last one wins; when none
     * matches, the UUID fields keep their earlier values.
     */
    private static void setHuaweiUUID(BleDevice device, List<BluetoothGattService> mList) {
        for (BluetoothGattService bluetoothGattService : mList) {
            if (bluetoothGattService.getUuid().toString().contains(huawei180A)) {
                setHuaweiUUIDReadWrite180A(bluetoothGattService.getCharacteristics(),bluetoothGattService.getUuid().toString(),device);
            }
            if(bluetoothGattService.getUuid().toString().contains(huawei1826)){
                UUID_SERVICE= bluetoothGattService.getUuid().toString();
                setHuaweiUUIDReadWrite(bluetoothGattService.getCharacteristics(), character1826Read, character1826Write);
            }
        }
    }

    /**
     * Assigns UUID_READ and UUID_WRITE from the characteristics whose UUID strings contain
     * character1 and character2. A single characteristic can match both, and the last match in
     * list order wins.
     */
    private static void setHuaweiUUIDReadWrite(List<BluetoothGattCharacteristic> mList1, String character1, String character2) {
        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : mList1) {
            if(bluetoothGattCharacteristic.getUuid().toString().contains(character1)){
                UUID_READ= bluetoothGattCharacteristic.getUuid().toString();
            }
            if(bluetoothGattCharacteristic.getUuid().toString().contains(character2)){
                UUID_WRITE= bluetoothGattCharacteristic.getUuid().toString();
            }
        }
    }

    /**
     * For type "elliptical", UUIDs are discovered from the connected GATT services. For any other
     * type, including null or empty, a fixed service with fixed read and write characteristics is
     * used. An elliptical connection that reports no services sets neither the UUIDs nor
     * mBleDevice.
     */
    private static void getUuid(BleDevice bleDevice, BluetoothGatt gatt, String type) {
        if(!TextUtils.isEmpty(type)&&type.equals("elliptical")) {
            List<BluetoothGattService> gattServiceList=gatt.getServices();
            if(gattServiceList.size()>0){
                setHuaweiUUID(bleDevice,gattServiceList);
                mBleDevice=bleDevice;
            }
        }else{
            UUID_SERVICE="0000fff0-0000-1000-8000-00805f9b34fb";
            UUID_READ="0000fff1-0000-1000-8000-00805f9b34fb";
            UUID_WRITE="0000fff2-0000-1000-8000-00805f9b34fb";
            mBleDevice = bleDevice;
        }
    }

    public static boolean is_connected(String bleAddress) {
        // A null or empty address returns false without querying BleManager.
        if(TextUtils.isEmpty(bleAddress))return false;
        return BleManager.getInstance().isConnected(bleAddress);
    }

    /**
     * Checks in order that Bluetooth is on, that a location provider is on and that fine location
     * is granted. Either of the first two failures shows a toast and returns without calling the
     * listener. A granted permission is reported at once. A missing one is requested with request
     * code 1, so its outcome arrives in the activity's onRequestPermissionsResult, not at the
     * listener.
     */
    public static void checkBlePermission(Activity activity, final CheckBlePermissionListener listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            SafeToast.show(activity, "请打开蓝牙", Toast.LENGTH_SHORT);
            return;
        }
        if (!BleUtils.isLocServiceEnable(activity)) {
            SafeToast.show(activity, "请打开定位", Toast.LENGTH_SHORT);
            return;
        }

        String[] per = {Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> permissions = new ArrayList<>();
        for (String permission : per) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，直接回调
                listener.onPermissionGranted(permission);
            } else {
                permissions.add(permission);
            }
        }

        // Only ungranted permissions are requested; when all are granted, no dialog appears.
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 1);
        }
    }

    public interface CheckBlePermissionListener {
        void onPermissionGranted(String permission);

    }

    /**
     * Starts a scan with the current scan rule and forwards each callback to scanListener. A scan
     * that fails to start is reported as onScanFinished(null), so listeners must accept a null
     * list. Exceptions raised while starting are logged and swallowed.
     */
    public static void startScan(final ScanListener scanListener) {

        try {
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    Log.i(TAG, "onScanStarted:startScan success = " + success);
                    if (!success) {
                        scanListener.onScanFinished(null);
                    }
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    super.onLeScan(bleDevice);
                    scanListener.onLeScan(bleDevice);
                }

                @Override
                public void onScanning(BleDevice result) {
                    Log.i(TAG, "onScanning: " + result.getName());
                    scanListener.onScanning(result);
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    for (int i = 0; i < scanResultList.size(); i++) {
                        Log.i(TAG, "onScanFinished:name " + scanResultList.get(i).getName());
                    }
                    Log.i(TAG, "onScanFinished: ");
                    scanListener.onScanFinished(scanResultList);
                }
            });
        }catch (Exception e){
            if(!TextUtils.isEmpty(e.getMessage())){
                LogUtils.e(TAG, "=========BleUtils startScan 蓝牙扫描错误：" + e.getMessage());
            }
            e.printStackTrace();
        }

    }

    /**
     * Forwards only raw onLeScan results. Start failure and scan end are logged but never passed
     * on. Unlike startScan, an exception from BleManager.scan propagates to the caller.
     */
    public static void scanLeScan(final ScanLeScanListener scanLeScanListener) {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.i(TAG, "onScanStarted: ");
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
                scanLeScanListener.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice result) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Log.i(TAG, "onScanFinished: ");
            }
        });
    }

    public interface ScanLeScanListener {
        void onLeScan(BleDevice bleDevice);
    }

    public interface ScanListener {
        void onLeScan(BleDevice bleDevice);

        void onScanning(BleDevice result);

        void onScanFinished(List<BleDevice> scanResultList);
    }

    /**
     * Writes to UUID_WRITE under UUID_SERVICE as set by the last connection. Progress counts and
     * failures go straight to writeListener, which must not be null.
     */
    public static void writeByte(BleDevice device, byte[] data, final WriteListener writeListener) {
        BleManager.getInstance().write(device, UUID_SERVICE, UUID_WRITE, data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                writeListener.onWriteSuccess(current, total, justWrite);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                writeListener.onWriteFail(exception);
                Log.i(TAG, "onWriteFailure: " + exception.toString());
            }
        });
    }

    public interface WriteListener {
        void onWriteSuccess(int current, int total, byte[] justWrite);

        void onWriteFail(BleException exception);
    }

    public interface ConnectListener {
        void onConnectFail(BleDevice bleDevice, BleException exception);

        void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt);
    }

    /**
     * Keeps only characters that match \w (ASCII letters, digits, underscore), whitespace or the
     * CJK range U+4E00 to U+9FA5; for example "a-b 中!" becomes "ab 中". Null or empty input returns
     * an empty string. Characters outside the basic plane are split into surrogates that never
     * match, so they are dropped as well.
     */
    public static String filterContent(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (char c : charArray) {
            String l = String.valueOf(c);
            if (l.matches("[\\w\\s\u4e00-\u9fa5]")) {
                builder.append(l);
            }
        }
        return builder.toString();
    }

    /**
     * Reads UUID_READ once. listener may be null, in which case the result is only logged.
     */
    public static void readByte(BleDevice device, final BleReadCallback listener) {
        BleManager.getInstance().read(device, UUID_SERVICE, UUID_READ, new BleReadCallback() {
            @Override
            public void onReadSuccess(byte[] data) {
                if (listener != null) {
                    listener.onReadSuccess(data);
                }
                LogUtils.e("bytes2Hex: 读取正常 返回数据为---：" + BytesUtil.bytes2Hex(data));
                // new String(data) decodes with the default charset, and filterContent removes
                // characters outside its allowed set before logging.
                LogUtils.e("bytes2Hex: 读取正常 返回数据为：" + BleUtils.filterContent(new String(data)));
            }

            @Override
            public void onReadFailure(BleException exception) {
                if (listener != null) {
                    listener.onReadFailure(exception);
                }
            }
        });
    }

    /**
     * Despite the parameter name, the value goes to setDeviceMac, so scans match only the device
     * with that MAC address. Each overload builds a fresh rule with autoConnect on and replaces
     * the one BleManager holds. This overload and the no-argument one time out after 30000 ms.
     */
    public static void setScanRule(String uuid) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().setDeviceMac(uuid)
                .setScanTimeOut(30000L)
                .setAutoConnect(true)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Same rule without a MAC filter, using a caller-chosen timeout in milliseconds.
     */
    public static void setScanRule(long scanTimeOut) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(scanTimeOut)
                .setAutoConnect(true)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public static void setScanRule() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(30000L)
                .setAutoConnect(true)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Subscribes to notifications on UUID_READ and passes each changed value to listener, which
     * must not be null.
     */
    public static void notifyByte(final BleDevice bleDevice, final NotifyListener listener) {
        BleManager.getInstance().notify(bleDevice, UUID_SERVICE, UUID_READ, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                Log.i(TAG, "onNotifySuccess: ");
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.i(TAG, "onNotifyFailure: ");
                // 订阅失败后延时1秒重试
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "--------------------------------------notifyByte: ");
                        notifyByte(bleDevice,listener);
                    }
                },1000L);
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                Log.i(TAG, "onCharacteristicChanged: ");
                listener.onCharacteristicChanged(data);
            }
        });
    }

    public interface NotifyListener {
        void onCharacteristicChanged(byte[] data);
    }

    /**
     * Uses the same UUID fields as notifyByte, so it must run before a new connection overwrites
     * them.
     */
    public static void stopNotify(BleDevice device) {
        BleManager.getInstance().stopNotify(device, UUID_SERVICE, UUID_READ);
    }

    /**
     * Same path as notifyByte but through indications. A failed subscription is only logged and is
     * not retried. listener receives only onCharacteristicChanged, never its success or failure
     * callbacks.
     */
    public static void indicateByte(BleDevice device, final BleIndicateCallback listener) {
        BleManager.getInstance().indicate(device, UUID_SERVICE, UUID_READ, new BleIndicateCallback() {
            @Override
            public void onIndicateSuccess() {
                Log.i(TAG, "onIndicateSuccess: ");
            }

            @Override
            public void onIndicateFailure(BleException exception) {
                Log.i(TAG, "onIndicateFailure: ");
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                Log.i(TAG, "onCharacteristicChanged: " + BytesUtil.bytes2Hex(data));
                listener.onCharacteristicChanged(data);
            }
        });
    }

    /**
     * Reads an explicitly named characteristic and ignores both the result and any failure. The
     * timed reads of the 180a service characteristics are issued through this method.
     */
    public static void readByte(BleDevice device, String serverUUid, String readUuid) {
        BleManager.getInstance().read(device, serverUUid, readUuid, new BleReadCallback() {
            @Override
            public void onReadSuccess(byte[] data) {

            }

            @Override
            public void onReadFailure(BleException exception) {

            }
        });
    }

    /**
     * True when the UUID string contains any of the character180A keys.
     */
    private static boolean isContain180AChar(String charUuid) {
        for (String s : character180A) {
            if (charUuid.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each matching characteristic gets its own Timer. Its delay is its index in the full list,
     * non-matching entries included, times 200 ms, so matches at indexes 0 and 3 are read at 0 and
     * 600 ms. The read runs on the timer's thread, and cancelling the timer after its single run
     * ends that thread.
     */
    private static void setHuaweiUUIDReadWrite180A(List<BluetoothGattCharacteristic> mList1, final String serverUUid, final BleDevice device) {
        for (int i = 0; i < mList1.size(); i++) {
            final BluetoothGattCharacteristic characteristic = mList1.get(i);
            if (isContain180AChar(characteristic.getUuid().toString())) {
                // 依次间隔200毫秒读取各特征值
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        readByte(device, serverUUid, characteristic.getUuid().toString());
                        timer.cancel();
                    }
                }, i * 200);
            }
        }
    }

    /**
     * 判断定位是否开启，GPS或网络定位开启一个就认为是开启的
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // Only the GPS and network providers are consulted.
        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }
}

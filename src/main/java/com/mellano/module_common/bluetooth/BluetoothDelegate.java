/*
 * Writes one byte payload to a characteristic of an already-connected paired BLE device and
 * reports each outcome through IBluetoothCallback. collectDevice stores the UUID, data and
 * callback, then opens a GATT connection. bluetoothGattCallback discovers services once connected
 * and posts message codes to BluetoothHandler; on service success the handler calls sendData, and
 * for every other code it calls callback.onCollect. autoCollectDevice keeps a separate GATT
 * connection that only signals when a named paired device connects. release drops the adapter and
 * handler and closes both connections, after which open returns false and collectDevice returns
 * early.
 */
package com.mellano.module_common.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.bluetooth.BluetoothUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BluetoothDelegate {

    /**
     * Codes passed to onCollect. Codes 1 to 6 also serve as Message.what between the GATT callback
     * and BluetoothHandler, while -1 (no connection) and 7 (other) go straight to the callback.
     */
    public static final int MSG_FLAGS_COLLECT_NO = -1;
    public static final int MSG_FLAGS_COLLECT_FAILED = 1;
    public static final int MSG_FLAGS_FIND_SERVICE_SUCCESS = 2;
    public static final int MSG_FLAGS_FIND_SERVICE_FAILED = 3;
    public static final int MSG_FLAGS_FIND_WRITE_SUCCESS = 4;
    public static final int MSG_FLAGS_FIND_WRITE_FAILED = 5;
    public static final int MSG_FLAGS_FIND_WRITE_NOT_PERMITTED = 6;
    public static final int MSG_FLAGS_FIND_WRITE_OTHER = 7;

    private final String TAG = "BluetoothDelegate";

    /**
     * Handler() with no Looper binds to the constructing thread's Looper, so the delegate must be
     * built on a thread that has one, and every IBluetoothCallback call from the message chain
     * runs on that thread.
     */
    private BluetoothHandler handler = new BluetoothHandler(this);
    /**
     * Held weakly so the delegate does not keep an Activity alive. It stays null when the device
     * lacks Bluetooth, which makes open and collectDevice return early.
     */
    private WeakReference<Context> context;
    private BluetoothAdapter adapter;
    private BluetoothGatt bluetoothGatt;
    /**
     * Link opened by autoCollectDevice, kept apart from bluetoothGatt so that starting either one
     * does not close the other.
     */
    private BluetoothGatt autoCollectGatt;
    private BluetoothManager manager;
    private IBluetoothCallback callback;
    /**
     * Filled in onServicesDiscovered before the success message is posted, then read by sendData
     * on the handler thread.
     */
    private List<BluetoothGattService> services;

    /**
     * Target characteristic UUID, saved by collectDevice and used by sendData once services are
     * discovered.
     */
    private UUID uuid;

    /**
     * Payload written by sendData. collectDevice only stores it when it is non-empty.
     */
    private byte[] data;

    /**
     * When BluetoothUtils reports no support, every field except handler and bluetoothGattCallback
     * stays null. An exception while getting the system service or adapter is rethrown unchecked.
     */
    public BluetoothDelegate(Context context) {

        boolean isSupport = BluetoothUtils.curDeviceSupportBluetooth(context);
        if (!isSupport) return;

        this.context = new WeakReference<>(context);
        try {
            this.manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            this.adapter = manager.getAdapter();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns false when there is no adapter, either because Bluetooth is unsupported or because
     * release ran. Otherwise it asks the adapter to enable if it is off and returns true without
     * waiting for it to turn on.
     */
    public boolean open() {

        if (adapter == null || context == null) return false;
        //启动蓝牙
        if (!adapter.isEnabled()) adapter.enable();
        return true;
    }

    /**
     * Resolves the paired device by name and checks its MAC through BluetoothUtils; an unknown
     * name is passed on as an empty address.
     */
    public boolean isDeviceCollectStatus(String deviceName) {
        BluetoothDevice baseDevice = getPairingDevice(deviceName);
        String address = baseDevice != null ? baseDevice.getAddress() : "";
        return BluetoothUtils.isBluetoothCollectByMac(adapter, address);
    }

    public BluetoothDevice getPairingDevice(String deviceName) {
        return BluetoothUtils.getPairingDeviceByDeviceName(adapter, deviceName);
    }

    /**
     * If the named device is already connected, onAutoCollectSuccess runs at once on the caller's
     * thread. Otherwise a fresh GATT link reports success on the UI thread once it connects, but
     * only while the activity is still alive. An unpaired name only produces the log line.
     */
    public void autoCollectDevice(Activity activity, String deviceName, IBluetoothCallback callback) {
        if (activity == null || StringUtils.isEmpty(deviceName)) return;
        open();
        boolean collect = isDeviceCollectStatus(deviceName);
        if (!collect){
            BluetoothDevice baseDevice = getPairingDevice(deviceName);
            if (baseDevice != null){
                // Closes any earlier auto-connect link so that repeated calls leave at most one
                // open.
                releaseAutoCollectGatt();
                // The callback runs off the main thread, hence the runOnUiThread call. Disconnects
                // and other states on this link are only logged.
                autoCollectGatt = baseDevice.connectGatt(activity, false, new BluetoothGattCallback() {
                    @Override
                    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                        super.onConnectionStateChange(gatt, status, newState);
                        if (gatt != null && newState == BluetoothProfile.STATE_CONNECTED
                        && ActivityStatusUtils.isActivityIsAlive(activity)
                        && callback != null){
                            activity.runOnUiThread(callback::onAutoCollectSuccess);
                        }
                        LoggerUtils.logD(TAG, "自动连接设备 status：" + status + " newState：" + newState);
                    }
                });
            }
        } else {
            if (callback != null) callback.onAutoCollectSuccess();
        }

        LoggerUtils.logD(TAG, "自动连接设备 deviceName：" +
                deviceName + " collect：" + collect);
    }

    /**
     * 连接设备
     *
     * @param uuid 上报的UUID
     * @param data 上报的UUID所对应的数据
     */
    public void collectDevice(BluetoothDevice baseDevice, UUID uuid, byte[] data, String errMsg, IBluetoothCallback callback) {
        // Returns silently, without onStart, when context, adapter, device or callback is missing.
        // An empty name or address, or empty data, also skips everything but the log. A null uuid
        // is not checked here; sendData reports it later through callBackOther.
        if (context == null
                || adapter == null
                || baseDevice == null
                || callback == null) return;
        String name = baseDevice.getName();
        String address = baseDevice.getAddress();
        if (!StringUtils.isEmpty(name, address)
                && data != null && data.length > 0) {

            // This state is shared by all calls, so a second collectDevice before the first
            // finishes replaces the target, the payload and the callback.
            this.uuid = uuid;
            this.data = data;
            this.callback = callback;
            callback.onStart();
            boolean isCollect = BluetoothUtils.isBluetoothCollectByMac(adapter, address);
            // Only an already-connected device gets a GATT link. Otherwise onCollect receives
            // MSG_FLAGS_COLLECT_NO, with errMsg appended to the prompt.
            if (isCollect) {
                // Closes the previous write link first so that only one is open at a time.
                releaseBluetoothGatt();
                //connectGatt第二个参数代表是否自动重连
                bluetoothGatt = baseDevice.connectGatt(context.get(), false, bluetoothGattCallback);
            } else callback.onCollect(MSG_FLAGS_COLLECT_NO, "请连接GoPro后再" + errMsg);
        }
        LoggerUtils.logD(TAG, "连接设备 name：" + name + " address：" + address);
    }

    /**
     * Runs on a Bluetooth thread and never calls the callback directly. Instead it posts codes to
     * handler, so IBluetoothCallback is invoked on the handler's thread.
     */
    private final BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        /**
         * 蓝牙连接状态
         * @param gatt gatt
         * @param status status
         * @param newState newState
         * newState	:	表示连接状态的新的状态
         * BluetoothProfile.STATE_CONNECTED	:	 已连接
         * BluetoothProfile.STATE_DISCONNECTED	:	 已断开
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A connection moves the chain on to service discovery. Any disconnect, including a
            // failed connection attempt, becomes MSG_FLAGS_COLLECT_FAILED, and other states are
            // only logged.
            if (gatt != null && newState == BluetoothProfile.STATE_CONNECTED) {
                //连接成功 发现服务
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Message message = Message.obtain();
                message.what = MSG_FLAGS_COLLECT_FAILED;
                handler.sendMessage(message);
            }
            LoggerUtils.logD(TAG, "onConnectionStateChange方法 newState：" + newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != null && status == BluetoothGatt.GATT_SUCCESS) {
                // services must be set before the message is sent, because handleMessage goes
                // straight to sendData, which reads it.
                services = gatt.getServices();
                Message message = Message.obtain();
                message.what = MSG_FLAGS_FIND_SERVICE_SUCCESS;
                handler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.what = MSG_FLAGS_FIND_SERVICE_FAILED;
                handler.sendMessage(message);
            }

            LoggerUtils.logD(TAG, "onServicesDiscovered方法 status：" + status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LoggerUtils.logD(TAG, "onCharacteristicRead方法 characteristic：" +
                    JsonAnalyzeUtils.fromObject2Json(characteristic));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A status other than the three handled leaves what at 0. That matches no branch in
            // handleMessage, so the callback hears nothing.
            Message message = Message.obtain();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                message.what = MSG_FLAGS_FIND_WRITE_SUCCESS;
            } else if (status == BluetoothGatt.GATT_FAILURE) {
                message.what = MSG_FLAGS_FIND_WRITE_FAILED;
            } else if (status == BluetoothGatt.GATT_WRITE_NOT_PERMITTED) {
                message.what = MSG_FLAGS_FIND_WRITE_NOT_PERMITTED;
            }
            handler.sendMessage(message);

            LoggerUtils.logD(TAG, "onCharacteristicWrite方法 status：" + status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LoggerUtils.logD(TAG, "onCharacteristicChanged方法 characteristic：" +
                    JsonAnalyzeUtils.fromObject2Json(characteristic));
        }
    };

    /**
     * Runs on the handler thread after service discovery. It scans every characteristic of every
     * service for one whose UUID string equals the stored one and writes data to it. Bad input, no
     * match or no open link goes to callBackOther with code 7.
     */
    private void sendData() {
        if (!CollectionUtils.listHasValue(services)
                || uuid == null || data == null || data.length <= 0) {
            callBackOther("入参有误");
            return;
        }
        //取出对应UUID的特征值
        String targetUUID = uuid.toString();
        BluetoothGattCharacteristic characteristic = null;
        if (!StringUtils.isEmpty(targetUUID)) {
            for (BluetoothGattService service : services) {
                if (service == null) continue;
                List<BluetoothGattCharacteristic> list = service.getCharacteristics();
                if (CollectionUtils.listHasValue(list)) {
                    // There is no break, so if the same UUID appears under several services, the
                    // last match found is the one written.
                    for (BluetoothGattCharacteristic bluetoothGattCharacteristic : list) {
                        if (bluetoothGattCharacteristic == null) continue;
                        String uuid = bluetoothGattCharacteristic.getUuid().toString();
                        LoggerUtils.logD(TAG, "发送数据 遍历 uuid：" + uuid);
                        if (targetUUID.equals(uuid)) {
                            characteristic = bluetoothGattCharacteristic;
                        }
                    }
                }
            }

            if (characteristic == null || bluetoothGatt == null) callBackOther("入参有误");
            else {
                // The write is asynchronous; its outcome arrives later in onCharacteristicWrite
                // and reaches the callback through the handler.
                characteristic.setValue(data);
                bluetoothGatt.writeCharacteristic(characteristic);
            }
        } else callBackOther("UUID错误");
        LoggerUtils.logD(TAG, "发送数据 targetUUID：" + targetUUID);
        LoggerUtils.logD(TAG, "发送数据 data：" + Arrays.toString(data));
    }

    /**
     * Reports input or lookup problems as MSG_FLAGS_FIND_WRITE_OTHER, and does nothing if
     * collectDevice never stored a callback.
     */
    private void callBackOther(String msg) {
        if (callback == null) return;
        callback.onCollect(MSG_FLAGS_FIND_WRITE_OTHER, msg);
    }

    /**
     * Clears manager and adapter, closes both GATT links and empties the handler. The instance is
     * not usable afterwards: open returns false and collectDevice returns early.
     */
    public void release() {
        if (manager != null) manager = null;
        if (adapter != null) adapter = null;
        releaseBluetoothGatt();
        releaseAutoCollectGatt();
        if (handler != null) {
            // Passing null removes every queued message, so results already posted before release
            // are never delivered.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Disconnects, then closes to free the client; nulling the field makes a second call do
     * nothing.
     */
    private void releaseBluetoothGatt() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    private void releaseAutoCollectGatt() {
        if (autoCollectGatt != null) {
            autoCollectGatt.disconnect();
            autoCollectGatt.close();
            autoCollectGatt = null;
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the delegate alive. Messages
     * are dropped once the delegate is gone or no callback has been stored.
     */
    private static class BluetoothHandler extends Handler {
        private WeakReference<BluetoothDelegate> weakReference;

        public BluetoothHandler(BluetoothDelegate delegate) {
            if (delegate == null) return;
            this.weakReference = new WeakReference<>(delegate);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference == null) return;
            BluetoothDelegate delegate = weakReference.get();
            if (delegate == null || delegate.callback == null) return;

            // Maps each posted code to onCollect with the same code and a user message. The
            // exception is service success, which starts sendData instead of reporting.
            if (msg.what == MSG_FLAGS_COLLECT_FAILED) {
                delegate.callback.onCollect(MSG_FLAGS_COLLECT_FAILED, "连接失败或者蓝牙已断开 请重新连接设备");
            } else if (msg.what == MSG_FLAGS_FIND_SERVICE_SUCCESS) { //找出服务以后开始发送数据
                delegate.sendData();
            } else if (msg.what == MSG_FLAGS_FIND_SERVICE_FAILED) {
                delegate.callback.onCollect(MSG_FLAGS_FIND_SERVICE_FAILED, "未发现该设备的服务");
            } else if (msg.what == MSG_FLAGS_FIND_WRITE_SUCCESS) {
                delegate.callback.onCollect(MSG_FLAGS_FIND_WRITE_SUCCESS, "操作成功");
            } else if (msg.what == MSG_FLAGS_FIND_WRITE_FAILED) {
                delegate.callback.onCollect(MSG_FLAGS_FIND_WRITE_FAILED, "操作失败");
            } else if (msg.what == MSG_FLAGS_FIND_WRITE_NOT_PERMITTED) {
                delegate.callback.onCollect(MSG_FLAGS_FIND_WRITE_NOT_PERMITTED, "操作失败 原因：没有发送数据的权限");
            }
        }
    }

    /**
     * Every method defaults to a no-op, so callers override only what they need. onStart fires
     * once per collectDevice call that passes its checks, before the connection is attempted.
     */
    public interface IBluetoothCallback {

        default void onStart() { }

        default void onCollect(int code, String msg) { }

        /**
         * 当前设备已连接回调
         */
        default void onAutoCollectSuccess(){

        }
    }
}

/*
 * Reads the adapter's bonded devices to list them, pick one by name prefix, or ask whether the
 * device with a given MAC address is connected. The name lookup builds on getPairingDeviceList.
 * The connection check scans the bonded set itself and then calls the hidden isConnected method by
 * reflection. A null adapter gives an empty list, null or false.
 */
package com.peldavio.app.basics.utils.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;

import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙 工具类
 */

public class BluetoothUtils {
    /**
     * 判断当前设备是否支持蓝牙
     */
    public static boolean curDeviceSupportBluetooth(Context context){
        if(context == null){
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // Only the Bluetooth LE feature is checked, so a device that has classic Bluetooth alone
        // reports false.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 获取已配对的蓝牙设备列表
     * @return 直接判断 NULL 或者 size 即可
     */
    public static List<BluetoothDevice> getPairingDeviceList(BluetoothAdapter bluetoothAdapter){
        // The result is never null: a null adapter or an empty bonded set gives an empty list.
        List<BluetoothDevice> deviceList = new ArrayList<>();

        if(bluetoothAdapter != null){
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            if (pairedDevices != null && pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    if(device == null){
                        continue;
                    }
                    // Entries from the bonded set are filtered again on bond state, which drops
                    // any device whose state is no longer BOND_BONDED.
                    boolean isBound = device.getBondState() == BluetoothDevice.BOND_BONDED;
                    if(isBound){
                        deviceList.add(device);
                    }
                }
            }
        }
        return deviceList;
    }

    /**
     * 通过预制的名字，取得前缀匹配的已配对的蓝牙列表中的某一蓝牙设备
     * @param nameString 已配对蓝牙设备名称的前缀
     */
    public static BluetoothDevice getPairingDeviceByDeviceName(BluetoothAdapter bluetoothAdapter, String nameString){
        BluetoothDevice device = null;

        List<BluetoothDevice> bondedList = getPairingDeviceList(bluetoothAdapter);
        if (CollectionUtils.listHasValue(bondedList)) {
            for (BluetoothDevice mDevice : bondedList) {
                if(mDevice == null){
                    continue;
                }
                String deviceName = mDevice.getName();
                // The first device, in the bonded set's iteration order, whose name starts with
                // the prefix is returned. With prefix "HC", the names "HC-05" and "HC-06" both
                // match, and whichever comes first wins. When nothing matches, null is returned.
                if (!StringUtils.isEmpty(nameString, deviceName) && deviceName.startsWith(nameString)) {
                    device = mDevice;
                    break;
                }
            }
        }

        return device;
    }

    /**
     * Android 系统没有开放获取已配对好的蓝牙列表中的连接状态这个接口，
     * 这里利用反射调用 isConnected 获取
     * @return true 是连接上的
     */
    public static boolean isBluetoothCollectByMac(BluetoothAdapter bluetoothAdapter,String mac){
        if(bluetoothAdapter == null || StringUtils.isEmpty(mac)){
            return false;
        }

        BluetoothDevice device = null;
        Set<BluetoothDevice> bondedList = bluetoothAdapter.getBondedDevices();
        if (bondedList != null && bondedList.size() > 0) {
            for (BluetoothDevice mDevice : bondedList) {
                // The comparison ignores case, so the lower-case and upper-case hex forms of the
                // same address match.
                if(mDevice != null && !StringUtils.isEmpty(mDevice.getAddress()) && mDevice.getAddress().equalsIgnoreCase(mac)){
                    device = mDevice;
                    break;
                }
            }
        }

        if(device == null){
            return false;
        }

        try {
            // isConnected is not part of the public BluetoothDevice API, so it is looked up by
            // name and made accessible. If the lookup or the call fails, the exception is logged
            // and false is returned.
            Method method = BluetoothDevice.class.getDeclaredMethod("isConnected");
            method.setAccessible(true);
            return (boolean)method.invoke(device);
        }catch (Exception e){
            LoggerUtils.printException(e);
        }
        return false;
    }
}

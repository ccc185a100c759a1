/*
 * Scans for BLE devices and picks one: onLeScan drops reports that fail isDiscoverable or the
 * subclass filter, keeps the strongest candidate in the inherited device field, and passes it to
 * handleFoundDevice at once or after a 500 ms window on the main handler. handleFoundDevice
 * reports the device, stops the scan and, in scan mode 0, bonds an unbonded device or removes an
 * existing bond. The remaining methods query or change bonds, the adapter and the HID profile
 * connection. Every listener call is guarded by a null check, so detachListener only silences
 * events.
 */
package app.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Set;

public abstract class BaseDeviceScanner extends OperatorState implements BleMarker,BluetoothAdapter.LeScanCallback {

    private BluetoothCallback listener;
    private boolean scanning = false;
    /**
     * 0 lets handleFoundDevice pair or unpair the pick; 1 makes onLeScan ask filterDevice to
     * compare MAC addresses. Set by each startScan.
     */
    private int scanMode = 0;
    private int rssi;
    // 延迟处理扫描结果的任务，保持同一实例以便移除
    private final Runnable foundDeviceTask = this::handleFoundDevice;

    public BaseDeviceScanner(Context context, BluetoothCallback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * 扫描设备后续处理
     */
    private void handleFoundDevice() {
        // The listener hears about the pick before the scan stops; removing the pending 500 ms
        // task keeps a buffered pick from being handled again.
        if (hasListener()) {
            listener.onDeviceScanned(device, rssi);
        }
        mainHandler.removeCallbacks(foundDeviceTask);
        stopScan();
        if (scanMode == 0) {
            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                createBond(device);
            } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                String bleDeviceName = device.getName() + "(" + device.getAddress() + ")";
                String warning = "扫描到的" + bleDeviceName + "已配对，取消配对";
                boolean removeResult = removeBond(device);
                if (!removeResult) {
                    if (hasListener()) {
                        listener.onUnbondFailed(device);
                    }
                }
            }
        }
    }

    private boolean hasListener() {
        return listener != null;
    }

    public BluetoothDevice getDeviceByAddress(String deviceAddress) {
        return adapter.getRemoteDevice(deviceAddress);
    }

    public boolean cancelBond(BluetoothDevice device) {
        try {
            Method createBondMethod = BluetoothDevice.class.getMethod("cancelBondProcess");
            createBondMethod.setAccessible(true);
            return (boolean) createBondMethod.invoke(device);
        } catch (final Exception ignore) {
            return false;
        }
    }

    /**
     * Ignored while already scanning. Clearing the old candidate and pending pick before starting
     * keeps an earlier scan's results out; -70 is the strength a report must beat to be picked at
     * once.
     */
    public void startScan(int scanMode) {
        if (scanning) {
            return;
        }
        if (hasListener()) {
            listener.onScanStart();
        }
        this.scanMode = scanMode;
        mainHandler.removeCallbacks(foundDeviceTask);
        this.device = null;
        scanning = true;
        rssi = -70;
        adapter.startLeScan(this);
    }

    @Override
    protected void onProfileConnected() {
        if (hasListener()) {
            listener.onPairingStopped();
        }
    }

    /**
     * Reports an adapter that is already off; otherwise only a refused disable request is
     * reported, not the later state change.
     */
    public void disableBluetooth() {
        if (!adapter.isEnabled()) {
            if (hasListener()) {
                listener.onBluetoothAlreadyOff();
            }
            return;
        }
        if (!adapter.disable()) {
            if (hasListener()) {
                listener.onErrorMessage("关闭蓝牙失败");
            }
        }
    }

    public void detachListener() {
        this.listener = null;
    }

    /**
     * Disconnects the HID profile first when it is connected; if that fails, no removal is tried
     * and false is returned. removeBond is then invoked by reflection, and any exception gives
     * false.
     */
    public boolean removeBond(BluetoothDevice device) {
        boolean disconnected = true;
        if (isProfileConnected(device)) {
            disconnected = disconnectProfile(device);
        }
        if (disconnected) {
            boolean confirmed = false;
            try {
                if (hasListener()) {
                    listener.onStartCancelBond(device);
                }
                Method createBondMethod = BluetoothDevice.class.getMethod("removeBond");
                createBondMethod.setAccessible(true);
                confirmed = (boolean) createBondMethod.invoke(device);
            } catch (final Exception e) {
            }
            return confirmed;
        }
        return false;
    }

    public void notifyBluetoothState() {
        if (adapter.isEnabled()) {
            if (hasListener()) {
                listener.cancelScanTimeout();
            }
        } else {
            if (hasListener()) {
                listener.onBluetoothClosed();
            }
        }
    }

    /**
     * The flag is cleared even when the adapter is off and stopLeScan is skipped, so a later
     * startScan is not blocked.
     */
    public void stopScan() {
        if (scanning) {
            if (hasListener()) {
                listener.onOperatorReleased();
            }
            scanning = false;
            if (isBluetoothEnabled()) {
                adapter.stopLeScan(this);
            }
        }
    }

    /**
     * 扫描蓝牙设备回调
     * @param device 远程蓝牙设备唯一标识
     * @param rssi 信号强度
     * @param scanRecord 扫描的设备携带数据
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null) {
            return;
        }
        // Mode 1 makes the subclass filter compare MAC addresses.
        if (!isDiscoverable(scanRecord)) {
            return;
        }
        if (!filterDevice(device, scanMode == 1)) {
            return;
        }

        // A report stronger than -70 is handled at once. A weaker one is buffered with a 500 ms
        // task; a second weak report inside that window replaces the buffer only if stronger, then
        // handles it at once. Example: -80 is buffered, then -75 arrives; -75 > -80, so it
        // replaces the buffer and handleFoundDevice runs, removing the posted task.
        if (rssi > -70) {
            this.rssi = rssi;
            this.device = device;
            handleFoundDevice();
        } else if (this.device != null) {
            if (rssi > this.rssi) {
                this.rssi = rssi;
                this.device = device;
            }
            handleFoundDevice();
        } else {
            this.rssi = rssi;
            this.device = device;
            mainHandler.postDelayed(foundDeviceTask, 500);
        }
    }

    /**
     * 是否存在符合条件的已配对设备
     */
    public boolean hasBondedDeviceAtRssi(int threshold) {
        // True on the first bonded device that passes filterDevice without MAC comparison and that
        // matchesDevice accepts for the threshold.
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        for (BluetoothDevice device : bondedDevices) {
            if (filterDevice(device, false)) {
                if (matchesDevice(threshold, device)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean createBond(BluetoothDevice device) {
        boolean result;
        result = device.createBond();
        if (hasListener()) {
            if (result) {
                listener.onStartBond(device);
            } else {
                listener.onBondFailed(device);
            }
        }
        return result;
    }

    /**
     * Tries every matching bonded device, but returns only the last attempt's result, or true when
     * none match.
     */
    public boolean removeBondedDevicesAtRssi(int threshold) {
        boolean result = true;
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        for (BluetoothDevice neuron : bondedDevices) {
            if (filterDevice(neuron, false)) {
                if (matchesDevice(threshold, neuron)) {
                    result = removeBond(neuron);
                }
            }

        }
        return result;
    }

    /**
     * Both address and name must match; TextUtils.equals counts two nulls as equal.
     */
    public boolean hasBondedDeviceByNameAndAddress(String bondDeviceName, String bondDeviceAddress) {
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        if (bondedDevices != null && bondedDevices.size() > 0) {
            for (BluetoothDevice device : bondedDevices) {
                if (TextUtils.equals(device.getAddress(), bondDeviceAddress) && TextUtils.equals(device.getName(), bondDeviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 切断 Profile 连接
     * @param device 断开连接的设备
     * @return bool true断开成功，反之false
     */
    public boolean disconnectProfile(BluetoothDevice device) {
        // The listener is told even on API 28 and later, where the method returns true without
        // calling disconnect. Otherwise the proxy's disconnect is called by reflection, and any
        // exception, including one from a missing proxy, gives false.
        if (hasListener()) {
            listener.onReflectionDisconnect(device);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return true;
        }
        boolean disconnected = false;
        try {
            Method createBondMethod = profile.getClass().getMethod("disconnect", BluetoothDevice.class);
            createBondMethod.setAccessible(true);
            disconnected = (boolean) createBondMethod.invoke(profile, device);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return disconnected;
    }

    public boolean connectProfile(BluetoothDevice device) {
        if (Build.VERSION.SDK_INT >= 28) {
            return true;
        }
        boolean result = false;
        try {
            Method createBondMethod = profile.getClass().getMethod("connect", BluetoothDevice.class);
            createBondMethod.setAccessible(true);
            result = (boolean) createBondMethod.invoke(profile, device);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 数据重置
     */
    public void reset() {
        // Clears every pending main-handler post, including a buffered 500 ms pick, but leaves the
        // scanning flag untouched.
        releaseProfile();
        this.device = null;
        this.rssi = -70;
        mainHandler.removeCallbacksAndMessages(null);
    }

    protected abstract boolean shouldPair(BluetoothDevice device);
    public void setListener(BluetoothCallback listener) {
        this.listener = listener;
    }
    protected abstract boolean matchesDevice(int threshold, BluetoothDevice device) ;

}

package app.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

/**
 * @Description: 蓝牙服务事件监听
 **/
public interface BluetoothCallback {

    BaseDeviceScanner getScanner();
    /**
     * BaseDeviceScanner calls this at the start of disconnectProfile.
     */
    void onDeviceFound(BluetoothDevice device);
    void onDeviceRssiUpdate(BluetoothDevice device, int rssi);
    void onProfileReady();

    void onBluetoothEnabled();
    void onBluetoothDisabled();
    void onBluetoothAlreadyOff();//初始蓝牙状态为off

    void onScanStarted();
    void onScanStopped();
    void onBondStarted(BluetoothDevice device);

    void onPairRequired(BluetoothDevice device);
    /**
     * BaseDeviceScanner calls this just before its reflective removeBond call.
     */
    void onConnectStarted(BluetoothDevice device);
    void onBondFailed(BluetoothDevice device);
    void onError(String error);
}

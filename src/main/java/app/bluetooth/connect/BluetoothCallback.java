/*
 * Listener for BaseDeviceScanner events such as scan start and release, found devices, bond and
 * unbond progress, adapter state and error text; the scanner calls each event only while a
 * listener is set.
 */
package app.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

/**
 * @Description: 蓝牙服务事件监听
 **/
public interface BluetoothCallback {

    BaseDeviceScanner getScanner();
    void onReflectionDisconnect(BluetoothDevice device);
    void onDeviceScanned(BluetoothDevice device, int rssi);
    void onPairingStopped();

    void cancelScanTimeout();
    void onBluetoothClosed();
    void onBluetoothAlreadyOff();//初始蓝牙状态为off

    void onScanStart();
    void onOperatorReleased();
    void onStartBond(BluetoothDevice device);

    void onUnbondFailed(BluetoothDevice device);
    void onStartCancelBond(BluetoothDevice device);
    void onBondFailed(BluetoothDevice device);
    void onErrorMessage(String error);
}

/*
 * Defines the scanning rules for BaseDeviceScanner. It accepts Bluetooth devices whose name
 * starts, ignoring case, with feizhi or tormeren, adds dfu-named devices when scanDFU is set, and
 * marks dfu-named devices for pairing.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.device.BleDeviceUtils;
import app.bluetooth.connect.BaseDeviceScanner;
import app.bluetooth.connect.BluetoothCallback;

import com.blankj.utilcode.util.StringUtils;

public class DeviceScanner extends BaseDeviceScanner {
    public DeviceScanner(Context context, BluetoothCallback bluetoothCallback) {
        super(context, bluetoothCallback);
    }


    @Override
    protected boolean filterDevice(BluetoothDevice device, boolean scanDFU) {
        // null2Length0 turns a missing name into an empty string, so a nameless device is rejected
        // instead of causing an exception.
        boolean result = StringUtils.null2Length0(device.getName()).toLowerCase().startsWith("feizhi")
                || StringUtils.null2Length0(device.getName()).toLowerCase().startsWith("tormeren");
        if (scanDFU) {
            result |= StringUtils.null2Length0(device.getName()).toLowerCase().startsWith("dfu");
        }
        return result;
    }

    @Override
    public boolean shouldPair(BluetoothDevice device) {
        return StringUtils.null2Length0(device.getName()).toLowerCase().startsWith("dfu");
    }

    /**
     * A deviceType of -1 matches any device; otherwise the type that BleDeviceUtils derives from
     * the name must be equal to it.
     */
    @Override
    protected boolean matchesDevice(int deviceType, BluetoothDevice device) {
        return deviceType == -1 || deviceType == BleDeviceUtils.getDeviceType(device.getName());
    }
}

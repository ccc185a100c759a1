/*
 * Base shared by the scanner and the GATT client. The constructor looks up the adapter, requests
 * the HID profile proxy when an adapter exists, starts a worker HandlerThread and creates a
 * main-thread handler. The proxy arrives asynchronously, so profile stays null, and
 * isProfileConnected answers false, until onServiceConnected stores it and calls
 * onProfileConnected.
 */
package app.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public abstract class OperatorState {
    // 特征配置描述符
    protected static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // 固件版本
    protected static final UUID FIRMWARE_REVISION_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    // 设备信息服务
    protected static final UUID DEVICE_INFO_SERVICE_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    // Service UUID
    protected static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    // RX Characteristic UUID
    protected static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    // TX Characteristic UUID
    protected static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    protected Handler workerHandler;
    protected Handler mainHandler;
    protected final Context context;
    protected BluetoothAdapter adapter;
    protected BluetoothProfile profile;
    /**
     * Shared target: BaseDeviceScanner sets it from scan results and GattClient opens its GATT
     * connection to it.
     */
    protected BluetoothDevice device;
    protected boolean isReady ;

    OperatorState(Context context){
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            adapter = bluetoothManager.getAdapter();
        }
        if (adapter != null) {
            requestProfileProxy(context);
        }
        //handler执行所在线程
        HandlerThread workThread = new HandlerThread("BluetoothClientThread");
        workThread.start();
        // createHandlerCallback is called from this constructor, so a subclass override runs
        // before that subclass's field initializers.
        workerHandler = new Handler(workThread.getLooper(), createHandlerCallback());
        //主线程handler
        mainHandler = new Handler(Looper.getMainLooper());
    }

    boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }
    /**
     * The default returns false, so messages fall through to the Handler's own handleMessage.
     */
    protected Handler.Callback createHandlerCallback() {
        return msg -> {

            return false;
        };
    }
    /**
     * Finds the first byte equal to 0x01 and returns whether the next byte has bit 0x01 or 0x02
     * set. Example {0x02, 0x01, 0x06}: index 1 matches and 0x06 & 0x02 is non-zero, so true.
     * Records shorter than 2 bytes, or with no such byte, give false.
     */
    Boolean isDiscoverable(byte[] scanRecord){
        if (scanRecord.length > 1) {
            for (int i = 0; i < scanRecord.length - 1; i++) {
                if (scanRecord[i] == 0x01) {
                    return (scanRecord[i + 1] & 0x01) > 0
                            || (scanRecord[i + 1] & 0x02) > 0;
                }
            }
        }
        return false;
    }

    protected void onProfileConnected(){

    }

    private void requestProfileProxy(final Context context) {
        // profile 4: HID 输入设备
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // A null proxy triggers a new request instead of leaving profile unset.
                if (proxy == null) {
                    requestProfileProxy(context);
                } else {
                    OperatorState.this.profile = proxy;
                    onProfileConnected();
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {

            }
        }, 4);
    }

    /**
     * After this, isProfileConnected reports false for every device.
     */
    protected void releaseProfile() {
        if (profile != null && adapter != null) {
            adapter.closeProfileProxy(4, profile);
            profile = null;
        }
    }

    /**
     * Matches by address against the proxy's connected devices.
     */
    protected boolean isProfileConnected(BluetoothDevice device) {
        if (profile == null) {
            return false;
        }
        List<BluetoothDevice> devices = profile.getConnectedDevices();
        for (BluetoothDevice connectedDevice : devices) {
            if (Objects.equals(device.getAddress(), connectedDevice.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否匹配的蓝牙设备
     */
    protected abstract boolean filterDevice(BluetoothDevice device, boolean useMacAddressCompare);
}

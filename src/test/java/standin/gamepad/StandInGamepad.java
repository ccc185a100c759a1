package standin.gamepad;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A stand-in gamepad on Robolectric's Bluetooth shadows. It is linked as an HID device (profile
 * 4), so a client polling the connected input devices finds it by its name; a GATT connection to
 * it offers the UART service (write 6e400002, notify 6e400003) and the device information service
 * with its firmware revision, and it answers the app's writes as the gamepad does: the heartbeat
 * request with the header packet, 20-byte commands with an ack. It starts in T mode; the mode
 * commands (13 11 T mode, 13 13 Mi-8 developer Q mode, 13 10 driver mode) switch it, and it
 * reports the new mode with its header packet.
 */
public final class StandInGamepad {
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFO_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final String firmwareVersion;
    private final List<byte[]> writes = new CopyOnWriteArrayList<>();
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private volatile int mode = 1;

    private StandInGamepad(BluetoothDevice device, String firmwareVersion) {
        this.device = device;
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Switches the gamepad on and links it to the phone as an input device.
     */
    public static StandInGamepad link(Context context, String name, String address, String firmwareVersion) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        StandInGamepad gamepad = new StandInGamepad(device, firmwareVersion);
        shadowOf(device).setGattConnectionInterceptor(gamepad::onNewGattConnection);
        shadowOf(adapter).setProfileProxy(4, new InputDeviceProfile(adapter, device));
        return gamepad;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Every packet the app wrote to the gamepad, in order.
     */
    public List<byte[]> getWrites() {
        return writes;
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /**
     * A key report as the gamepad sends it: buttons in bytes 4 and 5, then the 254 marker.
     */
    public void pressKeys(int keyFirst, int keySecond) {
        byte[] packet = new byte[20];
        packet[0] = (byte) 0x80;
        packet[1] = (byte) 0x80;
        packet[2] = (byte) 0x80;
        packet[3] = (byte) 0x80;
        packet[4] = (byte) keyFirst;
        packet[5] = (byte) keySecond;
        packet[18] = (byte) 254;
        notifyApp(packet);
    }

    /**
     * The header packet: 0xAC 0xC0, byte 11 the mapping mode (0 tradition, 1 Android T mode, 3
     * Mi-8 developer Q mode), byte 18 0xFD for automatic DFU.
     */
    public byte[] headerPacket() {
        byte[] packet = new byte[20];
        packet[0] = (byte) 0xAC;
        packet[1] = (byte) 0xC0;
        packet[11] = (byte) mode;
        packet[18] = (byte) 0xFD;
        return packet;
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        BluetoothGattService uart = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCC_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(write);
        uart.addCharacteristic(notifyCharacteristic);
        BluetoothGattService deviceInfo = new BluetoothGattService(DEVICE_INFO_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic firmware = new BluetoothGattCharacteristic(FIRMWARE_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        firmware.setValue(firmwareVersion.getBytes(StandardCharsets.UTF_8));
        deviceInfo.addCharacteristic(firmware);
        shadowGatt.addDiscoverableService(uart);
        shadowGatt.addDiscoverableService(deviceInfo);
        shadowGatt.allowCharacteristicNotification(notifyCharacteristic);
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new GamepadSide());
        new Handler(Looper.getMainLooper()).post(() -> shadowGatt.notifyConnection(device.getAddress()));
    }

    private void onWritten(byte[] value) {
        writes.add(value);
        if (value.length == 4 && (value[0] & 0xFF) == 0xBA && (value[1] & 0xFF) == 0xC0) {
            notifyApp(headerPacket());
        } else if (value.length == 4 && value[0] == 0x13 && (value[1] == 0x10 || value[1] == 0x11 || value[1] == 0x13)) {
            mode = value[1] == 0x10 ? 0 : value[1] == 0x11 ? 1 : 3;
            notifyApp(headerPacket());
        } else if (value.length == 20) {
            notifyApp(new byte[]{(byte) 0xAA, (byte) 0xCC, value[18], value[19]});
        }
    }

    private void notifyApp(byte[] packet) {
        notifyCharacteristic.setValue(packet);
        appCallback.onCharacteristicChanged(gatt, notifyCharacteristic);
    }

    /**
     * Passes the GATT results on to the app; what the app writes reaches the gamepad first.
     */
    private final class GamepadSide extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            appCallback.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            appCallback.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            appCallback.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            appCallback.onCharacteristicWrite(gatt, characteristic, status);
            onWritten(value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            appCallback.onDescriptorWrite(gatt, descriptor, status);
        }
    }

    /**
     * The phone's input-device profile while the gamepad is linked.
     */
    private static final class InputDeviceProfile implements BluetoothProfile {
        private final BluetoothAdapter adapter;
        private final BluetoothDevice device;

        InputDeviceProfile(BluetoothAdapter adapter, BluetoothDevice device) {
            this.adapter = adapter;
            this.device = device;
        }

        public BluetoothAdapter getAdapter() {
            return adapter;
        }

        public void onServiceConnected(IBinder service) {
        }

        public void onServiceDisconnected() {
        }

        @Override
        public List<BluetoothDevice> getConnectedDevices() {
            return Collections.singletonList(device);
        }

        @Override
        public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
            List<BluetoothDevice> devices = new ArrayList<>();
            for (int state : states) {
                if (state == STATE_CONNECTED) {
                    devices.add(device);
                }
            }
            return devices;
        }

        @Override
        public int getConnectionState(BluetoothDevice device) {
            return this.device.equals(device) ? STATE_CONNECTED : STATE_DISCONNECTED;
        }
    }
}

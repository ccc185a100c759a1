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
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.UUID;
import java.util.zip.CRC32;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A stand-in for the gamepad's bootloader (Nordic Secure DFU) on Robolectric's Bluetooth shadows.
 * Switched on, it advertises to the running LE scans until a GATT client connects; it then
 * offers the DFU service (FE59) with its control point (notify) and packet characteristic and
 * answers select, create, packet receipt notification, checksum (CRC32 of the bytes received)
 * and execute, each a connection interval later. After the execute that completes the image the
 * init packet announced (app_size) it keeps the image as its firmware and, once it has activated
 * it, resets, which drops the connection.
 */
public final class StandInBootloader {
    public static final UUID DFU_SERVICE_UUID = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");
    public static final UUID CONTROL_POINT_UUID = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50");
    public static final UUID PACKET_UUID = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50");
    private static final int[] MAX_SIZE = {0, 256, 4096};

    private final BluetoothDevice device;
    private final Handler radio;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream[] objects = {null, new ByteArrayOutputStream(), new ByteArrayOutputStream()};
    private volatile BluetoothGatt gatt;
    private volatile byte[] firmware;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic controlPoint;
    private int type;
    private int receiptEvery;
    private int packets;

    private StandInBootloader(BluetoothDevice device) {
        this.device = device;
        HandlerThread thread = new HandlerThread("bootloader");
        thread.start();
        radio = new Handler(thread.getLooper());
    }

    /**
     * Starts the bootloader under the name and address and lets it advertise.
     */
    public static StandInBootloader switchOn(Context context, String name, String address) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        StandInBootloader bootloader = new StandInBootloader(device);
        shadowOf(device).setGattConnectionInterceptor(bootloader::onNewGattConnection);
        bootloader.advertise(adapter);
        return bootloader;
    }

    /**
     * The image it took as its firmware after the last execute; null until then.
     */
    public byte[] getFirmware() {
        return firmware;
    }

    private void advertise(BluetoothAdapter adapter) {
        if (gatt != null) {
            return;
        }
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -50, new byte[]{0x02, 0x01, 0x06});
        }
        main.postDelayed(() -> advertise(adapter), 100);
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        BluetoothGattService dfu = new BluetoothGattService(DFU_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        controlPoint = new BluetoothGattCharacteristic(CONTROL_POINT_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        controlPoint.addDescriptor(new BluetoothGattDescriptor(StandInGamepad.CCC_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        dfu.addCharacteristic(controlPoint);
        dfu.addCharacteristic(new BluetoothGattCharacteristic(PACKET_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowGatt.addDiscoverableService(dfu);
        shadowGatt.allowCharacteristicNotification(controlPoint);
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BootloaderSide());
        overTheAir(() -> shadowGatt.notifyConnection(device.getAddress()));
    }

    private void onPacket(byte[] value) {
        objects[type].write(value, 0, value.length);
        if (type == 2 && receiptEvery > 0 && ++packets % receiptEvery == 0) {
            notifyApp(response((byte) 0x03, 8).put(offsetAndCrc()));
        }
    }

    private void onControl(byte[] value) {
        switch (value[0]) {
            case 0x01:
                type = value[1];
                packets = 0;
                if (type == 1) {
                    objects[1].reset();
                }
                notifyApp(response(value[0], 0));
                break;
            case 0x02:
                receiptEvery = (value[1] & 0xFF) | (value[2] & 0xFF) << 8;
                notifyApp(response(value[0], 0));
                break;
            case 0x03:
                notifyApp(response(value[0], 8).put(offsetAndCrc()));
                break;
            case 0x04:
                notifyApp(response(value[0], 0));
                if (type == 2 && objects[2].size() == appSize(ByteBuffer.wrap(objects[1].toByteArray()))) {
                    firmware = objects[2].toByteArray();
                    radio.postDelayed(() -> shadowOf(gatt).notifyDisconnection(device.getAddress()), 500);
                }
                break;
            case 0x06:
                type = value[1];
                notifyApp(response(value[0], 12).putInt(MAX_SIZE[type]).put(offsetAndCrc()));
                break;
        }
    }

    /**
     * The answer to an op code, success, with room for more little-endian fields.
     */
    private static ByteBuffer response(byte opCode, int more) {
        return ByteBuffer.allocate(3 + more).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x60).put(opCode).put((byte) 0x01);
    }

    /**
     * Offset and CRC32 of the bytes received into the selected object type.
     */
    private byte[] offsetAndCrc() {
        byte[] received = objects[type].toByteArray();
        CRC32 crc = new CRC32();
        crc.update(received);
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(received.length).putInt((int) crc.getValue()).array();
    }

    private void notifyApp(ByteBuffer answer) {
        controlPoint.setValue(answer.array());
        appCallback.onCharacteristicChanged(gatt, controlPoint);
    }

    /**
     * The app_size (field 7) of the init command, found through the nested command messages of
     * the init packet (Nordic's dfu-cc.proto); -1 without one.
     */
    private static int appSize(ByteBuffer in) {
        while (in.hasRemaining()) {
            int tag = in.get();
            int value = 0;
            for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
                b = in.get();
                value |= (b & 0x7F) << shift;
            }
            if (tag == 0x38) {
                return value;
            }
            if (tag == 0x0A || tag == 0x12) {
                int size = appSize(in.slice().limit(value));
                if (size >= 0) {
                    return size;
                }
                in.position(in.position() + value);
            }
        }
        return -1;
    }

    /**
     * Runs on the bootloader's own thread a connection interval (7.5 ms) later, as a radio does;
     * in order.
     */
    private void overTheAir(Runnable event) {
        radio.postDelayed(event, 8);
    }

    /**
     * Takes the app's GATT calls on the bootloader's own thread and answers there.
     */
    private final class BootloaderSide extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            appCallback.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            overTheAir(() -> appCallback.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // the nRF5 SDK's bootloader takes an ATT MTU of at most 247
            overTheAir(() -> appCallback.onMtuChanged(gatt, Math.min(mtu, 247), status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            overTheAir(() -> appCallback.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            overTheAir(() -> {
                appCallback.onCharacteristicWrite(gatt, characteristic, status);
                if (PACKET_UUID.equals(characteristic.getUuid())) {
                    onPacket(value);
                } else {
                    onControl(value);
                }
            });
        }
    }
}

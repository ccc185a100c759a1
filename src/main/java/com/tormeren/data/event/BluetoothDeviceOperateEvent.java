package com.tormeren.data.event;

import java.util.UUID;

/**
 * Data received from the device on the characteristic uuid.
 */
public class BluetoothDeviceOperateEvent extends BaseDeviceEvent {
    public byte[] value;
    public UUID uuid;

    public BluetoothDeviceOperateEvent(byte[] value, UUID uuid) {
        this.value = value;
        this.uuid = uuid;
    }
}

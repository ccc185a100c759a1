/*
 * Event carrying a boxed device-type Byte, which can therefore be null.
 */
package com.tormeren.data.event;

/**
 * 设备类型
 */
public class DeviceTypeFrom20ByteEvent extends BaseDeviceEvent {

    public Byte mDeviceType;

    public DeviceTypeFrom20ByteEvent(Byte deviceType) {
        this.mDeviceType = deviceType;
    }
}

/*
 * Event that wraps a DeviceInfo reference along with the time it was built. The getters forward to
 * that DeviceInfo, and the setters change it in place. Equality and hashing use only the
 * DeviceInfo, so events created at different times for equal devices compare equal. The getters
 * need a non-null DeviceInfo, while the setters return silently when it is null.
 */
package com.tormeren.data.event;

import com.blankj.utilcode.util.TimeUtils;
import com.tormeren.data.DeviceInfo;

import java.io.Serializable;
import java.util.Objects;

public class BluetoothConnectStateEvent extends BaseDeviceEvent implements Serializable {
    private DeviceInfo deviceInfo;
    /**
     * Milliseconds since the epoch, taken at construction and read only by toString.
     */
    private long timestamp;

    public BluetoothConnectStateEvent(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        this.timestamp = System.currentTimeMillis();
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public final int getConnectionMode() {
        return deviceInfo.getConnectionMode();
    }

    public final int getMappingMode() {
        return deviceInfo.getMappingMode();
    }

    public final String getDeviceMac() {
        return deviceInfo.getDeviceMac();
    }

    public final String getDeviceName() {
        return deviceInfo.getDeviceName();
    }

    public int getDeviceId() {
        return deviceInfo.getDeviceId();
    }

    public final String getFirmwareVersion() {
        return deviceInfo.getFirmwareVersion();
    }

    public final int getDeviceMode() {
        return deviceInfo.getDeviceMode();
    }

    public final boolean isDriverConnected() {
        return deviceInfo.isDriverConnected();
    }

    /**
     * Each query from here on delegates to a matching check method on DeviceInfo.
     */
    public final boolean isSystemConnection() {
        return deviceInfo.checkIsSystemConnection();
    }

    public final boolean isHalfGamePad() {
        return deviceInfo.checkIsHalfGamePad();
    }

    public boolean isWholeGamePad() {
        return deviceInfo.checkIsWholeGamePad();
    }

    public boolean isKeyboard() {
        return deviceInfo.checkIsKeyboard();
    }

    public boolean isDriverMode() {
        return deviceInfo.checkIsDriverMode();
    }

    public final boolean isTMode() {
        return deviceInfo.checkIsTMode();
    }
    public final boolean isAndroidQMode() {
        return deviceInfo.checkIsAndroidQMode();
    }

    public final boolean isIosQMode() {
        return deviceInfo.checkIsIosMode();
    }

    /**
     * True only when the data-ready value is exactly 2; any other value gives false.
     */
    public boolean isDataReady() {
        //数据准备完毕
        return deviceInfo.getDataReady() == 2;
    }

    public final boolean isConnected() {
        return deviceInfo.isConnected();
    }

    public final boolean getSupportAutoDfu() {
        return deviceInfo.isSupportAutoDfu();
    }

    public void setDriverVersion(String version) {
        // The stored reference itself is changed, so every other holder of the same DeviceInfo
        // sees the new driver version.
        if (this.deviceInfo == null) return;
        deviceInfo.setDriverVersion(version);
    }

    public void setDeviceMode(int mode) {
        if (this.deviceInfo == null) return;
        deviceInfo.setDeviceMode(mode);
    }

    public void setDriverConnected(boolean connected) {
        if (this.deviceInfo == null) return;
        deviceInfo.setDriverConnected(connected);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes instead of using instanceof, so a subclass instance is never
        // equal to this one.
        if (o == null || BluetoothConnectStateEvent.class != o.getClass()) return false;
        BluetoothConnectStateEvent that = (BluetoothConnectStateEvent) o;
        return Objects.equals(deviceInfo, that.deviceInfo);
    }

    @Override
    public int hashCode() {
        // Hashes only deviceInfo to match equals; timestamp stays out of both.
        return Objects.hash(deviceInfo);
    }

    @Override
    public String toString() {
        // Shows the creation time, even though equals and hashCode ignore it.
        return "BluetoothConnectStateEvent{" +
                "deviceInfo=" + deviceInfo +
                "time=" + TimeUtils.millis2String(timestamp) +
                '}';
    }
}

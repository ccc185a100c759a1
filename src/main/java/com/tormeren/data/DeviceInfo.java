/*
 * Holds the state of one device (name, derived id, MAC, connection and driver flags, modes,
 * versions and a data-ready marker) as a mutable, serializable, cloneable value. Setters write
 * single fields, except setDeviceName, which also recomputes deviceId. reset restores defaults to
 * every field but driverVersion. The checkIs methods compare mappingMode, deviceMode or
 * connectionMode with fixed codes, and equals and hashCode cover every field but driverVersion.
 */
package com.tormeren.data;

import app.device.BleDeviceUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * 手柄等设备的信息
 *
 */
public class DeviceInfo implements Serializable, Cloneable
{
    public static final int DATA_FROM_CONNECT = 0x01;
    public static final int DATA_FROM_READ_DATA = 0x02;

    private String deviceName;//设备名称，设置时同时更新 deviceId
    /**
     * -1 means no id yet; setDeviceName overwrites it and reset restores -1.
     */
    private int deviceId = -1;//设备id，由设备名称得出
    private String deviceMac;//设备蓝牙mac地址
    private boolean isConnected;//设备是否连接
    private boolean isDriverConnected;//驱动是否连接
    private int connectionMode = 1;//连接方式, 1为系统连接
    private int mappingMode = -1;//映射方式
    private String firmwareVersion;//固件版本号

    private String driverVersion;//驱动版本

    private int deviceMode = -1;//设备模式：0双手手柄；1键鼠；2单手手柄

    private boolean supportAutoDfu;//是否支持自助升级

    /**
     * Starts at 0 on construction but becomes -1 after reset; equals and hashCode both include it.
     */
    private int dataReady;

    /**
     * Each checkIs method returns a Boolean boxed from a comparison, so it is never null.
     */
    public Boolean checkIsAndroidQMode() {
        return (mappingMode == 0x03);
    }

    public Boolean checkIsDriverMode() {
        return (mappingMode == 0x00);
    }

    public Boolean checkIsHalfGamePad() {
        return (deviceMode == 0x02);
    }

    public Boolean checkIsIosMode() {
        return (mappingMode == 0x04);
    }

    public Boolean checkIsKeyboard() {
        return (deviceMode == 0x01);
    }

    public Boolean checkIsSystemConnection() {
        return (connectionMode == 0x01);
    }

    /**
     * True for mapping codes 1, 3 and 4, so Android Q mode (3) and iOS mode (4) also count; driver
     * mode 0 and the unset -1 give false.
     */
    public Boolean checkIsTMode() {
        return (mappingMode == 0x01
                || (mappingMode == 0x03)
                || (mappingMode == 0x04));
    }

    public Boolean checkIsWholeGamePad() {
        return (deviceMode == 0x00);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass never equals a DeviceInfo.
        if (o == null || DeviceInfo.class != o.getClass()) return false;
        DeviceInfo that = (DeviceInfo) o;
        // Objects.equals boxes the int and boolean fields and compares their values. driverVersion
        // is not compared, so two objects that differ only there are equal.
        return (Objects.equals(deviceId,that.deviceId))
                && (Objects.equals(isConnected,that.isConnected))
                && (Objects.equals(isDriverConnected,that.isDriverConnected))
                && (Objects.equals(connectionMode,that.connectionMode))
                && (Objects.equals(mappingMode,that.mappingMode))
                && (Objects.equals(deviceMode,that.deviceMode))
                && (Objects.equals(supportAutoDfu,that.supportAutoDfu))
                && (Objects.equals(deviceName,that.deviceName))
                && (Objects.equals(deviceMac,that.deviceMac))
                && (Objects.equals(dataReady,that.dataReady))
                && (Objects.equals(firmwareVersion,that.firmwareVersion));
    }

    public int getConnectionMode() {
        return connectionMode;
    }

    public int getDataReady() {
        return dataReady;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public int getDeviceMode() {
        return deviceMode;
    }

    /**
     * Maps deviceMode 0, 1 and 2 to the labels for a two-handed pad, keyboard and mouse, and a
     * one-handed pad; -1 or any other code gives the unknown-type label.
     */
    public String getDeviceModeString() {
        switch (deviceMode) {
            case 0x000:return "双手手柄";
            case 0x001:return "键鼠";
            case 0x002:return "单手手柄";
            default:return "未知类型";
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDriverVersion(){
        return driverVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getMappingMode() {
        return mappingMode;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(deviceName,deviceId,deviceMac,dataReady,isConnected,isDriverConnected,connectionMode,mappingMode,firmwareVersion,deviceMode,supportAutoDfu);
    }
    public boolean isConnected() {
        return isConnected;
    }
    public boolean isDriverConnected() {
        return isDriverConnected;
    }
    public boolean isSupportAutoDfu() { return supportAutoDfu; }

    /**
     * Sets the id, mappingMode, deviceMode and dataReady to -1, connectionMode to 1 (system
     * connection), both connection flags and supportAutoDfu to false, and the name, MAC and
     * firmware version to null. driverVersion keeps its value.
     */
    public void reset() {
        this.deviceName = null;
        this.deviceId = -1;
        this.deviceMac = null;
        this.isConnected = false;
        this.isDriverConnected = false;
        this.connectionMode = 0x01;
        this.mappingMode = -1;
        this.firmwareVersion = null;
        this.deviceMode = -1;
        this.dataReady = -1;
        this.supportAutoDfu = false;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setConnectionMode(int connectionMode) {
        this.connectionMode = connectionMode;
    }

    public void setDataReady(int dataReady) {
        this.dataReady = dataReady;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        // The id is derived from the name through BleDeviceUtils.getDeviceType, so a setDeviceId
        // made before this call is overwritten; to keep a custom id, set it after the name.
        deviceId = BleDeviceUtils.getDeviceType(deviceName);
    }

    public void setDriverConnected(boolean isDriverConnected) {
        this.isDriverConnected = isDriverConnected;
    }

    public void setDriverVersion(String driverVersion) {
        this.driverVersion = driverVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
    public void setMappingMode(int mappingMode) {
        this.mappingMode = mappingMode;
    }

    public void setSupportAutoDfu(boolean supportAutoDfu) { this.supportAutoDfu = supportAutoDfu; }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", deviceId=" + deviceId +
                ", deviceMac='" + deviceMac + '\'' +
                ", isConnected=" + isConnected +
                ", isDriverConnected=" + isDriverConnected +
                ", connectionMode=" + connectionMode +
                ", mappingMode=" + mappingMode +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", deviceMode=" + deviceMode +
                ", supportAutoDfu=" + supportAutoDfu +
                ", dataReady=" + dataReady +
                '}';
    }

    @Override
    public DeviceInfo clone() throws CloneNotSupportedException {
        return (DeviceInfo) super.clone();
    }
}

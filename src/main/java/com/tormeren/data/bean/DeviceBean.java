package com.tormeren.data.bean;

import java.util.Objects;

/**
 * A device of the device help page: its code, short name and the drawables of its picture and
 * background. The setters return this bean so a device can be built in one expression.
 */
public class DeviceBean {
    private String deviceCode;
    private String deviceShortName;
    private int devicePic;
    private int deviceBgPic;

    public String getDeviceCode() {
        return deviceCode;
    }

    public DeviceBean setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
        return this;
    }

    public String getDeviceShortName() {
        return deviceShortName;
    }

    public DeviceBean setDeviceShortName(String deviceShortName) {
        this.deviceShortName = deviceShortName;
        return this;
    }

    public int getDevicePic() {
        return devicePic;
    }

    public DeviceBean setDevicePic(int devicePic) {
        this.devicePic = devicePic;
        return this;
    }

    public int getDeviceBgPic() {
        return deviceBgPic;
    }

    public DeviceBean setDeviceBgPic(int deviceBgPic) {
        this.deviceBgPic = deviceBgPic;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DeviceBean.class != o.getClass()) return false;
        DeviceBean that = (DeviceBean) o;
        return devicePic == that.devicePic && deviceBgPic == that.deviceBgPic
                && Objects.equals(deviceCode, that.deviceCode)
                && Objects.equals(deviceShortName, that.deviceShortName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceCode, deviceShortName, devicePic, deviceBgPic);
    }
}

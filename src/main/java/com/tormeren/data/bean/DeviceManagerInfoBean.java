package com.tormeren.data.bean;

/**
 * One row of the device info list: an icon (resId) and its text.
 */
public class DeviceManagerInfoBean {
    public int resId;
    public String notice;
}

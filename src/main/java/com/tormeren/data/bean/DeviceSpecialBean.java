package com.tormeren.data.bean;

/**
 * One special note about a device: a title and its text.
 */
public class DeviceSpecialBean {
    public String title;
    public String content;
}

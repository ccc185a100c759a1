package com.tormeren.data.bean;

/**
 * Storage of the device in bytes: the total size and what is still usable.
 */
public class DeviceSpaceBean {
    public long total;
    public long usable;
}

/*
 * Plain mutable holder for a device type's mode, label and image resource id. Because
 * DeviceTypeItem passes label to TextView.setText(int), it must be a string resource id.
 */
package com.tormeren.device_manager.ui.connection;

public class DeviceTypeInfo {

    private int mode;
    private int label;
    private int resId;

    public int getMode() {
        return mode;
    }

    public int getLabel() {
        return label;
    }

    public int getResId() {
        return resId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}

package com.tormeren.device_manager.view;

public class DeviceBaseDialog extends androidx.appcompat.app.AppCompatDialog {

    /**
     * Every subclass goes through this constructor, which passes null upward.
     */
    protected DeviceBaseDialog() {
        super(null);
    }
}

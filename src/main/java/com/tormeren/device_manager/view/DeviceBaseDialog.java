package com.tormeren.device_manager.view;

public class DeviceBaseDialog extends androidx.appcompat.app.d_2 {

    /**
     * Every subclass goes through this constructor, which passes null upward.
     */
    protected DeviceBaseDialog() {
        super(null);
    }
}

package com.tormeren.device_manager.view;

import android.content.Context;

public class DeviceBaseDialog extends androidx.appcompat.app.AppCompatDialog {

    /**
     * Every subclass goes through this constructor, which passes its context upward.
     */
    protected DeviceBaseDialog(Context context) {
        super(context);
    }
}

package com.tormeren.device_manager.ui.firmware_update;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Runs the Nordic DFU upload started by FirmwareUpdateFragment; its notification opens the update
 * screen.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return FirmwareUpdateActivity.class;
    }
}

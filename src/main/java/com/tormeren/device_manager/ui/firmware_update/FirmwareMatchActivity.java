/*
 * Hosts firmware matching at route "/device/firmware_upgrade". It reads the device name, address,
 * device id, firmware version and type-T flag from the intent and adds FirmwareMatchFragment with
 * them. Looking up the fragment by its simple class name first stops a second copy from being
 * added when the activity is recreated with its fragment restored.
 */
package com.tormeren.device_manager.ui.firmware_update;

import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;
import app.device2.LayoutRes;
import app.device2.ViewIds;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.base.util.ActivityFragmentUtils;

@Route(path = "/device/firmware_upgrade")
public class FirmwareMatchActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        String name = intent.getStringExtra("device_name");
        String address = intent.getStringExtra("device_address");
        // Read from "key_device_id", the same key DFUScanActivity uses, but a missing value
        // defaults to 0 here instead of -1.
        int deviceType = intent.getIntExtra("key_device_id", 0);
        String firmwareVersion = intent.getStringExtra("firmware_version");
        final boolean supportTypeT = intent.getBooleanExtra("key_support_t", false);

        if (findFragment(FirmwareMatchFragment.class.getSimpleName()) == null) {
            FirmwareMatchFragment deviceFragment = FirmwareMatchFragment.newInstance(
                    name, address, deviceType, firmwareVersion, supportTypeT);
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), deviceFragment,
                    FirmwareMatchFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }
}

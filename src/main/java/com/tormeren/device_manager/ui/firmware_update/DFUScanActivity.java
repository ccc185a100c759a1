/*
 * Hosts the firmware update scan screen at route "/device/dfu_scan". It reads device id, firmware
 * version and the type-T flag from the intent and adds DfuScanFragment to the container under its
 * simple class name. Looking that tag up first stops a second copy from being added when the
 * activity is recreated with its fragment restored.
 */
package com.tormeren.device_manager.ui.firmware_update;

import android.os.Bundle;

import app.log.BaseToolbarActivity;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.ActivityFragmentUtils;

@Route(path = "/device/dfu_scan")
public class DFUScanActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment_with_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int deviceId = getIntent().getIntExtra("key_device_id", -1);
        String versionString = getIntent().getStringExtra("firmware_version");
        final boolean supportTypeT = getIntent().getBooleanExtra("key_support_t", false);
        initToolbar();
        titleView.setText(StringIds.upgrade_ready);
        if (findFragment(DfuScanFragment.class.getSimpleName()) == null) {
            // null2Length0 turns a missing version into an empty string; a missing device id
            // arrives here as -1.
            DfuScanFragment deviceFragment = DfuScanFragment.newInstance(deviceId, StringUtils.null2Length0(versionString), supportTypeT);
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), deviceFragment,
                    DfuScanFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }
}

/*
 * Hosts the firmware update flow. start packs the downloaded FirmwareInfoBean and the device
 * details into the intent, and onCreate builds FirmwareUpdateFragment from them in the container.
 * The activity also implements that fragment's UpgradeRecorder callback. recordUpgrade swaps the
 * container's content for FirmwareUpgradeFragment, built from the device id and the string it
 * receives.
 */
package com.tormeren.device_manager.ui.firmware_update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;
import app.device2.LayoutRes;
import app.device2.ViewIds;

import com.blankj.utilcode.util.FragmentUtils;
import com.tormeren.data.bean.FirmwareInfoBean;

public class FirmwareUpdateActivity extends BaseToolbarActivity
        implements FirmwareUpdateFragment.UpgradeRecorder {

    public static void start(Context context, FirmwareInfoBean info, String name, String address,
                             String firmwareVersion, boolean supportTypeT) {
        Intent intent = new Intent(context, FirmwareUpdateActivity.class);
        intent.putExtra("firmware_info_bean", info);
        intent.putExtra("device_name", name);
        intent.putExtra("device_address", address);
        intent.putExtra("firmware_version", firmwareVersion);
        intent.putExtra("key_support_t", supportTypeT);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirmwareInfoBean firmwareInfo = (FirmwareInfoBean) getIntent().getSerializableExtra("firmware_info_bean");
        String name = getIntent().getStringExtra("device_name");
        String address = getIntent().getStringExtra("device_address");
        final String firmwareVersion = getIntent().getStringExtra("firmware_version");
        final boolean supportTypeT = getIntent().getBooleanExtra("key_support_t", false);
        // Builds a new fragment only when none is found under the class-name tag, as on first
        // creation.
        if (findFragment(FirmwareUpdateFragment.class.getSimpleName()) == null) {
            FirmwareUpdateFragment f1 = FirmwareUpdateFragment.newInstance(firmwareInfo, name, address, firmwareVersion, supportTypeT);
            FragmentUtils.replace(getSupportFragmentManager(), f1, ViewIds.fl_container);
        }
    }

    /**
     * Called through the UpgradeRecorder interface. Because replace is used, only the upgrade
     * fragment remains in the container afterwards.
     */
    @Override
    public void recordUpgrade(int deviceId, String maxC) {
        FragmentUtils.replace(getSupportFragmentManager(), FirmwareUpgradeFragment.newInstance(deviceId, maxC), ViewIds.fl_container);
    }

}

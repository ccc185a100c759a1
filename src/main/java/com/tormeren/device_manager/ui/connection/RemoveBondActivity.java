package com.tormeren.device_manager.ui.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import app.device.BleDeviceUtils;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.base.util.IntentUtil;

/**
 * Opened when the app could not remove a bond itself: asks the user to unpair the device in the
 * system Bluetooth settings. Once no device of "key_device_id" is bonded any more, it closes, and
 * when "key_remove_bond_when_upgrade_firmware" is set it goes on to the DFU scan.
 */
@Route(path = "/device/remove_bond")
public class RemoveBondActivity extends BaseToolbarActivity {
    private int deviceId;
    private boolean upgradeFirmware;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_activity_remove_bond;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getIntExtra("key_device_id", -1);
        upgradeFirmware = getIntent().getBooleanExtra("key_remove_bond_when_upgrade_firmware", false);
        initToolbar();
        titleView.setText(StringIds.device_remove_bond);
        findViewById(ViewIds.btn_go_bluetooth_setting).setOnClickListener(
                v -> IntentUtil.startSafely(this, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasBondedDevice()) {
            if (upgradeFirmware) {
                ARouter.getInstance().build("/device/dfu_scan")
                        .withInt("key_device_id", deviceId)
                        .withString("firmware_version", getIntent().getStringExtra("firmware_version"))
                        .withBoolean("key_support_t", getIntent().getBooleanExtra("key_support_t", false))
                        .navigation(this);
            }
            finish();
        }
    }

    /**
     * A deviceId of -1 stands for any device the app recognises.
     */
    private boolean hasBondedDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            int type = BleDeviceUtils.getDeviceType(device.getName());
            if (type != -1 && (deviceId == -1 || type == deviceId)) {
                return true;
            }
        }
        return false;
    }
}

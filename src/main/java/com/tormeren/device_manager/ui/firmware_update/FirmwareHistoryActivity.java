/*
 * Hosts the firmware history list. start packs the device name, address, the firmware list, the
 * current version and the type-T flag into the intent. onCreate unpacks them and adds
 * FirmwareHistoryFragment once, keyed by its class name. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so an ActivityQuitEvent posted while it is alive finishes
 * it.
 */
package com.tormeren.device_manager.ui.firmware_update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;
import app.device2.LayoutRes;
import app.device2.ViewIds;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.data.bean.FirmwareInfoBean;
import com.tormeren.data.event.ActivityQuitEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 固件升级历史列表界面
 */
public class FirmwareHistoryActivity extends BaseToolbarActivity {
    public static void start(Context context, String deviceName, String deviceAddress,
                             ArrayList<FirmwareInfoBean> list, String firmwareVersion, boolean supportTypeT) {
        Intent intent = new Intent(context, FirmwareHistoryActivity.class);
        intent.putExtra("device_name", deviceName);
        intent.putExtra("device_address", deviceAddress);
        // The list travels as a Serializable ArrayList and is read back with getSerializableExtra
        // in onCreate.
        intent.putExtra("list", list);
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
        registerEventBus();
        final Intent intent = getIntent();
        String name = intent.getStringExtra("device_name");
        String address = intent.getStringExtra("device_address");
        String firmwareVersion = intent.getStringExtra("firmware_version");
        // Unchecked cast back from the Serializable extra that start wrote.
        ArrayList<FirmwareInfoBean> list = (ArrayList<FirmwareInfoBean>) intent.getSerializableExtra("list");
        final boolean supportTypeT = getIntent().getBooleanExtra("key_support_t", false);

        // Skips re-adding when the fragment survived recreation under the same tag.
        if (findFragment(FirmwareHistoryFragment.class.getSimpleName()) == null) {
            FirmwareHistoryFragment deviceFragment =
                    FirmwareHistoryFragment.newInstance(name, address, list, firmwareVersion, supportTypeT);
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), deviceFragment,
                    FirmwareHistoryFragment.class.getSimpleName(), ViewIds.fl_container);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Not sticky, so only quit events posted while this activity is registered close it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityQuitEvent event) {
        finish();
    }
}

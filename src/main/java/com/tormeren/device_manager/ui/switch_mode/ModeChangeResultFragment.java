/*
 * Shows the outcome of a mode change, chosen by the result type given to newInstance: types 1 and
 * 2 show a finish button, and type 3 shows an update prompt whose button unbonds the device.
 * Device name, address and firmware version start from the arguments and are overwritten by each
 * sticky BluetoothConnectStateEvent. Bond callbacks from BluetoothConnectFragment lead to other
 * screens: a failed unbond opens remove-bond, and a successful one opens DFU scanning unless a
 * reconnect is running. A reconnect ends when a connected event arrives.
 */
package com.tormeren.device_manager.ui.switch_mode;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.BleDeviceUtils;
import app.bluetooth.connect.BaseDeviceScanner;
import app.bluetooth.connect.BluetoothConnectFragment;
import app.device2.DeviceScanner;
import app.device2.DrawableIds;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.log.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.data.event.BluetoothConnectStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModeChangeResultFragment extends BluetoothConnectFragment {

    private static final String KEY_RESULT_TYPE = "result_type";
    private static final String KEY_NAME = "name";
    private static final String KEY_ADDRESS = "address";
    private TextView nextButton;
    private TextView descText;
    private TextView versionText;
    /**
     * Holds 1, 2 or 3 from the arguments; any other value leaves the labels at their layout
     * defaults and makes the button do nothing.
     */
    private int resultType;
    /**
     * True from reconnectDevice until the next connected event; while true, onUnbondSuccess opens
     * no DFU screen.
     */
    private boolean reconnecting = false;
    private String firmwareVersion;
    private ImageView statusImage;
    private String deviceName;
    private String deviceAddress;
    /**
     * Device type derived from deviceName in resumePendingAction; it is passed as the device id to
     * the routes and to reconnects.
     */
    private int deviceId;

    public static ModeChangeResultFragment newInstance(int type, String name, String address) {
        ModeChangeResultFragment fragment = new ModeChangeResultFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_RESULT_TYPE, type);
        args.putString(KEY_NAME, name);
        args.putString(KEY_ADDRESS, address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_layout_fragment_change_mode_result;
    }

    /**
     * Each connection-failure callback here hides the loading dialog and shows the same failure
     * toast.
     */
    @Override
    public void onScanTimeout() {
        super.onScanTimeout();
        dismissLoading();
        ToastUtils.showToast(getString(StringIds.connect_failed_notice));
    }

    @Override
    public void onIdle() {
        super.onIdle();
        dismissLoading();
        ToastUtils.showToast(getString(StringIds.connect_failed_notice));
    }

    @Override
    public void onStopTimeout() {
        super.onStopTimeout();
        dismissLoading();
        ToastUtils.showToast(getString(StringIds.connect_failed_notice));
    }

    @Override
    public void onUnbondFailed(BluetoothDevice device) {
        super.onUnbondFailed(device);
        // Only result type 3 marks the remove-bond screen as part of a firmware upgrade.
        ARouter.getInstance().build("/device/remove_bond")
                .withInt("key_device_id", deviceId)
                .withBoolean("key_remove_bond_when_upgrade_firmware", resultType == 3)
                .navigation(getActivity());
    }

    @Override
    public void onBondFailed(BluetoothDevice device) {
        super.onBondFailed(device);
        ToastUtils.showToast(getString(StringIds.device_state_create_bond_failed, device.getName()));
    }

    @Override
    public BaseDeviceScanner createScanner() {
        return new DeviceScanner(getContext(), this);
    }

    @Override
    public void onReconnectRequired() {
        // Type 3 leads to unbonding and a firmware update instead, so no reconnect is started.
        if (resultType == 3)
            return;
        reconnectDevice();
    }

    @Override
    public void onUnbondSuccess(BluetoothDevice device) {
        super.onUnbondSuccess(device);
        // An unbond result during a reconnect is ignored; otherwise the DFU scan screen opens with
        // an empty firmware version.
        if (reconnecting)
            return;
        ARouter.getInstance().build("/device/dfu_scan")
                .withInt("key_device_id", deviceId)
                .withString("firmware_version", "")
                .navigation(getActivity());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments leave the type at 0, so none of the three result layouts apply.
            resultType = arguments.getInt(KEY_RESULT_TYPE);
            deviceName = arguments.getString(KEY_NAME);
            deviceAddress = arguments.getString(KEY_ADDRESS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectStateEvent event) {
        if (event == null)
            return;
        // Overwritten on every event, so later labels, deviceId and unbond use the event's name
        // and address rather than the arguments.
        firmwareVersion = event.getFirmwareVersion();
        deviceName = event.getDeviceName();
        deviceAddress = event.getDeviceMac();
        if (reconnecting && event.isConnected()) {
            dismissLoading();
            ToastUtils.showToast(getString(StringIds.device_connect_success));
            reconnecting = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before resumePendingAction, so a sticky event delivered on registration has
        // already filled firmwareVersion and deviceName when the labels and deviceId are set.
        registerEventBus();
        nextButton = findView(ViewIds.tv_next);
        descText = findView(ViewIds.tv_desc);
        versionText = findView(ViewIds.tv_version);
        statusImage = findView(ViewIds.iv_status_image);
        nextButton.setOnClickListener(v -> {
            if (resultType == 1) {
                // finish
                activity.finish();
            } else if (resultType == 2) {
                // finish
                activity.finish();
            } else if (resultType == 3) {
                // The outcome of the unbond arrives through onUnbondSuccess or onUnbondFailed.
                unbondDevice(false, -1, deviceAddress);
            }
        });
        resumePendingAction();
    }

    /**
     * Fills the texts for the result type; the version line is written only for a non-empty
     * firmware version, so a null or empty one keeps the layout text.
     */
    private void resumePendingAction() {
        if (resultType == 1) {
            nextButton.setText(getString(StringIds.finish));
            descText.setText(getString(StringIds.change_type_to_flash_play));
            if (!TextUtils.isEmpty(firmwareVersion))
                versionText.setText(getString(StringIds.firmware_version_, firmwareVersion));
        } else if (resultType == 2) {
            nextButton.setText(getString(StringIds.finish));
            descText.setText(getString(StringIds.change_type_to_tradition));
            if (!TextUtils.isEmpty(firmwareVersion))
                versionText.setText(getString(StringIds.firmware_version_, firmwareVersion));
        } else if (resultType == 3) {
            nextButton.setText(getString(StringIds.update_device));
            descText.setText(getString(StringIds.current_not_support_flash_play));
            versionText.setText(getString(StringIds.please_update_new));
            statusImage.setBackgroundResource(DrawableIds.device_connection_warn);
        }
        // Computed last, from whichever name the arguments or the sticky event left in deviceName.
        deviceId = BleDeviceUtils.getDeviceType(deviceName);
    }

    private void reconnectDevice() {
        showLoading(getString(StringIds.device_state_reconnect), false);
        // Set before the base reconnect, so an early connected event can close the loading dialog;
        // a task from getEmptyTask() follows 15 seconds later.
        reconnecting = true;
        reconnectDevice(true, deviceId, deviceAddress);
        getUiHandler().postDelayed(getEmptyTask(), 15 * 1000);
    }
}

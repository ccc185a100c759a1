/*
 * Lets the user switch a connected device between T mode, a Q variant of T mode for particular
 * ROMs, and driver mode. Each option view checks Bluetooth, connection and mode conditions on
 * click. requestModeSwitch then sends a remote action through the provider and logs a statistics
 * event; one second later onModeSwitched marks the new mode, sets switchDone and starts a
 * reconnect. The sticky BluetoothConnectStateEvent drives the rest: it caches connectState, shows
 * firmware versions, shows or hides the Q option and selects the view for the reported mode. The
 * first connected event after a switch finishes the activity.
 */
package com.tormeren.device_manager.ui.switch_mode;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.device.BleDeviceUtils;
import app.bluetooth.connect.BaseDeviceScanner;
import app.bluetooth.connect.BluetoothConnectFragment;
import app.cfg.DeviceState;
import app.device2.DeviceScanner;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.log.ToastUtils;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.action.CommonLog;
import com.tormeren.base.util.RomUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.device_manager.view.SwitchModeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchMappingModeFragment extends BluetoothConnectFragment {
    private SwitchModeView tModeView;
    private SwitchModeView miDeveloperModeView;
    private SwitchModeView driverModeView;

    /**
     * Latest sticky connection event; a null event also clears it, and the click handlers treat
     * null as disconnected.
     */
    private BluetoothConnectStateEvent connectState;
    /**
     * Set by onModeSwitched; once true, any connected event finishes the activity, which is how a
     * successful reconnect closes the screen.
     */
    private boolean switchDone = false;

    public static SwitchMappingModeFragment newInstance() {
        return new SwitchMappingModeFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_layout_fragment_device_switch_mapping_mode;
    }

    /**
     * Each connection-failure callback hides the loading dialog and shows the same failure toast.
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
    public BaseDeviceScanner createScanner() {
        return new DeviceScanner(getContext(), this);
    }

    /**
     * Callers pass one of three action strings, and each gets its own statistics tag; any other
     * string is logged with an empty tag. The switch counts as done one second later, whether or
     * not the device replies.
     */
    public void requestModeSwitch(String action) {
        DeviceBaseProvider provider = ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation());
        provider.sendRemoteAction(activity, action);

        CommonLog deviceModeAddCommonInfo = new CommonLog();
        switch (action) {
            case "remote_action_switch_mode_t":
                StatisticsReporter.attachCommonInfo(deviceModeAddCommonInfo, "切换手柄模式_点击智连模式");
                break;
            case "remote_action_switch_mode":
                StatisticsReporter.attachCommonInfo(deviceModeAddCommonInfo, "切换手柄模式_点击传统模式");
                break;

            case "remote_action_switch_mode_mi_8_developer":
                StatisticsReporter.attachCommonInfo(deviceModeAddCommonInfo, "切换手柄模式_点击智连模式Q");
                break;
            default:
                StatisticsReporter.attachCommonInfo(deviceModeAddCommonInfo, "");
                break;
        }
        StatisticsReporter.sendLog(getContext(), 2, deviceModeAddCommonInfo);

        showLoading(getString(StringIds.mode_switching), false);
        getHandler().postDelayed(() -> onModeSwitched(action), 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectStateEvent event) {
        // Assigned before the null check, so a null event resets connectState to null.
        connectState = event;
        if (event == null)
            return;
        if (event.isConnected()) {
            if (switchDone) {
                // Finishing does not return; the rest of this handler still updates the views.
                getActivity().finish();
            }

            // A null version leaves the labels and the Q option's visibility untouched; an empty
            // one skips only the labels.
            if (event.getFirmwareVersion() != null) {
                if (!TextUtils.isEmpty(connectState.getFirmwareVersion())) {
                    tModeView.setVersionName(connectState.getFirmwareVersion());
                    miDeveloperModeView.setVersionName(connectState.getFirmwareVersion());
                    driverModeView.setVersionName(connectState.getFirmwareVersion());
                }
                if (DeviceChecks.isVersionAtLeast("5.7.9.0", event.getFirmwareVersion()) &&
                        !DeviceChecks.isVersionAtLeast("5.8.2.0", event.getFirmwareVersion()) &&
                        (RomUtils.canUseQTMode() || RomUtils.mustUseQTMode())) {
                    miDeveloperModeView.setVisibility(View.VISIBLE);
                } else {
                    miDeveloperModeView.setVisibility(View.GONE);
                }
            }

            // The Q flag is checked inside T mode, so a T-mode device with the Q flag selects the
            // Q option; a device in neither mode keeps the previous selection.
            if (event.isTMode()) {
                if (event.isAndroidQMode()) {
                    selectMiDeveloperMode();
                } else {
                    selectTMode();
                }
            } else if (event.isDriverMode()) {
                selectDriverMode();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Every menu item is reported as handled by returning true, but only home acts, through
        // dispatchBackPress.
        if (itemId == android.R.id.home) {
            dispatchBackPress();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        titleView.setText(StringIds.switch_mapping_mode);

        tModeView = findView(ViewIds.sv_t_mode);
        miDeveloperModeView = findView(ViewIds.sv_t_mode_for_mi8_developer);
        driverModeView = findView(ViewIds.sv_driver_mode);
        // Both T options get the alternate description only when the phone CPU is not capable and
        // DeviceState reports device mode 2.
        if (!DeviceChecks.isPhoneCpuCapable() && DeviceState.getInstance().getDeviceMode() == 2) {
            tModeView.setDesc(getString(StringIds.flash_play_desc_for_wasp));
            miDeveloperModeView.setDesc(getString(StringIds.flash_play_desc_for_wasp));
        }
        tModeView.setOnClickListener(v -> {

            if (!isBluetoothEnabled()) {
                ToastUtils.showToast(getString(StringIds.bluetooth_close));
                return;
            }

            if (connectState == null || !connectState.isConnected()) {
                ToastUtils.showToast(getString(StringIds.device_unconnected));
                return;
            }

            // Plain T mode is refused as already active, but a device in the Q variant of T mode
            // may switch to plain T.
            if (connectState.isTMode() && !connectState.isAndroidQMode()) {
                ToastUtils.showToast(getString(StringIds.already_device_mapping_mode));
                return;
            }

            // Checks run top to bottom: device type 7 is refused before the firmware dialog, and a
            // device without auto-DFU support gets that dialog before the phone CPU is checked.
            if (BleDeviceUtils.getDeviceType(connectState.getDeviceName()) == 7) {
                ToastUtils.showToast(getString(StringIds.current_device_not_support_t_mode));
                return;
            }

            if (!connectState.getSupportAutoDfu()) {
                showFirmwareUpdateDialog();
                return;
            }

            if (!DeviceChecks.isPhoneCpuCapable()) {
                ToastUtils.showToast(getString(StringIds.phone_cpu_not_support_t_mode));
                return;
            }

            requestModeSwitch("remote_action_switch_mode_t");
        });

        miDeveloperModeView.setOnClickListener(v -> {

            if (!isBluetoothEnabled()) {
                ToastUtils.showToast(getString(StringIds.bluetooth_close));
                return;
            }

            if (connectState == null || !connectState.isConnected()) {
                ToastUtils.showToast(getString(StringIds.device_unconnected));
                return;
            }

            if (!DeviceChecks.isVersionAtLeast("5.7.9.0", connectState.getFirmwareVersion())) {
                ToastUtils.showToast(getString(StringIds.current_firmware_not_support_mi_mode));
                return;
            }

            if (!RomUtils.mustUseQTMode() && !RomUtils.canUseQTMode()) {
                ToastUtils.showToast(getString(StringIds.only_mi_8_developer_can_switch));
                return;
            }

            if (connectState.isAndroidQMode()) {
                ToastUtils.showToast(getString(StringIds.already_mi_8_developer_mode));
                return;
            }

            requestModeSwitch("remote_action_switch_mode_mi_8_developer");
        });

        driverModeView.setOnClickListener(v -> {

            if (!isBluetoothEnabled()) {
                ToastUtils.showToast(getString(StringIds.bluetooth_close));
                return;
            }

            if (connectState == null || !connectState.isConnected()) {
                ToastUtils.showToast(getString(StringIds.device_unconnected));
                return;
            }

            // Driver mode has no firmware, device-type or CPU requirement; only being in it
            // already is refused.
            if (connectState.isDriverMode()) {
                ToastUtils.showToast(getString(StringIds.already_phone_mapping_mode));
                return;
            }
            requestModeSwitch("remote_action_switch_mode");
        });
        findView(ViewIds.tv_question).setOnClickListener(v -> HelpWebNavigator.openHelpPage(getContext()));
        // Registered last, because a sticky event delivered on registration calls setVersionName,
        // setVisibility and setState on the three views found above.
        registerEventBus();
    }


    /**
     * Marks the selection from the action string rather than from a device report; an unknown
     * action changes no view but still sets switchDone and reconnects.
     */
    private void onModeSwitched(String action) {
        dismissLoading();
        ToastUtils.showToast(getString(StringIds.switch_successed));

        switchDone = true;
        switch (action) {
            case "remote_action_switch_mode":
                selectDriverMode();
                break;

            case "remote_action_switch_mode_mi_8_developer":
                selectMiDeveloperMode();
                break;

            case "remote_action_switch_mode_t":
                selectTMode();
                break;
        }

        reconnectDevice();
    }

    /**
     * With no cached event nothing reconnects and switchDone stays true; otherwise the event's
     * device id and MAC are used, and a task from getEmptyTask() runs 15 seconds later.
     */
    private void reconnectDevice() {
        if (connectState == null)
            return;
        showLoading(getString(StringIds.device_state_reconnect), true);
        reconnectDevice(true, connectState.getDeviceId(), connectState.getDeviceMac());
        getUiHandler().postDelayed(getEmptyTask(), 15 * 1000);
    }

    /**
     * Each select method checks exactly one of the three views and clears the other two.
     */
    private void selectMiDeveloperMode() {
        tModeView.setState(false);
        miDeveloperModeView.setState(true);
        driverModeView.setState(false);
    }

    private void selectTMode() {
        tModeView.setState(true);
        miDeveloperModeView.setState(false);
        driverModeView.setState(false);
    }

    private void selectDriverMode() {
        tModeView.setState(false);
        miDeveloperModeView.setState(false);
        driverModeView.setState(true);
    }

    /**
     * Reached only from the T-mode click, after connectState was confirmed connected. The positive
     * button opens DFU scanning when matchDevice rejects the cached name and MAC, and otherwise
     * opens the remove-bond screen with the device's name, address and firmware details.
     */
    private void showFirmwareUpdateDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(StringIds.firmware_not_support));
        builder.setContent(getString(StringIds.current_firmware_not_support_please_update));
        builder.setNegativeText(getString(StringIds.cancel));
        builder.setPositiveText(getString(StringIds.update_firmware_now));
        builder.setCancelable(Boolean.valueOf(false));
        builder.setPositiveListener(dialog -> {
            if (!matchDevice(connectState.getDeviceName(), connectState.getDeviceMac())) {
                ARouter.getInstance().build("/device/dfu_scan")
                        .withInt("key_device_id", BleDeviceUtils.getDeviceType(connectState.getDeviceName()))
                        .withString("firmware_version", connectState.getFirmwareVersion())
                        .withBoolean("key_support_t", connectState.getSupportAutoDfu())
                        .navigation(getActivity());
            } else {
                ARouter.getInstance().build("/device/remove_bond")
                        .withInt("key_device_id", BleDeviceUtils.getDeviceType(connectState.getDeviceName()))
                        .withString("device_name", connectState.getDeviceName())
                        .withString("device_address", connectState.getDeviceMac())
                        .withString("firmware_version", connectState.getFirmwareVersion())
                        .withBoolean("key_support_t", connectState.getSupportAutoDfu())
                        .navigation();
            }
            dialog.dismiss();
        });

        builder.setNegativeListener(DialogFragment::dismiss);

        builder.show(getFragmentManager(), "dialog_update_remind");
    }

    @Override
    public void onBondFailed(BluetoothDevice device) {
        super.onBondFailed(device);
        ToastUtils.showToast(getString(StringIds.device_state_create_bond_failed, device.getName()));
    }

    @Override
    public void onUnbondFailed(BluetoothDevice device) {
        super.onUnbondFailed(device);
        // Needs connectState to be set; the firmware-upgrade flag for remove-bond is always false
        // here.
        ARouter.getInstance().build("/device/remove_bond")
                .withInt("key_device_id", connectState.getDeviceId())
                .withBoolean("key_remove_bond_when_upgrade_firmware", false)
                .navigation(getActivity());
    }
}

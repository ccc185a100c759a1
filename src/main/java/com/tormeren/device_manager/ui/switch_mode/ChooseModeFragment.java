/*
 * Shows a single mode button for a connected device and reports the user's choice to the host
 * activity through ChooseModeListener. Each sticky BluetoothConnectStateEvent is cached in
 * connectState, and a connected one rewrites the description texts and the button's label and
 * enabled state. A click reports mode 3 at once when the device lacks auto-DFU support. Otherwise
 * it sends the T-mode switch action through the provider found at the float route, and reports
 * mode 1 or 2 later, from the state held at that moment.
 */
package com.tormeren.device_manager.ui.switch_mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.device.BleDeviceUtils;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import app.core.DeviceChecks;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.event.BluetoothConnectStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseModeFragment extends BaseToolbarFragment {


    /**
     * Set in onAttach from the host context; it receives mode 1, 2 or 3 together with the cached
     * device name and MAC.
     */
    private ChooseModeListener listener;

    private TextView modeButton;
    /**
     * Holds the latest sticky connection event and stays null until the first delivery; clicks and
     * updateFlashOption do nothing while it is null.
     */
    private BluetoothConnectStateEvent connectState;

    public static ChooseModeFragment newInstance() {
        return new ChooseModeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ChooseModeListener, or this cast throws
        // ClassCastException at attach time.
        listener = (ChooseModeListener) context;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_layout_fragment_choose_mode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        modeButton = findView(ViewIds.btn_click);
        modeButton.setOnClickListener(v -> {
            if (connectState == null)
                return;
            if (!connectState.getSupportAutoDfu()) {
                // A device without auto-DFU support gets mode 3 with no switch request sent.
                listener.onModeSelected(3, connectState.getDeviceName(), connectState.getDeviceMac());
            } else {
                DeviceBaseProvider provider = ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation());
                provider.sendRemoteAction(activity, "remote_action_switch_mode_t");
                showLoading(getString(StringIds.mode_switching), false);
                // Success is shown after a fixed one-second delay, not on a device reply.
                // updateFlashOption(true) then reports mode 1 (flash play) or 2 (tradition) from
                // whatever connect state is held at that moment.
                getUiHandler().postDelayed(() -> {
                    dismissLoading();
                    ToastUtils.showToast(getString(StringIds.switch_successed));
                    updateFlashOption(true);
                }, 1000L);
            }
        });
        // Registration comes after modeButton is found, because a sticky event delivered on
        // registration reaches updateFlashOption, which writes to modeButton.
        registerEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectStateEvent event) {
        connectState = event;
        // A disconnected event still replaces connectState but leaves the texts and button as they
        // were.
        if (event.isConnected()) {
            updateDescription();
            updateFlashOption(false);
        }
    }

    /**
     * Expects connectState to be set, as it is when called from onEvent. Device types 0, 10 and 8
     * each hide the mark image and the second description and put their own text in the first; any
     * other type leaves the layout unchanged.
     */
    public void updateDescription() {
        int deviceType = BleDeviceUtils.getDeviceType(connectState.getDeviceName());
        if (deviceType == 0) {
            findView(ViewIds.iv_mark).setVisibility(View.GONE);
            findView(ViewIds.tv_desc2).setVisibility(View.GONE);
            TextView tvDesc1 = findView(ViewIds.tv_desc1);
            tvDesc1.setText(getString(StringIds.flash_mode_desc_for_wasp_bt));
        }
        if (deviceType == 10) {
            findView(ViewIds.iv_mark).setVisibility(View.GONE);
            findView(ViewIds.tv_desc2).setVisibility(View.GONE);
            TextView tvDesc1 = findView(ViewIds.tv_desc1);
            tvDesc1.setText(getString(StringIds.flash_mode_desc_for_wasp));
        }

        if (deviceType == 8) {
            findView(ViewIds.iv_mark).setVisibility(View.GONE);
            findView(ViewIds.tv_desc2).setVisibility(View.GONE);
            TextView tvDesc1 = findView(ViewIds.tv_desc1);
            tvDesc1.setText(getString(StringIds.flash_mode_desc_for_wasp2));
        }
    }

    /**
     * With startFlash false only the button is refreshed; with true the matching mode is also
     * reported. Checks run in order: phone CPU, device type 7, then mode flags, so an incapable
     * phone disables the button whatever the device reports.
     */
    private void updateFlashOption(boolean startFlash) {
        if (connectState == null)
            return;

        if (!DeviceChecks.isPhoneCpuCapable()) {
            modeButton.setText(getString(StringIds.phone_not_support_flash));
            modeButton.setEnabled(false);
            return;
        }

        if (BleDeviceUtils.getDeviceType(connectState.getDeviceName()) == 7) {
            modeButton.setText(getString(StringIds.device_not_support_flash));
            modeButton.setEnabled(false);
            return;
        }

        // If neither mode flag is set, the button keeps its previous text and enabled state, and
        // nothing is reported.
        if (connectState.isTMode()) {
            modeButton.setText(getString(StringIds.device_flash_play_type));
            modeButton.setEnabled(true);
            if (startFlash) {
                listener.onModeSelected(1, connectState.getDeviceName(), connectState.getDeviceMac());
            }
        }
        if (connectState.isDriverMode()) {
            modeButton.setText(getString(StringIds.device_tradition_type));
            modeButton.setEnabled(true);
            if (startFlash) {
                listener.onModeSelected(2, connectState.getDeviceName(), connectState.getDeviceMac());
            }
        }
    }


    /**
     * Implemented by the host activity; mode is 1, 2 or 3.
     */
    public interface ChooseModeListener {
        void onModeSelected(int mode, String name, String address);
    }
}

/*
 * Shows the last activation step for a device and waits for the driver connection. onViewCreated
 * reads the activation type from arguments, sets the step indicator, and fills the title,
 * instructions, error hint and animated image for that type and the phone's ROM. It registers for
 * sticky EventBus events: a Bluetooth state event supplies the firmware version that picks the
 * type-1 wording, and a driver-connect event updates the status line through updateStatus. When
 * the driver is connected, updateStatus toasts success and finishes the activity after half a
 * second. Registration is undone in onDestroyView.
 */
package com.tormeren.device_manager.ui.device_active;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.BleDeviceUtils;
import app.image.ImageLoader;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import app.device2.DrawableIds;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.core.DeviceChecks;

import com.tormeren.base.util.RomUtils;
import com.tormeren.base.widget.IndicatorView;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.DriverConnectEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主动激活
 */
public class ActiveStepFragment2 extends BaseToolbarFragment {
    /**
     * Set only by the sticky driver event; while it stays false the screen shows the not-open
     * state.
     */
    private boolean isDriverConnected = false;
    private TextView mTvDesc;
    /**
     * Taken from the latest sticky Bluetooth event; stays null when none has been posted, and then
     * type 1 uses the older instructions.
     */
    private String firmwareVersion;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_fragment_fly_active_3;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without unregistering, a later driver event would call updateStatus and write to a
        // TextView whose view is already destroyed.
        unregisterEventBus();
    }

    /**
     * Sticky, so a connection posted before this screen opened is still delivered, right at
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DriverConnectEvent event) {
        isDriverConnected = event.connectByDriver;
        updateStatus();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final BluetoothConnectStateEvent event) {
        firmwareVersion = event.getFirmwareVersion();
    }

    /**
     * Fills the open or not-open word into the status format string and puts a success or error
     * icon at the right end of the text. When connected it also shows a toast and posts
     * activity.finish 500 ms later on the fragment's handler, so the user can see the result
     * before the screen closes.
     */
    private void updateStatus() {
        if (isDriverConnected) {
            mTvDesc.setText(String.format(getString(StringIds.driver_mapping_status),
                    getString(StringIds.already_open)));
            ToastUtils.show(getString(StringIds.success_active));

            //延时关闭页面
            getHandler().postDelayed(() -> activity.finish(), 500);
        } else {
            mTvDesc.setText(String.format(getString(StringIds.driver_mapping_status),
                    getString(StringIds.not_open)));
        }
        // The four arguments are left, top, right and bottom drawables; 0 means none, so only the
        // right-hand icon is set.
        mTvDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, isDriverConnected
                ? DrawableIds.device_ic_success : DrawableIds.device_ic_error, 0);
    }




    /**
     * Stores the type under "active_type"; onViewCreated reads it back and falls back to 3 when it
     * is missing.
     */
    public static ActiveStepFragment2 newInstance(int activeType) {
        ActiveStepFragment2 fragment = new ActiveStepFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("active_type", activeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the menu event is consumed even when it is not the home
        // button.
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Type 3 is the default and lands in the final else branch below, as any unlisted value
        // does.
        int activeType = 3;
        if (getArguments() != null) {
            activeType = getArguments().getInt("active_type", 3);
        }

        final IndicatorView indicatorView = findView(ViewIds.indicator_view);
        // Huawei ROMs show four steps instead of three, so this page's current step moves from 2
        // to 3 there.
        indicatorView.setStepsNumber(RomUtils.isHuaweiRom() ? 4 : 3);
        int step = 2;
        if (RomUtils.isHuaweiRom()) {
            step = 3;
        }
        indicatorView.setCurrentStep(step);

        TextView tvTitle = findView(ViewIds.tv_desc_title);
        TextView tvRight = findView(ViewIds.tv_desc_right);
        TextView tvError = findView(ViewIds.tv_desc_error);
        ImageView ivGif = findView(ViewIds.iv_gif);
        mTvDesc = findView(ViewIds.tv_state);
        TextView tvActiveProblem = findView(ViewIds.tv_active_problem);
        // Must come after mTvDesc is found and before the firmware check below. Sticky MAIN-thread
        // events are delivered during registration, so a connected driver event can already run
        // updateStatus here, and the Bluetooth event fills firmwareVersion in time for the type-1
        // branch.
        registerEventBus();
        // Copied into a final local so the click lambda can capture it.
        final int finalActiveType = activeType;
        if (activeType == 1) {
            tvTitle.setText(getString(StringIds.open_phone_power_to_active));
            tvError.setText(getString(StringIds.wee_desc_error_active));
            // The newer wording and animation are used only when a version is known and parses
            // above 5700. An empty or missing version takes the older branch.
            if (!TextUtils.isEmpty(firmwareVersion) && BleDeviceUtils.parseVersion(firmwareVersion) > 5700) {
                // Huawei and Oppo ROMs get their own wording in each branch.
                if (RomUtils.isHuaweiRom() || RomUtils.isOppoRom()) {
                    tvRight.setText(getString(StringIds.wee_desc_active_new_huawei));
                } else {
                    tvRight.setText(getString(StringIds.wee_desc_active_new));
                }
                ImageLoader.getInstance().loadResourceImage(this, ivGif, DrawableIds.device_gif_wee_active_third_new);

            } else {
                if (RomUtils.isHuaweiRom() || RomUtils.isOppoRom()) {
                    tvRight.setText(getString(StringIds.wee_desc_active_huawei));
                } else {
                    tvRight.setText(getString(StringIds.wee_desc_active));
                }
                ImageLoader.getInstance().loadResourceImage(this, ivGif, DrawableIds.device_gif_wee_active_third);
            }
        } else if (activeType == 2) {
            tvTitle.setText(getString(StringIds.open_power_to_active));
            if (RomUtils.isHuaweiRom() || RomUtils.isOppoRom()) {
                tvRight.setText(getString(StringIds.q1_desc_active_huawei));
            } else {
                tvRight.setText(getString(StringIds.q1_desc_active));
            }
            tvError.setText(getString(StringIds.q1_desc_error_active));
            ImageLoader.getInstance().loadResourceImage(this, ivGif, DrawableIds.device_gif_q1_active_third);
        } else if (activeType == 4) {
            // These branches pass resource ids straight to setText, which resolves them the same
            // way getString does.
            tvTitle.setText(StringIds.switch_d1_to_ble_mode);
            if (RomUtils.isHuaweiRom() || RomUtils.isOppoRom()) {
                tvRight.setText(StringIds.switch_d1_to_ble_notice_huawei);
            } else {
                tvRight.setText(StringIds.switch_d1_to_ble_notice);
            }
            tvError.setText(StringIds.no_usb_try_toggle_ble);
            ImageLoader.getInstance().loadResourceImage(this, ivGif, DrawableIds.device_ic_d1_step_1);
        } else if (activeType == 5) {
            tvTitle.setText(StringIds.open_phone_power_to_active);
            if (RomUtils.isHuaweiRom() || RomUtils.isOppoRom()) {
                tvRight.setText(StringIds.device_active_step_wasp2_huawei);
            } else {
                tvRight.setText(StringIds.device_active_step_wasp2);
            }
            tvError.setText(StringIds.wee_desc_error_active);
            ImageLoader.getInstance().loadResourceImage(this, ivGif, DrawableIds.device_active_wasp2_step3);
        } else {
            tvTitle.setText(StringIds.connect_phone_active);
            if (RomUtils.isHuaweiRom() || RomUtils.isOppoRom()) {
                tvRight.setText(StringIds.connect_phone_active_notice_huawei);
            } else {
                tvRight.setText(StringIds.connect_phone_active_notice);
            }
            tvError.setText(getString(StringIds.xiao_you_error_active));
            // For the default type, only Huawei gets a separate animation; Oppo gets its own text
            // but shares the common animation.
            if (RomUtils.isHuaweiRom()) {
                ImageLoader.getInstance().loadResourceImage(this, ivGif, DrawableIds.device_gif_active_huawei);
            } else {
                ImageLoader.getInstance().loadResourceImage(this, ivGif, DrawableIds.device_gif_active_common);
            }

        }
        // Renders the not-open state now that mTvDesc exists; a connected sticky event has already
        // been rendered during registration.
        if (!isDriverConnected) {
            updateStatus();
        }

        // Only type 3 opens the web guide. Every other type opens customer service with fixed
        // topic and channel strings.
        tvActiveProblem.setOnClickListener(v -> {
            if (finalActiveType == 3) {
                ActiveNavigator.openWebGuide(getContext());
            } else {
                DeviceChecks.openCustomerService("激活引导", "support");
            }
        });

    }
}

/*
 * Guides the user to turn on the developer and USB debugging switches that the current ROM needs
 * before activation can continue. Each time the page resumes, it waits briefly, reads the switch
 * states, redraws the status rows and the picture, and sets stepReady. The button then either
 * advances the host to step 1 or asks it to open the settings, both through UsbGuideCallback.
 */
package com.tormeren.device_manager.ui.device_active;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.device2.DrawableIds;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.log.BaseToolbarFragment;
import app.image.ImageLoader;

import com.tormeren.base.util.DevelopmentUtils;
import com.tormeren.base.util.RomUtils;
import com.tormeren.base.widget.IndicatorView;

/**
 * USB调试引导界面
 */
public class UsbDebugGuideFragment extends BaseToolbarFragment {

    /**
     * Set in onAttach by an unchecked cast, so the hosting context must implement UsbGuideCallback
     * or attaching throws ClassCastException.
     */
    private UsbGuideCallback callback;
    private TextView noticeText;
    private TextView devPermissionText;
    private TextView usbDebugText;
    private TextView usbSafeText;
    private ImageView gifImage;
    private Button nextButton;
    /**
     * True when all switches checked by the current ROM branch are on. It is recomputed by each
     * refreshStatus and read by the button listener.
     */
    private boolean stepReady;
    private TextView titleText;

    public static UsbDebugGuideFragment newInstance() {
        UsbDebugGuideFragment fragment = new UsbDebugGuideFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_fragment_fly_active_1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (UsbGuideCallback) context;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 延迟刷新各项开关状态
        getHandler().postDelayed(() -> refreshStatus(), 250);
    }

    private void refreshStatus() {
        int image;
        boolean usbDebugEnable = DevelopmentUtils.isUsbDebugEnable(asContext());
        boolean developmentEnable = DevelopmentUtils.isDevelopmentSettingsEnabled(getContext());
        // Stays false unless the secure-setting read succeeds, which keeps stepReady false on the
        // first branch when that read throws.
        boolean usbSafeEnable = false;
        if (RomUtils.isMiuiRom()) {
            image = DrawableIds.device_gif_open_usb_debug_xiaomi;
            noticeText.setText(StringIds.open_usb_notice_xiaomi);

            // prefix is the open or not-open text substituted into each status string's format
            // argument, and the row's end icon follows the same flag.
            String prefix = getString(developmentEnable ? StringIds.already_open : StringIds.not_open);
            devPermissionText.setText(String.format(getString(StringIds.device_permission_developer), prefix));
            devPermissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, developmentEnable ? DrawableIds.device_ic_success : DrawableIds.device_ic_error, 0);

            usbDebugText.setVisibility(View.VISIBLE);
            prefix = getString(usbDebugEnable ? StringIds.already_open : StringIds.not_open);
            usbDebugText.setText(String.format(getString(StringIds.usb_debug), prefix));
            usbDebugText.setCompoundDrawablesWithIntrinsicBounds(0, 0, usbDebugEnable ? DrawableIds.device_ic_success : DrawableIds.device_ic_error, 0);

            try {
                // MIUI 的 USB 调试安全设置
                usbSafeEnable = DevelopmentUtils.isUsbSecureEnabled();
                usbSafeText.setVisibility(View.VISIBLE);
                prefix = getString(usbSafeEnable ? StringIds.already_open : StringIds.not_open);
                usbSafeText.setText(String.format(getString(StringIds.usb_debug_safe), prefix));
                usbSafeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, usbSafeEnable ? DrawableIds.device_ic_success : DrawableIds.device_ic_error, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Non-short-circuit & is enough here because every value is already computed. All
            // three must be true, so developer options on, debugging on and the secure setting off
            // gives false.
            stepReady = usbDebugEnable & developmentEnable & usbSafeEnable;
        } else if (RomUtils.isHuaweiRom()) {
            noticeText.setText(StringIds.open_usb_notice_huawei_1);
            titleText.setText(StringIds.open_usb_debug_title_1);
            image = DrawableIds.device_gif_open_usb_huawei_1;
            String prefix = getString(developmentEnable ? StringIds.already_open : StringIds.not_open);
            devPermissionText.setText(String.format(getString(StringIds.device_permission_developer), prefix));
            devPermissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, developmentEnable ? DrawableIds.device_ic_success : DrawableIds.device_ic_error, 0);
            // This branch replaces the USB debugging row with the charging ADB switch and ignores
            // usbDebugEnable, so stepReady depends only on that switch and on developer options.
            boolean enabled = DevelopmentUtils.isEnableChargingAdbForHuawei(getContext());
            usbDebugText.setVisibility(View.VISIBLE);
            prefix = getString(enabled ? StringIds.already_open : StringIds.not_open);
            usbDebugText.setText(String.format(getString(StringIds.adb_enable_in_charging), prefix));
            usbDebugText.setCompoundDrawablesWithIntrinsicBounds(0, 0, enabled ? DrawableIds.device_ic_success : DrawableIds.device_ic_error, 0);
            stepReady = enabled & developmentEnable;
        } else if (RomUtils.isVivoRom()) {
            image = DrawableIds.device_gif_open_usb_debug_vivo;
            noticeText.setText(StringIds.open_usb_notice_vivo);
            String prefix = getString(usbDebugEnable ? StringIds.already_open : StringIds.not_open);
            // Only one row is used on this branch, reusing devPermissionText for the USB debugging
            // state; developer options are not checked.
            devPermissionText.setText(String.format(getString(StringIds.usb_debug), prefix));
            devPermissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, usbDebugEnable ? DrawableIds.device_ic_success : DrawableIds.device_ic_error, 0);
            stepReady = usbDebugEnable;
        } else {
            image = DrawableIds.device_gif_open_usb_debug;
            noticeText.setText(StringIds.open_usb_notice);
            String prefix = getString(developmentEnable ? StringIds.already_open : StringIds.not_open);
            devPermissionText.setText(String.format(getString(StringIds.device_permission_developer), prefix));
            devPermissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, developmentEnable ? DrawableIds.device_ic_success : DrawableIds.device_ic_error, 0);
            usbDebugText.setVisibility(View.VISIBLE);
            prefix = getString(usbDebugEnable ? StringIds.already_open : StringIds.not_open);
            usbDebugText.setText(String.format(getString(StringIds.usb_debug), prefix));
            usbDebugText.setCompoundDrawablesWithIntrinsicBounds(0, 0, usbDebugEnable ? DrawableIds.device_ic_success : DrawableIds.device_ic_error, 0);
            stepReady = usbDebugEnable & developmentEnable;
        }

        ImageLoader.getInstance().loadResourceImage(this, gifImage, image);
        // Example: on the default branch with developer options on and USB debugging off,
        // stepReady is false, the button shows the go-to-open text, and a click calls
        // onOpenSettings.
        nextButton.setText(getString(stepReady ? StringIds.next : StringIds.go_to_open_usb_debug));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noticeText = findView(ViewIds.tv_open_usb_notice);
        titleText = findView(ViewIds.tv_title);
        gifImage = findView(ViewIds.iv_gif);
        devPermissionText = findView(ViewIds.tv_adb_state_1);
        usbDebugText = findView(ViewIds.tv_adb_state_2);
        usbSafeText = findView(ViewIds.tv_adb_state_3);

        IndicatorView indicatorView = findView(ViewIds.indicator_view);
        indicatorView.setStepsNumber(RomUtils.isHuaweiRom() ? 4 : 3);
        // This page is index 0, the first of the guide's steps.
        indicatorView.setCurrentStep(0);
        nextButton = findView(ViewIds.btn_next);
        nextButton.setOnClickListener(v -> {
            // stepReady holds its false default until the first delayed refresh, so a click before
            // that asks for the settings.
            if (stepReady) {
                callback.onNextStep(1);
            } else {
                callback.onOpenSettings();
            }
        });
    }

    @Override
    public boolean handleBackPress() {
        // Back from this page closes the whole activity instead of popping to an earlier fragment.
        activity.finish();
        return true;
    }

    public interface UsbGuideCallback {
        void onNextStep(int step);

        void onOpenSettings();
    }
}

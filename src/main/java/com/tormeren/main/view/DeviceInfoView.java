/*
 * Shows app, phone and gamepad details as labelled text rows, and copies all rows to the clipboard
 * when the copy text is tapped. initViews fills the rows from AppUtils, DeviceUtils and
 * UserSession, starting the driver row at its inactive text and the connection row at unconnected.
 * While the view is attached to a window it is registered on EventBus. Bluetooth connection events
 * then update the pad, firmware, MAC and connection rows, and driver events update the driver row.
 * Copy reads whatever the rows currently show.
 */
package com.tormeren.main.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.device.UserSession;
import app.core.DeviceChecks;
import app.log.BaseLayout;
import app.log.ToastUtils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.data.event.BaseDeviceEvent;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.DriverConnectEvent;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备信息
 */

public class DeviceInfoView extends BaseLayout {
    /**
     * Tapping it copies the text of the other eight rows.
     */
    private TextView copyText;
    private TextView appVersionText;
    private TextView phoneModelText;
    private TextView systemVersionText;
    private TextView gamePadNameText;
    private TextView firmwareVersionText;
    private TextView driverVersionText;
    private TextView gamePadMacText;
    private TextView connectTypeText;

    public DeviceInfoView(Context context) {
        super(context);
    }

    public DeviceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeviceInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each row's text is a format-string resource filled with a single value.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void initViews(AttributeSet attrs) {
        copyText = findViewById(ViewIds.tv_copy);
        appVersionText = findViewById(ViewIds.tv_app_version);
        phoneModelText = findViewById(ViewIds.tv_phone_model);
        gamePadNameText = findViewById(ViewIds.tv_game_pad_name);
        firmwareVersionText = findViewById(ViewIds.tv_firmware_version);
        driverVersionText = findViewById(ViewIds.tv_driver_version);
        systemVersionText = findViewById(ViewIds.tv_system_version);
        gamePadMacText = findViewById(ViewIds.tv_game_pad_mac);
        connectTypeText = findViewById(ViewIds.tv_connect_type);
        copyText.setOnClickListener(v -> {
            // Rows are collected in this fixed order, one per line in the copied text.
            ArrayList<String> data = new ArrayList<>();
            data.add(appVersionText.getText().toString());
            data.add(phoneModelText.getText().toString());
            data.add(gamePadNameText.getText().toString());
            data.add(firmwareVersionText.getText().toString());
            data.add(driverVersionText.getText().toString());
            data.add(systemVersionText.getText().toString());
            data.add(gamePadMacText.getText().toString());
            data.add(connectTypeText.getText().toString());
            StringBuilder builder = new StringBuilder();
            for (String s : data) {
                builder.append(s).append("\n");
            }
            // Every row is followed by a newline, so dropping the last character removes only the
            // trailing one; eight rows give seven separators.
            copyToClipboard(builder.substring(0, builder.length() - 1));
            ToastUtils.show(getContext().getString(StringIds.copy_already));
        });

        // null2Length0 turns a null value into an empty string, so the label appears with nothing
        // after it instead of the word null.
        appVersionText.setText(String.format(getContext().getString(StringIds.app_version_), StringUtils.null2Length0(AppUtils.getAppVersionName())));
        phoneModelText.setText(String.format(getContext().getString(StringIds.phone_model_), StringUtils.null2Length0(DeviceUtils.getModel())));
        systemVersionText.setText(String.format(getContext().getString(StringIds.system_version_), StringUtils.null2Length0(DeviceUtils.getSDKVersionName())));
        // The gamepad rows start from values cached in UserSession and are overwritten by later
        // connection events.
        gamePadNameText.setText(String.format(getContext().getString(StringIds.game_pad_type_), StringUtils.null2Length0(UserSession.getInstance().getDeviceName())));
        firmwareVersionText.setText(String.format(getContext().getString(StringIds.firmware_version_), StringUtils.null2Length0(UserSession.getInstance().getFirmwareVersion())));
        gamePadMacText.setText(String.format(getContext().getString(StringIds.mac_address_), StringUtils.null2Length0(UserSession.getInstance().getDeviceMac())));
        // Zero selects the inactive text until a driver event reports a version.
        setDriverVersion(0);

        connectTypeText.setText(String.format(getContext().getString(StringIds.connect_type_), getContext().getString(StringIds.unconnected)));
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.main_layout_view_device_info;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events arrive only while the view
        // is attached.
        registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventBus();
    }

    /**
     * Being sticky, a device event posted before the view attached still reaches it on
     * registration; MAIN mode runs the handler on the UI thread, where the text views can be set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDeviceEvent mEvent) {
        // Other BaseDeviceEvent subtypes are ignored.
        if (mEvent instanceof BluetoothConnectStateEvent) {
            setBluetoothStateEvent((BluetoothConnectStateEvent) mEvent);
        } else if (mEvent instanceof  DriverConnectEvent) {
            // 更新驱动版本
            setDriverVersion(((DriverConnectEvent) mEvent).driverVersion);
        }
    }

    private void setBluetoothStateEvent(BluetoothConnectStateEvent event) {
        // Does nothing if the views are not bound yet.
        if (gamePadNameText != null) {
            // Only a connected event rewrites name, firmware and MAC; a disconnect changes just
            // the connection row, so the last pad details stay on screen.
            if (event.isConnected()) {
                gamePadNameText.setText(String.format(getContext().getString(StringIds.game_pad_type_), event.getDeviceName()));
                firmwareVersionText.setText(String.format(getContext().getString(StringIds.firmware_version_), event.getFirmwareVersion()));
                gamePadMacText.setText(String.format(getContext().getString(StringIds.mac_address_), event.getDeviceMac()));
                // Three connection labels are possible: system connection in T mode, plain system
                // connection, and app connection.
                if (event.isSystemConnection()) {
                    if (event.isTMode()) {
                        connectTypeText.setText(String.format(getContext().getString(StringIds.connect_type_), getContext().getString(StringIds.system_connect_t)));
                    } else {
                        connectTypeText.setText(String.format(getContext().getString(StringIds.connect_type_), getContext().getString(StringIds.system_connect)));
                    }
                } else {
                    connectTypeText.setText(String.format(getContext().getString(StringIds.connect_type_), getContext().getString(StringIds.app_connect)));
                }
            } else {
                connectTypeText.setText(String.format(getContext().getString(StringIds.connect_type_), getContext().getString(StringIds.unconnected)));
            }
        }
    }

    /**
     * 设置驱动版本
     *
     * @param driverVersion 驱动版本
     */
    public void setDriverVersion(int driverVersion) {
        // The null check covers calls made before the views are bound. Versions above zero are
        // formatted by DeviceChecks, and zero or below shows the inactive text.
        if (driverVersionText != null) {
            if (driverVersion > 0) {
                driverVersionText.setText(String.format(getContext().getString(StringIds.driver_version_), DeviceChecks.formatDriverVersion(driverVersion)));
            } else {
                driverVersionText.setText(String.format(getContext().getString(StringIds.driver_version_), getContext().getString(StringIds.mapping_inactive)));
            }
        }
    }

    /**
     * 文本复制到剪贴板
     */
    public static void copyToClipboard(CharSequence text) {
        // Static, so it gets the clipboard service from the application context rather than from
        // this view; if the service is null nothing is copied, and "text" is the clip label.
        ClipboardManager clipboardManager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}

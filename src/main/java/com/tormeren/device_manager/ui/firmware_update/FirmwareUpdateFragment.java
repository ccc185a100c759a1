/*
 * Drives a Nordic DFU upgrade of a BLE device using the firmware file attached to the
 * FirmwareInfoBean argument, and reports the outcome. Connection callbacks from the base class
 * lead to startDfuUpgrade. That method either sends a remote action through the float provider and
 * then connects the bonded address, or it scans with the pending action "dfuUpgrade". A scanned
 * device of the same type is adopted; if it is bonded, onReset starts the DFU service, and if not,
 * restartUpgrade reroutes to the scan or remove-bond screen. progressListener drives the UI and
 * records lastStep, progress and progressTime for logUpgradeResult, and completion reaches the
 * host through UpgradeRecorder.
 */
package com.tormeren.device_manager.ui.firmware_update;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.BleDeviceUtils;
import app.log.AppLog;
import app.bluetooth.connect.BaseDeviceScanner;
import app.bluetooth.connect.BluetoothConnectFragment;
import app.device2.DeviceScanner;
import app.device2.DrawableIds;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;
import app.core.StatisticsReporter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RomUtils;
import com.tormeren.action.FirmwareUpgradeStatisticsLog;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.bean.FirmwareInfoBean;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class FirmwareUpdateFragment extends BluetoothConnectFragment {
    private ImageView successIcon;
    private TextView stateText, noticeText, firmwareSizeText, backOrReinstallButton, questionButton;
    private RelativeLayout progressLayout;
    private TextView progressText;
    private FirmwareInfoBean firmwareInfo;
    /**
     * Name of the last stage callback seen; onError leaves it unchanged, so a failure log names
     * the stage that was running when the error came.
     */
    private String lastStep;
    /**
     * Last percent and wall-clock time from the progress callbacks, kept for the failure log.
     */
    private int progress = 0;
    private long progressTime = 0;
    private UpgradeRecorder upgradeRecorder;
    private String deviceName, deviceAddress, firmwareVersion;
    /**
     * Scan retries already made after a pause; starts at 0.
     */
    private int retryCount;
    private boolean supportT = false;

    /**
     * Implemented by the host context to persist a completed upgrade; onAttach picks it up only
     * when the context implements it.
     */
    interface UpgradeRecorder {

        void recordUpgrade(int deviceId, String firmwareVersion);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_layout_fragment_firmware_update;
    }

    /**
     * With retryCount at 0, 1 and 2, a pause rescans and increments the count; the fourth pause,
     * with retryCount at 3, shows the failure screen instead.
     */
    @Override
    public void onPaused() {
        super.onPaused();
        // Retry the scan up to three times before reporting the failure
        if (retryCount >= 3) {
            showUpgradeFailed();
        } else {
            retryCount++;
            requestLocationAndStart("dfuUpgrade");
        }
    }

    /**
     * Starts the DFU with the file that the previous screen stored on firmwareInfo.
     */
    @Override
    public void onReset() {
        super.onReset();
        onFirmwareReady(firmwareInfo.file);
    }

    /**
     * After a successful unbond, scanning restarts with the upgrade pending.
     */
    @Override
    public void onUnbondSuccess(BluetoothDevice device) {
        super.onUnbondSuccess(device);
        requestLocationAndStart("dfuUpgrade");
    }

    /**
     * Sends the user back through the flow. When matchDevice rejects the saved name and address,
     * the DFU scan screen opens. Otherwise the remove-bond screen opens with the flag for
     * unbonding during a firmware upgrade. Both routes pass the device type parsed from the name
     * and key_support_t as false.
     */
    private void restartUpgrade() {
        if (!matchDevice(deviceName, deviceAddress)) {
            ARouter.getInstance().build("/device/dfu_scan")
                    .withInt("key_device_id", BleDeviceUtils.getDeviceType(deviceName))
                    .withString("firmware_version", firmwareVersion)
                    .withBoolean("key_support_t", false)
                    .navigation(getActivity());
        } else {
            ARouter.getInstance().build("/device/remove_bond")
                    .withInt("key_device_id", BleDeviceUtils.getDeviceType(deviceName))
                    .withString("device_name", deviceName)
                    .withString("device_address", deviceAddress)
                    .withString("firmware_version", firmwareVersion)
                    .withBoolean("key_remove_bond_when_upgrade_firmware", true)
                    .withBoolean("key_support_t", false)
                    .navigation(getActivity());
        }
        // finishAffinity closes this activity and those beneath it in the task with the same
        // affinity, leaving the routed screen on top.
        activity.finishAffinity();
    }

    /**
     * With supportT, a remote action is sent through the provider at the float route, and the
     * bonded address is connected one second later on the handler. Otherwise a scan starts with
     * "dfuUpgrade" pending, and onDeviceScanned acts on it.
     */
    private void startDfuUpgrade() {
        if (supportT) {
            DeviceBaseProvider deviceCompositeProvider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
            deviceCompositeProvider.sendRemoteAction(getContext(), "remote_action_switch_dfu");
            getHandler().postDelayed(() -> connectBondedDevice(deviceAddress), 1000);
        } else {
            requestLocationAndStart("dfuUpgrade");
        }
    }

    /**
     * Swaps the progress ring for the failure icon and turns the bottom button into a retry that
     * calls restartUpgrade.
     */
    private void showUpgradeFailed() {
        progressLayout.setVisibility(View.GONE);
        successIcon.setVisibility(View.VISIBLE);
        successIcon.setImageResource(DrawableIds.device_ic_update_failed);
        backOrReinstallButton.setVisibility(View.VISIBLE);
        backOrReinstallButton.setText(StringIds.retry);
        backOrReinstallButton.setOnClickListener(view -> restartUpgrade());
    }

    /**
     * Each stage callback records its name in lastStep, shows the progress area and sets a stage
     * label; only onProgressChanged updates the percent. Registration spans the view's lifetime,
     * from onViewCreated to onDestroyView.
     */
    private final DfuProgressListener progressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            lastStep = "onDeviceConnecting";
            progressLayout.setVisibility(View.VISIBLE);
            successIcon.setVisibility(View.GONE);
            progressText.setText("0%");
            stateText.setText(StringIds.connecting);
            backOrReinstallButton.setVisibility(View.GONE);
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            lastStep = "onDeviceDisconnecting";
            progressLayout.setVisibility(View.VISIBLE);
            successIcon.setVisibility(View.GONE);
            stateText.setText(StringIds.disconnecting);
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent,
                                      final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            lastStep = "onProgressChanged";
            stateText.setText(StringIds.upgrading);
            successIcon.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            noticeText.setText("");
            progress = percent;
            progressTime = System.currentTimeMillis();
            // The percent is shown as a whole number, so 42 becomes "42%".
            progressText.setText(String.format(Locale.CHINA, "%d%%", percent));
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            lastStep = "onDfuCompleted";
            // Logs success and reports the device type and the new build's version to the host; no
            // view is changed here.
            progress = 100;
            progressTime = System.currentTimeMillis();
            logUpgradeResult(true, "");
            upgradeRecorder.recordUpgrade(BleDeviceUtils.getDeviceType(deviceName), firmwareInfo.version);
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            lastStep = "onDfuAborted";
            // An abort logs a fixed reason string, then shows the cancel label and the failure
            // screen.
            logUpgradeResult(false, "升级取消");
            stateText.setText(StringIds.upgrade_cancel);
            showUpgradeFailed();
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            lastStep = "onFirmwareValidating";
            progressLayout.setVisibility(View.VISIBLE);
            successIcon.setVisibility(View.GONE);
            stateText.setText(StringIds.validating);
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            lastStep = "onDfuProcessStarting";
            progressLayout.setVisibility(View.VISIBLE);
            successIcon.setVisibility(View.GONE);
            stateText.setText(StringIds.start_upgrading);
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            lastStep = "onEnablingDfuMode";
            progressLayout.setVisibility(View.VISIBLE);
            successIcon.setVisibility(View.GONE);
            stateText.setText(StringIds.booting);
        }

        // The message from the DFU library is shown in the notice text and is also sent as the
        // reason in the failure log.
        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            stateText.setText(StringIds.upgrade_error);
            noticeText.setText(message);
            showUpgradeFailed();

            logUpgradeResult(false, message);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the host does not implement UpgradeRecorder.
        if (context instanceof UpgradeRecorder) {
            upgradeRecorder = (UpgradeRecorder) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the base class's ongoing operation when the fragment itself is destroyed.
        stopOperation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        DfuServiceListenerHelper.unregisterProgressListener(activity, progressListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        titleView.setText(StringIds.bluetooth_firmware_update);
        // Up navigation is hidden; together with handleBackPress this keeps the user on this
        // screen during the upgrade.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Without arguments the activity is finished and no view is bound, which is why
        // onFirmwareReady checks firmwareSizeText.
        if (getArguments() != null) {
            firmwareInfo = (FirmwareInfoBean) getArguments().getSerializable("firmware_info_bean");
            deviceName = getArguments().getString("device_name");
            deviceAddress = getArguments().getString("device_address");
            firmwareVersion = getArguments().getString("firmware_version");
            supportT = getArguments().getBoolean("key_support_t", false);

            // 布局
            successIcon = (ImageView) findView(ViewIds.iv_success);
            progressLayout = (RelativeLayout) findView(ViewIds.rl_progress);
            progressText = (TextView) findView(ViewIds.tv_progress);
            stateText = (TextView) findView(ViewIds.tv_state);
            noticeText = (TextView) findView(ViewIds.tv_notice);
            firmwareSizeText = (TextView) findView(ViewIds.tv_firmware_size);
            TextView firmwareName = (TextView) findView(ViewIds.tv_firmware_name);
            backOrReinstallButton = (TextView) findView(ViewIds.tv_back_or_reinstall);
            questionButton = (TextView) findView(ViewIds.tv_question);
            // The help button opens a fixed web page through the router; it is hidden further
            // down.
            questionButton.setOnClickListener(v -> ARouter.getInstance().build("/web/main").withString("web_url", "http://data.example/api/web/link?u=1538030811").navigation());

            // Registered here, and the DFU service starts only later from onFirmwareReady, so
            // callbacks from this run reach the listener.
            DfuServiceListenerHelper.registerProgressListener(activity, progressListener);

            firmwareName.setText(firmwareInfo.title);

            // Initial state is the preparing label at 0%, with no result icon or button; the
            // notice stays hidden until startDfuService shows it.
            stateText.setText(StringIds.preparing);

            backOrReinstallButton.setVisibility(View.GONE);

            successIcon.setVisibility(View.GONE);

            noticeText.setVisibility(View.INVISIBLE);

            progressText.setText(String.format(Locale.CHINA, "%d%%", 0));
            questionButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            activity.finish();
        }
    }

    /**
     * The argument keys must match those read in onViewCreated; the bean is stored as a
     * Serializable together with its downloaded file.
     */
    public static FirmwareUpdateFragment newInstance(FirmwareInfoBean firmwareInfo, String deviceName, String deviceAddress, String firmwareVersion, boolean supportT) {
        FirmwareUpdateFragment firmwareUpdateFragment = new FirmwareUpdateFragment();
        Bundle args = new Bundle();
        args.putSerializable("firmware_info_bean", firmwareInfo);
        args.putString("device_name", deviceName);
        args.putString("device_address", deviceAddress);
        args.putString("firmware_version", firmwareVersion);
        args.putBoolean("key_support_t", supportT);
        firmwareUpdateFragment.setArguments(args);
        return firmwareUpdateFragment;
    }

    /**
     * Shows the starting label, then the file size as formatted by FileUtils, and starts the
     * service; it returns early when the views were never bound.
     */
    private void onFirmwareReady(File file) {
        stateText.setText(StringIds.start_upgrading);
        if (firmwareSizeText == null) {
            return;
        }

        firmwareSizeText.setText(com.blankj.utilcode.util.FileUtils.getSize(file));
        startDfuService(file);

    }

    /**
     * Set by the first matching scan result; later results are then ignored.
     */
    private boolean deviceFound = false;

    @Override
    public BaseDeviceScanner createScanner() {
        // Scanner used by the base class; its results come back through onDeviceScanned.
        return new DeviceScanner(getContext(), this);
    }

    @Override
    public void onDeviceScanned(BluetoothDevice device, int rssi) {
        super.onDeviceScanned(device, rssi);
        if (deviceFound) {
            return;
        }

        // Results are acted on only while "dfuUpgrade" is pending. A device whose type, parsed
        // from its name, matches that of deviceName is adopted, and its name and address replace
        // the saved ones so the DFU targets it.
        if (Objects.equals(getPendingAction(), "dfuUpgrade")) {
            if (BleDeviceUtils.getDeviceType(device.getName()) == BleDeviceUtils.getDeviceType(deviceName)) {
                AppLog.logInfo("已扫描到设备：" + device.getName() + "，mDeviceName：" + deviceName);
                deviceFound = true;
                deviceName = device.getName();
                deviceAddress = device.getAddress();

                // A device that is not bonded goes back through restartUpgrade; a bonded one
                // starts the DFU through onReset.
                if (!checkDeviceBonded(device)) {
                    restartUpgrade();
                } else {
                    onReset();
                }
            } else {
                // Not the device being upgraded, scan again
                getUiHandler().postDelayed(() -> requestLocationAndStart("dfuUpgrade"), 500);
            }
        }
    }

    /**
     * When the base class reports that pairing stopped, startDfuUpgrade chooses the upgrade path.
     */
    @Override
    public void onPairingStopped() {
        super.onPairingStopped();
        startDfuUpgrade();

    }

    /**
     * A failed unbond reroutes through the scan or remove-bond screen.
     */
    @Override
    public void onUnbondFailed(BluetoothDevice device) {
        super.onUnbondFailed(device);
        restartUpgrade();
    }

    /**
     * Builds the DFU request for deviceAddress with the zip at file. The bond is not kept, DFU is
     * not forced, the library's notification is disabled and packet receipt notifications are on.
     * On Android O and later the library's notification channel is created first.
     */
    private void startDfuService(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(asContext());
        }
        final DfuServiceInitiator starter = new DfuServiceInitiator(deviceAddress)
                .setDeviceName(deviceName)
                .setKeepBond(false)
                .setForceDfu(false)
                .setDisableNotification(true)
                .setPacketsReceiptNotificationsEnabled(true);

        // Packet receipt notification interval: 6 packets on Oppo ROMs and 12 elsewhere.
        if (RomUtils.isOppo()) {
            starter.setPacketsReceiptNotificationsValue(6);
        } else {
            starter.setPacketsReceiptNotificationsValue(12);
        }

        starter.setZip(Uri.fromFile(file));

        // Starts DfuService; its progress arrives through progressListener.
        starter.start(activity, DfuService.class);

        progressLayout.setVisibility(View.VISIBLE);
        noticeText.setText("");
        noticeText.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a statistics log labelled with success or failure, carrying the target and current
     * versions, the device name and address, and the reason. A failure also records the last step,
     * the time of the last progress update and whether Bluetooth is ready before the log is sent.
     */
    private void logUpgradeResult(boolean success, String reason) {
        FirmwareUpgradeStatisticsLog log = new FirmwareUpgradeStatisticsLog();
        StatisticsReporter.attachCommonInfo(log, String.format("固件升级_%s", success ? "成功" : "失败"));
        log.setTargetVersion(firmwareInfo.version);
        log.setMessage(reason);
        if (!success) {
            // Only progress short of 100 is added: an abort at 57% logs "57%", and after
            // onDfuCompleted sets 100 the entry is left out.
            if (progress < 100) {
                log.put("progress", progress + "%");
            }
            log.put("step", lastStep);
            log.put("progress_time", String.valueOf(progressTime));
            log.put("bluetooth", isReady() ? "蓝牙已开启" : "蓝牙已关闭");
        }
        log.setDeviceName(deviceName);
        log.setDeviceAddress(deviceAddress);
        log.setCurrentVersion(firmwareVersion);
        StatisticsReporter.sendLog(getContext(), 9, log);
    }

    /**
     * Returning true consumes every back press, so back does not leave this screen.
     */
    @Override
    public boolean handleBackPress() {
        return true;
    }
}

/*
 * Builds the device function-settings page, where each row reports a statistics event and then
 * routes to another screen, sends a remote action through the DeviceBaseProvider behind
 * "/float/provider", opens a system settings page or clears app data. Device and driver state
 * arrive as sticky events on the event bus and are cached in fields that the click handlers read
 * later. Registration happens at the end of onViewCreated and unregistration in onDestroyView. Two
 * flows span several callbacks: the usage-access row sets a flag that onResume consumes once, and
 * the quit-mapping dialog sets pendingExitAfterKill, which a later ConnectDriverKillResultEvent
 * acts on.
 */
package com.tormeren.main.ui.game_setting;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import app.device.BleDeviceUtils;
import app.common.LocalStore;
import app.behavior.FloatBehaviorTracker;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;
import app.log.AppLog;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tormeren.base.util.AndroidFileUtils;
import com.tormeren.base.util.IntentUtil;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.DataConstant;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.ConnectDriverKillResultEvent;
import com.tormeren.data.event.DriverConnectEvent;
import com.tormeren.data.event.ExitAppEvent;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.view.GameSettingView;
import com.tormeren.main.view.ResetGameCenterDialog;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class GameSettingFragment extends BaseToolbarFragment {

    /**
     * Firmware version, device name and address of the last BluetoothConnectStateEvent;
     * navigateDeviceFlow passes them to the device routes.
     */
    private String firmwareVersion;

    private String deviceName;

    private String deviceAddress;

    /**
     * Set from DriverConnectEvent; it picks which branch the quit-mapping dialog takes.
     */
    private boolean driverConnected;

    /**
     * Only used in the quit-mapping log line.
     */
    private int driverVersion;

    /**
     * True while the user is away on the usage-access settings page; onResume checks the
     * permission once and then clears it.
     */
    private boolean checkUsageStatsOnResume;

    /**
     * Set by the quit-mapping confirm action; ConnectDriverKillResultEvent acts only while it is
     * true, so a result arriving when it is false, such as a sticky one replayed on registration,
     * is only logged.
     */
    private boolean pendingExitAfterKill;

    /**
     * Kept as a field because BluetoothConnectStateEvent toggles its visibility; it is null until
     * onViewCreated assigns it.
     */
    private GameSettingView tModeView;
    /**
     * Both stay false until the first BluetoothConnectStateEvent, so by default the upgrade row
     * leads to the connection screen.
     */
    private boolean deviceConnected = false;
    private boolean supportAutoDfu = false;

    /**
     * Chooses among three routes: no connected device goes to the connection screen; a connected
     * device with auto DFU support goes to firmware upgrade; any other connected device goes to
     * the remove-bond screen, flagged to remove the bond as part of the upgrade.
     */
    private void navigateDeviceFlow() {
        if (!deviceConnected) {
            ARouter.getInstance().build("/device/connection")
                    .withInt("key_connection_action_mode", 2)
                    .navigation(getActivity());
            // Without this return the upgrade routes would be built from fields that may never
            // have been set.
            return;
        }

        if (supportAutoDfu) {
            ARouter.getInstance().build("/device/firmware_upgrade")
                    .withString("device_name", deviceName)
                    .withString("device_address", deviceAddress)
                    .withInt("key_device_id", BleDeviceUtils.getDeviceType(deviceName))
                    .withString("firmware_version", firmwareVersion)
                    .withBoolean("key_support_t", supportAutoDfu)
                    .navigation(getActivity());
        } else {
            ARouter.getInstance()
                    .build("/device/remove_bond")
                    .withInt("key_device_id", BleDeviceUtils.getDeviceType(deviceName))
                    .withString("device_name", deviceName)
                    .withString("device_address", deviceAddress)
                    .withString("firmware_version", firmwareVersion)
                    .withBoolean("key_support_t", supportAutoDfu)
                    .withBoolean("key_remove_bond_when_upgrade_firmware", true)
                    .navigation(getActivity());
        }
    }

    /**
     * Takes no arguments, so the fragment keeps no bundle state.
     */
    public static GameSettingFragment newInstance() {
        return new GameSettingFragment();
    }

    /**
     * Passing true to SPUtils.put commits synchronously rather than applying later, so both flags
     * are on disk before the exit that follows the quit dialog.
     */
    private void clearActiveFlags() {
        SPUtils.getInstance("sp_main").put("sp_main_tcpip_have_able_to_active", false,true);
        SPUtils.getInstance("sp_app").put("drive_has_active", false, true);
    }

    private void showQuitMappingDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(StringIds.delete_key_mapping));
        builder.setContent(getString(StringIds.quit_key_mapping_notice));
        builder.setNegativeText(getString(StringIds.cancel));
        builder.setPositiveText(getString(StringIds.quit_key_mapping));
        builder.setCancelable(true);
        // Positive action: dismiss the dialog, show a non-cancelable loading view, mark the exit
        // as pending and clear the active flags before any remote action is sent.
        builder.setPositiveListener(dialog -> {
                    dialog.dismiss();
                    showLoading(getString(StringIds.prepare_exit_mapping_and_service), false);
                    pendingExitAfterKill = true;
                    clearActiveFlags();
                    //检测驱动连接状态,若已连接，下发exit指令
                    AppLog.logInfo("flydigitestdata 检测当前驱动连接状态:" + driverConnected + " 驱动版本号:" + DeviceChecks.formatDriverVersion(driverVersion));
                    // Connected driver: send the kill action and post ExitAppEvent(true) after a
                    // fixed 1000 ms without waiting for a result. Otherwise ask the provider to
                    // connect and then kill, and leave the exit to ConnectDriverKillResultEvent.
                    if (driverConnected) {
                        ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider")
                                .navigation())
                                .sendRemoteAction(activity, "remote_action_kill_driver");
                        //驱动已连接，延时1秒  直接退出app
                        getHandler().postDelayed(() -> HermesEventBus.getDefault().post(new ExitAppEvent(true)), 1000);
                    } else {
                        //驱动未连接，主动连接一次驱动然后退出
                        AppLog.logInfo("flydigitestdata 驱动未连接 尝试主动连接并退出");
                        ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider")
                                .navigation())
                                .sendRemoteAction(activity, "remote_action_try_connect_then_kill_driver");
                    }
                });
        // Cancel only closes the dialog; no flags are touched.
        builder.setNegativeListener(DialogFragment::dismiss);
        builder.show(getFragmentManager(), "quit_mapping");
    }

    private void showResetGameCenterDialog() {
        ResetGameCenterDialog resetGameCenterDialog = new ResetGameCenterDialog(asContext());
        // The dialog's confirm callback passes a boolean straight on as clearAppData's
        // clearPrivate argument.
        resetGameCenterDialog.setOnConfirmListener(this::clearAppData);
        resetGameCenterDialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_game_setting;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerEventBus call at the end of onViewCreated, so events stop
        // reaching this fragment once its views are gone.
        unregisterEventBus();
    }

    /**
     * Sticky, so the last connection state is replayed on registration. The T-mode row is shown
     * only when the device is connected and in T mode; for example, connected with isTMode false
     * gives GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BluetoothConnectStateEvent event) {
        firmwareVersion = event.getFirmwareVersion();
        deviceName = event.getDeviceName();
        deviceAddress = event.getDeviceMac();
        supportAutoDfu = event.getSupportAutoDfu();
        deviceConnected = event.isConnected();

        if (tModeView != null) {
            tModeView.setVisibility(
                    deviceConnected && event.isTMode()
                            ? View.VISIBLE
                            : View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        // Returns true for every item, so all menu selections are consumed here, not only the home
        // button.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume that does not follow a tap on the usage-access row ends here.
        if (!checkUsageStatsOnResume) {
            return;
        }

        // Cleared before the checks, so the permission is looked up only once per tap, whether or
        // not it was granted.
        checkUsageStatsOnResume = false;

        // Usage access is checked only on API 22 and above, the same condition that shows the row.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        AppOpsManager appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted; any other mode, including MODE_DEFAULT, leaves the
        // provider uncalled.
        int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats",
                android.os.Process.myUid(), getActivity().getPackageName());
        boolean hasUsageStatsPermission = (mode == AppOpsManager.MODE_ALLOWED);
        if (hasUsageStatsPermission) {
            DeviceBaseProvider deviceBaseProvider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
            deviceBaseProvider.sendRemoteAction(getContext(), "remote_action_check_app_usage");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FloatBehaviorTracker.getInstance().sendUserBehavior(asContext(), "功能设置");
        initToolbar(view);
        titleView.setText(StringIds.function_setting);

        GameSettingView resetGameCenterView = (GameSettingView) findView(ViewIds.gsv_rest_game_center);
        GameSettingView updateGamePadView = (GameSettingView) findView(ViewIds.gsv_update_game_pad);
        GameSettingView cloudSyncView = (GameSettingView) findView(ViewIds.gsv_config_cloud_sync);
        tModeView = (GameSettingView) findView(ViewIds.gsv_write_config_to_flash);
        GameSettingView usbDebugView = (GameSettingView) findView(ViewIds.gsv_open_usb_debug);
        GameSettingView quitKeyMappingView = (GameSettingView) findView(ViewIds.gsv_quit_key_mapping);
        GameSettingView stingerTestView = (GameSettingView) findView(ViewIds.gsv_stinger_test);

        // Below API 22 the usage-access row is left as the layout defines it and gets no click
        // handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            GameSettingView openAppStatsUsageView = (GameSettingView) findView(ViewIds.gsv_open_app_stats_usage);
            openAppStatsUsageView.setVisibility(View.VISIBLE);
            openAppStatsUsageView.setOnClickListener(v -> {
                StatisticsReporter.reportCommonEvent(getContext(), "外设管理——功能设置页面——开启应用列表权限");
                // The flag is set before leaving for settings, so the resume after returning runs
                // the permission check.
                checkUsageStatsOnResume = true;
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                IntentUtil.startSafely(getContext(), intent);
            });
        }

        resetGameCenterView.setOnClickListener(v -> {
            StatisticsReporter.reportCommonLog(getContext(), "外设管理——功能设置页面——重置游戏厅", true);
            showResetGameCenterDialog();
        });

        updateGamePadView.setOnClickListener(v -> {
            StatisticsReporter.reportCommonEvent(getContext(), "外设管理——功能设置页面——手柄升级");
            navigateDeviceFlow();
        });

        cloudSyncView.setOnClickListener(v -> {
            NotSupportToast.showNotSupported(getActivity());
        });

        // Shows loading, sends the write-to-flash action, then after a fixed 2000 ms hides loading
        // and reports success without waiting for any reply.
        tModeView.setOnClickListener(v -> {
            showLoading(getString(StringIds.saving_config), false);
            StatisticsReporter.reportCommonEvent(getContext(), "外设管理——功能设置页面——永久保存配置");
            ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation())
                    .sendRemoteAction(activity, "remote_action_write_config_to_flash");
            getHandler().postDelayed(() -> {
                dismissLoading();
                ToastUtils.show(getString(StringIds.save_success));
            }, 2000);
        });

        usbDebugView.setOnClickListener(v -> {
            StatisticsReporter.reportCommonEvent(getContext(), "外设管理——功能设置页面——开启USB调试");
            // A false return means the developer settings page could not be opened, so a notice is
            // shown instead.
            boolean success = IntentUtil.startDevSettingActivity(getContext());
            if (!success) {
                ToastUtils.show(getString(StringIds.dev_setting_open_failed_notice));
            }
        });

        stingerTestView.setOnClickListener(v -> {
            StatisticsReporter.reportCommonEvent(getContext(), "外设管理——功能设置页面——蜂刺触点测试");
            ARouter.getInstance()
                    .build("/device/stinger_test")
                    .navigation();
        });

        quitKeyMappingView.setOnClickListener(v -> {
            StatisticsReporter.reportCommonLog(getContext(), "外设管理——功能设置页面——退出按键映射功能", true);
            showQuitMappingDialog();
        });

        // The switch's state is kept as a marker file in the cache directory: checked means the
        // file exists. Because clearAppData empties the cache directory, a reset turns the switch
        // back off.
        Switch switchExtraDisplay = (Switch) findView(ViewIds.switch_extra_display);
        File extraDisplaySign = new File(getContext().getCacheDir(), "extra_display_support");
        switchExtraDisplay.setChecked(extraDisplaySign.exists());
        switchExtraDisplay.setOnCheckedChangeListener((view1, isChecked) -> {
            if (isChecked) {
                FileUtils.createOrExistsFile(extraDisplaySign);
            } else {
                FileUtils.delete(extraDisplaySign);
            }
        });

        // Registering last means sticky events replayed on registration find tModeView already
        // assigned.
        registerEventBus();
    }

    /**
     * 清理APP数据
     */
    private void clearAppData(boolean clearPrivate) {
        // The deletions run inside Observable.create on the schedulers applied below, with the
        // subscription bound to the fragment lifecycle. onSubscribe shows a loading view;
        // onComplete hides it, shows a toast and posts a sticky ExitAppEvent(false).
        Observable.create(emitter -> {
            File privateTempDir = AndroidFileUtils.getPrivateFileDir(activity, "config_temp");
            File privateFirmwareDir = AndroidFileUtils.getPrivateFileDir(activity, "firmware");
            File privateGameFileDir = AndroidFileUtils.getPrivateFileDir(activity, "game");
            File privateGameKeyPropertyLimitFileDir = AndroidFileUtils.getPrivateFileDir(activity, "game_key_property_limit");

            FileUtils.delete(privateFirmwareDir);
            FileUtils.delete(privateTempDir);
            FileUtils.delete(privateGameFileDir);
            FileUtils.delete(privateGameKeyPropertyLimitFileDir);
            FileUtils.delete(AndroidFileUtils.getCacheDir(activity));

            //清理SharePreferences
            LocalStore.getInstance().clearAll();
            // Clears each named preference store and then the default store, committing each clear
            // synchronously.
            SPUtils.getInstance("sp_main").clear(true);
            SPUtils.getInstance("sp_app").clear(true);
            SPUtils.getInstance("sp_float").clear(true);
            SPUtils.getInstance().clear(true);

            //清理私有目录文件
            FileUtils.deleteAllInDir(activity.getFilesDir());
            FileUtils.deleteAllInDir(activity.getCacheDir());

            //根据是否勾选清楚私有目录来清理私有目录
            if (clearPrivate) {
                File privateDir = new File(DataConstant.CONFIG_PATH);
                FileUtils.deleteAllInDir(privateDir);
            }

            // Only completion is signalled and no item is emitted, so the observer's work happens
            // in onComplete.
            emitter.onComplete();
        })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new NetObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading(getString(StringIds.cleaing), false);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        ToastUtils.show(getString(StringIds.finish_clean));
                        // Posted sticky, so a subscriber that registers after this point still
                        // receives the exit request.
                        HermesEventBus.getDefault().postSticky(new ExitAppEvent(false));
                    }
                });


    }

    /**
     * Sticky, so the latest driver state is available as soon as the fragment registers; the quit
     * dialog reads both fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DriverConnectEvent event) {
        this.driverConnected = event.connectByDriver;
        this.driverVersion = event.driverVersion;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ConnectDriverKillResultEvent event) {
        // The result is logged before the pending check, so even ignored results appear in the
        // log.
        AppLog.logInfo("flydigitestdata ConnectDriverKillResultEvent 退出映射结果：" + (event.success ? "连接并成功退出" : "驱动未运行"));
        if (!pendingExitAfterKill) {
            return;
        }
        pendingExitAfterKill = false;
        // Success exits the app. Failure keeps the app open, hides the loading view and tells the
        // user the driver is not running, and the cleared flag means a repeated result does
        // nothing.
        if (event.success) {
            HermesEventBus.getDefault().post(new ExitAppEvent(true));
        } else {
            dismissLoading();
            ToastUtils.show(getString(StringIds.driver_not_running));
        }
    }
}

/*
 * Runs as a foreground service that links a Bluetooth gamepad client and a socket client to a
 * driver, and shows the overlays that sit on top of games. Action intents arrive through
 * onStartCommand and are dispatched by onAction; event-bus events and BluetoothClient callbacks
 * arrive on the other entry points. Everything shares connectState, gamePackage and one
 * floatWindowSize object with both clients. Config loading and sending run in order on a single
 * background thread. Overlay work and the two polls run on the main thread. Gamepad touch frames
 * pass through onRawData to the driver only while driverConnected is set.
 */
package com.tormeren.float_view;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import app.cfg.MotionelfInstaller;
import app.config.GameConfigRepository;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;
import app.device.BleDeviceUtils;
import app.device.ScreenSize;
import app.device2.FirmwareApi;
import app.floatview.ConfigWebFloatView;
import app.floatview.ConnectStateFloatView;
import app.floatview.CursorFloatView;
import app.floatview.DevCheckFloatView;
import app.floatview.FloatSelectMenu;
import app.floatview.FloatViewSettingConfig;
import app.floatview.GameStrategyFloatView;
import app.floatview.ImportConfigFloatView;
import app.floatview.PermissionSuccessView;
import app.floatview.util.ToastUtil;
import app.log.AppLog;
import app.log.BaseService;

import com.android.motionelf.bluetooth.BluetoothClient;
import com.android.motionelf.command.DriverCommand;
import com.android.motionelf.driver.DriverQuitter;
import com.android.motionelf.driver.SocketClient;
import com.android.motionelf.tools.KeyMapPacketBuilder;
import com.android.motionelf.tools.NotificationHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.FirmwareInfoBean;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.DeviceModeEvent;
import com.tormeren.data.event.DriverConnectEvent;
import com.tormeren.data.event.DriverNeedUpdate;
import com.tormeren.data.event.ExitAppEvent;
import com.tormeren.data.event.FirmwareNeedUpdateEvent;
import com.tormeren.data.event.FlyMouseEvent;
import com.tormeren.data.event.UsbStateEvent;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The float service behind "/float/provider". It owns the gamepad link, the driver link and the
 * top-level overlays, and carries out the remote_action_* and float_window_action_* actions the
 * screens send it through the provider.
 */
public class FloatService extends BaseService implements BluetoothClient.Listener {
    /**
     * Main-thread handler for the two polls, delayed exits and overlay updates; onDestroy removes
     * everything still queued on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single thread, so the driver install, config loads and config sends run one at a time in the
     * order they were submitted.
     */
    private final ExecutorService configExecutor = Executors.newSingleThreadExecutor();

    private BluetoothClient bluetoothClient;
    private SocketClient socketClient;
    /**
     * Shared by reference with both clients and the config views; onCreate fixes it to landscape,
     * e.g. a 1080x2400 screen gives width 2400 and height 1080.
     */
    private FloatWindowSizeBean floatWindowSize;

    /**
     * Latest gamepad state, or null until the first one arrives; both onBluetoothState and
     * onConnectStateChanged overwrite it.
     */
    private BluetoothConnectStateEvent connectState;
    /**
     * Kept separately so onBluetoothState can tell a fresh connection from a repeated connected
     * state.
     */
    private boolean deviceConnected;
    /**
     * While false, gamepad frames and gamepad info are not sent to the driver.
     */
    private boolean driverConnected;
    /**
     * The app was updated since the driver on the phone was copied, so a running driver is older.
     */
    private boolean driverOutdated;
    /**
     * Package treated as the one in front; refreshGameConfig and the config overlays use it.
     */
    private String gamePackage;

    private FloatSelectMenu floatSelectMenu;
    private DevCheckFloatView devCheckFloatView;
    private CursorFloatView cursorFloatView;
    private ConfigWebFloatView webFloatView;

    private final Runnable appUsagePoll = new Runnable() {
        @Override
        public void run() {
            String foreground = queryForegroundPackage();
            if (foreground != null) {
                onRunningPackage(foreground);
            }
            // Reschedules itself unconditionally, so once started the poll runs every 2 s until
            // onDestroy clears the handler.
            mainHandler.postDelayed(this, 2000);
        }
    };

    /**
     * Once the overlay permission is granted, the banner that says so is shown.
     */
    private final Runnable overlayPermissionPoll = new Runnable() {
        @Override
        public void run() {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                new PermissionSuccessView(FloatService.this).show();
            } else {
                // Keeps checking once a second; rescheduling stops after the permission is seen,
                // so the banner is shown once per poll.
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts with state 0, the value onBluetoothState uses for a disconnected gamepad.
        startForeground(NotificationHelper.NOTIFICATION_ID, NotificationHelper.build(this, 0));
        floatWindowSize = new FloatWindowSizeBean();
        floatWindowSize.floatWindowWidth = ScreenSize.getLongerSide();
        floatWindowSize.floatWindowHeight = ScreenSize.getShorterSide();
        bluetoothClient = new BluetoothClient(this);
        // Both clients receive the same object, so later size changes are seen by both.
        bluetoothClient.setFloatWindowSize(floatWindowSize);
        socketClient = new SocketClient(this);
        socketClient.setFloatWindowSize(floatWindowSize);
        // Needed for the onEvent subscribers to receive FlyMouseEvent and ExitAppEvent.
        HermesEventBus.getDefault().register(this);
        if (MotionelfInstaller.needsRelease(this)) {
            // Computed here on the main thread, before the install task is queued, so
            // onDriverState reads a settled value.
            driverOutdated = !MotionelfInstaller.isSameAppVersion();
            // Queued first on the config thread, so any config task submitted later runs after the
            // install.
            configExecutor.execute(() -> MotionelfInstaller.installServer(this));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; nothing is dispatched then.
        if (intent != null && intent.getAction() != null) {
            onAction(intent.getAction(), intent);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no event arrives while the overlays and clients are being torn
        // down.
        HermesEventBus.getDefault().unregister(this);
        mainHandler.removeCallbacksAndMessages(null);
        dismissOverlays();
        bluetoothClient.release();
        socketClient.stop();
        // Tasks already queued still run; no new ones are accepted.
        configExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Actions not listed in the switch are ignored.
     */
    private void onAction(String action, Intent intent) {
        AppLog.logInfo("FloatService action:" + action);
        switch (action) {
            case "remote_action_start_game":
                gamePackage = intent.getStringExtra("package_name");
                // A started game also starts the driver search and loads that game's config.
                socketClient.startConnectWithUdp();
                refreshGameConfig();
                break;
            case "remote_action_refresh_game_config":
            case "remote_action_config_current_use":
                refreshGameConfig();
                break;
            case "remote_action_config_test":
                CFGEntity testConfig = (CFGEntity) intent.getSerializableExtra("remote_action_config");
                // The config comes from the intent and is captured for the background task;
                // sendConfig drops it unless the gamepad is connected in T mode.
                configExecutor.execute(() -> sendConfig(testConfig));
                break;
            case "remote_action_running_pkgname_by_driver":
                onRunningPackage(intent.getStringExtra("package_name"));
                break;
            case "remote_action_check_app_usage":
                // Removing before posting keeps one poll running even if this action arrives
                // repeatedly.
                mainHandler.removeCallbacks(appUsagePoll);
                mainHandler.post(appUsagePoll);
                break;
            case "remote_action_make_screen_active":
                // Passing the app's own package makes onRunningPackage take the mapping icon down.
                onRunningPackage(getPackageName());
                break;
            case "remote_action_change_device_mode":
                onDeviceMode(intent.getIntExtra("device_mode", 0));
                break;
            case "remote_action_change_keyboard_mouse_usb_state":
                UsbStateEvent usbStateEvent = new UsbStateEvent();
                // -1 when the intent carries no state.
                usbStateEvent.usbState = intent.getIntExtra("keyboard_mouse_usb_state", -1);
                // Sticky, so subscribers that register later still get the last USB state.
                HermesEventBus.getDefault().postSticky(usbStateEvent);
                break;
            case "remote_action_request_bluetooth_state":
                bluetoothClient.sendConnectStateImmediately();
                break;
            case "remote_action_device_state_by_bluetooth":
                onBluetoothState((BluetoothConnectStateEvent) intent.getSerializableExtra("device_state"));
                break;
            case "device_connect_by_app":
                BluetoothDevice device = intent.getParcelableExtra("bluetooth_device");
                bluetoothClient.connect(device, true);
                break;
            case "remote_action_switch_mode":
                bluetoothClient.sendSetDriverMode();
                break;
            case "remote_action_switch_mode_t":
                bluetoothClient.sendSetTMode();
                break;
            case "remote_action_switch_mode_mi_8_developer":
                bluetoothClient.sendSetTModeMi8Developer();
                break;
            case "remote_action_switch_dfu":
                bluetoothClient.sendSwitchToDfu();
                break;
            case "remote_action_write_config_to_flash":
                bluetoothClient.sendTModeWriteConfigToFlash();
                break;
            case "remote_action_check_firmware_update":
                checkFirmwareUpdate();
                break;
            case "remote_action_driver_connect_request":
                // Enables TCP before the UDP search starts.
                socketClient.setEnableTcpIp(true);
                socketClient.startConnectWithUdp();
                break;
            case "remote_action_driver_version_by_driver":
                onDriverState((DriverConnectEvent) intent.getSerializableExtra("remote_action_driver_version_by_driver"));
                break;
            case "remote_action_driver_key_event":
                if (floatSelectMenu != null) {
                    floatSelectMenu.toggleSelectView();
                }
                break;
            case "remote_action_kill_driver":
                socketClient.sendKillDriverCommand();
                break;
            case "remote_action_try_connect_then_kill_driver":
                new DriverQuitter().justConnectThenKill();
                break;
            case "remote_action_user_behavior_event":
                StatisticsReporter.reportCommonEvent(this, intent.getStringExtra("event_name"));
                break;
            case "float_window_action_device_connected":
            case "float_window_action_device_disconnected":
                BluetoothDevice stateDevice = intent.getParcelableExtra("bluetooth_device");
                ConnectStateFloatView connectStateFloatView = new ConnectStateFloatView(this);
                // The same view serves both actions; the action name alone decides between
                // connected and disconnected.
                connectStateFloatView.updateConnectState(stateDevice.getName(), "float_window_action_device_connected".equals(action));
                connectStateFloatView.show();
                break;
            case "float_window_action_dev_check_page_show":
                if (devCheckFloatView == null) {
                    // Created once and reused across shows until the dismiss action.
                    devCheckFloatView = new DevCheckFloatView(this);
                }
                devCheckFloatView.show();
                break;
            case "float_window_action_dev_check_page_dismiss":
                if (devCheckFloatView != null) {
                    devCheckFloatView.dismiss();
                    // Cleared so the next show action builds a fresh view.
                    devCheckFloatView = null;
                }
                break;
            case "float_window_action_show_main_ui":
                if (floatSelectMenu != null) {
                    floatSelectMenu.showMainIcon();
                    // The recommendation bubble is shown only when the intent sets value_flag.
                    if (intent.getBooleanExtra("value_flag", false)) {
                        floatSelectMenu.showRecommendConfigEntranceBubble();
                    }
                }
                break;
            case "float_window_action_hide_float_mapping_icon":
                if (floatSelectMenu != null) {
                    floatSelectMenu.dismiss();
                    // Dropped so the next refreshGameConfig builds a new menu.
                    floatSelectMenu = null;
                }
                break;
            case "float_window_action_show_import_config":
                // Views added to ToastUtil.floatViews lose their place in that list when
                // dismissOverlays clears it.
                ToastUtil.floatViews.add(new ImportConfigFloatView(this, gamePackage, false, deviceMode(), intent.getBooleanExtra("value_flag", false)));
                break;
            case "float_window_action_show_web_view":
                // Each show builds a new web view and replaces the stored reference.
                webFloatView = new ConfigWebFloatView(this, intent.getStringExtra("float_show_web_view_url"), gamePackage, deviceMode());
                webFloatView.show();
                ToastUtil.floatViews.add(webFloatView);
                break;
            case "float_window_action_show_adjust_config":
                showSettingConfig(gamePackage, false);
                break;
            case "float_window_action_show_add_game_adjust_config":
                showSettingConfig(intent.getStringExtra("package_name"), true);
                break;
            case "float_window_action_show_game_strategy":
                ToastUtil.floatViews.add(new GameStrategyFloatView(this, gamePackage));
                break;
            case "float_window_action_wait_overlay_permission":
                mainHandler.removeCallbacks(overlayPermissionPoll);
                mainHandler.post(overlayPermissionPoll);
                break;
        }
    }

    private int deviceMode() {
        // Mode 0 stands in until a gamepad state has arrived.
        return connectState == null ? 0 : connectState.getDeviceMode();
    }

    private void showSettingConfig(String packageName, boolean singleUse) {
        // Without a gamepad state the settings view is not opened.
        if (connectState == null) {
            return;
        }
        if (floatSelectMenu != null) {
            // Only hidden, not dismissed, so the menu stays bound to its config.
            floatSelectMenu.hide();
        }
        ToastUtil.floatViews.add(new FloatViewSettingConfig(this, false, packageName, singleUse, connectState, deviceMode(), connectState.getDeviceName(), floatWindowSize));
    }

    private void onDeviceMode(int mode) {
        // The mode goes to the client, the cached state and a sticky event, so later readers and
        // subscribers all see it.
        bluetoothClient.setDeviceMode(mode);
        if (connectState != null) {
            connectState.setDeviceMode(mode);
        }
        DeviceModeEvent deviceModeEvent = new DeviceModeEvent();
        deviceModeEvent.deviceMode = mode;
        HermesEventBus.getDefault().postSticky(deviceModeEvent);
    }

    private void onBluetoothState(BluetoothConnectStateEvent event) {
        // Read before the field is overwritten, so a false-to-true change runs refreshGameConfig
        // once; true to true does not.
        boolean wasConnected = deviceConnected;
        connectState = event;
        deviceConnected = event.isConnected();
        socketClient.onBluetoothConnectState(event);
        if (driverConnected) {
            // The driver is told about every gamepad change while it is connected.
            socketClient.enqueueCommand(DriverCommand.getConnectInfoToDriverCommand(event.isConnected(), event.getDeviceName(), event.isHalfGamePad()));
        }
        // Notification state 1 means connected and 0 means disconnected.
        NotificationHelper.show(this, NotificationHelper.build(this, deviceConnected ? 1 : 0));
        if (deviceConnected && !wasConnected) {
            refreshGameConfig();
        } else if (!deviceConnected && floatSelectMenu != null) {
            // Losing the gamepad takes the mapping menu away; the next connection rebuilds it
            // through refreshGameConfig.
            floatSelectMenu.dismiss();
            floatSelectMenu = null;
        }
    }

    private void onDriverState(DriverConnectEvent event) {
        // A disconnect only clears the flag.
        driverConnected = event.connectByDriver;
        if (!driverConnected) {
            return;
        }
        if (driverOutdated) {
            // Posted on each driver connection while the driver is known to be older than the app.
            HermesEventBus.getDefault().postSticky(new DriverNeedUpdate());
        }
        if (connectState != null) {
            // Gives a newly connected driver the gamepad state that arrived before it connected.
            socketClient.enqueueCommand(DriverCommand.getConnectInfoToDriverCommand(connectState.isConnected(), connectState.getDeviceName(), connectState.isHalfGamePad()));
        }
    }

    /**
     * A new game in front: its config goes to the gamepad and the mapping icon comes up; the app
     * itself in front takes the mapping icon away.
     */
    private void onRunningPackage(String packageName) {
        // The 2 s poll usually reports the same game again, and this check stops it from reloading
        // the config each time.
        if (TextUtils.isEmpty(packageName) || TextUtils.equals(packageName, gamePackage)) {
            return;
        }
        // Also set for the app's own package, so returning to the same game later counts as a
        // change and reloads its config.
        gamePackage = packageName;
        if (TextUtils.equals(packageName, getPackageName())) {
            if (floatSelectMenu != null) {
                floatSelectMenu.dismiss();
                floatSelectMenu = null;
            }
            return;
        }
        refreshGameConfig();
    }

    /**
     * Loads the config in use for the game in front and sends it to the connected gamepad.
     */
    private void refreshGameConfig() {
        // Package and mode are read on the main thread, so the task uses the values from the time
        // of the call.
        final String packageName = gamePackage;
        // Nothing loads without a game or a connected gamepad; onBluetoothState calls this again
        // when one connects.
        if (TextUtils.isEmpty(packageName) || connectState == null || !connectState.isConnected()) {
            return;
        }
        final int mode = deviceMode();
        configExecutor.execute(() -> {
            CFGEntityList configList = GameConfigRepository.loadConfig(packageName, floatWindowSize.floatWindowWidth, floatWindowSize.floatWindowHeight, false);
            // No config for the game means nothing is sent and no menu appears.
            if (configList == null) {
                return;
            }
            CFGEntity config = GameConfigRepository.getFirstEntity(configList, mode);
            sendConfig(config);
            if (!TextUtils.equals(packageName, getPackageName())) {
                // Overlay views are changed on the main thread, so the menu update is posted
                // there.
                mainHandler.post(() -> showMappingMenu(packageName, mode, config));
            }
        });
    }

    private void showMappingMenu(String packageName, int mode, CFGEntity config) {
        if (floatSelectMenu == null) {
            // Built once and rebound to each new game's config.
            floatSelectMenu = new FloatSelectMenu(this);
        }
        floatSelectMenu.bindConfig(false, mode, config.title, packageName, floatWindowSize, config);
        floatSelectMenu.showMainIcon();
    }

    /**
     * In T mode the gamepad maps the keys itself: it is sent the key map built from the config.
     */
    private void sendConfig(CFGEntity config) {
        // Local copy so every check and the packet build use the same state, even if the main
        // thread replaces the field.
        BluetoothConnectStateEvent event = connectState;
        if (config == null || event == null || !event.isConnected() || !event.isTMode()) {
            return;
        }
        // The current display rotation is passed to the packet builder with the config.
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        List<byte[]> packets = KeyMapPacketBuilder.buildKeyMapPackets(this, config, event.getDeviceMode(), floatWindowSize, event, rotation, true);
        // Queued on the client, which writes the packets to the gamepad.
        bluetoothClient.enqueueWrites(packets);
    }

    private void checkFirmwareUpdate() {
        final BluetoothConnectStateEvent event = connectState;
        // Without a connected gamepad there is no device name or firmware version to compare.
        if (event == null || !event.isConnected()) {
            return;
        }
        NetClient.getInstance().getRetrofit().create(FirmwareApi.class)
                .getFirmwares(BleDeviceUtils.getShortDeviceName(event.getDeviceId(), event.getDeviceName(), null))
                .compose(NetSchedulers.transformer())
                .compose(NetSchedulers.responseTransformer())
                .subscribe(new ApiCallback<BaseResponse<List<FirmwareInfoBean>>>() {
                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        AppLog.logInfo("FloatService checkFirmwareUpdate:" + errMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<FirmwareInfoBean>> result) {
                        if (result.data == null || result.data.isEmpty()) {
                            return;
                        }
                        // The first entry of the response is taken as the latest firmware.
                        FirmwareInfoBean latest = result.data.get(0);
                        // Only the part after the last "V" is compared: "V1.2.3" splits to "" and
                        // "1.2.3", giving "1.2.3"; a version with no V is used whole.
                        String[] parts = latest.version.split("V");
                        if (DeviceChecks.isLowerVersion(event.getFirmwareVersion(), parts[parts.length - 1])) {
                            // Sticky, so a screen that subscribes later still sees the pending
                            // update.
                            HermesEventBus.getDefault().postSticky(new FirmwareNeedUpdateEvent(latest));
                        }
                    }
                });
    }

    private String queryForegroundPackage() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Looks back 10 s; the last move-to-foreground event wins, and null means none occurred,
        // so the poll leaves the current game unchanged.
        UsageEvents events = usageStatsManager.queryEvents(now - 10000, now);
        // getNextEvent fills this one object for each event.
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return foreground;
    }

    private void dismissOverlays() {
        if (floatSelectMenu != null) {
            floatSelectMenu.dismiss();
        }
        if (devCheckFloatView != null) {
            devCheckFloatView.dismiss();
        }
        if (cursorFloatView != null) {
            cursorFloatView.dismiss();
        }
        if (webFloatView != null) {
            webFloatView.dismiss();
        }
        // Emptied here; the listed views get no dismiss call of their own in this method.
        ToastUtil.floatViews.clear();
    }

    /**
     * Fly-mouse moves are drawn by the cursor overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlyMouseEvent event) {
        if (cursorFloatView == null) {
            // Created on the first fly-mouse event and kept for later ones.
            cursorFloatView = new CursorFloatView(this);
            cursorFloatView.show();
        }
        cursorFloatView.onMouseEvent(event);
    }

    /**
     * The app is quit: the overlays and both links are closed, after the driver's kill command
     * when the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitAppEvent event) {
        long delay = 0;
        if (event.mKillDriverPID) {
            socketClient.sendKillDriverCommand();
            // The 500 ms wait gives the kill command time to go out before the service stops and
            // the app exits; without it the exit happens at once.
            delay = 500;
        }
        mainHandler.postDelayed(() -> {
            stopForeground(true);
            stopSelf();
            AppUtils.exitApp();
        }, delay);
    }

    /**
     * A touch frame from the gamepad (wrapped in T mode or raw from the data center) goes to the
     * driver, which performs the touch.
     */
    @Override
    public void onRawData(byte[] data) {
        if (driverConnected) {
            // Frames that arrive while no driver is connected are dropped.
            socketClient.enqueueCommand(data);
        }
    }

    /**
     * A touch frame the data center converted for the gamepad's own touch mode is written back
     * to the gamepad.
     */
    @Override
    public void onDataWritten(byte[] data) {
        // Written to the gamepad without checking the connection state.
        bluetoothClient.writeData(data);
    }

    @Override
    public void onConnectStateChanged(BluetoothConnectStateEvent bluetoothConnectStateEvent) {
        // Only the cached state changes here; the notification, the driver and the config are
        // updated only from onBluetoothState.
        connectState = bluetoothConnectStateEvent;
    }
}

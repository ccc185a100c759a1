/*
 * Connects to a handheld controller over Bluetooth LE through the GattClient base class and turns
 * its notifications into app events. After the GATT link comes up, a chain of callbacks runs in
 * order: service discovery, enabling notifications on the TX characteristic, writing the
 * notification descriptor, then reading the firmware version or sending a heartbeat. Incoming
 * packets go through onCharacteristicData, which decides the device mode, routes the data and
 * parses header, heartbeat and position packets. Connection-state snapshots are published after a
 * 500 ms debounce. The inherited state, gatt and workerHandler fields are shared by every path,
 * and workerHandler also runs a 1 s reconnect poll and 1 s retries for UART commands.
 */
package com.android.motionelf.bluetooth;

import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.device.BleDeviceUtils;
import app.device.FloatRouter;
import app.device.PacketDecoder;
import app.device.UserSession;
import app.bluetooth.connect.GattClient;
import app.bluetooth.connect.OperatorState;
import app.log.AppLog;
import app.cfg.DeviceState;
import app.behavior.FloatBehaviorTracker;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;

import com.android.motionelf.command.CommonCommandBuilder;
import com.android.motionelf.command.FlashPlayCommandBuilder;
import com.android.motionelf.tools.KeyPositionConverter;
import com.android.motionelf.tools.NotificationHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.DeviceInfo;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.BluetoothDeviceOperateEvent;
import com.tormeren.data.event.DriverConnectEvent;
import com.tormeren.data.event.FlyMouseEvent;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 设备手柄的蓝牙操作者
 */

public class BluetoothClient extends GattClient {

    /**
     * Compared against the inherited state field; the values match the platform's connected (2)
     * and disconnected (0) profile states.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTED = 2;

    /**
     * Handler message codes for UART command retries. Each send method posts its own code 1000 ms
     * ahead and cancels the other two codes. The matching write callback removes the code, so a
     * command is resent every second until its write is seen.
     */
    private static final int WHAT_UART_TEST_MODE = 8197;
    private static final int WHAT_UART_FINISH_TEST = 8198;
    private static final int WHAT_UART_CHANGE_MODE = 8199;

    // region 手柄相关属性

    private DeviceInfo deviceInfo;
    /**
     * Set only when the constructing context implements Listener, so it stays null otherwise and
     * each use checks for null.
     */
    private Listener listener;
    /**
     * Gates both the ACL broadcast handling and the reconnect poll; it starts as true.
     */
    private boolean autoConnect;
    /**
     * Supplies the window start offsets used to convert position packets into fly-mouse events;
     * while it is null those packets are dropped.
     */
    private FloatWindowSizeBean floatWindowSize;
    /**
     * Last event actually published; sendConnectStateEvent compares against it to skip repeats,
     * and the driver event handler edits it in place.
     */
    private BluetoothConnectStateEvent lastStateEvent;
    /**
     * Recorded by connect() and stored as connection mode 1 (manual) or 0; it also decides whether
     * an ACL-connected broadcast restarts the poll at once.
     */
    private boolean manualConnect;

    // endregion

    // region 构造方法与生命周期

    public BluetoothClient(Context context) {
        super(context);
        this.deviceInfo = new DeviceInfo();
        this.autoConnect = true;
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
        // Field initializers have already run at this point, so the anonymous callback below
        // exists and replaces the base class callback before any connection is attempted.
        super.gattCallback = gattCallback;
        registerStateReceiver();
        // Removing before posting keeps a single polling chain alive even if one was already
        // queued.
        workerHandler.removeCallbacks(checkConnectionRunnable);
        workerHandler.post(checkConnectionRunnable);
    }

    /**
     * checkConnectedDevices reposts this runnable, forming a loop that repeats every 1000 ms while
     * disconnected with autoConnect on.
     */
    private Runnable checkConnectionRunnable = () -> checkConnectedDevices();

    /**
     * 释放关闭GattClient释放资源
     */
    public void release() {
        unregisterEventBus();
        // Passing null drops every pending runnable and message, which ends the reconnect poll,
        // the debounced state event and any UART retries.
        workerHandler.removeCallbacksAndMessages(null);
        closeGatt();
        disconnectGatt();
        clearState();
        // Unregistering a receiver twice throws IllegalArgumentException, so release is meant to
        // run once per instance.
        unregisterStateReceiver();
    }

    /**
     * 关闭GATT
     */
    private void closeGatt() {
        if (gatt != null) {
            // Nulling the field makes enableNotifications and readFirmwareVersion treat the link
            // as gone.
            gatt.close();
            gatt = null;
        }
    }

    // endregion

    // region 状态回调与公开接口

    /**
     * 定义状态或数据的回调监听
     */
    public interface Listener {
        /**
         * Receives the 33-byte buffers built by wrapCommand for marker packets in T mode on a half
         * gamepad.
         */
        void onRawData(byte[] data);

        void onDataWritten(byte[] data);

        /**
         * Called only when a newly built event differs from the last published one.
         */
        void onConnectStateChanged(BluetoothConnectStateEvent bluetoothConnectStateEvent);
    }

    private void sendUartTestMode() {
        // Cancels the game-mode and quit retries first, so only one UART transition is pending;
        // this message then re-invokes the method every second.
        if (state != STATE_CONNECTED) return;
        workerHandler.removeMessages(WHAT_UART_FINISH_TEST);
        workerHandler.removeMessages(WHAT_UART_CHANGE_MODE);
        writeData(CommonCommandBuilder.getUartStartCommand(false));
        workerHandler.sendEmptyMessageDelayed(WHAT_UART_TEST_MODE, 1000);
    }

    private void unregisterStateReceiver() {
        // Must pair with registerStateReceiver in the constructor.
        context.unregisterReceiver(bluetoothStateReceiver);
    }

    public void sendUartModeOff() {
        // Same retry scheme as sendUartTestMode, using WHAT_UART_FINISH_TEST; the quit command
        // depends on whether the connection is a system connection.
        if (state != STATE_CONNECTED) return;
        workerHandler.removeMessages(WHAT_UART_TEST_MODE);
        workerHandler.removeMessages(WHAT_UART_CHANGE_MODE);
        writeData(CommonCommandBuilder.getQuitUartModeCommand(deviceInfo.checkIsSystemConnection(), false));
        workerHandler.sendEmptyMessageDelayed(WHAT_UART_FINISH_TEST, 1000);
    }

    public void enterTModeUart() {
        // Sent once, with no retry.
        if (state != STATE_CONNECTED) return;
        AppLog.logInfo("进入T模式Uart模式");
        writeData(FlashPlayCommandBuilder.getTModeOnlyGattModeCommand());
    }

    /**
     * 根据驱动的连接状态更新设备信息中的驱动连接标志与驱动版本
     *
     * @param event 驱动连接事件（包含连接标志与可选的版本号）
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DriverConnectEvent event) {
        // Sticky delivery hands over the latest driver event as soon as registerEventBus runs on
        // connect. Both the live deviceInfo and the last published event get the flag, and the
        // version is set only when connected by driver.
        if (deviceInfo != null) {
            deviceInfo.setDriverConnected(event.connectByDriver);
            if (event.connectByDriver) {
                deviceInfo.setDriverVersion(DeviceChecks.formatDriverVersion(event.driverVersion));
            }
        }
        if (lastStateEvent != null) {
            lastStateEvent.setDriverConnected(event.connectByDriver);
            if (event.connectByDriver) {
                lastStateEvent.setDriverVersion(DeviceChecks.formatDriverVersion(event.driverVersion));
            }
        }
    }

    // endregion

    // region 发送命令到设备

    public void resetTouchMode() {
        // Passing false means a half gamepad gets the touch-by-driver command, unless the
        // no-driver case in sendTModeOnlyTouchMode applies.
        sendTModeOnlyTouchMode(false);
    }

    public void sendTModeRawTouch() {
        if (state != STATE_CONNECTED) return;
        AppLog.logWarning("进入T模式触屏且裸数据模式");
        writeData(FlashPlayCommandBuilder.getTModeTouchAndGattModeCommand());
    }

    public void sendUartGameMode() {
        // Third UART transition; it cancels the other two retries and repeats every second until
        // the write callback removes WHAT_UART_CHANGE_MODE.
        if (state != STATE_CONNECTED) return;
        workerHandler.removeMessages(WHAT_UART_FINISH_TEST);
        workerHandler.removeMessages(WHAT_UART_TEST_MODE);
        writeData(CommonCommandBuilder.getUartEndCommand(false));
        workerHandler.sendEmptyMessageDelayed(WHAT_UART_CHANGE_MODE, 1000);
    }

    public void sendSwitchToDfu() {
        // Like the other plain send methods, this does nothing unless connected and has no retry
        // or confirmation.
        if (state != STATE_CONNECTED) return;
        writeData(CommonCommandBuilder.getSwitchToDfuCommand());
    }

    public void sendSetTMode() {
        if (state != STATE_CONNECTED) return;
        writeData(CommonCommandBuilder.getSetTModeCommand());
    }

    public void sendSetTModeMi8Developer() {
        if (state != STATE_CONNECTED) return;
        writeData(CommonCommandBuilder.getSetTModeMi8DeveloperCommand());
    }

    public void sendSetDriverMode() {
        if (state != STATE_CONNECTED) return;
        writeData(CommonCommandBuilder.getSetDriverModeCommand());
    }

    public void sendTModeWriteConfigToFlash() {
        if (state != STATE_CONNECTED) return;
        writeData(FlashPlayCommandBuilder.getTModeWriteConfigToFlashCommand());
    }

    public void sendTModeDefault() {
        if (state != STATE_CONNECTED) return;
        writeData(FlashPlayCommandBuilder.getTModeOnlyTouchModeCommand());
    }

    public void sendTModeReadConfig() {
        if (state != STATE_CONNECTED) return;
        writeData(FlashPlayCommandBuilder.getTModeReadConfigCommand());
    }

    public void sendAppConnectTouchMode() {
        if (state != STATE_CONNECTED) return;
        writeData(CommonCommandBuilder.getAppConnectTouchModeCommand());
    }

    public void sendConnectStateImmediately() {
        try {
            // 构造当前设备信息的蓝牙连接事件
            BluetoothConnectStateEvent bluetoothConnectStateEvent = new BluetoothConnectStateEvent(deviceInfo.clone());
            AppLog.logInfo("gamepadtestdata sendConnectStateEventImmediately对外发出设备信息：" + bluetoothConnectStateEvent.toString());
            // 采用HermesEventBus框架发送跨进程消息
            HermesEventBus.getDefault().postSticky(bluetoothConnectStateEvent);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region 连接过程回调

    private BluetoothGattCallback gattCallback = new android.bluetooth.BluetoothGattCallback() {
        /**
         * GattClient连接状态变化时回调的函数
         * @param gatt   传入对应的GattClient的BluetoothGatt
         * @param status The status of the connect or disconnect operation. GATT_SUCCESS if the operation succeeds.
         * @param newState Returns the new connection state. Can be one of STATE_DISCONNECTED or STATE_CONNECTED
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // The status argument is ignored, and states other than connected or disconnected
            // (such as connecting) cause no action.
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                onGattConnected(gatt);
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                onGattDisconnected(gatt);
            }
        }

        /**
         * Callback indicating the result of a characteristic write operation.
         * @param gatt           被连接的BluetoothGatt
         * @param characteristic 写入的BluetoothGattCharacteristic
         * @param status         本次发送数据的结果 Returns GATT_SUCCESS if the operation succeeded.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            UUID uuid = characteristic.getUuid();
            // Gatt正常的写操作
            if (deviceInfo.getMappingMode() == 0) {
                if (OperatorState.RX_CHAR_UUID.equals(uuid)) {
                    byte[] value = characteristic.getValue();
                    if (Arrays.equals(value, CommonCommandBuilder.getUartStartCommand(true))) {
                        AppLog.logInfo("Uart测试模式开启指令发送成功！！！！！！！！！！！！！！！！！！！！！！");
                        workerHandler.removeMessages(WHAT_UART_TEST_MODE);
                    }
                    if (Arrays.equals(value, CommonCommandBuilder.getUartEndCommand(true))) {
                        AppLog.logInfo("Uart游戏模式开启指令发送成功！！！！！！！！！！！！！！！！！！！！！！");
                        workerHandler.removeMessages(WHAT_UART_CHANGE_MODE);
                    }
                    if (Arrays.equals(value, CommonCommandBuilder.getQuitUartModeCommand(deviceInfo.checkIsSystemConnection(), true))) {
                        AppLog.logInfo("Uart模式关闭指令发送成功！！！！！！！！！！！！！！！！！！！！！！");
                        workerHandler.removeMessages(WHAT_UART_FINISH_TEST);
                    }
                }
            }
        }

        /**
         * Callback reporting the result of a characteristic read operation.
         * @param gatt           被连接的BluetoothGatt
         * @param characteristic 读取的BluetoothGattCharacteristic
         * @param status         本次读到的结果 Returns GATT_SUCCESS if the operation succeeded.
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            AppLog.logInfo("gamepadtestdata onCharacteristicRead:" + Arrays.toString(characteristic.getValue()));
            // A successful firmware read finishes the setup chain: it stores the version, marks
            // data ready as 2, schedules a state event and asks for a heartbeat.
            if (status == BluetoothGatt.GATT_SUCCESS && characteristic.getUuid().equals(OperatorState.FIRMWARE_REVISION_UUID)) {
                deviceInfo.setFirmwareVersion(new String(characteristic.getValue(), StandardCharsets.UTF_8));
                UserSession.getInstance().setDeviceInfo(deviceInfo);
                deviceInfo.setDataReady(2);
                scheduleSendConnectState();
                sendHeartbeat();
            }
        }

        /**
         * Callback indicating the result of a descriptor write operation.
         * @param gatt       被连接的BluetoothGatt
         * @param descriptor 写入的BluetoothGattDescriptor
         * @param status     本次写入的结果 Returns GATT_SUCCESS if the operation succeeded.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            UUID uuid = descriptor.getUuid();
            // Reached after the notification descriptor write started in enableNotifications; it
            // continues the chain whatever the status is.
            if (OperatorState.DESCRIPTOR_UUID.equals(uuid)) {
                // 读取手柄版本号字符串
                readFirmwareVersion();
            }
        }

        /**
         * 监听设备服务的Gatt通道连接成功
         * @param gatt      被连接的BluetoothGatt
         * @param status    连接时的结果 Returns GATT_SUCCESS if the operation succeeded.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // On failure nothing more happens, so notifications stay off and dataReady stays at 1
            // until reconnection.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                AppLog.logInfo("gamepadtestdata onServicesDiscovered：" + status);
                // GattClient通道连接成功，注册硬件的数据通知
                enableNotifications();
            }
        }

        /**
         * 监听通知通道收到设备发来的消息
         * @param gatt              被连接的BluetoothGatt
         * @param characteristic    接收到数据的Characteristic
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (characteristic != null) {
                byte[] data = characteristic.getValue();
                UUID uuid = characteristic.getUuid();
                // Only the TX characteristic carries device data; notifications from any other
                // characteristic are dropped.
                if (OperatorState.TX_CHAR_UUID.equals(uuid)) {
                    onCharacteristicData(data, uuid);
                }
            }
        }
    };

    // endregion

    // region 连接状态接收器

    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored entirely while automatic connection is off.
            if (!autoConnect) {
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (!BleDeviceUtils.isBrandDevice(device.getName())) {
                return;
            }

            String action = StringUtils.null2Length0(intent.getAction());
            // Only a manual-mode link restarts the poll now instead of waiting up to a second;
            // disconnects are left to the GATT callback.
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                // 连接成功
                if (manualConnect) {
                    workerHandler.removeCallbacks(checkConnectionRunnable);
                    workerHandler.post(checkConnectionRunnable);
                }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                // 断开时不做处理
            }

        }
    };

    private void checkConnectedDevices() {
        // Polls only while not connected; when either condition fails, the runnable is not
        // reposted and the loop stops until setAutoConnect(true) or a GATT disconnect restarts it.
        if (state != STATE_CONNECTED && autoConnect) {
            if (profile != null) {
                try {
                    for (BluetoothDevice connectedDevice : profile.getConnectedDevices()) {
                        // Passing false limits matches to the two brand name prefixes, so devices
                        // whose names start with dfu are not reconnected here.
                        if (filterDevice(connectedDevice, false)) {
                            // Looks up a fresh remote device object by address, then connects it
                            // as a manual connection through reconnectDevice.
                            BluetoothDevice device1 = adapter.getRemoteDevice(connectedDevice.getAddress());
                            if (device1 != null) {
                                reconnectDevice(device1);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            workerHandler.removeCallbacks(checkConnectionRunnable);
            workerHandler.postDelayed(checkConnectionRunnable, 1000);
        }
    }

    // endregion

    // region GATT连接流程

    private void disconnectGatt() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    // 与手柄通道建立连接后，订阅方式订阅状态数据流
    private void enableNotifications() {
        // Starts the notification setup; a missing service or characteristic ends the chain here,
        // so the firmware version is never read.
        if (gatt == null) {
            return;
        }

        BluetoothGattService bluetoothGattService = gatt.getService(OperatorState.SERVICE_UUID);
        if (bluetoothGattService == null) {
            AppLog.logInfo("获取RX_SERVICE_UUID BluetoothGattService失败！！！");
            return;
        }
        BluetoothGattCharacteristic characteristic = bluetoothGattService.getCharacteristic(OperatorState.TX_CHAR_UUID);
        if (characteristic == null) {
            AppLog.logInfo("获取READ_CHAR_UUID BluetoothGattCharacteristic失败！！！");
            return;
        }

        // This only enables delivery on the local side; the device starts sending after the
        // descriptor write below.
        boolean isSuccess = gatt.setCharacteristicNotification(characteristic, true);
        AppLog.logInfo("设置蓝牙设备通知 --- setCharacteristicNotification：" + isSuccess);

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(OperatorState.DESCRIPTOR_UUID);
        boolean isSuccess1 = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        AppLog.logInfo("设置蓝牙设备通知 --- BluetoothGattDescriptor：" + isSuccess1);

        // The result arrives asynchronously in onDescriptorWrite, which moves on to reading the
        // firmware version.
        boolean isSuccess2 = gatt.writeDescriptor(descriptor);
        AppLog.logInfo("设置蓝牙设备通知 --- writeDescriptor：" + isSuccess2);
    }

    /**
     * A single instance is kept so removeCallbacks can find and replace a pending post.
     */
    private final Runnable sendConnectStateRunnable = this::sendConnectStateEvent;

    private void scheduleSendConnectState() {
        // Debounce: calls at 0 ms (connect) and 200 ms (header packet) publish once, at 700 ms,
        // with the state as it is then.
        workerHandler.removeCallbacks(sendConnectStateRunnable);
        workerHandler.postDelayed(sendConnectStateRunnable, 500);
    }

    private void readFirmwareVersion() {
        if (gatt == null || state != STATE_CONNECTED) {
            AppLog.logWarning("设备连接异常，无法读取FirmwareVersion:" + state);
            return;
        }
        BluetoothGattService bluetoothGattService = gatt.getService(OperatorState.SERVICE_UUID);
        if (bluetoothGattService != null) {
            // More than one characteristic means the firmware version can be read from the device
            // information service. Otherwise a heartbeat is requested, and parseDeviceData takes
            // the version from its reply when the service has exactly one characteristic.
            if (bluetoothGattService.getCharacteristics().size() > 1) {
                AppLog.logInfo("gamepadtestdata readDeviceFirmwareVersion 获取固件");
                BluetoothGattCharacteristic characteristic = gatt.getService(OperatorState.DEVICE_INFO_SERVICE_UUID).getCharacteristic(OperatorState.FIRMWARE_REVISION_UUID);
                gatt.readCharacteristic(characteristic);
            } else {
                AppLog.logInfo("gamepadtestdata readDeviceFirmwareVersion 请求心跳");
                sendHeartbeat();
            }
        }
    }

    // endregion

    // region 设备事件处理

    private void registerStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Both ACL actions are registered, though only the connected action triggers work in the
        // receiver.
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    private void sendHeartbeat() {
        // The heartbeat reply is handled in parseDeviceData, which reads firmware nibbles from it.
        if (state != STATE_CONNECTED){
            return;
        }
        byte[] commandHeartBeat = CommonCommandBuilder.getRequestHeartBeat();
        writeData(commandHeartBeat);
    }

    private void reportAppStartStatistics() {
        // Runs only when a device MAC is stored. Example: connected, system connection, T mode
        // gives sys_flashplay; connected without system connection gives hall_tradition; not
        // connected gives disconnect.
        if (StringUtils.null2Length0(DeviceState.getInstance().getDeviceMac()).length() > 0) {
            String connect_type = "disconnect";
            DeviceInfo deviceInfo = this.deviceInfo;
            if (deviceInfo != null && deviceInfo.isConnected()) {
                if (deviceInfo.checkIsSystemConnection()) {
                    connect_type = deviceInfo.checkIsTMode() ? "sys_flashplay" : "sys_tradition";
                } else {
                    connect_type = "hall_tradition";
                }
            }
            String driverVersionStr = "0";
            // A driver version of zero or less is reported as the string 0.
            if (DeviceState.getInstance().getDriverVersion() > 0) {
                driverVersionStr = DeviceChecks.formatDriverVersion(DeviceState.getInstance().getDriverVersion());
            }
            try {
                JSONObject dataJson = new JSONObject();
                dataJson.put("deviceID", DeviceState.getInstance().getDeviceMac());
                dataJson.put("deviceName", DeviceState.getInstance().getDeviceName());
                dataJson.put("connectType", connect_type);
                dataJson.put("driverVersion", driverVersionStr);
                dataJson.put("firmwareVersion", DeviceState.getInstance().getFirmwareVersion());
                dataJson.put("appPkgName", this.context.getPackageName());
                dataJson.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                dataJson.put("sysVersion", Build.VERSION.RELEASE);
                dataJson.put("manufacture", com.blankj.utilcode.util.DeviceUtils.getManufacturer());
                dataJson.put("model", com.blankj.utilcode.util.DeviceUtils.getModel());
                // The JSON is only stored here, committed synchronously under the sp_main
                // preferences; nothing in this method sends it.
                SPUtils.getInstance("sp_main").put("app_start_data_statistics", dataJson.toString(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendConnectStateEvent() {
        try {
            // Publishes a clone, not the live deviceInfo object; if cloning fails, the exception
            // is printed and nothing is published.
            BluetoothConnectStateEvent bluetoothConnectStateEvent = new BluetoothConnectStateEvent(deviceInfo.clone());
            if (lastStateEvent != null) {
                AppLog.logInfo("gamepadtestdata sendConnectStateEvent mBluetoothConnectStateEvent：" + lastStateEvent.toString());
            }
            AppLog.logInfo("gamepadtestdata sendConnectStateEvent bluetoothConnectStateEvent：" + bluetoothConnectStateEvent.toString());
            // Objects.equals handles the first call, where lastStateEvent is null, so the first
            // snapshot is always published.
            if (!Objects.equals(lastStateEvent, bluetoothConnectStateEvent)) {
                AppLog.logInfo("gamepadtestdata 对外发出设备信息：" + bluetoothConnectStateEvent.toString());
                lastStateEvent = bluetoothConnectStateEvent;
                // Each changed snapshot goes out three ways: as a sticky event, as a remote action
                // through the provider routed at /float/provider, and to the listener.
                HermesEventBus.getDefault().postSticky(bluetoothConnectStateEvent);
                DeviceBaseProvider deviceAppProvider = (DeviceBaseProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/float/provider").navigation();
                deviceAppProvider.sendRemoteAction(context, "remote_action_device_state_by_bluetooth", "device_state", bluetoothConnectStateEvent);
                if (listener != null) {
                    listener.onConnectStateChanged(bluetoothConnectStateEvent);
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    protected void registerEventBus() {
        // onGattConnected calls this on every connection, so the check keeps the instance from
        // being registered twice.
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    protected Handler.Callback createHandlerCallback() {
        // Sends each retry message back to its send method, which re-posts itself. Returning false
        // lets the handler's own handleMessage still run.
        return msg -> {
            switch (msg.what) {
                case WHAT_UART_TEST_MODE:
                    sendUartTestMode();
                    break;

                case WHAT_UART_FINISH_TEST:
                    sendUartModeOff();
                    break;

                case WHAT_UART_CHANGE_MODE:
                    sendUartGameMode();
                    break;
            }
            return false;
        };
    }

    private void showNotification(Notification notification) {
        NotificationHelper.show(context, notification);
    }

    // endregion

    // region 设备状态与数据处理

    @Override
    protected void onResponse(String commandName) {
        // Hook from the base class; each sent command is reported along with the current device
        // info.
        StatisticsReporter.reportDeviceInfo(context, "发送指令：" + commandName, deviceInfo);
    }

    @Override
    protected boolean filterDevice(BluetoothDevice device, boolean isPairedDevice) {
        boolean isSupported = false;
        // The name check is case-insensitive, and a null name becomes empty, so it never matches.
        if (StringUtils.null2Length0(device.getName()).toLowerCase().startsWith("feizhi") || StringUtils.null2Length0(device.getName()).toLowerCase().startsWith("tormeren")) {
            isSupported = true;
        }
        if (isPairedDevice) {
            // Only paired devices are also accepted by a dfu prefix; for example, DFU-1 passes
            // when isPairedDevice is true and fails otherwise.
            isSupported = isSupported || StringUtils.null2Length0(device.getName()).toLowerCase().startsWith("dfu");
        }
        return isSupported;
    }

    private void onGattDisconnected(BluetoothGatt gatt) {
        BluetoothDevice device = gatt.getDevice();
        if (device == null) {
            return;
        }
        // 如果断开的设备与当前缓存设备不是同一个，则忽略
        if (!TextUtils.equals(device.getAddress(), deviceInfo.getDeviceMac())) {
            return;
        }

        // State is cleared first, so any send method called from here on becomes a no-op.
        state = STATE_DISCONNECTED;
        notifyDeviceState(gatt, "float_window_action_device_disconnected", 0);
        deviceInfo.setConnected(false);
        // The report comes before reset() so that it still carries the name and MAC of the device
        // that dropped.
        StatisticsReporter.reportDeviceInfo(context, "gatt已断开", deviceInfo);
        deviceInfo.reset();
        BluetoothDataCenter.clear(context);
        // The debounced event will show the reset info, telling other processes that the device is
        // gone.
        scheduleSendConnectState();
        FloatBehaviorTracker.getInstance().sendUserBehavior(context, "手柄断开");
        disconnectGatt();
        closeGatt();
        workerHandler.removeCallbacks(checkConnectionRunnable);
        // Restarts the reconnect poll one second later.
        workerHandler.postDelayed(checkConnectionRunnable, 1000);
    }

    private void onGattConnected(BluetoothGatt gatt) {
        state = STATE_CONNECTED;
        // Stores the callback's gatt so that later steps in the chain, and disconnect handling,
        // use this link.
        this.gatt = gatt;
        notifyDeviceState(gatt, "float_window_action_device_connected", 1);
        // BLE设备名称
        BluetoothDevice device = gatt.getDevice();
        if (device != null) {
            deviceInfo.setDeviceName(device.getName());
            deviceInfo.setConnectionMode(manualConnect ? 1 : 0);
            deviceInfo.setDeviceMac(device.getAddress());
        }
        deviceInfo.setConnected(state == STATE_CONNECTED);
        AppLog.logWarning("gamepadtestdata Gatt连接成功 DeviceName:" + deviceInfo.getDeviceName() + " DeviceMacAddress:" + deviceInfo.getDeviceMac());
        // A data-ready value of 1 means linked but not yet identified; the firmware read or a
        // header packet raises it to 2.
        deviceInfo.setDataReady(1);
        StatisticsReporter.reportDeviceInfo(context, "gatt已连接", deviceInfo);
        scheduleSendConnectState();
        // Starts the setup chain that continues in onServicesDiscovered.
        gatt.discoverServices();
        workerHandler.postDelayed(() -> {
            // Statistics and behavior tracking run only if the link is still up a second later.
            if (state == STATE_CONNECTED) {
                reportAppStartStatistics();
                FloatBehaviorTracker.getInstance().sendUserBehavior(context, "手柄连接");
            }
        }, 1000);
        // Registration makes the sticky DriverConnectEvent arrive right away.
        registerEventBus();
    }

    private void updateDeviceMode(byte[] data, DeviceInfo deviceInfo) {
        int deviceId = deviceInfo.getDeviceId();
        int mode;
        // These device IDs get mode 2 without looking at the packet.
        if (deviceId == 0 || deviceId == 10 || deviceId == 8) {
            mode = 2;
        } else {
            boolean isHeader = PacketDecoder.isHeaderPacket(data);
            // Each probe yields -1 when the packet is not of its type. Otherwise it takes 1 or 0
            // from a test on byte 9.
            int modeByChinese = isHeader ? (PacketDecoder.hasDeviceFlag(data[9]) ? 1 : 0) : -1;
            boolean isLongOrShort = PacketDecoder.isValidLongOrShortPacket(data);
            int hyphen = isLongOrShort ? (PacketDecoder.isNegativeByte(data[9]) ? 1 : 0) : -1;
            if (deviceId != 1) {
                boolean modesMatch = (modeByChinese == hyphen);
                // Except for device ID 1, the long/short result wins whenever it is known. Header
                // 1 with long/short -1 keeps 1; header 0 with long/short 1 gives 1; both -1 stays
                // -1.
                if (modesMatch || hyphen >= 0) {
                    modeByChinese = hyphen;
                }
            }
            mode = modeByChinese;
        }
        deviceInfo.setDeviceMode(mode);
    }

    private void onCharacteristicData(byte[] data, UUID characteristicUuid) {
        // A mode of -1 means unknown: packets are dropped until one of them settles the mode.
        if (deviceInfo.getDeviceMode() == -1) {
            updateDeviceMode(data, deviceInfo);
            if (deviceInfo.getDeviceMode() == -1) {
                return;
            }
        }

        // Four-byte packets starting 170, 204 are passed to the base class's onDataReceived as
        // well as through the routing below.
        if (data.length == 4 && (data[0] & 0xff) == 170 && (data[1] & 0xff) == 204) {
            onDataReceived(data);
        }

        // Without a required driver, a half gamepad in T mode with no driver connected sends every
        // packet to the data center.
        if (DeviceChecks.isDriverNotRequired() && deviceInfo.checkIsTMode() && deviceInfo.checkIsHalfGamePad() && !deviceInfo.isDriverConnected()) {
            BluetoothDataCenter.handleData(context, data, deviceInfo.checkIsSystemConnection(), deviceInfo.getDeviceName());
        } else {
            if (data.length == 20 && deviceInfo.checkIsTMode() && deviceInfo.checkIsHalfGamePad()) {
                // Marker packets are wrapped and given to the listener, and the method returns, so
                // they are neither parsed nor broadcast. Other 20-byte packets in this mode skip
                // the data center but still reach parsing.
                if (PacketDecoder.isPacket18Marker192(data)) {
                    byte[] packet = wrapCommand(data);
                    Listener listener = this.listener;
                    if (listener != null) {
                        listener.onRawData(packet);
                    }
                    return;
                }
            } else {
                BluetoothDataCenter.handleData(context, data, deviceInfo.checkIsSystemConnection(), deviceInfo.getDeviceName());
            }
        }

        // Runs for every packet that was not returned above; parseDeviceData itself ignores any
        // length other than 20.
        parseDeviceData(data);
        HermesEventBus.getDefault().post(new BluetoothDeviceOperateEvent(data, characteristicUuid));
    }

    private void parseDeviceData(byte[] data) {
        if (data == null || data.length != 20) {
            return;
        }
        // Heartbeat reply: each nibble of bytes 16 and 17 becomes one version field. Example: 18
        // and 52 give 1.2.3.4.
        if (((data[0] & 0xff) == 172) && (data[1] & 0xff) == 192) {
            BluetoothGattService bluetoothGattService = gatt.getService(OperatorState.SERVICE_UUID);
            if (bluetoothGattService != null && bluetoothGattService.getCharacteristics().size() == 1) {
                int mainX = (data[16] & 0xff) >> 4;
                int minorX = data[16] & 0x0F;
                int mainY = (data[17] & 0xff) >> 4;
                int minorY = data[17] & 0x0F;
                deviceInfo.setFirmwareVersion(String.format(Locale.getDefault(), "%d.%d.%d.%d", mainX, minorX, mainY, minorY));
                AppLog.logInfo("gamepadtestdata checkTModeData mFirmwareVersion 心跳获取固件版本:" + deviceInfo.getFirmwareVersion());
            }
        }
        // 原始数据接口
        if (PacketDecoder.isPacket20Marker254(data)) {
            // Without window offsets, position packets are ignored.
            if (floatWindowSize != null) {
                if (PacketDecoder.isPacket17Bit0(data)) {
                    // Coordinates are read relative to the window start position, and byte 17 is
                    // passed through as the status.
                    int horizontal = KeyPositionConverter.readX(data, floatWindowSize.floatWindowStartPosition[0]);
                    int vertical = KeyPositionConverter.readY(data, floatWindowSize.floatWindowStartPosition[1]);
                    byte status = data[17];
                    FlyMouseEvent flyMouseEvent = new FlyMouseEvent(horizontal, vertical, status, true);
                    HermesEventBus.getDefault().post(flyMouseEvent);
                }
            }
        } else if (PacketDecoder.isHeaderPacket(data)) {
            // 当前是什么模式
            if ((data[11] & 0xff) == 1) {
                AppLog.logWarning("gamepadtestdata 当前处于android智联模式");
                deviceInfo.setMappingMode(1);
            } else if ((data[11] & 0xff) == 0) {
                AppLog.logWarning("gamepadtestdata checkTModeData 当前处于传统模式");
                deviceInfo.setMappingMode(0);
            } else if ((data[11] & 0xff) == 3) {
                AppLog.logWarning("gamepadtestdata checkTModeData 当前处于Mi8开发版模式！！！！！！！！！");
                deviceInfo.setMappingMode(3);
            } else if ((data[11] & 0xff) == 2) {
                AppLog.logWarning("gamepadtestdata checkTModeData 当前处于iOS智联模式！！！！！！！！！");
                deviceInfo.setMappingMode(4);
            }
            // The device supports automatic DFU only when byte 18 equals 0xFD.
            deviceInfo.setSupportAutoDfu((data[18] & 0xff) == 0xFD);
            AppLog.logWarning("gamepadtestdata BluetoothClient checkTModeData mDeviceName:" + deviceInfo.getDeviceName() + "  " + "是否支持T模式及自动转换DFU模式:" + deviceInfo.isSupportAutoDfu() + " mTMode" + "：" + deviceInfo.checkIsTMode());
            deviceInfo.setDataReady(2);
            scheduleSendConnectState();
            // In T mode without a system connection, the link is torn down through the normal
            // disconnect path.
            if (deviceInfo.checkIsTMode() && !deviceInfo.checkIsSystemConnection()) {
                onGattDisconnected(gatt);
            }
        }
    }

    private byte[] wrapCommand(byte[] data) {
        // Two fixed prefix bytes, then the packet from index 2; a 20-byte packet leaves bytes 22
        // to 32 as zero, and input longer than 31 bytes would throw.
        byte[] destData = new byte[33];
        destData[0] = 65;
        destData[1] = -64;
        System.arraycopy(data, 0, destData, 2, data.length);
        return destData;
    }

    // endregion

    // region 设备信息更新

    public void sendDeviceMessage(int what, BluetoothDevice device) {
        // The device goes in obj. The callback in this class acts only on the three UART codes.
        Message message = workerHandler.obtainMessage();
        message.what = what;
        message.obj = device;
        workerHandler.sendMessage(message);
    }

    public void sendTModeOnlyTouchMode(boolean isToTouch) {
        AppLog.logInfo("gamepadtestdata BluetoothClient sendTModeOnlyTouchMode 当前外设模式" + deviceInfo.getDeviceModeString());
        // The mode is logged before the connection check, so it appears even when nothing is sent.
        if (state != STATE_CONNECTED) return;
        // Half gamepad, no driver required, driver version 0 or less: only-touch. Otherwise, half
        // gamepad with isToTouch false: touch-by-driver. Anything else: only-touch.
        writeData(DeviceChecks.isDriverNotRequired() && deviceInfo.checkIsHalfGamePad() && DeviceState.getInstance().getDriverVersion() <= 0 ? FlashPlayCommandBuilder.getTModeOnlyTouchModeCommand() : (deviceInfo.checkIsHalfGamePad() && !isToTouch) ? FlashPlayCommandBuilder.getTModeTouchByDriverCommand() : FlashPlayCommandBuilder.getTModeOnlyTouchModeCommand());
    }

    public void setFloatWindowSize(FloatWindowSizeBean floatWindowSize) {
        this.floatWindowSize = floatWindowSize;
    }

    public void setDeviceMode(int mode) {
        // Setting -1 makes onCharacteristicData detect the mode again from the next packet.
        deviceInfo.setDeviceMode(mode);
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        // Enabling restarts the poll after 1000 ms. Disabling posts nothing, and the running loop
        // ends at its next run.
        if (this.autoConnect) {
            workerHandler.removeCallbacks(checkConnectionRunnable);
            workerHandler.postDelayed(checkConnectionRunnable, 1000);
        }
    }

    // endregion

    // region 连接控制

    private void notifyDeviceState(BluetoothGatt gatt, String action, int state) {
        FloatRouter.openFloatWithArgs(context, action, "bluetooth_device", gatt.getDevice());
        showNotification(NotificationHelper.build(context, state));
    }

    private void reconnectDevice(BluetoothDevice device) {
        // Reconnects from the poll are recorded as manual connections.
        connect(device, true);
    }

    public void connect(BluetoothDevice device, boolean isManualConnect) {
        this.device = device;
        // Set before connectGatt so that onGattConnected records the right connection mode.
        manualConnect = isManualConnect;
        StatisticsReporter.reportDeviceInfo(context, "gatt连接", deviceInfo);
        connectGatt();
    }

    // endregion
}

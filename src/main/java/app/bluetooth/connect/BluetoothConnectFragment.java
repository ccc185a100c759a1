package app.bluetooth.connect;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashSet;
import java.util.Set;

import app.log.BaseToolbarFragment;

/**
 * Base of the device connection screens. It owns the scanner the subclass creates, turns
 * Bluetooth on when needed, asks for the location permission before scanning, follows bond and
 * HID connection changes through broadcasts and runs the timeouts of each step on the UI handler.
 * Each step is reported through the hooks below, which subclasses override.
 */
public abstract class BluetoothConnectFragment extends BaseToolbarFragment implements BluetoothCallback {
    private static final String ACTION_HID_CONNECTION_STATE_CHANGED = "android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED";
    private static final int REQUEST_ENABLE_BLUETOOTH = 0x0b1e;
    private static final long SCAN_TIMEOUT = 7000;
    private static final long BOND_TIMEOUT = 15000;
    private static final long CANCEL_BOND_TIMEOUT = 10000;
    private static final long ENABLE_TIMEOUT = 10000;
    // 扫描模式：0 发现后配对，1 含 DFU 设备只上报，2 只上报并交给应用连接
    private static final int SCAN_MODE_NONE = -1;
    private static final int SCAN_MODE_BOND = 0;
    private static final int SCAN_MODE_DFU = 1;
    private static final int SCAN_MODE_APP = 2;

    protected BluetoothDevice currentDevice;
    private BaseDeviceScanner scanner;
    private String pendingAction = "None";
    private int scanMode = SCAN_MODE_BOND;
    // 取消配对完成后要重新扫描的模式
    private int rescanMode = SCAN_MODE_NONE;
    private boolean enableRequested;
    private boolean scanOnEnabled;
    private final Set<String> unbonding = new HashSet<>();

    private final Runnable scanTimeoutTask = this::onStopTimeout;
    private final Runnable bondTimeoutTask = this::onPairTimeout;
    private final Runnable cancelBondTimeoutTask = this::onCancelBondTimeout;
    private final Runnable enableTimeoutTask = this::onScanTimeout;
    private final Runnable emptyTask = () -> {
        if (!isConnected()) {
            onIdle();
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (scanner == null) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    scanner.notifyBluetoothState();
                }
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null || !scanner.filterDevice(device, true)) {
                return;
            }
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                if (state == BluetoothDevice.BOND_BONDED) {
                    onBondSuccess(device);
                } else if (state == BluetoothDevice.BOND_NONE) {
                    if (previous == BluetoothDevice.BOND_BONDING) {
                        onBondFailed(device);
                    } else if (previous == BluetoothDevice.BOND_BONDED) {
                        onUnbondSuccess(device);
                    }
                }
            } else if (ACTION_HID_CONNECTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                int previous = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    onConnectSuccess(device);
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    if (previous == BluetoothProfile.STATE_CONNECTING) {
                        onConnectFailed(device);
                    } else {
                        onDisconnected(device);
                    }
                }
            }
        }
    };

    public abstract BaseDeviceScanner createScanner();

    @Override
    public BaseDeviceScanner getScanner() {
        if (scanner == null) {
            scanner = createScanner();
        }
        return scanner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(ACTION_HID_CONNECTION_STATE_CHANGED);
        requireContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startOperation();
    }

    @Override
    public void onDestroy() {
        stopOperation();
        requireContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ENABLE_BLUETOOTH) {
            return;
        }
        enableRequested = false;
        if (resultCode != Activity.RESULT_OK) {
            cancelScan();
        } else if (!isBluetoothEnabled()) {
            // 等待蓝牙打开的广播
            getUiHandler().postDelayed(enableTimeoutTask, ENABLE_TIMEOUT);
        }
    }

    /**
     * Creates the scanner if there is none and asks for Bluetooth to be turned on when it is off.
     * onPairingStopped follows once the scanner's HID profile is connected.
     */
    public void startOperation() {
        getScanner();
        if (!isBluetoothEnabled()) {
            requestBluetoothEnable();
        }
    }

    /**
     * Stops the scan, drops every pending timeout and releases the scanner; the next call that
     * needs one creates a new scanner.
     */
    public void stopOperation() {
        getUiHandler().removeCallback(scanTimeoutTask);
        getUiHandler().removeCallback(bondTimeoutTask);
        getUiHandler().removeCallback(cancelBondTimeoutTask);
        getUiHandler().removeCallback(enableTimeoutTask);
        unbonding.clear();
        rescanMode = SCAN_MODE_NONE;
        scanOnEnabled = false;
        if (scanner != null) {
            scanner.stopScan();
            scanner.reset();
            scanner.detachListener();
            scanner = null;
        }
    }

    public boolean isReady() {
        return scanner != null && scanner.isBluetoothEnabled();
    }

    public boolean isBluetoothEnabled() {
        return getScanner().isBluetoothEnabled();
    }

    /**
     * True when a device the scanner accepts is connected through the HID profile.
     */
    public boolean isConnected() {
        if (scanner == null || scanner.profile == null) {
            return false;
        }
        for (BluetoothDevice device : scanner.profile.getConnectedDevices()) {
            if (scanner.filterDevice(device, false)) {
                return true;
            }
        }
        return false;
    }

    public String getPendingAction() {
        return pendingAction;
    }

    public void setPendingAction(String pendingAction) {
        this.pendingAction = pendingAction;
    }

    /**
     * Runs onIdle when still no device is connected by the time it is run.
     */
    public Runnable getEmptyTask() {
        return emptyTask;
    }

    /**
     * Scans for the action, "dfuUpgrade" also accepting devices in DFU mode and only reporting
     * them, any other action pairing the device found.
     */
    public void requestLocationAndStart(String action) {
        pendingAction = action;
        startScan("dfuUpgrade".equals(action) ? SCAN_MODE_DFU : SCAN_MODE_BOND);
    }

    private void startScan(int mode) {
        scanMode = mode;
        if (!isBluetoothEnabled()) {
            scanOnEnabled = true;
            requestBluetoothEnable();
            return;
        }
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        getScanner().startScan(scanMode);
                    } else {
                        onErrorMessage("定位权限未授予");
                    }
                });
    }

    private void requestBluetoothEnable() {
        if (enableRequested) {
            return;
        }
        enableRequested = true;
        try {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
        } catch (ActivityNotFoundException | SecurityException e) {
            enableRequested = false;
            onScanError(e.getMessage());
        }
    }

    public boolean matchDevice(String name, String address) {
        return getScanner().hasBondedDeviceByNameAndAddress(name, address);
    }

    public boolean hasDeviceAt(int deviceType) {
        return getScanner().hasBondedDeviceAtRssi(deviceType);
    }

    /**
     * True when the scanner takes the device for one in DFU mode, ready for the upgrade.
     */
    public boolean checkDeviceBonded(BluetoothDevice device) {
        return getScanner().shouldPair(device);
    }

    public void connectToDevice(BluetoothDevice device) {
        currentDevice = device;
        getScanner().createBond(device);
    }

    /**
     * Removes the bond of the device at the address, so that it can be found again in DFU mode.
     */
    public void connectBondedDevice(String address) {
        unbondDevice(false, -1, address);
    }

    public void connectWithIndex(int deviceType) {
        removeBond(false, deviceType);
    }

    public void removeBond(boolean reconnect, int deviceType) {
        unbondDevice(reconnect, deviceType, null);
    }

    /**
     * Removes the bond of the device at the address, or with no address of every bonded device of
     * the type; with reconnect set a scan then pairs the device again.
     */
    public void unbondDevice(boolean reconnect, int deviceType, String address) {
        rescanMode = reconnect ? SCAN_MODE_BOND : SCAN_MODE_NONE;
        unbond(deviceType, address);
    }

    /**
     * Unbonds, then scans again: with systemConnect the device is paired and the system connects
     * it, otherwise the device found is handed to onDeviceConnected.
     */
    public void reconnectDevice(boolean systemConnect, int deviceType, String address) {
        rescanMode = systemConnect ? SCAN_MODE_BOND : SCAN_MODE_APP;
        unbond(deviceType, address);
    }

    public void reconnectDevice(boolean systemConnect, int deviceType) {
        reconnectDevice(systemConnect, deviceType, null);
    }

    private void unbond(int deviceType, String address) {
        BaseDeviceScanner scanner = getScanner();
        if (address != null) {
            BluetoothDevice device = scanner.getDeviceByAddress(address);
            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                onUnbondSuccess(device);
            } else if (!scanner.removeBond(device)) {
                onUnbondFailed(device);
            }
        } else if (!scanner.hasBondedDeviceAtRssi(deviceType)) {
            resumeScan();
        } else if (!scanner.removeBondedDevicesAtRssi(deviceType)) {
            onUnbondFailed(null);
        }
    }

    private void resumeScan() {
        if (rescanMode != SCAN_MODE_NONE) {
            int mode = rescanMode;
            rescanMode = SCAN_MODE_NONE;
            startScan(mode);
        }
    }

    /**
     * The scanner's HID profile is connected: the screen may start its work.
     */
    @Override
    public void onPairingStopped() {
    }

    /**
     * Bluetooth is on: the wait for it ends and a scan held back for it starts.
     */
    @Override
    public void cancelScanTimeout() {
        getUiHandler().removeCallback(enableTimeoutTask);
        if (scanOnEnabled) {
            scanOnEnabled = false;
            startScan(scanMode);
        }
    }

    /**
     * Bluetooth went off, which ends the running operation.
     */
    @Override
    public void onBluetoothClosed() {
        stopOperation();
    }

    @Override
    public void onBluetoothAlreadyOff() {
        onBluetoothClosed();
    }

    /**
     * Bluetooth did not come on in time after the user allowed it.
     */
    public void onScanTimeout() {
        scanOnEnabled = false;
    }

    /**
     * The user refused to turn Bluetooth on.
     */
    public void cancelScan() {
        scanOnEnabled = false;
        rescanMode = SCAN_MODE_NONE;
    }

    /**
     * Bluetooth could not be asked to turn on.
     */
    public void onScanError(String message) {
        scanOnEnabled = false;
    }

    @Override
    public void onErrorMessage(String message) {
    }

    @Override
    public void onScanStart() {
        getUiHandler().removeCallback(scanTimeoutTask);
        getUiHandler().postDelayed(scanTimeoutTask, SCAN_TIMEOUT);
    }

    @Override
    public void onOperatorReleased() {
        getUiHandler().removeCallback(scanTimeoutTask);
    }

    /**
     * The scan found nothing in time and is stopped.
     */
    public void onStopTimeout() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    /**
     * A bonded device found by a pairing scan gets its bond removed by the scanner; the scan runs
     * again once that is done. A device found for the application is handed over at once.
     */
    @Override
    public void onDeviceScanned(BluetoothDevice device, int rssi) {
        currentDevice = device;
        if (scanMode == SCAN_MODE_BOND && device.getBondState() == BluetoothDevice.BOND_BONDED) {
            rescanMode = SCAN_MODE_BOND;
        } else if (scanMode == SCAN_MODE_APP) {
            onDeviceConnected(device);
        }
    }

    @Override
    public void onStartBond(BluetoothDevice device) {
        currentDevice = device;
        getUiHandler().removeCallback(bondTimeoutTask);
        getUiHandler().postDelayed(bondTimeoutTask, BOND_TIMEOUT);
    }

    @Override
    public void onBondFailed(BluetoothDevice device) {
        getUiHandler().removeCallback(bondTimeoutTask);
    }

    /**
     * Paired: the HID profile is asked to connect the device.
     */
    public void onBondSuccess(BluetoothDevice device) {
        getUiHandler().removeCallback(bondTimeoutTask);
        currentDevice = device;
        if (!getScanner().connectProfile(device)) {
            onConnectFailed(device);
        }
    }

    /**
     * Pairing did not finish in time and is cancelled.
     */
    public void onPairTimeout() {
        if (currentDevice != null) {
            getScanner().cancelBond(currentDevice);
        }
    }

    @Override
    public void onReflectionDisconnect(BluetoothDevice device) {
    }

    @Override
    public void onStartCancelBond(BluetoothDevice device) {
        unbonding.add(device.getAddress());
        getUiHandler().removeCallback(cancelBondTimeoutTask);
        getUiHandler().postDelayed(cancelBondTimeoutTask, CANCEL_BOND_TIMEOUT);
    }

    /**
     * Once no removal is pending any more, a scan asked for after the unbond starts.
     */
    public void onUnbondSuccess(BluetoothDevice device) {
        unbonding.remove(device.getAddress());
        if (unbonding.isEmpty()) {
            getUiHandler().removeCallback(cancelBondTimeoutTask);
            resumeScan();
        }
    }

    /**
     * The device is null when several bonds were removed at once.
     */
    @Override
    public void onUnbondFailed(BluetoothDevice device) {
        getUiHandler().removeCallback(cancelBondTimeoutTask);
        unbonding.clear();
        rescanMode = SCAN_MODE_NONE;
    }

    public void onCancelBondTimeout() {
        unbonding.clear();
        rescanMode = SCAN_MODE_NONE;
    }

    /**
     * The HID profile connected the device; it is then handed to onDeviceConnected.
     */
    public void onConnectSuccess(BluetoothDevice device) {
        currentDevice = device;
        onDeviceConnected(device);
    }

    /**
     * The device is ready for the application's own connection.
     */
    public void onDeviceConnected(BluetoothDevice device) {
    }

    public void onConnectFailed(BluetoothDevice device) {
    }

    /**
     * A disconnect the screen did not cause itself asks for a reconnect.
     */
    public void onDisconnected(BluetoothDevice device) {
        if (!unbonding.contains(device.getAddress()) && rescanMode == SCAN_MODE_NONE) {
            onReconnectRequired();
        }
    }

    public void onReconnectRequired() {
    }

    /**
     * Nothing happened in time (see getEmptyTask): the scan is given up.
     */
    public void onIdle() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    /**
     * Stops the scanner and clears its state before another component takes the device.
     */
    public void onReset() {
        if (scanner != null) {
            scanner.stopScan();
            scanner.reset();
        }
    }
}

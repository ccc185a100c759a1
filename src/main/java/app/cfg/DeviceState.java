/*
 * Keeps one process-wide snapshot of the connected device's state, filled in by three sticky event
 * handlers on HermesEventBus. The single instance registers itself when getInstance first builds
 * it, and because the subscriptions are sticky, the latest event of each kind posted earlier is
 * delivered at once. The handlers run on a background thread and overwrite fields that other code
 * reads directly or through the getters; release stops further updates.
 */
package app.cfg;

import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.DeviceModeEvent;
import com.tormeren.data.event.DriverConnectEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class DeviceState {
    public String deviceName;
    public String deviceMac;
    public boolean connected;
    public String firmwareVersion;
    public boolean tMode;
    public String lastConnectedName;
    public boolean driverConnected;
    /**
     * Stays -1 until a DriverConnectEvent arrives and sets it.
     */
    public int driverVersion = -1;
    private int deviceId;
    public boolean driverMode;
    private int deviceMode;
    private String connectType;

    /**
     * Registration happens in the constructor, so the holder's instance starts receiving events
     * the moment getInstance is first called.
     */
    private DeviceState() {
        register();
    }

    public static DeviceState getInstance() {
        return SingletonHolder.instance;
    }

    public String getConnectType() {
        return connectType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public int getDeviceMode() {
        return deviceMode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDriverVersion() {
        return driverVersion;
    }

    public String getLastConnectedName() {
        return lastConnectedName;
    }

    protected void register() {
        // The isRegistered check turns a repeated register call on the same object into a no-op.
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    /**
     * After release the instance keeps its last values but gets no more events; nothing in this
     * class registers it again.
     */
    public void release() {
        unregister();
    }

    protected void unregister() {
        HermesEventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEvent(BluetoothConnectStateEvent message) {
        if (message == null) {
            return;
        }
        deviceName = message.getDeviceName();
        deviceId = message.getDeviceId();
        deviceMac = message.getDeviceMac();
        connected = message.isConnected();
        firmwareVersion = message.getFirmwareVersion();
        tMode = message.isTMode();
        driverMode = message.isDriverMode();
        // lastConnectedName is only overwritten on a connect, so after a disconnect it still names
        // the last connected device while deviceName holds whatever the event carried.
        if (connected) {
            lastConnectedName = deviceName;
        }
        // connectType is chosen only while connected and is left as it was on a disconnect: a
        // system connection gives sys_flashplay when tMode is set and sys_tradition otherwise, and
        // any other connection gives hall_tradition. For example connected, system and tMode false
        // yields sys_tradition.
        if (connected) {
            if (message.isSystemConnection()) {
                if (tMode) {
                    connectType = "sys_flashplay";
                } else {
                    connectType = "sys_tradition";
                }
            } else {
                connectType = "hall_tradition";
            }
        }
    }

    @Override
    public String toString() {
        // The text leaves out deviceId and lastConnectedName.
        return "DataManage{mDeviceName='" + this.deviceName + "', mDeviceMacAddress='" + this.deviceMac + "', mDeviceConnected=" + this.connected + ", mFirmwareVersion='" + this.firmwareVersion + "', mTMode=" + this.tMode + ", mDriverConnected=" + this.driverConnected + ", mDriverMode=" + this.driverMode + ", mDriverVersion=" + this.driverVersion + ", mDeviceMode=" + this.deviceMode + ", connectType='" + this.connectType + "'}";
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEvent(DriverConnectEvent message) {
        // Both driver fields are overwritten on every event, so a later event replaces the earlier
        // version.
        this.driverConnected = message.connectByDriver;
        this.driverVersion = message.driverVersion;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEvent(DeviceModeEvent message) {
        this.deviceMode = message.deviceMode;
    }

    private static class SingletonHolder {
        private static final DeviceState instance = new DeviceState();
    }
}

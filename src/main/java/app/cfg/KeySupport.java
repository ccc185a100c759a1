package app.cfg;

import app.device.BleDeviceUtils;

/**
 * Which palette keys the setting overlay offers for the connected device.
 */
public class KeySupport {

    /**
     * The per-model key restrictions only cover recognised models; a device of unknown type gets
     * every key.
     */
    public static boolean isAllKeysEnabled() {
        return BleDeviceUtils.getDeviceType(DeviceState.getInstance().getDeviceName()) == -1;
    }
}

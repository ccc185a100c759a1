package com.tormeren.base.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads the developer-option switches the driver activation needs: developer options, USB
 * debugging, MIUI's USB debugging security setting and Huawei's charging ADB and USB prompt.
 */
public class DevelopmentUtils {

    /**
     * USB debugging plus the extra switch the ROM needs: the security setting on MIUI, charging ADB
     * and the USB connection prompt on Huawei.
     */
    public static boolean checkAllUsbPermissionEnabled(Context context) {
        boolean usbDebug = isUsbDebugEnable(context);
        if (RomUtils.isMiuiRom()) {
            return usbDebug && isUsbSecureEnabled();
        } else if (RomUtils.isHuaweiRom()) {
            return usbDebug && isEnableUsbConnPromptForHuawei(context) && isEnableChargingAdbForHuawei(context);
        }
        return usbDebug;
    }

    /**
     * Before Android P and on vivo the setting is not reliable, so it counts as enabled there.
     */
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        if (RomUtils.isVivoRom() || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        return isDevelopmentSettingsReallyEnabled(context);
    }

    public static boolean isDevelopmentSettingsReallyEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
    }

    public static boolean isUsbDebugEnable(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /**
     * MIUI's "USB debugging (security settings)". Unset counts as enabled only before Android N.
     */
    public static boolean isUsbSecureEnabled() {
        return isSwitchOn(SystemProperties.get("persist.security.adbinput", ""));
    }

    public static boolean isEnableChargingAdbForHuawei(Context context) {
        return isSwitchOn(Settings.Global.getString(context.getContentResolver(), "allow_charging_adb"));
    }

    public static boolean isEnableUsbConnPromptForHuawei(Context context) {
        return isSwitchOn(Settings.Secure.getString(context.getContentResolver(), "usb_conn_prompt"));
    }

    private static boolean isSwitchOn(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        }
        return "1".equals(value);
    }
}

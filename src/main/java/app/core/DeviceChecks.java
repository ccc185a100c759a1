package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.DataConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.bluetooth.connect.BleUtils;
import app.device.BleDeviceUtils;

/**
 * Static helpers about the phone, versions and the float service: chip and ROM checks, version
 * parsing, hex dumps, and the remote actions that pause or resume key mapping while an overlay
 * takes the gamepad keys.
 */
public class DeviceChecks {
    private static boolean padSupportBuiltIn;

    /**
     * Sets up the checks at start: no built-in half-gamepad support is known on this ROM until a
     * driver reports otherwise, so the mapping driver counts as required.
     */
    public static void init() {
        padSupportBuiltIn = false;
    }

    /**
     * True when the ROM drives the half gamepad in T mode by itself, so the mapping driver is not
     * needed. Features that only the driver provides stay off while no driver version is known.
     */
    public static boolean isDriverNotRequired() {
        return padSupportBuiltIn;
    }

    /**
     * MediaTek hardware names start with "mt" (for example mt6765). T mode cannot run on these
     * chips, so the device has to use the traditional mode.
     */
    public static boolean isMtkChip() {
        return !TextUtils.isEmpty(Build.HARDWARE) && Build.HARDWARE.toLowerCase().startsWith("mt");
    }

    public static boolean isPhoneCpuCapable() {
        return !isMtkChip();
    }

    public static String toHexString(byte[] data) {
        return BleUtils.toHexString(data);
    }

    /**
     * Each 4-bit group of the driver version becomes one decimal part, high to low: 0x0205 gives
     * "0.2.0.5" and 0x1A03 gives "1.10.0.3".
     */
    public static String formatDriverVersion(int driverVersion) {
        return ((driverVersion >> 12) & 0xF) + "." + ((driverVersion >> 8) & 0xF) + "."
                + ((driverVersion >> 4) & 0xF) + "." + (driverVersion & 0xF);
    }

    /**
     * Versions compare as the numbers BleDeviceUtils.parseVersion makes of them, so "5.8.3.0" is
     * 5830. An empty or unreadable version is -1 and is never at least a real one.
     */
    public static boolean isVersionAtLeast(String minVersion, String version) {
        return BleDeviceUtils.parseVersion(version) >= BleDeviceUtils.parseVersion(minVersion);
    }

    public static boolean isLowerVersion(String version, String otherVersion) {
        return BleDeviceUtils.parseVersion(version) < BleDeviceUtils.parseVersion(otherVersion);
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Rounds away from zero to four decimals, e.g. 0.12341 gives 0.1235.
     */
    public static float roundCoordinate(float value) {
        return new BigDecimal(Float.toString(value)).setScale(4, RoundingMode.UP).floatValue();
    }

    public static boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /**
     * The key test config is read as plain taps: macros and other timed key types are reduced to
     * single clicks there.
     */
    public static boolean isLegacyCfg(String cfgName) {
        return DataConstant.TEST_KEYMAPPING.equals(cfgName);
    }

    /**
     * Installed apps that are not system apps; with exceptSelf this app is left out as well.
     */
    public static List<PackageInfo> getInstalledPackages(boolean exceptSelf) {
        List<PackageInfo> packages = new ArrayList<>();
        for (PackageInfo info : Utils.getApp().getPackageManager().getInstalledPackages(0)) {
            if (AppUtils.isAppSystem(info.packageName)) {
                continue;
            }
            if (exceptSelf && TextUtils.equals(info.packageName, AppUtils.getAppPackageName())) {
                continue;
            }
            packages.add(info);
        }
        return packages;
    }

    public static void openCustomerService(String source) {
        openCustomerService(source, "");
    }

    /**
     * Opens the online customer service page, telling it which screen the user came from and
     * which section to open.
     */
    public static void openCustomerService(String source, String redirect) {
        String url = DataConstant.URL_YUNXI_CUSTOMER_SERVICE + "source=" + Uri.encode(source)
                + "&redirect=" + Uri.encode(redirect);
        ARouter.getInstance().build("/web/main").withString("web_url", url).navigation();
    }

    /**
     * Pauses key mapping, so gamepad keys drive the overlay instead of touching the game.
     */
    public static void enterSettingMode(Context context) {
        sendRemoteAction(context, DataConstant.REMOTE_ACTION_PAUSE_MAPPING);
    }

    public static void exitSettingMode(Context context) {
        sendRemoteAction(context, DataConstant.REMOTE_ACTION_RESUME_MAPPING);
    }

    /**
     * A float window that reads raw key packets is showing: the gamepad is put into UART mode.
     */
    public static void onWindowShown(Context context) {
        sendRemoteAction(context, DataConstant.REMOTE_ACTION_UART_MODE_START);
    }

    public static void onWindowHidden(Context context) {
        sendRemoteAction(context, DataConstant.REMOTE_ACTION_UART_MODE_END);
    }

    private static void sendRemoteAction(Context context, String action) {
        DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        provider.sendRemoteAction(context, action);
    }
}

/*
 * Tells the vendor ROM apart by whether that ROM's own system property is set, and picks out
 * models by substrings of Build.MODEL. Each property is read through SystemProperties, which gives
 * an empty string when the key is missing or the read fails, so each ROM check is then false.
 */
package com.tormeren.base.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * ROM and model checks, from the vendor system properties and Build.MODEL.
 */
public class RomUtils {

    private static final String SYSTEM_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String SYSTEM_VERSION_EMUI = "ro.build.version.emui";
    private static final String SYSTEM_VERSION_VIVO = "ro.vivo.os.version";
    private static final String SYSTEM_VERSION_OPPO = "ro.build.version.opporom";
    private static final String SYSTEM_VERSION_FLYME = "ro.build.display.id";

    /**
     * The empty default makes TextUtils.isEmpty the presence test in each check below.
     */
    private static String getSystemProperty(String key) {
        return SystemProperties.get(key, "");
    }

    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_MIUI));
    }

    public static boolean isHuaweiRom() {
        return !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_EMUI));
    }

    public static boolean isVivoRom() {
        return !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_VIVO));
    }

    public static boolean isOppoRom() {
        return !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_OPPO));
    }

    public static boolean isMeizuRom() {
        String displayId = getSystemProperty(SYSTEM_VERSION_FLYME);
        // Other ROMs set the display id as well, so it counts only if it contains FLYME in any
        // case; for example, a value of Flyme 8.0 upper-cases to FLYME 8.0 and matches.
        return !TextUtils.isEmpty(displayId) && displayId.toUpperCase().contains("FLYME");
    }

    /**
     * The Xiaomi Mi 8 family on MIUI, the phones that can use the Android Q connection mode.
     */
    public static boolean canUseQTMode() {
        // The model is upper-cased first, so a model such as Mi 8 Lite becomes MI 8 LITE and
        // matches the prefix.
        return isMiuiRom() && Build.MODEL.toUpperCase().startsWith("MI 8");
    }

    /**
     * Those phones from Android Q on, where the Android Q connection mode is the only one that
     * works.
     */
    public static boolean mustUseQTMode() {
        // Implies canUseQTMode, so whenever this is true canUseQTMode is true too.
        return canUseQTMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isSmartisanR1() {
        return Build.MODEL.contains("DE106");
    }

    /**
     * vivo models whose notch hides part of a full-screen app.
     */
    public static boolean isVivoStupidNotch() {
        // Stops at the first model check that matches.
        return isVivoX21() || isVivoX21S() || isVivoX23() || isVivoZ1() || isVivoZ3()
                || isVivoY81s() || isVivoY83() || isVivoY85() || isVivoY93() || isVivoY97();
    }

    public static boolean isVivoX21() {
        // Uses contains rather than equals, so any model string holding this text counts, such as
        // a longer name with a suffix.
        return Build.MODEL.contains("vivo X21");
    }

    public static boolean isVivoX21S() {
        return Build.MODEL.contains("V1814");
    }

    public static boolean isVivoX23() {
        return Build.MODEL.contains("V1809") || Build.MODEL.contains("V1816");
    }

    public static boolean isVivoZ1() {
        return Build.MODEL.contains("V1730");
    }

    public static boolean isVivoZ3() {
        return Build.MODEL.contains("V1813BA");
    }

    public static boolean isVivoY81s() {
        return Build.MODEL.contains("V1732");
    }

    public static boolean isVivoY83() {
        return Build.MODEL.contains("Y83");
    }

    public static boolean isVivoY85() {
        return Build.MODEL.contains("vivo Y85");
    }

    public static boolean isVivoY93() {
        return Build.MODEL.contains("V1818");
    }

    public static boolean isVivoY97() {
        return Build.MODEL.contains("V1813A") || Build.MODEL.contains("V1813T");
    }
}

package com.tormeren.base.util;

import java.util.Locale;

public class SizeConvertUtils {

    /**
     * For example 1536 gives "1.5 KiB", or "1.5 kB" with si set (units of 1000).
     */
    public static String humanReadableBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }

    /**
     * Rounds to one decimal place, for example 45.67 gives 45.7.
     */
    public static float formatFloatWith1(float value) {
        return Math.round(value * 10) / 10f;
    }
}

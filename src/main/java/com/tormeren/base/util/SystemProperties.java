/*
 * Reads one system property through reflection on each call, falling back to the given default
 * whenever the class lookup, the method lookup or the call throws.
 */
package com.tormeren.base.util;

import java.lang.reflect.Method;

/**
 * Reads android.os.SystemProperties, which is hidden from the SDK, through reflection.
 */
public class SystemProperties {

    public static String get(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            return (String) method.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}

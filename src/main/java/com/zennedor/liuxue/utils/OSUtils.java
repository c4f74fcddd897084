/*
 * Tells which ROM runs on the device by reading one system property per ROM; a non-empty value
 * means that ROM is present.
 */
package com.zennedor.liuxue.utils;

import android.text.TextUtils;

/**
 * 判断系统ROM（华为EMUI、小米MIUI）
 */
public class OSUtils {

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // The hidden SystemProperties.get is reached by reflection. A missing key yields an
            // empty string and any reflective failure yields null, so both read as false.
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}

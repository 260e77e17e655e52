/*
 * Guesses the vendor's system from Build fields, a system property read by reflection and a
 * reflective method probe, and also checks for the telephony feature. Reflection failures are
 * caught and read as "not this system".
 */
package com.peldavio.app.basics.utils.os;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 手机厂商系统判断
 */
public class OSUtil {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 小米MIUI：系统属性 ro.miui.ui.version.name 有值
     */
    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * 魅族Flyme：Build.DISPLAY 含 flyme，或有 setStatusBarDarkIcon 方法
     */
    public static boolean isFlyme() {
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return true;
        }
        try {
            // Flyme is also assumed when Build exposes a public hasSmartBar method; the lookup
            // throws when it is absent, which yields false.
            Build.class.getMethod("hasSmartBar");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设备是否有电话功能
     */
    public static boolean hasTelephony(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // returns null, which isMIUI treats as empty.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}

package com.peldavio.app.basics.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldavio.app.basics.utils.string.StringUtils;

/**
 * SharedPreferencesManager 本地配置文件 管理类
 */
public class SharedPreferencesManager {
    /**
     * 保存系统的配置信息 - sharedPreference文件的名称
     */
    public static final String SP_NAME_CONFIG = "insuranceConfig";

    /**
     * 保存信息的 - sharedPreference文件的名称
     */
    public static final String SP_NAME_INFO = "insurancePreference";

    /**
     * 保存boolean值
     *
     * @param context 上下文对象
     * @param name    key
     * @param value   保存的boolean值
     */
    public static void saveValue(Context context, String name, boolean value) {
        saveValue(context, SP_NAME_INFO, name, value);
    }

    /**
     * 保存boolean值
     *
     * @param context 上下文对象
     * @param fileId  sharedPreference文件的名称
     * @param name    key
     * @param value   保存的boolean值
     */
    public static void saveValue(Context context, String fileId, String name, boolean value) {
        if (context != null && !StringUtils.isEmpty(name)) {
            // An empty, null or "null" fileId falls back to SP_NAME_INFO. A null context or an
            // empty key turns the whole call into a silent no-op.
            SharedPreferences sharedPre = context.getSharedPreferences(StringUtils.isEmpty(fileId) ? SP_NAME_INFO
                    : fileId, Context.MODE_PRIVATE);
            if (sharedPre != null) {
                SharedPreferences.Editor editor = sharedPre.edit();
                editor.putBoolean(name, value);
                // apply() updates the in-memory map at once and writes to disk in the background.
                // A read right after sees the new value, but the disk write may not have happened
                // yet.
                editor.apply();
            }
        }
    }

    /**
     * 保存String值
     *
     * @param context 上下文对象
     * @param name    key
     * @param value   保存的String值
     */
    public static void saveValue(Context context, String name, String value) {
        // Three String arguments always bind to this overload, so the second argument is the key,
        // not a file name.
        saveValue(context, SP_NAME_INFO, name, value);
    }

    /**
     * 保存String值
     *
     * @param context 上下文对象
     * @param fileId  sharedPreference文件的名称
     * @param name    key
     * @param value   保存的String值
     */
    public static void saveValue(Context context, String fileId, String name, String value) {
        if (context != null && !StringUtils.isEmpty(name)) {
            SharedPreferences sharedPre = context.getSharedPreferences(StringUtils.isEmpty(fileId) ? SP_NAME_INFO
                    : fileId, Context.MODE_PRIVATE);
            if (sharedPre != null) {
                SharedPreferences.Editor editor = sharedPre.edit();
                // Under the Editor contract, a null value here has the same effect as
                // remove(name).
                editor.putString(name, value);
                editor.apply();
            }
        }
    }

    /**
     * 获取boolean值
     *
     * @param context 上下文对象
     * @param key     key
     */
    public static boolean getBooleanValue(Context context, String key) {
        return getBooleanValue(context, SP_NAME_INFO, key);
    }

    /**
     * 获取boolean值
     *
     * @param context 上下文对象
     * @param fileId  sharedPreference文件的名称
     * @param name    key
     */
    public static boolean getBooleanValue(Context context, String fileId, String name) {
        if (context != null && !StringUtils.isEmpty(name)) {
            SharedPreferences sharedPre = context.getSharedPreferences(StringUtils.isEmpty(fileId) ? SP_NAME_INFO
                    : fileId, Context.MODE_PRIVATE);
            if (sharedPre != null) {
                // A missing key and a stored false both read as false. If the key holds a String
                // written by the other overload, getBoolean throws ClassCastException.
                return sharedPre.getBoolean(name, false);
            }
        }
        return false;
    }

    /**
     * 获取String值
     *
     * @param context 上下文对象
     * @param key     key
     */
    public static String getStringValue(Context context, String key) {
        return getStringValue(context, SP_NAME_INFO, key);
    }

    /**
     * 获取String值
     *
     * @param context 上下文对象
     * @param fileId  sharedPreference文件的名称
     * @param name    key
     */
    public static String getStringValue(Context context, String fileId, String name) {
        if (context != null && !StringUtils.isEmpty(name)) {
            SharedPreferences sharedPre = context.getSharedPreferences(StringUtils.isEmpty(fileId) ? SP_NAME_INFO : fileId, Context.MODE_PRIVATE);
            if (sharedPre != null) {
                // A missing key, a stored empty string and a null context all return "", never
                // null.
                return sharedPre.getString(name, "");
            }
        }
        return "";
    }

    /**
     * 根据key删除value
     *
     * @param context 上下文对象
     * @param key     key
     */
    public static void removeValueByKey(Context context, String key) {
        removeValueByKey(context, SP_NAME_INFO, key);
    }

    /**
     * 根据key删除value
     *
     * @param context 上下文对象
     * @param fileId  sharedPreference文件的名称
     * @param key     key
     */
    public static void removeValueByKey(Context context, String fileId, String key) {
        if (context != null && !StringUtils.isEmpty(key)) {
            SharedPreferences sharedPre = context.getSharedPreferences(StringUtils.isEmpty(fileId) ? SP_NAME_INFO
                    : fileId, Context.MODE_PRIVATE);
            if (sharedPre != null) {
                SharedPreferences.Editor editor = sharedPre.edit();
                // Removing a key that is not present changes nothing. The removal is committed
                // with apply(), the same way as the saves.
                editor.remove(key);
                editor.apply();
            }
        }
    }
}

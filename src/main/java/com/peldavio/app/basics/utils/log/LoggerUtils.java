/*
 * Sends debug and error output to android.util.Log behind one static flag, which starts true and
 * gates every call.
 */
package com.peldavio.app.basics.utils.log;

import android.util.Log;

/**
 * 日志输出工具：initLog(false) 后不再输出
 */
public class LoggerUtils {

    private static final String DEFAULT_TAG = "LoggerUtils";

    private static boolean isLog = true;

    /**
     * 初始化 是否输出日志
     */
    public static void initLog(boolean log) {
        isLog = log;
    }

    public static void log(String msg) {
        logD(DEFAULT_TAG, msg);
    }

    public static void logD(String tag, String msg) {
        if (!isLog) {
            return;
        }
        // A null tag falls back to the default tag, and a null message is logged as the text
        // "null".
        Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }

    public static void printException(Throwable e) {
        if (e == null) {
            return;
        }
        if (isLog) {
            Log.e(DEFAULT_TAG, String.valueOf(e.getMessage()), e);
        }
    }
}

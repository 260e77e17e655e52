/*
 * Static helpers around the running app: package and label lookups, version data from
 * PackageManager, file Uris, and intents that open the system installer or relaunch the app. Each
 * method that takes a Context returns an empty string, 0 or null, or does nothing, when that
 * Context is null.
 */
package com.peldavio.app.basics.utils.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用信息、安装与启动
 */
public class AppUtils {

    /**
     * 类所在的包名，例如 a.b.Outer$Companion 得到 a.b
     */
    public static String getClassPack(Class<?> clazz) {
        if (clazz == null) {
            return "";
        }
        String name = clazz.getName();
        int index = name.lastIndexOf('.');
        // A class with no dot in its name, that is, one in the default package, gives an empty
        // string.
        return index > 0 ? name.substring(0, index) : "";
    }

    public static String getPackName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * 应用名称，取不到时为包名
     */
    public static String getApplicationName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // An empty label falls back to the package name, just as a missing one does.
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null || label.length() == 0 ? context.getPackageName() : label.toString();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged, and the callers then return their defaults of 0 or
            // an empty string.
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 文件的Uri：N及以上通过 FileProvider(authority)，以下为 file:// Uri
     */
    public static Uri getUriFormFile(Context context, String authority, File file) {
        if (context == null || file == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 调起系统安装器安装apk
     */
    public static void installApp(Context context, String authority, String filePath) {
        if (context == null || filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when the context is not an Activity, for example an Application or
        // a Service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = getUriFormFile(context, authority, file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The installer can read the content Uri only with this grant; before N the file Uri
            // needs no grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 打开应用的启动页，json 以 "json" 传入
     */
    public static void openAppAndJumpMainActivity(Context context, String json) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The extra is added even when json is null.
        intent.putExtra("json", json);
        context.startActivity(intent);
    }
}

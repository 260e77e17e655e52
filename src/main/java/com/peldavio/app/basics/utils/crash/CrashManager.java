/*
 * Handles uncaught exceptions by writing a crash report to a text file in a crash folder under the
 * app name. It then passes the exception on to the handler that was the default when this instance
 * was built. The report is a device and version header from getCashHead, followed by the stack
 * trace and each nested cause. Writing runs on a separate thread that the crashing thread waits
 * for. Without storage permission, or when the file cannot be created, the file step is skipped.
 */
package com.peldavio.app.basics.utils.crash;

import android.content.Context;
import android.os.Build;

import com.peldavio.app.basics.utils.app.AppUtils;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.permission.PermissionUtil;
import com.peldavio.app.basics.utils.time.DateFormatUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 在Android 应用类的 onCreate() 中调用 Thread.setDefaultUncaughtExceptionHandler(...) 方法，
 * 传入一个 UncaughtExceptionHandler 接口的实现类 CrashManager 即可
 */
public class CrashManager implements Thread.UncaughtExceptionHandler{
    private final Context mContext;
    private final String mVersionCode;
    private final String mVersionName;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public CrashManager(Context context, String versionCode, String versionName) {
        this.mContext = context;
        this.mVersionCode = versionCode;
        this.mVersionName = versionName;
        // The previous default handler is read at construction, so the instance must be built
        // before it is installed as the default. A null here means the exception is only written
        // to the file.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        // 如果没有基础权限，就不写入文件，交给默认处理器后返回
        if(!PermissionUtil.hasStoragePermission(mContext)){
            if(mDefaultHandler != null){ mDefaultHandler.uncaughtException(t,e); }
            return;
        }
        // 存储的文件夹路径
        Date date = new Date(System.currentTimeMillis());
        String applicationName = AppUtils.getApplicationName(mContext);
        String crashDirectoryPath = FileUtils.getRootPath() + File.separator + applicationName + File.separator + "crash" + File.separator;
        // 存储文件的名字
        SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH-mm-ss", Locale.getDefault());
        // The name holds month, day, hour, minute and second but no year. Two crashes in the same
        // second therefore share a file, and because the writer opens with append false, the later
        // report replaces the earlier one.
        String crashFileName = sf.format(date) + ".txt";
        // 存储文件的路径
        final String crashFilePath = crashDirectoryPath + crashFileName;
        // 创建文件，防止文件不存在
        File crashFile = FileUtils.createFileByPath(crashFilePath);
        // A failed file creation hands the exception to the default handler and returns.
        if(crashFile == null){
            if(mDefaultHandler != null){ mDefaultHandler.uncaughtException(t,e); }
            return;
        }

        // 写入文件中
        Thread writer = new Thread(() -> {
            // The file is truncated first, and try-with-resources closes the writer even when a
            // write fails.
            try (PrintWriter printWriter = new PrintWriter(new FileWriter(crashFilePath, false))) {
                // 写入手机App信息于文件头
                printWriter.write(getCashHead());
                // 把异常内容写到文件里面
                e.printStackTrace(printWriter);
                // 获取原因
                Throwable cause = e.getCause();
                // 如果有原因，追加到文件
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
            } catch (IOException writeExc) {
                writeExc.printStackTrace();
            }
        });
        writer.start();
        // join keeps the crashing thread here until the report is written. An interrupt during the
        // wait restores the interrupt flag and then continues to the default handler.
        try { writer.join(); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }

        if(mDefaultHandler != null){
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(t,e);
        }
    }

    /**
     * The header combines fixed Build values with the version strings given to the constructor,
     * and adds the current time formatted by DateFormatUtils.
     */
    private String getCashHead(){
        // 写入App异常信息为文件头
        String cashTime = DateFormatUtils.timeMillis2String(DateFormatUtils.getCurTimeMillis(), DateFormatUtils.DATE_Y_M_D_H_S_M_TYPE);
        return "\n" +
                "************* Crash Log Head ****************" + "\n" +
                "Device Manufacturer: " + Build.MANUFACTURER + "\n" +// 设备制造商
                "Device Model       : " + Build.MODEL + "\n" +// 设备型号
                "Android Version    : " + Build.VERSION.RELEASE + "\n" +// 系统版本
                "Android SDK        : " + Build.VERSION.SDK_INT + "\n" +// 系统API等级
                "App VersionName    : " + mVersionName + "\n" +// 程序版本名称
                "App VersionCode    : " + mVersionCode + "\n" +// 程序版本号
                "CaseTime     : " + cashTime + "\n" +// 发生时间
                "************* Crash Log Head ****************" + "\n\n";
    }

}

/*
 * Static Android helpers for a video screen. They check whether an activity is alive, make the
 * status bar transparent, report network connectivity, convert dp to px and read the SDK level.
 * They also build and create a recording folder path. getRootPath picks external storage when it
 * is mounted and the data directory otherwise, setVideoRecordIngPath appends the package and
 * folder names to that root, and createRecordSaveFile walks a path and creates each missing
 * folder.
 */
package com.peldavio.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.io.File;

public class VideoUtils {


    /**
     * 判断context是否Alive
     *
     * @param activity
     * @return
     */
    public static boolean isVideoActivityAlive(Activity activity) {
        // Returns false for a null activity as well as for one that is finishing or already
        // destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }


    /**
     * 设置状态栏全透明
     *
     * @param window window
     */
    public static void videoTransparentStatusBar(Window window) {
        if (null == window) {
            return;
        }
        try {
            View decorView = window.getDecorView();
            if (null != decorView) {
                // These flags let the layout extend under the status bar with stable insets;
                // together with the transparent color below, content shows through the bar.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            // Any failure is only printed, so callers get no signal that the bar was left
            // unchanged.
            e.printStackTrace();
        }
    }


    /**
     * 生成录制文件地址
     *
     * @param packName packName
     * @return 结果
     */
    public static String setVideoRecordIngPath(String packName) {
        // The root File is concatenated through its path string. For example, root /sdcard and
        // packName demo give /sdcard/demo/Video/Origin/, always ending in a separator.
        return VideoUtils.getRootPath() +
                File.separator +
                packName +
                File.separator +
                "Video" +
                File.separator +
                "Origin" +
                File.separator;
    }

    /**
     * 创建每个录制结果的保存文件夹
     *
     * @param path
     */
    public static void createRecordSaveFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Splits on "/" (escaped in the regex); a leading slash yields an empty first element, and
        // trailing empty elements are dropped by split.
        String[] files = path.split("\\/");
        int len = files.length;
        String filename = "";
        for (int i = 0; i < len; i++) {
            // Each pass appends one more segment after a "/", so prefixes grow one folder at a
            // time; a failed mkdirs is only logged and the loop continues.
            filename += "/" + files[i];
            File file = new File(filename);
            if (!file.exists()) {
                boolean b = file.mkdirs();
                Log.d("视频录制", "创建文件 b：" + b);
            }
        }
    }


    private static File getRootPath() {
        File rootFile = null;
        if (isSdCardExist()) {
            rootFile = Environment.getExternalStorageDirectory();
        } else {
            // Falls back to the system data directory whenever external storage is not in the
            // mounted state.
            rootFile = Environment.getDataDirectory();
        }
        return rootFile;
    }


    private static boolean isSdCardExist() {
        //判断sd卡是否存在
        return TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断是否有网络
     *
     * @param context
     * @return
     */
    public static boolean videoIsNetworkAvailable(Context context) {
        // Returns false both for a null context and when the connectivity service cannot be
        // obtained.
        if (context == null) return false;
        ConnectivityManager connectivity = null;
        try {
            connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (connectivity == null) {
            return false;
        }
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            // Any network type counts; the first entry in the CONNECTED state ends the search with
            // true.
            for (NetworkInfo anInfo : info) {
                if (anInfo != null) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dipVal  dp值
     * @return px值
     */
    public static int videoDip2px(Context context, int dipVal) {
        if (context == null) {
            // With no context, resources or metrics, the value is returned unchanged, as if
            // density were 1.
            return dipVal;
        }
        Resources resources = context.getResources();
        if (resources == null) return dipVal;
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) return dipVal;
        final float scale = displayMetrics.density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipVal * scale + 0.5f);
    }

    /**
     * 获取系统版本号
     *
     * @return sdk版本号
     */

    public static int getSysVersionNo() {
        return Build.VERSION.SDK_INT;
    }


}

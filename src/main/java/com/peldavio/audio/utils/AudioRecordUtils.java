/*
 * Static helpers for an audio recording screen: a permission set chosen by API level when the
 * class loads, checks and requests for those permissions, reading a media duration, and turning
 * milliseconds into a minutes:seconds string. The permission helpers pair up: audioHasPermission
 * tells whether every permission is granted, and audioRequestPermissions asks the system only for
 * the ones still denied, with results arriving in the activity's onRequestPermissionsResult under
 * the given request code. The window and duration helpers print failures and never throw them.
 */
package com.peldavio.audio.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioRecordUtils {

    /**
     * Public and not final, so the static block can replace it; this initial array is the one that
     * remains on API 30 to 32.
     */
    public static String[] AUDIO_PERMISSIONS =
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    static {
        // On API 29 and below the write-storage permission is also requested; API 30 to 32 ask
        // only for read and record, and API 33 and above only for record.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) { // 10及以下需要读写权限
            AUDIO_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AUDIO_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};
        }
    }

    /**
     * 设置宽度为屏幕宽度
     *
     * @param window
     */
    public static void audioSetWindowWidth(Window window) {
        if (window == null) {
            return;
        }
        try {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The changed width takes effect only once the params are set back on the window.
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取音频或者视频时长
     *
     * @param audioUrl
     * @return
     */
    public static long getAudioDurationFromUrl(String audioUrl) {
        // Stays 0 when the source cannot be opened, the duration key is absent, or its text is not
        // a plain digit string.
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // An empty header map is passed; the overload that takes headers is the one meant for
            // network URIs as well as paths.
            Map<String, String> headers = new HashMap<String, String>();
            mmr.setDataSource(audioUrl, headers);
            // The duration metadata is a millisecond count as text, e.g. "183000" for 3 minutes 3
            // seconds.
            duration = getLongByString(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // release() declares IOException from API 29 on.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Returns 0 for null or empty text, for text with a sign or dot such as "-5" or "12.0", and
     * for digit strings too long for a long, where parseLong throws and the catch keeps the 0.
     */
    private static long getLongByString(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }

        long result = 0;
        if (isNumber(number)) {
            try {
                result = Long.parseLong(number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private static boolean isNumber(String number) {
        // Anchored at both ends, so the lazy quantifier must still cover every character; only one
        // or more ASCII digits pass.
        return number.matches("^[0-9]+?$");
    }

    /**
     * 获取时间.
     *
     * @param value
     * @return
     */
    public static String audioTimeMinuteSecond2String(double value) {
        if (value <= 0) {
            return "";
        }
        long second, minute, hour;
        // Input is milliseconds and non-positive input already returned ""; from here value is in
        // seconds and may keep a fraction, which the long casts drop.
        value /= 1000;
        second = (long) (value % 60);
        minute = (long) (value / 60 % 60);
        hour = (long) (value / 3600);
        if (hour > 0) {
            // Hours are folded back into minutes: 3725000 ms gives second 5, minute 2, hour 1,
            // then minute 62 and "62:05"; %02d only pads and never limits to two digits.
            minute += hour * 60;
        }
        StringBuilder timeFormat = new StringBuilder();
        Formatter formatter = new Formatter(timeFormat);
        formatter.format("%02d:%02d", minute, second);
        return timeFormat.toString();
    }

    /**
     * @param context
     * @param permissions 需要判断的权限
     * @return true 全部拥有 false 没全部拥有
     */
    public static boolean audioHasPermission(Context context, String[] permissions) {
        if (context == null || permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     *
     * @param activity
     * @param permissions
     * @param requestCode
     */
    public static void audioRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (!audioIsActivityIsAlive(activity)) {
            return;
        }
        if (permissions == null || permissions.length == 0) {
            return;
        }

        List<String> requestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(activity, permission)) {
                requestPermissionList.add(permission);
            }
        }

        // When every permission is already granted no request is made, so
        // onRequestPermissionsResult is not called; callers waiting on it should check
        // audioHasPermission first.
        if (requestPermissionList.isEmpty()) {
            return;
        }
        String[] requestPermissionArray = requestPermissionList.toArray(new String[0]);
        ActivityCompat.requestPermissions(activity, requestPermissionArray, requestCode);
    }

    /***
     * 判断 activity 是否销毁
     */
    public static boolean audioIsActivityIsAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

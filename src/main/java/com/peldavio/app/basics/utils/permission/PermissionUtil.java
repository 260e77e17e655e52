/*
 * Groups Android runtime permissions into location, storage, camera and audio sets, choosing the
 * storage, camera and audio sets by SDK level once, when the class loads. The check methods return
 * true only when every permission in a set is granted. The request methods narrow a set to the
 * permissions still denied and ask the activity for those. The caller later passes the grant array
 * from the permission result to isGranted.
 */
package com.peldavio.app.basics.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    /**
     * Levels above Q and below TIRAMISU keep this initial value, because the static block replaces
     * it only at Q and below or at TIRAMISU and above.
     */
    private static String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private static String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    private static String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };


    static {
        // At Q and below, write access to external storage is requested along with read access.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            STORAGE_PERMISSIONS = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        }

        // From TIRAMISU on, read-storage is replaced by the three media read permissions. This
        // condition and the one above cannot both hold, so at most one replacement applies to each
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            STORAGE_PERMISSIONS = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
            };
        }

        // The camera and audio sets follow the same split by SDK level: write-storage is added at
        // Q and below, and from TIRAMISU the matching media permission takes the place of
        // read-storage.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            CAMERA_PERMISSIONS = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CAMERA_PERMISSIONS = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA,
            };
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            AUDIO_PERMISSIONS = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
            };
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AUDIO_PERMISSIONS = new String[]{
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.RECORD_AUDIO,
            };
        }
    }

    /**
     * Both fine and coarse location must be granted for this to return true.
     */
    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, LOCATION_PERMISSIONS);
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, STORAGE_PERMISSIONS);
    }

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, CAMERA_PERMISSIONS);
    }

    public static boolean hasAudioPermission(Context context) {
        return hasPermission(context, AUDIO_PERMISSIONS);
    }

    public static void requestLocationPermissions(Activity activity, int requestCode) {
        requestPermissions(activity, LOCATION_PERMISSIONS, requestCode);
    }

    public static void requestStoragePermissions(Activity activity, int requestCode) {
        requestPermissions(activity, STORAGE_PERMISSIONS, requestCode);
    }

    public static void requestCameraPermissions(Activity activity, int requestCode) {
        requestPermissions(activity, CAMERA_PERMISSIONS, requestCode);
    }

    public static void requestAudioPermissions(Activity activity, int requestCode) {
        requestPermissions(activity, AUDIO_PERMISSIONS, requestCode);
    }

    /**
     * 是否有对应的权限
     *
     * @param context     环境
     * @param permissions 需要判断的权限
     * @return true/false
     */
    public static boolean hasPermission(@Nullable Context context, String[] permissions) {
        //没有context则无权限。
        if (context == null) return false;

        // A null or empty set counts as not granted, rather than as granted because nothing
        // failed.
        if (permissions == null || permissions.length == 0) return false;
        for (String permission : permissions) {
            // A single denied permission fails the whole set; for example, fine location granted
            // and coarse denied returns false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     *
     * @param activity    activity
     * @param permissions 权限
     * @param requestCode requestCode
     */
    public static void requestPermissions(@Nullable Activity activity, String[] permissions, int requestCode) {
        //Activity不活动则结束。
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) return;

        if (permissions == null || permissions.length == 0) return;

        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Above Q, write-storage is dropped before the check. The static block includes it
            // only at Q and below, but callers of this public method may pass any array.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            }
            // Permissions that are already granted are left out, so the request covers only the
            // missing ones.
            if (PackageManager.PERMISSION_DENIED != ActivityCompat.checkSelfPermission(activity, permission))
                continue;
            needRequestPermissionList.add(permission);
        }
        // When nothing is missing, no request is made, so this call produces no result callback
        // for requestCode.
        if (needRequestPermissionList.isEmpty()) return;
        ActivityCompat.requestPermissions(activity, needRequestPermissionList.toArray(new String[]{}), requestCode);
    }

    /**
     * A null array returns false, but an empty array returns true, unlike hasPermission. For
     * example, {GRANTED, DENIED} returns false.
     */
    public static boolean isGranted(int[] grantResults) {
        if (grantResults == null) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

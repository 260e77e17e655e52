/*
 * Launches the system camera to capture a photo into an app cache file and reports that file's
 * name and path to a caller. The constructor records the external cache directory in the static
 * rootDir, shared by every instance, and creates image and video subfolders. openCamera then names
 * a timestamped file and starts the capture through BasicActivity's callback-based
 * startActivityForResult. onActivityResult hands the stored name and path to the callback.
 */
package com.peldavio.app.basics.ui.form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.peldavio.app.basics.ui.BasicActivity;
import com.peldavio.app.basics.utils.app.AppUtils;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.permission.PermissionUtil;

import java.io.File;

public class MediaController {
    private static final int REQUEST_IMAGE_CAMERA_CODE = 10002;
    public static final int REQUEST_IMAGE_ALBUM_CODE = 10001;
    public static final int REQUEST_VIDEO_RECORD_CODE = 20001;
    private static String rootDir = "";
    private static final String image = "image";
    private static final String video = "video";
    private String mediaFileName;
    private String mediaFilePath;
    private Callback callback;

    public MediaController(Activity activity) {
        if (activity == null) {
            return;
        }
        File externalCacheDir = activity.getExternalCacheDir();
        if (externalCacheDir != null) {
            rootDir = externalCacheDir.getAbsolutePath();
        }
        FileUtils.mkdirs(new File(externalCacheDir, image).getAbsolutePath());
        FileUtils.mkdirs(new File(externalCacheDir, video).getAbsolutePath());
    }

    public interface Callback {
        default void onImage(String fileName, String filePath) {
        }
    }

    private String generateImagePath() {
        return rootDir + File.separator + image + File.separator + mediaFileName;
    }

    public void openCamera(Activity activity, Callback callback) {
        // Only a BasicActivity can carry the result callback, so any other activity makes this
        // call a no-op.
        if (!(activity instanceof BasicActivity)) {
            return;
        }
        BasicActivity basicActivity = (BasicActivity) activity;
        // Without camera permission, this only requests the permission and returns; the user has
        // to trigger the capture again once it is granted.
        if (!PermissionUtil.hasCameraPermission(activity)) {
            PermissionUtil.requestCameraPermissions(activity, REQUEST_IMAGE_CAMERA_CODE);
            return;
        }

        this.callback = callback;

        // The file name uses the current time in milliseconds. Name and path are kept in fields
        // because onActivityResult reports them without reading the returned intent.
        this.mediaFileName = "image_" + System.currentTimeMillis() + ".jpg";
        this.mediaFilePath = generateImagePath();
        Intent cameraIntent = new Intent();
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture starts only if the target file can be created. The Uri from AppUtils is
        // passed as EXTRA_OUTPUT so the camera writes the photo into that file.
        if (FileUtils.createNewFile(mediaFilePath)) {
            File mediaFile = new File(mediaFilePath);
            Uri imgUri = AppUtils.getUriFormFile(activity, activity.getPackageName(), mediaFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            basicActivity.startActivityForResult(cameraIntent, REQUEST_IMAGE_CAMERA_CODE, new BasicActivity.IBasicActivityCallback() {
                @Override
                public void onActResult(int requestCode, @Nullable Intent data) {
                    MediaController.this.onActivityResult(requestCode, data);
                }
            });
        }
    }

    public void onActivityResult(int requestCode, @Nullable Intent data) {
        // This is reached through BasicActivity.onActivityResult, which calls back only on
        // RESULT_OK, so a cancelled capture never reaches callback.
        if (requestCode == REQUEST_IMAGE_CAMERA_CODE) {
            if (callback != null) {
                callback.onImage(mediaFileName, mediaFilePath);
            }
        } else if (requestCode == REQUEST_IMAGE_ALBUM_CODE) {
            // 调用相册返回
        }
    }
}

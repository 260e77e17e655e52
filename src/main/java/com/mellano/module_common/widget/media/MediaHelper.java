/*
 * Lets a BaseActivity get an image from the camera or gallery, or a recorded video, and hands the
 * resulting file path to a Callback. Each entry point stores the callback and checks camera
 * permission, requesting it and stopping if it is missing. It then launches the capturing activity
 * with a request code and a result lambda that feeds onActivityResult. onActivityResult dispatches
 * on that code: camera results reuse the path generated before launch, gallery content is copied
 * to a fresh cache file on a worker thread and reported on the main thread, and video paths come
 * from the result intent. onDestroy stops the worker thread.
 */
package com.mellano.module_common.widget.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_common.ui.BaseActivity;
import com.peldavio.app.basics.utils.app.AppUtils;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.permission.PermissionUtil;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.toast.ToastDialog;
import com.peldavio.tools.util.HandlerUtil;
import com.peldavio.video.ui.VideoRecordingActivity;

import java.io.File;

public class MediaHelper {

    // 上传图片-相册
    private static final int REQUEST_IMAGE_ALBUM_CODE = 10001;
    // 上传图片-相机
    private static final int REQUEST_IMAGE_CAMERA_CODE = 10002;
    // 上传视频
    private static final int REQUEST_VIDEO_RECORD_CODE = 20001;

    private final BaseActivity activity;

    /**
     * Handler on its own thread, named after the activity, used only for gallery copies; its
     * looper is quit in onDestroy.
     */
    private final Handler workHandler;
    private final Handler mainHandler;

    /**
     * Last video path delivered, so a repeated result carrying the same path is not reported
     * twice.
     */
    private String lastVideoPath;
    // 当前媒体路径
    private String mediaFilepath;

    /**
     * Shared by all flows: each entry point overwrites it, and results go to whichever callback is
     * current when they arrive.
     */
    private Callback callback;

    public MediaHelper(BaseActivity activity) {
        this.activity = activity;
        this.workHandler = HandlerUtil.newThreadHandler("media-helper-" + activity);
        this.mainHandler = HandlerUtil.newMainHandler();
    }

    // 上传图片（相机，相册）
    public void forwardImage(Callback callback) {
        // forwardImage stores no callback itself; the chosen button passes it on, sure to
        // openCamera and cancel to openAlbum.
        final ToastDialog dialog = new ToastDialog(activity);
        dialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object object) {
                openCamera(callback);
            }

            @Override
            public void onCancelClick(Object object) {
                openAlbum(callback);
            }
        });

        DialogConfig dialogConfig = new DialogConfig.Builder()
                .setContent("请选择添加图片的方式")
                .setSure("相机")
                .setCancel("相册")
                .setCancelable(true)
                .build();
        dialog.showDialog(dialogConfig);
    }

    // 上传视频
    public void forwardVideo(Callback callback) {
        this.callback = callback;
        if (!PermissionUtil.hasCameraPermission(activity)) {
            PermissionUtil.requestCameraPermissions(activity, REQUEST_VIDEO_RECORD_CODE);
            return;
        }
        mediaFilepath = FileCacheManager.generateVideoPath();
        VideoRecordingActivity.skipToActivityForResult(activity, AppUtils.getPackName(activity), 10L, REQUEST_VIDEO_RECORD_CODE);
        // Registered after the launch; like the lambdas below, it forwards Activity.RESULT_OK, so
        // the result-code check in onActivityResult only filters calls made directly.
        activity.addActivityResultCallback(REQUEST_VIDEO_RECORD_CODE, pair -> onActivityResult(pair.first, Activity.RESULT_OK, pair.second));
    }

    // 打开相册
    public void openAlbum(Callback callback) {
        this.callback = callback;
        if (!PermissionUtil.hasCameraPermission(activity)) {
            PermissionUtil.requestCameraPermissions(activity, REQUEST_IMAGE_ALBUM_CODE);
            return;
        }
        Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        albumIntent.setType("image/*");
        activity.startActivityForResult(albumIntent, REQUEST_IMAGE_ALBUM_CODE, pair -> onActivityResult(pair.first, Activity.RESULT_OK, pair.second));
    }

    // 打开相机
    public void openCamera(Callback callback) {
        this.callback = callback;
        if (!PermissionUtil.hasCameraPermission(activity)) {
            PermissionUtil.requestCameraPermissions(activity, REQUEST_IMAGE_CAMERA_CODE);
            return;
        }
        mediaFilepath = FileCacheManager.generateImagePath();

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file must exist before the camera writes to it; if creating it fails, nothing
        // is launched and no callback fires.
        if (!FileUtils.createNewFile(mediaFilepath)) {
            return;
        }
        File file = new File(mediaFilepath);
        Uri uri = AppUtils.getUriFormFile(activity, activity.getPackageName(), file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app that receives the intent read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_IMAGE_CAMERA_CODE, pair -> onActivityResult(pair.first, Activity.RESULT_OK, pair.second));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE_ALBUM_CODE:
                // Gallery and video results carry their data in the intent, while camera output is
                // already at mediaFilepath, so that branch ignores the intent.
                if (intent == null) {
                    return;
                }
                onAlbumResult(intent);
                break;
            case REQUEST_IMAGE_CAMERA_CODE:
                onCameraResult();
                break;
            case REQUEST_VIDEO_RECORD_CODE:
                if (intent == null) {
                    return;
                }
                onVideoRecord(intent);
                break;
        }
    }

    private void onAlbumResult(Intent intent) {
        final Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // The content is copied to a new cache path rather than reported as a URI; a failed copy
        // reports nothing.
        final String savePath = FileCacheManager.generateImagePath();
        final File saveFile = new File(savePath);
        workHandler.post(() -> {
            boolean success = FileUtils.copyUri(activity, uri, saveFile);
            if (success) {
                // The callback is read on the main thread after the copy finishes, so the result
                // reaches the current callback and is dropped if none is set.
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onImage(saveFile.getAbsolutePath(), false);
                        LoggerUtils.logD("MediaHelper", "相册 path：" + saveFile.getAbsolutePath());
                    }
                });
            }
        });
    }

    private void onCameraResult() {
        if (callback != null) {
            // capture=true marks a camera shot; gallery results pass false.
            callback.onImage(mediaFilepath, true);
        }
        LoggerUtils.logD("MediaHelper", "相机 path：" + mediaFilepath);
    }

    private void onVideoRecord(Intent data) {
        String path = data.getStringExtra("filePath");
        LoggerUtils.logD("MediaHelper", "视频 lastVideoPath：" + lastVideoPath);
        LoggerUtils.logD("MediaHelper", "视频 path：" + path);
        if (callback != null && path != null && !StringUtils.isEmpty(path)) {
            // Example: two deliveries of the same path in a row report once, and a different path
            // afterwards reports again.
            if (path.equals(lastVideoPath)) {
                return;
            }
            lastVideoPath = path;
            callback.onVideo(path);
        }
    }

    public void onDestroy() {
        // Once the looper quits, gallery copies posted later do not run, so no gallery result
        // arrives after this.
        workHandler.removeCallbacksAndMessages(null);
        workHandler.getLooper().quit();
    }

    public interface Callback {
        void onImage(String filepath, boolean capture);

        void onVideo(String filepath);
    }
}

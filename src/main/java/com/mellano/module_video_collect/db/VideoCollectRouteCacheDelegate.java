/*
 * Downloads, deletes and opens per-region route database files, showing a cancellable progress
 * dialog while a download runs. Each region's file lives in the given cache directory as
 * video_collect_route_<regionCode>.db, and down and delete build that name the same way. One open
 * database handle is kept in a static field, which initSQLiteDatabase replaces or closes. A
 * per-instance cancel flag links the dialog's cancel button to the download callbacks.
 */
package com.mellano.module_video_collect.db;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.mellano.module_common.business_module.down_data.model.DownModel;
import com.mellano.module_video_collect.db.helper.VideoCollectDbHelper;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.down.DownLoadDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.garbelix.network.api.NetworkCallback;

import java.io.File;

public class VideoCollectRouteCacheDelegate {

    private final String TAG = "VideoCollectRouteCacheDelegate";

    /**
     * Static, so every delegate instance shares one handle; null when nothing is open.
     */
    public static SQLiteDatabase SQLITE_DATABASE = null;

    private final Activity activity;
    private final DownModel model;
    /**
     * Set by the dialog's cancel button and checked on success, so a download that finishes after
     * a cancel isn't reported.
     */
    private boolean canceledUpdate = false;

    public VideoCollectRouteCacheDelegate(Activity activity) {
        this.activity = activity;
        this.model = new DownModel();
    }

    public void initSQLiteDatabase(String name) {
        if(!StringUtils.isEmpty(name)) {
            try {
                VideoCollectDbHelper dbHelper = new VideoCollectDbHelper(activity, name, null, 1);
                SQLiteDatabase database = dbHelper.getReadableDatabase();
                // Closes the earlier shared handle before replacing it, unless the helper returned
                // that same object, which must stay open.
                if(SQLITE_DATABASE != null && SQLITE_DATABASE != database) SQLITE_DATABASE.close();
                SQLITE_DATABASE = database;
            } catch (Exception e){
                // On failure the exception is only logged and the previous handle stays in place.
                LoggerUtils.printException(e);
            }
        } else {
            // An empty name closes any open handle and clears the field.
            if(SQLITE_DATABASE != null) SQLITE_DATABASE.close();
            SQLITE_DATABASE = null;
        }
        LoggerUtils.logD(TAG, "初始化 sqlName:" + name);
    }

    public void down(String regionCode, String cacheDir, IVideoCollectRouteCallback callback) {
        String filename = "video_collect_route_" + StringUtils.replaceNullBlank(regionCode) + ".db";
        File file = new File(cacheDir, filename);
        LoggerUtils.logD(TAG, "下载 filePath:" + file.getAbsolutePath());
        DownLoadDialog dialog = new DownLoadDialog(activity);
        dialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object object) {
                // The sure button is labelled as cancel; the flag is set before cancelling so the
                // success callback stays silent.
                canceledUpdate = true;
                model.cancelDownLoad();
            }
        });
        dialog.showDialog(new DialogConfig.Builder()
                .setTitle("温馨提示：路线清单下载中请勿退出")
                .setSure("取消")
                .setSureColor("#666666")
                .build());
        // Reset for each download so a cancel from an earlier run doesn't hide this run's success.
        canceledUpdate = false;
        model.downloadVideoCollectRoute(activity, regionCode, file, new NetworkCallback<Object>() {
            @Override
            public void onProgress(long progress, long total) {
                dialog.updateProgress(progress);
            }

            @Override
            public void onDownLoadSuccess(File object) {
                dialog.dismiss();
                // The dialog closes in every case, but the callback and toast run only when the
                // user did not cancel.
                if(!canceledUpdate) {
                    if(callback != null) callback.onDownSuccess(regionCode);
                    ToastShow.success(activity, "下载成功");
                }
            }

            @Override
            public void onFailed(String failed) {
                dialog.dismiss();
                // A cancelled or broken download leaves a part of the file, which the offline list
                // would take for a downloaded pack.
                FileUtils.deleteFile(file);
                ToastShow.error(activity, StringUtils.isEmpty(failed) ? "下载失败" : failed);
            }
        });
    }

    public void delete(String regionCode, String cacheDir, IVideoCollectRouteCallback callback) {
        String filename = "video_collect_route_" + StringUtils.replaceNullBlank(regionCode) + ".db";
        File file = new File(cacheDir, filename);
        FileUtils.deleteFile(file);
        // The callback fires without checking the outcome of deleteFile.
        if(callback != null) callback.onDelSuccess();
        LoggerUtils.logD(TAG, "删除 filename:" + filename);
    }

    public interface IVideoCollectRouteCallback {

        /**
         * Default no-op bodies let callers override only the event they need.
         */
        default void onDownSuccess(String regionCode){}

        default void onDelSuccess(){}

    }
}

/*
 * Checks the server for a newer build of the app, then downloads and installs it. checkUpdate asks
 * AppModel for version info and compares its version number with the installed version code. A
 * newer version opens an update dialog, and confirming it starts downloadApk, which shows a
 * progress dialog and has DownModel write the APK into the temp cache directory before installing
 * it. The canceledUpdate flag is shared between the dialog's cancel button and the success
 * callback so that a cancelled download is not installed.
 */
package com.mellano.app.controller;

import android.app.Activity;

import com.mellano.app.entity.AppInfo;
import com.mellano.app.model.AppApi;
import com.mellano.app.model.AppModel;
import com.mellano.module_common.business_module.down_data.model.DownModel;
import com.mellano.module_common.manager.FileCacheManager;
import com.peldavio.app.basics.utils.app.AppUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.down.DownLoadDialog;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.dialog.widget.update.UpdateDialog;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.entity.DownConfig;

import java.io.File;
import java.io.IOException;

public class IndexUpdateController {

    private final String TAG = "IndexUpdateController";

    private final Activity activity;
    private final LoadingDialog loadingDialog;

    private DownLoadDialog downLoadDialog;

    private final AppModel appModel;
    private final DownModel downModel;

    /**
     * Reset at the start of every download and set by the cancel button, so it only reflects the
     * current download.
     */
    private boolean canceledUpdate = false;

    public IndexUpdateController(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(activity);
        appModel = new AppModel();
        downModel = new DownModel();
    }

    /**
     * 检查更新
     *
     * @param toast 是否显示加载框及最新版本提示
     */
    public void checkUpdate(boolean toast) {
        // With no network the method returns silently, even when toast is true.
        if (!NetWorkUtils.isNetworkAvailable(activity)) {
            return;
        }
        if (toast) {
            loadingDialog.showDialog( "检查更新...");
        }
        // The loading dialog is closed first in the callback because it is open only when toast is
        // true.
        appModel.checkUpdate((data, msg) -> {
            if (toast) {
                loadingDialog.disDialog();
            }
            if (data != null) {
                // A server version of 12 against an installed version 11 opens the update dialog;
                // equal or lower versions show the up-to-date toast only when toast is true.
                if (data.getVersionNo() > AppUtils.getVersionCode(activity)) {
                    //更新
                    showUpdateDialog(data);
                } else if (toast) {
                    ToastShow.success(activity, "当前已是最新版本");
                }
            } else {
                // A null result shows the error message whatever the toast flag is.
                ToastShow.error(activity, msg);
            }
            LoggerUtils.logD(TAG, "检查app更新 data：" + JsonAnalyzeUtils.fromObject2Json(data));
        });
    }

    private void showUpdateDialog(AppInfo info) {
        if (info == null) {
            return;
        }
        // A forced update passes an empty cancel label.
        String cancel = info.forceUpdate() ? "" : "下次再说";
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object o) {
                // The forced flag is carried on so the download dialog also gets no cancel label.
                downloadApk(info, info.forceUpdate());
            }
        });
        dialog.showDialog(new DialogConfig.Builder()
                .setTitle(info.getVersionName())
                .setContent(info.getRemarks())
                .setSure("立即更新")
                .setCancel(cancel)
                .build());
    }

    private void downloadApk(AppInfo info, boolean forceUpdate) {
        if (info == null) {
            return;
        }
        // Returns early if a download dialog is already showing, so repeated confirms do not stack
        // dialogs.
        showDownLoadDialog(forceUpdate);
        canceledUpdate = false;
        String fileName = "insurance.apk";
        if (!StringUtils.isEmpty(info.getFileName())) {
            fileName = info.getFileName();
        }
        // Resolves to the temp directory itself and is used as the containment root for the check
        // below.
        File tempDir = new File(FileCacheManager.getTempDir(), ".");
        File file = new File(FileCacheManager.getTempDir(), fileName);
        // A server file name such as ../x.apk resolves outside the temp directory and is replaced
        // with the default name.
        if (!isInsideDir(tempDir, file)) {
            file = new File(FileCacheManager.getTempDir(), "insurance.apk");
        }

        DownConfig config = new DownConfig.Builder()
                .setUrl(AppApi.getApk())
                .setFile(file).build();
        downModel.downFile(activity, config, new NetworkCallback<Object>() {
            @Override
            public void onProgress(long progress, long total) {
                //下载中
                showDownLoadDialogProgress(progress);
            }

            @Override
            public void onDownLoadSuccess(File file) {
                //下载成功
                dismissDownLoadDialog();
                // Stops a cancelled download from being installed if the success callback still
                // fires.
                if (canceledUpdate) {
                    return;
                }
                if (file != null) {
                    AppUtils.installApp(activity, "com.mellano.insurance", file.getAbsolutePath());
                    LoggerUtils.logD(TAG, "下载成功 path:" + file.getAbsolutePath());
                }
            }

            // A failed download only closes the dialog and shows no message.
            @Override
            public void onFailed(String error) {
                //下载失败
                dismissDownLoadDialog();
            }
        });
    }

    /**
     * Compares canonical paths with a trailing separator added to the base, so a sibling such as
     * /tmp2/a does not count as inside /tmp; an IOException is treated as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void showDownLoadDialog(boolean forceUpdate) {
        if (downLoadDialog != null && downLoadDialog.isShowing()) {
            return;
        }
        downLoadDialog = new DownLoadDialog(activity);
        downLoadDialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object o) {
                // The flag is set before cancelling so that a late success callback is ignored.
                canceledUpdate = true;
                downModel.cancelDownLoad();
            }
        });
        DialogConfig config = new DialogConfig.Builder()
                .setTitle("温馨提示：APK下载中请勿退出")
                .setSure(forceUpdate ? "" : "取消")
                .setSureColor("#666666")
                .build();
        downLoadDialog.showDialog(config);
    }

    private void showDownLoadDialogProgress(float progress) {
        if (downLoadDialog == null) {
            return;
        }
        downLoadDialog.updateProgress((long) progress);
    }

    /**
     * Clearing the field lets the next download create a fresh dialog and makes later progress
     * updates no-ops.
     */
    private void dismissDownLoadDialog() {
        if (downLoadDialog != null) {
            downLoadDialog.dismissDialog();
            downLoadDialog = null;
        }
    }
}

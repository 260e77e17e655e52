/*
 * Obtains an offline map database file for the current user's area and a given map type. It either
 * reuses a file recorded earlier or downloads one from a URL. start checks the URL and, unless the
 * cache is skipped, looks up the stored path through MapUtil; otherwise it calls downloadMap.
 * downloadMap shows a cancelable progress dialog and streams the file through DownModel to a path
 * built from the map directory, type prefix and area id. On success it passes the absolute path to
 * the Callback and records it with saveMapInfo. setCallback must come before start for a cached
 * file to be reused.
 */
package com.mellano.module_common.business_module.map.delegate.offline;

import android.app.Activity;
import android.text.TextUtils;

import com.mellano.module_common.business_module.down_data.model.DownModel;
import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_map.MapUtil;
import com.mellano.module_map.offline.OfflineMapInfo;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.down.DownLoadDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.entity.DownConfig;

import java.io.File;

/**
 * 离线地图代理对象
 */
public class OfflineMapDelegate {

    private final String TAG = "OfflineMapDelegate";

    private final Activity activity;

    /**
     * When true, start ignores any recorded file, and downloadMap deletes the existing file at the
     * target path before downloading again.
     */
    private final boolean skipCache;

    /** map类型 投保路线 */
    public static final String MAP_TYPE_TB = "投保";
    /** map类型 路网路线 */
    public static final String MAP_TYPE_NB = "年报";
    /** map类型 风险区划 */
    public static final String MAP_TYPE_FX = "风险";

    /** map类型文件名前缀 投保路线 */
    public static final String MAP_TYPE_TB_FILE_TYPE = "tb_";
    /** map类型文件名前缀 路网路线 */
    public static final String MAP_TYPE_NB_FILE_TYPE = "nb_";
    /** map类型文件名前缀 风险区划 */
    public static final String MAP_TYPE_FX_FILE_TYPE = "fx_";

    /**
     * Download address stored by start and read later by downloadMap; it stays null until start
     * receives a non-empty URL.
     */
    private String url;

    private Callback callback;

    /**
     * Dialog of the running download; it is reset to null on dismissal so the next download builds
     * a fresh one.
     */
    private DownLoadDialog mDownLoadDialog;

    /**
     * Performs the file transfer; the dialog's only button calls its cancelDownLoad.
     */
    private final DownModel downModel = new DownModel();

    public OfflineMapDelegate(Activity activity) {
        this(activity, false);
    }

    public OfflineMapDelegate(Activity activity, boolean skipCache) {
        this.activity = activity;
        this.skipCache = skipCache;
        LoggerUtils.logD(TAG, "离线地图 初始化离线地图 url：" + url);
    }

    public OfflineMapDelegate setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 加载离线地图数据
     *
     * @param url 下载路径
     * @param type 类型
     */
    public void start(String url, String type) {
        start(url, type, false);
    }

    /**
     * 加载离线地图数据
     *
     * @param url 下载路径
     * @param type 类型
     * @param isDefault 是否被默认的
     */
    public void start(String url, String type, boolean isDefault) {
        // An empty URL means the type is not configured, so nothing is downloaded; a hint is shown
        // only for a non-default call, and a type other than the three constants gets no hint.
        if (TextUtils.isEmpty(url)) {
            if (!isDefault) {
                if (MAP_TYPE_TB.equals(type)) {
                    ToastShow.info(activity, "投保路线暂未配置");
                } else if (MAP_TYPE_NB.equals(type)) {
                    ToastShow.info(activity, "路网路线暂未配置");
                } else if (MAP_TYPE_FX.equals(type)) {
                    ToastShow.info(activity, "风险区划暂未配置");
                }
            }
            return;
        }
        this.url = url;
        // The recorded path is reused only when a callback is set and the file exists with
        // non-zero length; for example, a recorded zero-byte file falls through to a new download.
        if (!skipCache) {
            //查询离线地图信息
            String lastPath = MapUtil.getOfflineMapPath(activity, UserManager.getAreaId(), type);
            if (!StringUtils.isEmpty(lastPath) && callback != null) {
                File file = new File(lastPath);
                if (file.exists() && file.length() > 0) {
                    LoggerUtils.logD(TAG, "离线地图 文件存在 lastPath：" + lastPath);
                    callback.onOfflineMapDownload(lastPath);
                    return;
                }
            }
            // A default load with no usable cached file stops here; with skipCache set, the whole
            // block is skipped and even a default load downloads.
            if (isDefault) return;
        }
        //执行下载动作
        downloadMap(type);
    }

    private void downloadMap(String type) {
        //地图文件地址
        String filepath = getFilepath(UserManager.getAreaId(), type);
        LoggerUtils.logD(TAG, "离线地图 下载 filepath：" + filepath);
        showDownLoadDialog(type);
        File file;
        // Removing the old file first makes the cache-skipping download start from nothing.
        if (skipCache) {
            FileUtils.deleteFile(filepath);
        }
        file = new File(filepath);
        DownConfig config = new DownConfig.Builder()
                .setUrl(url)
                .setFile(file)
                .build();
        downModel.downFile(activity, config, new NetworkCallback<Object>() {
            @Override
            public void onProgress(long curProgress, long totalProgress) {
                showDownLoadDialogProgress(curProgress);
            }

            @Override
            public void onDownLoadSuccess(File file) {
                dismissDownLoadDialog();
                // The callback gets the path before it is recorded; once recorded, a later
                // non-skipping start for this area and type can reuse the file without
                // downloading.
                if (file != null) {
                    if (callback != null) callback.onOfflineMapDownload(file.getAbsolutePath());
                    saveMapInfo(type, file.getAbsolutePath());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissDownLoadDialog();
            }
        });
    }

    private String getFilepath(String areaId, String type) {
        String directory = FileCacheManager.getMapDir();
        // The file name is offline_map_ + type prefix + area id + .db; for example, type 投保 with
        // area 1001 gives offline_map_tb_1001.db, and an unknown type gets no prefix.
        String filename = "offline_map_" + (MAP_TYPE_TB.equals(type) ? MAP_TYPE_TB_FILE_TYPE : MAP_TYPE_NB.equals(type) ? MAP_TYPE_NB_FILE_TYPE : MAP_TYPE_FX.equals(type) ? MAP_TYPE_FX_FILE_TYPE : "") + areaId + ".db";
        File file = new File(directory, filename);
        return file.getAbsolutePath();
    }

    /** 保存离线地图信息 */
    private void saveMapInfo(String type, String filepath) {
        // An empty path is not stored, but the log line below still runs.
        if (!StringUtils.isEmpty(filepath)) {
            OfflineMapInfo offlineMapInfo = new OfflineMapInfo();
            offlineMapInfo.setAreaId(UserManager.getAreaId());
            offlineMapInfo.setType(type);
            offlineMapInfo.setPath(filepath);
            MapUtil.saveOfflineMapInfo(activity, offlineMapInfo);
        }
        LoggerUtils.logD(TAG, "离线地图 保存离线地图信息 type:" + type + " path:" + filepath);
    }

    /**
     * 显示下载对话框
     */
    private void showDownLoadDialog(String type) {
        // A dialog that is already showing is kept, so a second call does not open another one on
        // top.
        if (mDownLoadDialog != null && mDownLoadDialog.isShowing()) return;
        // The road network title is the default, so it also covers any type other than 投保 or 风险.
        String strTitle = "温馨提示：路网路线地图下载中请勿退出";
        if (MAP_TYPE_TB.equals(type)) {
            strTitle = "温馨提示：投保路线地图下载中请勿退出";
        } else if (MAP_TYPE_FX.equals(type)) {
            strTitle = "温馨提示：风险区划地图下载中请勿退出";
        }
        mDownLoadDialog = new DownLoadDialog(activity);
        // The dialog's confirm button is labelled 取消 and cancels the transfer instead of
        // confirming anything.
        mDownLoadDialog.setDialogListener(new IDialogCallback() {
            @Override
            public void onSureClick(Object obj) {
                OfflineMapDelegate.this.downModel.cancelDownLoad();
            }
        });
        DialogConfig config = new DialogConfig.Builder()
                .setTitle(strTitle)
                .setSure("取消")//设置确定按钮
                .setSureColor("#666666")
                .build();
        mDownLoadDialog.showDialog(config);
    }

    /**
     * 更新进度
     */
    private void showDownLoadDialogProgress(float curProgress) {
        if (mDownLoadDialog == null) return;
        // The parameter widens the incoming long progress value to float, and it is cast back to
        // long for the dialog.
        mDownLoadDialog.updateProgress((long) curProgress);
    }

    private void dismissDownLoadDialog() {
        if (mDownLoadDialog != null) {
            mDownLoadDialog.dismissDialog();
            mDownLoadDialog = null;
        }
    }

    /**
     * 回调
     */
    public interface Callback {
        /**
         * 离线地图下载成功回调
         *
         * @param filePath 地址
         */
        void onOfflineMapDownload(String filePath);
    }

}

/*
 * Starts file downloads by turning a module choice and its parameters into a DownConfig and
 * handing it to a new DownLoadManager bound to the caller's Activity and callback. The DownConfig
 * holds the URL from DownApi, the query parameters and the target file. Each start replaces the
 * single downLoadManager field, so cancelDownLoad stops only the most recent download. A call with
 * a null required argument returns at once without touching the callback, so the caller gets no
 * success or failure report.
 */
package com.mellano.module_common.business_module.down_data.model;

import android.app.Activity;

import com.mellano.module_common.business_module.down_data.delegate.DownDelegate;
import com.mellano.module_common.business_module.down_data.entity.DownParameter;
import com.mellano.module_common.manager.UserManager;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.download.DownLoadManager;
import com.garbelix.network.okhttp.entity.DownConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载
 */
public class DownModel {

    /**
     * Manager of the latest download started through this instance; it is null before the first
     * start and after a cancel.
     */
    private DownLoadManager downLoadManager;

    /**
     * 下载文件
     * @param context context
     * @param downConfig 下载对象
     * @param callback callback
     */
    public void downFile(Activity context,DownConfig downConfig, NetworkCallback<Object> callback){
        if(context == null || downConfig == null || callback == null){
            return;
        }
        // The caller supplies a ready DownConfig here, so no URL or query parameters are added.
        downLoadManager = new DownLoadManager(downConfig,callback);
        downLoadManager.download(context);
    }

    /**
     * 下载数据包
     * @param context context
     * @param downModule 下载类型
     * @param downParameter 下载参数
     * @param fileName 文件名
     * @param file 保存位置
     * @param callback callback
     */
    public void downloadDataPacket(Activity context, DownDelegate.DownModule downModule, DownParameter downParameter, String fileName, File file, NetworkCallback<Object> callback){
        // downModule is not checked here: a null or unlisted module matches no branch below, so
        // nothing is downloaded and the callback is never called. fileName is passed through
        // unchecked as well.
        if(context == null || downParameter == null || file == null || callback == null){
            return;
        }
        //野外调查数据包下载
        if(DownDelegate.DownModule.FIELD_SURVEY == downModule){
            Map<String, String> queryParams = new HashMap<>();
            // The area code comes from the logged-in user's data, not from downParameter; the file
            // name goes to the server as the name parameter.
            queryParams.put("areaCode", UserManager.getAreaId());
            queryParams.put("surveyIds", downParameter.getSurveyIds());
            queryParams.put("name", fileName);
            DownConfig downConfig = new DownConfig.Builder()
                    .setUrl(DownApi.downloadFieldSurveyDataPacket())
                    .setQueryParams(queryParams)
                    .setFile(file)
                    .build();
            downLoadManager = new DownLoadManager(downConfig,callback);
            downLoadManager.download(context);
        }else if(DownDelegate.DownModule.CASE_LOSS_ASSESS == downModule){
            // 下载定损数据包
            Map<String, String> queryParams = new HashMap<>();
            // Loss-assessment packets are keyed by case number and send the file name as fileName,
            // while the field survey and completion branches send it as name.
            queryParams.put("caseNo", downParameter.getCaseNo());
            queryParams.put("fileName", fileName);
            DownConfig downConfig = new DownConfig.Builder()
                    .setUrl(DownApi.downloadCaseLossAssessDataPacket())
                    .setQueryParams(queryParams)
                    .setFile(file)
                    .build();
            downLoadManager = new DownLoadManager(downConfig,callback);
            downLoadManager.download(context);
        }else if(DownDelegate.DownModule.CASE_LOSS_ASSESS_ATTACHMENT == downModule){
            // 下载定损影像附件数据包
            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("caseNo", downParameter.getCaseNo());
            // The attachment request sends no file name; the case number and file id select the
            // packet.
            queryParams.put("fileId", downParameter.getFileId());
            DownConfig downConfig = new DownConfig.Builder()
                    .setUrl(DownApi.downloadCaseLossAssessAttachmentDataPacket())
                    .setQueryParams(queryParams)
                    .setFile(file)
                    .build();
            downLoadManager = new DownLoadManager(downConfig,callback);
            downLoadManager.download(context);
        }else if(DownDelegate.DownModule.COMPLETE_ACCEPTANCE == downModule){
            // 下载完工验收数据包
            Map<String, String> queryParams = new HashMap<>();
            // Completion acceptance is keyed by the record id from downParameter.
            queryParams.put("id", downParameter.getId());
            queryParams.put("name", fileName);
            DownConfig downConfig = new DownConfig.Builder()
                    .setUrl(DownApi.downloadCompleteAcceptanceDataPacket())
                    .setQueryParams(queryParams)
                    .setFile(file)
                    .build();
            downLoadManager = new DownLoadManager(downConfig,callback);
            downLoadManager.download(context);
        }
    }

    /**
     * 下载视频采集路线数据包
     * @param context context
     * @param areaCode 区域编码
     * @param file 保存位置
     * @param callback callback
     */
    public void downloadVideoCollectRoute(Activity context, String areaCode,File file, NetworkCallback<Object> callback){
        if(context == null || file == null || callback == null){
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        // The caller's areaCode is sent under the server parameter name regionCode; it may be
        // null, since only context, file and callback are checked.
        queryParams.put("regionCode", areaCode);
        DownConfig downConfig = new DownConfig.Builder()
                .setUrl(DownApi.downloadVideoCollectRoute())
                .setQueryParams(queryParams)
                .setFile(file)
                .build();
        downLoadManager = new DownLoadManager(downConfig,callback);
        downLoadManager.download(context);
    }

    /**
     * 取消下载
     */
    public void cancelDownLoad(){
        if(downLoadManager != null){
            // Clearing the field after cancelling makes a second cancel call do nothing.
            downLoadManager.cancelDown();
            downLoadManager = null;
        }
    }
}

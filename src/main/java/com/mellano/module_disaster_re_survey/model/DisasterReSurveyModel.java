/*
 * Runs the re-survey network requests through HttpManager and reports each outcome through the
 * caller's INetworkCallback, with every request sending the header map set up in the constructor.
 * submit works in two stages: it uploads each local image from the editor's attachment JSON and
 * collects the returned file IDs in a list shared by the upload callbacks. Once all uploads have
 * succeeded, it posts the form with those IDs through submitData, or posts at once when there is
 * nothing to upload.
 */
package com.mellano.module_disaster_re_survey.model;

import android.app.Activity;

import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_disaster_re_survey.DisasterReSurveyUtils;
import com.mellano.module_disaster_re_survey.entity.DisasterReSurvey;
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyDetails;
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyEditor;
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyNum;
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyUploadFile;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.imp.PageListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisasterReSurveyModel {
    private final String TAG = "DisasterReSurveyModel";
    /**
     * Shared by every request from this instance and filled only in the constructor, so all
     * configs built here send the same fixed Routepath header.
     */
    private final Map<String, String> headers = new HashMap<>();

    public DisasterReSurveyModel() {
        headers.put("Routepath", "/disasterRecoverySurvey");
    }

    /**
     * 获取统计数据
     */
    public void getListNum(String search, INetworkCallback<DisasterReSurveyNum> callback) {
        // A missing callback ends the call before any request is made, since there would be
        // nowhere to deliver the result.
        if (callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("search", search);
        // The region code is read from UserManager.getAreaId() at call time rather than passed in
        // by the caller.
        queryParams.put("regionCode", UserManager.getAreaId());

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(DisasterReSurveyApi.getListNum())
                .setQueryParams(queryParams)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<DisasterReSurveyNum>() {

            @Override
            protected void onRespondSuccess(DisasterReSurveyNum data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                // Unlike the other queries, a failure here still delivers a non-null object: a new
                // DisasterReSurveyNum with unset fields, together with the error message.
                DisasterReSurveyNum result = new DisasterReSurveyNum();
                callback.onComplete(result, msg);
            }
        });
    }

    /**
     * 获取列表
     */
    public void getList(String status, String search, int page, int size, INetworkCallback<PageListResult<DisasterReSurvey>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("regionCode", UserManager.getAreaId());
        queryParams.put("status", status);
        queryParams.put("search", search);
        // Query parameters form a string map, so page and size are converted: page 1 and size 20
        // are sent as "1" and "20".
        queryParams.put("page", String.valueOf(page));
        queryParams.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(DisasterReSurveyApi.getList())
                .setQueryParams(queryParams)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<DisasterReSurvey>>() {

            @Override
            protected void onRespondSuccess(PageListResult<DisasterReSurvey> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * 获取详情
     */
    public void details(String locationId, INetworkCallback<DisasterReSurveyDetails> callback) {
        // An empty location ID returns before the request and the callback is never invoked, so
        // the caller receives no result in that case.
        if (StringUtils.isEmpty(locationId)) {
            return;
        }
        if (callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("locationId", locationId);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(DisasterReSurveyApi.details())
                .setQueryParams(queryParams)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<DisasterReSurveyDetails>() {

            @Override
            protected void onRespondSuccess(DisasterReSurveyDetails data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * 编辑
     */
    public void editor(String locationId, INetworkCallback<DisasterReSurveyDetails> callback) {
        if (StringUtils.isEmpty(locationId)) {
            return;
        }
        if (callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("locationId", locationId);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(DisasterReSurveyApi.editor())
                .setQueryParams(queryParams)
                .build();
        // Uses the edit endpoint but parses the response into the same DisasterReSurveyDetails
        // type as details, and delivers null data on failure.
        HttpManager.getInstance().get(config, new NetworkCallback<DisasterReSurveyDetails>() {

            @Override
            protected void onRespondSuccess(DisasterReSurveyDetails data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * Returns without calling the callback when activity, editor or callback is null. The callback
     * receives true only after the post in submitData succeeds.
     */
    public void submit(Activity activity, DisasterReSurveyEditor editor, INetworkCallback<Boolean> callback) {
        if (activity == null) {
            return;
        }
        if (editor == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // Collects server file IDs in the order the uploads succeed, not in list order. Every
        // upload callback shares it, and it is finally handed to submitData, or passed empty when
        // nothing is uploaded.
        List<String> fileUploadIdList = new ArrayList<>();
        List<MImageInfo> imgFileList = new ArrayList<>();

        // Entries that are null or have an empty path are skipped in the loop below.
        List<MImageInfo> imgInfoList = JsonAnalyzeUtils.fromJson2List(editor.getImgFileJson(), MImageInfo.class);
        // 只保留本地文件，以 http 开头的网络路径不再上传
        if (CollectionUtils.listHasValue(imgInfoList)) {
            for (MImageInfo info : imgInfoList) {
                if (info == null) {
                    continue;
                }
                String filePath = info.getFilePath();
                if (StringUtils.isEmpty(filePath)) {
                    continue;
                }
                // startsWith("http") also matches https paths. Those remote images are left out of
                // the upload, so their IDs are not part of imgFileIds.
                if (!filePath.startsWith("http")) {
                    imgFileList.add(info);
                }
            }
        }

        LoggerUtils.logD(TAG, "提交 先提交照片 imgFileList:" + JsonAnalyzeUtils.fromObject2Json(imgInfoList));
        LoggerUtils.logD(TAG, "提交 先提交照片 fileList:" + JsonAnalyzeUtils.fromObject2Json(imgFileList));

        // 首先上传图片，全部上传完成后再提交数据
        if (CollectionUtils.listHasValue(imgFileList)) {
            for (MImageInfo info : imgFileList) {
                if (info == null) {
                    continue;
                }
                // Each image goes in its own upload request, mapped by its file name to its path
                // and sent under the form key "file", with the case number and the image's file
                // type as parameters.
                HashMap<String, String> filePaths = new HashMap<>();
                filePaths.put(info.getFileName(), info.getFilePath());

                Map<String, String> params = new HashMap<>();
                params.put("caseNo", editor.getCaseNo());
                params.put("fileType", info.getFileType());

                OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                        .setUrl(DisasterReSurveyApi.submitFile())
                        .setHeaders(headers)
                        .setParams(params)
                        .setFileMap(filePaths)
                        .setFileKey("file")
                        .build();
                HttpManager.getInstance().upload(activity, config, new NetworkCallback<List<DisasterReSurveyUploadFile>>() {

                    @Override
                    protected void onRespondSuccess(List<DisasterReSurveyUploadFile> data, String json) {
                        if (CollectionUtils.listHasValue(data)) {
                            // Only the first returned entry's ID is kept for each upload; an empty
                            // response adds no ID.
                            DisasterReSurveyUploadFile file = data.get(0);
                            fileUploadIdList.add(file.getFileId());
                        }
                        // The success that brings the ID count up to the number of local images
                        // triggers the form post. With three images, the third successful callback
                        // calls submitData, whichever order the uploads finish in.
                        if (fileUploadIdList.size() == imgFileList.size()) {
                            submitData(editor, fileUploadIdList, callback);
                        }
                        LoggerUtils.logD(TAG, "上传文件 data:" + JsonAnalyzeUtils.fromObject2Json(data));
                        LoggerUtils.logD(TAG, "上传文件 fileUploadIdList:" + JsonAnalyzeUtils.fromObject2Json(fileUploadIdList));
                    }

                    @Override
                    public void onFailed(String msg) {
                        // An upload failure reports false with the message. The ID count then
                        // cannot reach the image count, so submitData is not called for this
                        // submission.
                        callback.onComplete(false, msg);
                    }
                });
            }
        } else {
            // With no local images, the form is posted at once with an empty ID list.
            submitData(editor, fileUploadIdList, callback);
        }
    }

    /**
     * Builds the final parameters from the editor fields and the collected file IDs, then posts
     * them to the submit endpoint. A null editor or callback ends the call without a result.
     */
    private void submitData(DisasterReSurveyEditor editor, List<String> fileUploadIdList, INetworkCallback<Boolean> callback) {
        if (editor == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("caseNo", editor.getCaseNo());
        params.put("locationId", editor.getLocationId());
        // The repair value is not sent as entered; DisasterReSurveyUtils.getRepairCode converts it
        // first.
        params.put("repair", DisasterReSurveyUtils.getRepairCode(editor.getRepair()));
        params.put("repairTime", editor.getRepairTime());
        params.put("repairCost", editor.getRepairCost());
        params.put("remarks", editor.getRemarks());
        // DisasterReSurveyUtils.getUploadFileId turns the ID list into this single parameter
        // value.
        params.put("imgFileIds", DisasterReSurveyUtils.getUploadFileId(fileUploadIdList));
        params.put("cs", editor.getCs());

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(DisasterReSurveyApi.submit())
                .setParams(params)
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {

            @Override
            protected void onRespondSuccess(Object data, String json) {
                // Success is reported as soon as onRespondSuccess runs; the response data is not
                // inspected.
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(false, msg);
            }
        });
    }
}

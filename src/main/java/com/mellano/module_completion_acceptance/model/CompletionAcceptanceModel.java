/*
 * Wraps each completion-acceptance server call. A public method checks its inputs, builds an
 * OkHttpClientConfig from the shared route header, the URL from CompletionAcceptanceApi and either
 * query parameters or a JSON body, sends it through the HttpManager singleton, and passes the
 * NetworkCallback result on to INetworkCallback.onComplete. On success the error argument is an
 * empty string; on failure it carries the error text and the data is false, null, an empty object
 * or an empty string, depending on the method. Saving a loss item is the one multi-step flow:
 * local images are uploaded first, their returned file ids are collected, and only then is the
 * item inserted or updated through the private submitData or editorData. Every public method
 * returns without sending anything when its callback is null, and several also do so when the id
 * they need is empty.
 */
package com.mellano.module_completion_acceptance.model;

import android.app.Activity;

import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_completion_acceptance.CompletionAcceptanceUtils;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptance;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceCaseNoMatch;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItem;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItemDetails;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceNum;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptancePoint;
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceUploadFile;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.imp.PageListResult;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompletionAcceptanceModel {
    private final String TAG = "CompletionAcceptanceModel";
    /**
     * Route header map shared by every request of this instance, including the image uploads. The
     * upload code refers to it as this.headers because a local map there has the same name.
     */
    private final Map<String, String> headers;

    /**
     * Each instance fills its own header map once, here, and never changes it afterwards.
     */
    public CompletionAcceptanceModel() {
        headers = new HashMap<>();
        headers.put("Routepath", "/verification");
    }

    /**
     * 获取查勘任务数量
     */
    public void getListNum(
            String search, final INetworkCallback<CompletionAcceptanceNum> callback
    ) {
        // As in every public method below, a null callback ends the call before any request is
        // built, so nothing is sent and nothing is reported.
        if (callback == null){
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("search", search);

        // The search text travels as a query parameter of a GET request.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.getListNum())
                .setQueryParams(paramsMap)
                .build();

        HttpManager.getInstance().get(
                config, new NetworkCallback<CompletionAcceptanceNum>() {
                    @Override
                    protected void onRespondSuccess(CompletionAcceptanceNum data, String json) {
                        callback.onComplete(data, "");
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure the caller receives a freshly constructed
                        // CompletionAcceptanceNum rather than null, together with the error text,
                        // so the count object passed back here is never null.
                        callback.onComplete(new CompletionAcceptanceNum(), error);
                    }
                }
        );
    }

    /**
     * 获取列表
     */
    public void getList(
            Integer[] types, String search, int page, int size,
            final INetworkCallback<PageListResult<CompletionAcceptance>> callback) {
        if (callback == null){
            return;
        }

        // This map becomes the JSON body. The types array and the int page and size keep their own
        // types, and sorting is fixed to descending t.id.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("types", types);
        paramsMap.put("search", search);
        paramsMap.put("sortColumn", "t.id");
        paramsMap.put("sortType", "desc");
        paramsMap.put("page", page);
        paramsMap.put("size", size);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.getList())
                .setJson(OkHttpUtils.hashMap2Json(paramsMap))
                .build();

        HttpManager.getInstance().post(
                config, new NetworkCallback<PageListResult<CompletionAcceptance>>() {
                    @Override
                    protected void onRespondSuccess(PageListResult<CompletionAcceptance> data,
                                                    String json) {
                        callback.onComplete(data, "");
                    }

                    @Override
                    public void onFailed(String error) {
                        // Failure yields null data, so callers must check the error text or test
                        // for null before reading the page.
                        callback.onComplete(null, error);
                    }
                }
        );
    }

    /**
     * 创建任务
     */
    public void createTask(String caseNo, String verificationName, String routeName,
                           String routeCode, final INetworkCallback<Boolean> callback) {
        if (callback == null){
            return;
        }

        // All four values go into the JSON body as given; none of them is checked here.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("caseNo", caseNo);
        paramsMap.put("verificationName", verificationName);
        paramsMap.put("routeName", routeName);
        paramsMap.put("routeCode", routeCode);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.createTask())
                .setJson(OkHttpUtils.hashMap2Json(paramsMap))
                .build();

        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                // The response body is ignored; only whether the request succeeded is reported.
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * 任务结案
     */
    public void finish(String id, final INetworkCallback<Boolean> callback) {
        // An empty id ends the call silently, so in that case the callback is not invoked at all.
        if (StringUtils.isEmpty(id)|| callback == null){
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);

        // The task id goes in the query string of a GET request, and the reply body is ignored on
        // success.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.finish())
                .setQueryParams(paramsMap)
                .build();

        HttpManager.getInstance().get(
                config, new NetworkCallback<Object>() {
                    @Override
                    protected void onRespondSuccess(Object data, String json) {
                        callback.onComplete(true, "");
                    }
                    @Override
                    public void onFailed(String error) {
                        callback.onComplete(false, error);
                    }
                });
    }

    /**
     * 删除
     */
    public void delete(String id, final INetworkCallback<Boolean> callback) {
        if (StringUtils.isEmpty(id) || callback == null){
            return;
        }

        // The delete endpoint takes a list of ids, so the single id is wrapped in a one-element
        // list. Id "7" is therefore sent as the JSON array ["7"] in the body of a DELETE request.
        List<String> paramsList = new ArrayList<>();
        paramsList.add(id);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.del())
                .setJson(JsonAnalyzeUtils.fromObject2Json(paramsList))
                .build();

        HttpManager.getInstance().del(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * 获取案件号
     */
    public void caseNoMatch(String crowId, String caseNo,
                            final INetworkCallback<CompletionAcceptanceCaseNoMatch> callback) {
        // The early return depends on StringUtils.isEmpty applied to both the row id and the case
        // number. When it returns, no request is sent and the callback is not called.
        if (StringUtils.isEmpty(crowId, caseNo)|| callback == null){
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        // The row id is sent under the parameter name id, alongside the case number to match
        // against.
        paramsMap.put("id", crowId);
        paramsMap.put("caseNo", caseNo);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.getCaseNoMatch())
                .setQueryParams(paramsMap)
                .build();

        HttpManager.getInstance().get(config, new NetworkCallback<CompletionAcceptanceCaseNoMatch>() {
            @Override
            protected void onRespondSuccess(CompletionAcceptanceCaseNoMatch data, String json) {
                // A success without data still reports a match.
                callback.onComplete(data != null ? data : new CompletionAcceptanceCaseNoMatch(), "");
            }

            @Override
            public void onFailed(String error) {
                // Failure gives null data, unlike the success path, which always supplies an
                // object.
                callback.onComplete(null, error);
            }
        });
    }

    /**
     *获取损失项回显数据
     */
    public void echoLossItem(String id, final INetworkCallback<CompletionAcceptanceLossItem> callback) {
        if (StringUtils.isEmpty(id)|| callback == null){
            return;
        }

        // The id is a path segment rather than a parameter: id "42" gives the
        // insVerificationDetails URL followed by "/42", requested with GET and no query.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.getEchoLossItem() + "/" + id)
                .build();

        HttpManager.getInstance().get(
                config, new NetworkCallback<CompletionAcceptanceLossItem>() {
                    @Override
                    protected void onRespondSuccess(CompletionAcceptanceLossItem data, String json) {
                        callback.onComplete(data,"");
                    }

                    @Override
                    public void onFailed(String error) {
                        // Null data on failure; the error text says why.
                        callback.onComplete(null, error);
                    }
                }
        );
    }

    /**
     * 获取损失项列表
     */
    public void getLossItemList(
            String id, String fatherProject, String project, int page, int size,
            final INetworkCallback<PageListResult<CompletionAcceptanceLossItem>> callback) {
        if (callback == null){
            return;
        }

        // Unlike getList, page and size go into this JSON body as strings, so page 2 becomes "2".
        // The list is filtered by verification id and the two project values, and sorted by
        // descending id.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("verificationId", id);
        paramsMap.put("fatherProject", fatherProject);
        paramsMap.put("project", project);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("size", String.valueOf(size));
        paramsMap.put("sortColumn", "id");
        paramsMap.put("sortType", "desc");

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.getLossItemList())
                .setJson(OkHttpUtils.hashMap2Json(paramsMap))
                .build();

        HttpManager.getInstance().post(
                config, new NetworkCallback<PageListResult<CompletionAcceptanceLossItem>>() {
                    @Override
                    protected void onRespondSuccess(PageListResult<CompletionAcceptanceLossItem> data, String json) {
                        callback.onComplete(data, "");
                    }

                    @Override
                    public void onFailed(String error) {
                        callback.onComplete(null, error);
                    }
                }
        );
    }

    /**
     * 获取点位数量和已查勘完成数量
     */
    public void getPointList(String id, String search, int page, int size,
                             final INetworkCallback<PageListResult<CompletionAcceptancePoint>> callback) {
        if (callback == null){
            return;
        }

        // Sent as a GET query. Page and size are converted to strings, and id and search go along
        // unchecked.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("search", search);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.getPointList())
                .setQueryParams(paramsMap)
                .build();

        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<CompletionAcceptancePoint>>() {
            @Override
            protected void onRespondSuccess(PageListResult<CompletionAcceptancePoint> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String error) {
                // Null page on failure, so the caller must check before reading counts.
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * 提交意见
     */
    public void submitOpinion(String id, String opinion, final INetworkCallback<Boolean> callback) {
        if (StringUtils.isEmpty(id) || callback == null){
            return;
        }

        // The opinion is written with a PUT whose JSON body holds the task id and the text.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("opinion", opinion);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.submitOpinion())
                .setJson(OkHttpUtils.hashMap2Json(paramsMap))
                .build();

        HttpManager.getInstance().put(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * 提交损失项图片
     * 这里最后提交保存损失项，如果有图片提交图片，图片提交成功后回调
     */
    public void submitLossItem(Activity activity, CompletionAcceptanceLossItem submitLossItem,
                               final INetworkCallback<Boolean> callback) {
        // Without an activity for the upload, an item or a callback, nothing is uploaded or saved
        // and the callback is not called.
        if (activity == null || submitLossItem == null || callback == null){
            return ;
        }
        // Collects the server file id of each finished upload. The upload callbacks below share
        // this list with fileList, and the item is saved once its size equals the number of local
        // files.
        List<String> fileUploadIdList = new ArrayList<>();

        List<MImageInfo> fileList = new ArrayList<>();
        String imgFileJson = submitLossItem.getImgFileJson();
        // The item carries its images as a JSON string. That string is parsed into MImageInfo
        // entries, which may include images already held on the server.
        List<MImageInfo> imgFileList = JsonAnalyzeUtils.fromJson2List(
                imgFileJson, MImageInfo.class);

        if (CollectionUtils.listHasValue(imgFileList)) {
            for (MImageInfo fileInfo : imgFileList) {
                if (fileInfo == null) {
                    continue;
                }

                String filePath = fileInfo.getFilePath();

                // 只上传本地图片
                if (StringUtils.isEmpty(filePath) || filePath.startsWith("http")) {
                    continue;
                }

                // fileList ends up holding only the local images, and its size is the number of
                // upload responses the save waits for.
                fileList.add(fileInfo);
            }
        }
        //先提交图片
        LoggerUtils.logD(TAG, "提交损失项 先提交照片 imgFileList:"+JsonAnalyzeUtils.fromObject2Json(imgFileList));
        // Both lists are logged before any upload starts, to compare what the item held with what
        // will actually be sent.
        LoggerUtils.logD(TAG, "提交损失项 先提交照片 fileList:"+JsonAnalyzeUtils.fromObject2Json(fileList));

        if (CollectionUtils.listHasValue(fileList)) {
            for (MImageInfo file : fileList) {
                if (file == null) {
                    continue;
                }
                Map<String, String> paramsFileMap = new HashMap<>();
                // Each request carries exactly one file, keyed by its file name and pointing at
                // its local path.
                paramsFileMap.put(file.getFileName(), file.getFilePath());

                // The caseNo form value falls back to the item's own id when the item has no case
                // number.
                String taskNo = submitLossItem.getCaseNo();
                if(StringUtils.isEmpty(taskNo)){
                    taskNo = submitLossItem.getId();
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("caseNo", taskNo);
                // A new item has no verification yet, so its id value is empty; an existing item
                // sends its verification id.
                headers.put("id", submitLossItem.isNewAdd() ? "" : submitLossItem.getVerificationId());
                // fileType is a fixed value sent with every loss-item image.
                headers.put("fileType", "90");

                // The field this.headers supplies the route header, while the local map named
                // headers holds the form values caseNo, id and fileType, which are sent as params.
                // The file goes under the part name files.
                OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                        .setUrl(CompletionAcceptanceApi.submitLossItemFile())
                        .setHeaders(this.headers)
                        .setParams(headers)
                        .setFileMap(paramsFileMap)
                        .setFileKey("files")
                        .build();
                // One upload request is started for each local file inside this loop; nothing here
                // waits for one upload to finish before starting the next.
                HttpManager.getInstance().upload(activity, config, new NetworkCallback<List<CompletionAcceptanceUploadFile>>() {
                    /**
                     * 上传成功
                     */
                    @Override
                    protected void onRespondSuccess(List<CompletionAcceptanceUploadFile> data, String json) {
                        // Only the first entry of a response contributes a file id, matching the
                        // single file sent per request.
                        if(CollectionUtils.listHasValue(data)){
                            CompletionAcceptanceUploadFile fileBean = data.get(0);
                            fileUploadIdList.add(fileBean.getFileId());
                        }

                        // The save runs when the collected ids equal the local file count. With
                        // three local images, the third successful response brings the size to 3
                        // and triggers the insert or update, while the first two only add ids.
                        if (fileUploadIdList.size() == fileList.size()) {
                            if(submitLossItem.isNewAdd()){
                                submitData(submitLossItem, fileUploadIdList, callback);
                            }else {
                                editorData(submitLossItem, fileUploadIdList, callback);
                            }
                        }
                        LoggerUtils.logD(TAG, "上传文件 data:"+JsonAnalyzeUtils.fromObject2Json(data));
                        LoggerUtils.logD(TAG, "上传文件 fileUploadIdList:"+JsonAnalyzeUtils.fromObject2Json(fileUploadIdList));
                    }

                    /**
                     * 上传失败
                     * @param error 错误情况
                     */
                    @Override
                    public void onFailed(String error) {
                        // A failed upload reports false with its error, and this callback does not
                        // save the item.
                        callback.onComplete(false, error);
                    }
                });
            }
        } else {
            // With no local images there is nothing to upload. The item is saved at once
            // with the empty id list.
            if (!submitLossItem.isNewAdd()) {
                editorData(submitLossItem, fileUploadIdList, callback);
            } else {
                submitData(submitLossItem, fileUploadIdList, callback);
            }
        }
    }

    /**
     * 提交损失项
     */
    private void submitData(CompletionAcceptanceLossItem submitLossItem,
                            List<String> fileUploadIdList, final INetworkCallback<Boolean> callback) {
        if (submitLossItem == null || callback == null){
            return;
        }

        // The payload is built by CompletionAcceptanceUtils from the item and the uploaded file
        // ids, then sent as the JSON body of a POST to the insert endpoint.
        CompletionAcceptanceLossItem uploadLossItem =
                CompletionAcceptanceUtils.getRepairImgUploadList(submitLossItem, fileUploadIdList);
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.submitLossItem())
                .setJson(JsonAnalyzeUtils.fromObject2Json(uploadLossItem))
                .build();

        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * 编辑损失项
     */
    private void editorData(CompletionAcceptanceLossItem submitLossItem,
                            List<String> fileUploadIdList, final INetworkCallback<Boolean> callback) {
        if (submitLossItem == null || callback == null){
            return;
        }

        // Built the same way as in submitData, but sent with PUT to the update endpoint.
        CompletionAcceptanceLossItem uploadLossItem =
                CompletionAcceptanceUtils.getRepairImgUploadList(submitLossItem, fileUploadIdList);

        // 编辑时不提交 verificationId
        uploadLossItem.setVerificationId(null);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.editorLossItem())
                .setJson(JsonAnalyzeUtils.fromObject2Json(uploadLossItem))
                .build();
        HttpManager.getInstance().put(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                callback.onComplete(true,"");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * 删除损失项
     */
    public void deleteLossItem(String id, final INetworkCallback<Boolean> callback) {
        if (StringUtils.isEmpty(id) || callback == null){
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);

        // The loss item id goes in the query string of a DELETE request, unlike delete above,
        // which sends a JSON array body.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.delLossItem())
                .setQueryParams(paramsMap)
                .build();

        HttpManager.getInstance().del(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                callback.onComplete(true, "");
            }
            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * 获取损失项详情
     */
    public void lossItemDetails(String id,
                                final INetworkCallback<CompletionAcceptanceLossItemDetails> callback)
    {
        if (StringUtils.isEmpty(id) || callback == null){
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.lossItemDetails())
                .setQueryParams(paramsMap)
                .build();

        // A GET with the id as query parameter; the details object is passed on as received.
        HttpManager.getInstance().get(config, new NetworkCallback<CompletionAcceptanceLossItemDetails>() {
            @Override
            protected void onRespondSuccess(CompletionAcceptanceLossItemDetails data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String error) {
                // Null details on failure, with the error text.
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * 预览
     */
    public void preview(String id, final INetworkCallback<String> callback) {
        if (StringUtils.isEmpty(id) || callback == null){
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.preview())
                .setQueryParams(paramsMap)
                .build();
        // The reply is passed on as received. On failure the caller gets an empty string together
        // with the error, never null.
        HttpManager.getInstance().get(config, new NetworkCallback<String>() {
            @Override
            protected void onRespondSuccess(String data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete("", error);
            }
        });
    }

    /**
     * 删除已经上传的图片
     */
    public void deleteUploadImg(String fileId, final INetworkCallback<Boolean> callback) {
        if (StringUtils.isEmpty(fileId) || callback == null){
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("fileId", fileId);

        // The file id is a query parameter on a POST that has no body.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.delHasUploadImg())
                .setQueryParams(paramsMap)
                .build();

        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete(false, error);
            }
        });
    }

    /**
     * 获取报损报修件数量数量
     */
    public void getReportDamageDetailedNum(
            final INetworkCallback<Integer> callback) {
        if (callback == null) {
            return;
        }
        // There are no parameters and no body: the POST carries only the route header. The count
        // arrives as an Integer, or null on failure.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.reportDamageDetailedNum())
                .build();

        HttpManager.getInstance().post(config, new NetworkCallback<Integer>() {
            @Override
            protected void onRespondSuccess(Integer data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onComplete(null, errorMsg);
            }
        });
    }

    /**
     * 获取报损报修列表
     */
    public void getReportDamageDetailed(String keywords,
                                        int page, int size,
                                        final INetworkCallback<PageListResult<ReportDamageDetailed>> callback) {
        if (callback == null){
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        // Only reports with status "1" are requested. The sort direction is written inside
        // sortColumn itself rather than in a separate sortType as the other lists do.
        paramsMap.put("status", "1");
        paramsMap.put("keywords", keywords);
        paramsMap.put("sortColumn", "create_date desc");
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.reportDamageDetailed())
                .setQueryParams(paramsMap)
                .build();

        HttpManager.getInstance().get(
                config, new NetworkCallback<PageListResult<ReportDamageDetailed>>() {
                    @Override
                    protected void onRespondSuccess(PageListResult<ReportDamageDetailed> data, String json) {
                        callback.onComplete(data, "");
                    }

                    @Override
                    public void onFailed(String error) {
                        callback.onComplete(null, error);
                    }
                }
        );
    }

    /**
     * 报损报修详情转复勘任务
     */
    public void getReportDamageDetailed2Case(String taskName,
                                             List<ReportDamageDetailed> dataList,
                                             final INetworkCallback<Boolean> callback) {
        if (callback == null){
            return;
        }
        // Builds a comma-separated list of report row ids: each non-null entry appends its crowid
        // followed by a comma.
        StringBuilder stringBuilder = new StringBuilder();

        if(CollectionUtils.listHasValue(dataList)){
            for (ReportDamageDetailed data : dataList){
                if(data == null){
                    continue;
                }
                stringBuilder.append(data.getCrowid()).append(",");
            }
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("verificationName", taskName);
        // The trailing comma is cut off by removeLastChar, so reports with crowids 5 and 9 first
        // give "5,9," and then "5,9".
        paramsMap.put("lossItemIds", StringUtils.removeLastChar(stringBuilder.toString()));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CompletionAcceptanceApi.reportDamageDetailedDetails2Case())
                .setJson(OkHttpUtils.hashMap2Json(paramsMap))
                .build();

        // Success ignores the response body and reports true; failure reports false with the
        // error.
        HttpManager.getInstance().post(
                config, new NetworkCallback<Object>() {
                    @Override
                    protected void onRespondSuccess(Object data, String json) {
                        callback.onComplete(true, "");
                    }

                    @Override
                    public void onFailed(String error) {
                        callback.onComplete(false, error);
                    }
                }
        );
    }
}

/*
 * Wraps each case loss assessment server call. Every public method checks its arguments, then
 * builds an OkHttpClientConfig from the shared route header, the URL from CaseLossAssessApi and
 * its query or JSON body, and hands it to the HttpManager singleton. Replies arrive asynchronously
 * through NetworkCallback and become one onComplete call on the caller's INetworkCallback: an
 * empty message on success, the failure message otherwise. When a required argument or the
 * callback is missing, the method returns at once and the callback is never called, so callers
 * must not wait on it in that case.
 */
package com.mellano.module_case_loss_assess.model;

import android.app.Activity;

import com.mellano.module_case_loss_assess.entity.CaseLossAssess;
import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails;
import com.mellano.module_case_loss_assess.entity.CaseLossAssessEditor;
import com.mellano.module_case_loss_assess.entity.CaseLossAssessNum;
import com.mellano.module_common.ApiService;
import com.mellano.module_common.AppConstant;
import com.mellano.module_common.business_module.attachment.entity.Attachment;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.imp.PageListResult;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseLossAssessModel {
    /**
     * Sent with every request; it is filled once in the constructor and not changed afterwards, so
     * one instance can serve all calls.
     */
    private final Map<String, String> headers = new HashMap<>();

    public CaseLossAssessModel() {
        // Tags each request with the case loss route code under the shared route header name.
        headers.put(ApiService.ROUTE_PATH_KEY, AppConstant.CASE_LOSS_CODE);
    }

    /**
     * Fetches the counts for the list; search goes into the query without any check.
     */
    public void getListNum(String search, INetworkCallback<CaseLossAssessNum> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("search", search);
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CaseLossAssessApi.getListNum())
                .setQueryParams(queryParams)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<CaseLossAssessNum>() {
            @Override
            protected void onRespondSuccess(CaseLossAssessNum networkResultData, String text) {
                callback.onComplete(networkResultData, "");
            }

            @Override
            public void onFailed(String message) {
                // On failure the caller still gets a freshly built, non-null count object, unlike
                // the list and details calls, which pass null.
                callback.onComplete(new CaseLossAssessNum(), message);
            }
        });
    }

    /**
     * Posts the paged list query: page and size travel as URL query parameters while the filters
     * go in the JSON body, sorted by assessment time, newest first.
     */
    public void getList(Integer[] statusList, String search, int page, int size,
            INetworkCallback<PageListResult<CaseLossAssess>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("page", String.valueOf(page));
        queryParams.put("size", String.valueOf(size));
        // Object values let the Integer array sit beside the strings in the one JSON body.
        Map<String, Object> params = new HashMap<>();
        params.put("statusList", statusList);
        params.put("search", search);
        params.put("orderField", "t.lossAssessmentTime");
        params.put("orderType", "desc");
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CaseLossAssessApi.getList())
                .setQueryParams(queryParams)
                .setJson(OkHttpUtils.hashMap2Json(params))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<PageListResult<CaseLossAssess>>() {
            @Override
            protected void onRespondSuccess(PageListResult<CaseLossAssess> networkResultData, String text) {
                callback.onComplete(networkResultData, "");
            }

            @Override
            public void onFailed(String message) {
                // Failure yields a null page, so callers must null-check before reading it.
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * Marks a case's form complete with a GET; an empty caseNo is dropped without a callback.
     */
    public void finish(String caseNo, INetworkCallback<Boolean> callback) {
        if (StringUtils.isEmpty(caseNo) || callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("caseNo", caseNo);
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CaseLossAssessApi.finish())
                .setQueryParams(queryParams)
                .build();
        // The reply body is not used, so it is typed as Object; only success or failure reaches
        // the caller, as true or false.
        HttpManager.getInstance().get(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object networkResultData, String text) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(false, message);
            }
        });
    }

    /**
     * Loads the location entries of a case; only caseNo must be non-empty, while status and source
     * go into the query as given.
     */
    public void details(String status, String caseNo, String source,
            INetworkCallback<List<CaseLossAssessDetails>> callback) {
        if (StringUtils.isEmpty(caseNo) || callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("status", status);
        queryParams.put("caseNo", caseNo);
        queryParams.put("source", source);
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CaseLossAssessApi.details())
                .setQueryParams(queryParams)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<CaseLossAssessDetails>>() {
            @Override
            protected void onRespondSuccess(List<CaseLossAssessDetails> networkResultData, String text) {
                callback.onComplete(networkResultData, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * Sends the whole edited object serialised to JSON as the POST body, with no query parameters.
     */
    public void editor(CaseLossAssessEditor editor, INetworkCallback<Boolean> callback) {
        if (editor == null || callback == null) {
            return;
        }
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CaseLossAssessApi.editor())
                .setJson(JsonAnalyzeUtils.fromObject2Json(editor))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object networkResultData, String text) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(false, message);
            }
        });
    }

    /**
     * Pages through a case's attachments; page and size are sent as strings, e.g. page 1 and size
     * 20 become "1" and "20".
     */
    public void getAttachmentList(String caseNo, int page, int size,
            INetworkCallback<PageListResult<Attachment>> callback) {
        if (StringUtils.isEmpty(caseNo) || callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("caseNo", caseNo);
        queryParams.put("page", String.valueOf(page));
        queryParams.put("size", String.valueOf(size));
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(CaseLossAssessApi.getAttachment())
                .setQueryParams(queryParams)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<Attachment>>() {
            @Override
            protected void onRespondSuccess(PageListResult<Attachment> networkResultData, String text) {
                callback.onComplete(networkResultData, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * Uploads the locally stored images of a case as file parts under the field name file;
     * activity must be non-null and is handed to HttpManager.upload.
     */
    public void uploadAttachment(Activity activity, String caseNo, List<Attachment> imgList,
            INetworkCallback<Boolean> callback) {
        if (activity == null || StringUtils.isEmpty(caseNo) || callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("caseNo", caseNo);
        // Maps file name to local path. Entries whose path is empty or starts with http are
        // treated as already on the server and skipped. Two images with the same file name keep
        // only the later path.
        HashMap<String, String> localPath = new HashMap<>();
        if (CollectionUtils.listHasValue(imgList)) {
            for (Attachment image : imgList) {
                String path = image.getFilePath();
                if (StringUtils.isEmpty(path) || path.startsWith("http")) {
                    continue;
                }
                localPath.put(image.getFileName(), path);
            }
        }
        // If every image was skipped, the file map is empty but the upload request is still sent.
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(CaseLossAssessApi.uploadAttachment())
                .setHeaders(headers)
                .setQueryParams(queryParams)
                .setFileMap(localPath)
                .setFileKey("file")
                .build();
        HttpManager.getInstance().upload(activity, config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object networkResultData, String text) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(false, message);
            }
        });
    }

    /**
     * Posts a delete for the fileIds string exactly as given, as a query parameter with no body;
     * it uses the shared files endpoint but still carries the case loss route header.
     */
    public void delAttachment(String fileIds, INetworkCallback<Boolean> callback) {
        if (StringUtils.isEmpty(fileIds) || callback == null) {
            return;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("fileIds", fileIds);
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(CaseLossAssessApi.delAttachment())
                .setHeaders(headers)
                .setQueryParams(queryParams)
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object networkResultData, String text) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(false, message);
            }
        });
    }
}

/*
 * Wraps each reported-damage server call. It builds an OkHttpClientConfig from a ReportedDamageApi
 * URL, the shared routing header and the call's parameters, sends it through the HttpManager
 * singleton, and turns the NetworkCallback outcome into one onComplete on the caller's
 * INetworkCallback. Lookups pass the parsed object with an empty message on success; actions
 * report true or false along with the failure message. Every method returns early, without any
 * callback, when its callback is null, and most also do so on an empty crowid, so callers cannot
 * count on a reply in those cases.
 */
package com.mellano.module_reported_damage.model;

import android.app.Activity;

import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_reported_damage.ReportedDamageUtils;
import com.mellano.module_reported_damage.entity.OwnerUnit;
import com.mellano.module_reported_damage.entity.ReportedDamageNum;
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

public class ReportedDamageModel {

    /**
     * Shared by all nine request methods of this instance and written only in the constructor, so
     * every call carries the same header set.
     */
    private final Map<String, String> headers = new HashMap<>();

    public ReportedDamageModel() {

        // Changing this value changes the Routepath header of every request this model sends.
        headers.put("Routepath", "/reportedDamage");

    }

    /**
     * 获取属主单位/所属人单位
     */
    public void getOwnerUnit(final INetworkCallback<List<OwnerUnit>> callback) {

        // With no callback there is nowhere to deliver the result, so no request is sent at all.
        if (callback == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        // The current user's area id from UserManager goes in under the key xzqhbm through
        // setParams, not as a query parameter.
        params.put("xzqhbm", UserManager.getAreaId());

        OkHttpClientConfig httpClientConfig = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ReportedDamageApi.getOwnerUnit())
                .setParams(params)
                .build();

        HttpManager.getInstance().post(httpClientConfig, new NetworkCallback<List<OwnerUnit>>() {
            @Override
            protected void onRespondSuccess(List<OwnerUnit> object, String response) {
                callback.onComplete(object, "");
            }

            @Override
            public void onFailed(String message) {
                // On failure the list is null, so the caller must null-check it; on success the
                // message is always empty.
                callback.onComplete(null, message);
            }
        });

    }

    /**
     * 获取报损列表各状态的数量
     */
    public void getReportedDamageListNum(String keywords, final INetworkCallback<ReportedDamageNum> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        // keywords is put in as given, including null or empty, with no trimming.
        params.put("keywords", keywords);

        OkHttpClientConfig httpClientConfig = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ReportedDamageApi.getReportedDamageListNum())
                .setParams(params)
                .build();

        HttpManager.getInstance().post(httpClientConfig, new NetworkCallback<ReportedDamageNum>() {
            @Override
            protected void onRespondSuccess(ReportedDamageNum object, String response) {
                callback.onComplete(object, "");
            }

            @Override
            public void onFailed(String message) {
                // Unlike the other lookups, failure hands back a new ReportedDamageNum rather than
                // null, so getters can be called without a null check, though every count they
                // return is null.
                callback.onComplete(new ReportedDamageNum(), message);
            }
        });

    }

    /**
     * 分页查询报损列表数据
     */
    public void getReportedDamageList(String status, String keywords, int page, int size, final INetworkCallback<PageListResult<ReportDamageDetailed>> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> queryParams = new HashMap<>();

        queryParams.put("status", status);
        queryParams.put("keywords", keywords);
        // Sorting is fixed to newest create_date first. page and size are sent as decimal text,
        // e.g. page 2 and size 20 become "2" and "20".
        queryParams.put("sortColumn", "create_date desc");

        queryParams.put("page", String.valueOf(page));
        queryParams.put("size", String.valueOf(size));

        OkHttpClientConfig httpClientConfig = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ReportedDamageApi.getReportedDamageList())
                .setQueryParams(queryParams)
                .build();

        // A GET, so the map is attached with setQueryParams rather than setParams.
        HttpManager.getInstance().get(httpClientConfig, new NetworkCallback<PageListResult<ReportDamageDetailed>>() {
            @Override
            protected void onRespondSuccess(PageListResult<ReportDamageDetailed> object, String response) {
                callback.onComplete(object, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });

    }

    /**
     * 根据crowid获取用户报损详情
     */
    public void getReportedDamageDetails(String crowId, final INetworkCallback<ReportDamageDetailed> callback) {

        // An empty crowid would leave the URL ending in "/", so the method returns without calling
        // back.
        if (StringUtils.isEmpty(crowId)) {
            return;
        }

        if (callback == null) {
            return;
        }

        // The crowid becomes the last path segment, e.g. crowid abc gives .../location/detail/abc.
        OkHttpClientConfig httpClientConfig = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ReportedDamageApi.getReportedDamageDetails() + "/" + crowId)
                .build();

        HttpManager.getInstance().get(httpClientConfig, new NetworkCallback<ReportDamageDetailed>() {
            @Override
            protected void onRespondSuccess(ReportDamageDetailed object, String response) {
                callback.onComplete(object, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });

    }

    /**
     * recall报损
     */
    public void getReportDamageDetailedBack(String crowId, String auditOpinion, final INetworkCallback<Boolean> callback) {

        if (StringUtils.isEmpty(crowId)) {
            return;
        }

        if (callback == null) {
            return;
        }

        Map<String, String> queryParams = new HashMap<>();

        // crowid and auditOpinion travel in the query string; auditOpinion is not checked and may
        // be null or empty.
        queryParams.put("crowid", crowId);
        queryParams.put("auditOpinion", auditOpinion);

        Map<String, Object> params = new HashMap<>();
        params.put("test", "11");

        OkHttpClientConfig httpClientConfig = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ReportedDamageApi.reportDamageDetailedDetailsBack())
                .setQueryParams(queryParams)
                .setJson(OkHttpUtils.hashMap2Json(params))
                .build();

        // The response body is ignored: any success becomes true, and a failure becomes false with
        // the network or server message.
        HttpManager.getInstance().post(httpClientConfig, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object object, String response) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(false, message);
            }
        });

    }

    /**
     * del报损
     */
    public void delReportedDamage(String crowId, final INetworkCallback<Boolean> callback) {

        if (StringUtils.isEmpty(crowId)) {
            return;
        }

        if (callback == null) {
            return;
        }

        // Like the detail call, delete puts the crowid in the path rather than in a parameter map.
        OkHttpClientConfig httpClientConfig = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ReportedDamageApi.getReportedDamageDel() + "/" + crowId)
                .build();

        HttpManager.getInstance().post(httpClientConfig, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object object, String response) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(false, message);
            }
        });

    }

    /**
     * 报损结案
     */
    public void finishReportedDamage(String crowId, final INetworkCallback<Boolean> callback) {

        if (StringUtils.isEmpty(crowId)) {
            return;
        }

        if (callback == null) {
            return;
        }

        // Here the crowid goes in a JSON body built by
        // ReportedDamageUtils.getFinishReportedParameters, and its toString() text is what gets
        // sent.
        OkHttpClientConfig httpClientConfig = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ReportedDamageApi.getReportedDamageFinish())
                .setJson(ReportedDamageUtils.getFinishReportedParameters(crowId).toString())
                .build();

        HttpManager.getInstance().post(httpClientConfig, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object object, String response) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(false, message);
            }
        });

    }


    /**
     * 新增/编辑保存报损
     *
     * @param newCreateStatus        【true：新上报，false：编辑修改】
     * @param reportedDamageDetailed 保存的数据
     */
    public void submitReportedDamage(Activity activity, boolean newCreateStatus, ReportDamageDetailed reportedDamageDetailed, final INetworkCallback<Boolean> callback) {

        // All three checks run before anything is sent; the Activity is required because
        // HttpManager.upload takes it.
        if (activity == null) {
            return;
        }

        if (reportedDamageDetailed == null) {
            return;
        }

        if (callback == null) {
            return;
        }

        // The status is overwritten before serializing: 4 (待上报) when
        // ReportedDamageUtils.isBaseKeeperUser is true, otherwise 0 (待报损). This changes the
        // caller's object, so the new status stays on it even if the upload later fails.
        if (ReportedDamageUtils.isBaseKeeperUser()) {
            reportedDamageDetailed.setStatus("4");
            reportedDamageDetailed.setStatusName("待上报");
        } else {
            reportedDamageDetailed.setStatus("0");
            reportedDamageDetailed.setStatusName("待报损");
        }

        Map<String, String> params = new HashMap<>();

        // The whole record, file lists included, becomes one JSON string sent as the single param
        // named json.
        String json = JsonAnalyzeUtils.fromObject2Json(reportedDamageDetailed);
        params.put("json", json);

        // Only local files are uploaded; entries already on the server (http...) are skipped
        HashMap<String, String> fileList = new HashMap<>();

        // Panorama images go in first, then each loss item's images, all in one map keyed by file
        // name. If two images share a name, only the later path is kept; e.g. a.jpg in the
        // panorama list and a.jpg in an item leave only the item's path.
        if (CollectionUtils.listHasValue(reportedDamageDetailed.getReportPanoramaFileList())) {
            for (MImageInfo mImageInfo : reportedDamageDetailed.getReportPanoramaFileList()) {
                String filePath = mImageInfo.getFilePath();
                if (!StringUtils.isEmpty(filePath)) {
                    // The test is a plain prefix match, so https paths are skipped as well.
                    if (!filePath.startsWith("http")) {
                        fileList.put(mImageInfo.getFileName(), filePath);
                    }
                }
            }
        }

        if (CollectionUtils.listHasValue(reportedDamageDetailed.getReportItemList())) {
            for (ReportDamageDetailed.LossItem lossItem : reportedDamageDetailed.getReportItemList()) {
                // Null loss items are skipped so that one missing entry does not stop the other
                // items' images from being collected.
                if (lossItem == null) {
                    continue;
                }
                List<MImageInfo> reportItemFileList = lossItem.getItemFileList();
                if (CollectionUtils.listHasValue(reportItemFileList)) {
                    for (MImageInfo mImageInfo : reportItemFileList) {
                        String filePath = mImageInfo.getFilePath();
                        if (!StringUtils.isEmpty(filePath)) {
                            if (!filePath.startsWith("http")) {
                                fileList.put(mImageInfo.getFileName(), filePath);
                            }
                        }
                    }
                }
            }
        }

        // The collected files go under the part name files next to the json param. When there are
        // no new images the map is simply empty and only the JSON is sent.
        OkHttpClientConfig httpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(ReportedDamageApi.getReportedDamageSubmit(newCreateStatus))
                .setHeaders(headers)
                .setParams(params)
                .setFileMap(fileList)
                .setFileKey("files")
                .build();

        // upload is given the Activity as well as the config, and its outcome reaches the caller
        // only as true or false plus a message.
        HttpManager.getInstance().upload(activity, httpClientConfig, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object object, String response) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(false, message);
            }
        });

    }

    /**
     * 根据crowid上报损失
     */
    public void reportReportedDamage(String crowId, final INetworkCallback<Boolean> callback) {

        if (StringUtils.isEmpty(crowId)) {
            return;
        }

        if (callback == null) {
            return;
        }

        Map<String, String> queryParams = new HashMap<>();

        // Unlike detail and delete, this call sends the crowid as a query parameter on a GET.
        queryParams.put("crowid", crowId);

        OkHttpClientConfig httpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(ReportedDamageApi.getReportedDamageReport())
                .setHeaders(headers)
                .setQueryParams(queryParams)
                .build();

        HttpManager.getInstance().get(httpClientConfig, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object object, String response) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(false, message);
            }
        });

    }

}

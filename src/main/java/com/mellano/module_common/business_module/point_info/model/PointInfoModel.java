/*
 * Issues the point-info GET requests and adapts their results to INetworkCallback. Each method
 * does nothing when the callback is null; otherwise it builds a query map, pairs it with a URL
 * from PointInfoApi in an OkHttpClientConfig, and sends it through the HttpManager singleton. On
 * success the parsed bean is passed on with an empty message; on failure a new empty bean or list
 * is passed with the failure message. Callers therefore get non-null data in both cases and must
 * tell them apart by the message.
 */
package com.mellano.module_common.business_module.point_info.model;

import com.mellano.module_common.business_module.point_info.entity.HistoryFailurePoint;
import com.mellano.module_common.business_module.point_info.entity.RiskPoint;
import com.mellano.module_common.business_module.point_info.entity.RiskPointDetails;
import com.mellano.module_common.business_module.point_info.entity.SurveyData;
import com.mellano.module_common.business_module.point_info.entity.WindSurveyPoint;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointInfoModel {

    /**
     * Looks up survey data for longitude/latitude pairs sent as the jd and wd query parameters.
     */
    public void getSurvey(double jd,double wd, INetworkCallback<SurveyData> callback){
        // With no callback there is nowhere to deliver a result, so no request is sent at all.
        if (callback == null) return;
        Map<String, String> map = new HashMap<>();
        // String.valueOf(double) decides the text sent: 116.4 becomes "116.4", while values below
        // 0.001 switch to scientific form, so 0.0001 is sent as "1.0E-4".
        map.put("jd",String.valueOf(jd));
        map.put("wd",String.valueOf(wd));
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(PointInfoApi.getSurveyData())
                .setQueryParams(map)
                .build();
        // The result reaches the caller only through the callback; this method itself returns
        // nothing.
        HttpManager.getInstance().get(config, new NetworkCallback<SurveyData>() {
            @Override
            protected void onRespondSuccess(SurveyData bean, String json) {
                // The server's message is dropped; success always reports an empty message.
                callback.onComplete(bean, "");
            }

            @Override
            public void onFailed(String message) {
                // A default-constructed SurveyData has null route and media fields, so consumers
                // still need null checks even though the object itself is non-null.
                callback.onComplete(new SurveyData(), message);
            }
        });
    }


    /**
     * Same request pattern as getSurvey, with a different endpoint and RiskPoint as the parsed
     * type.
     */
    public void getRiskPoint(double jd,double wd, INetworkCallback<RiskPoint> callback){
        if (callback == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("jd",String.valueOf(jd));
        map.put("wd",String.valueOf(wd));
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(PointInfoApi.getRiskPoint())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<RiskPoint>() {
            @Override
            protected void onRespondSuccess(RiskPoint bean, String json) {
                callback.onComplete(bean, "");
            }

            @Override
            public void onFailed(String message) {
                // An empty RiskPoint stands in for the failed result; the message is the only sign
                // of failure.
                callback.onComplete(new RiskPoint(), message);
            }
        });
    }

    /**
     * Same pattern again, parsing the response as HistoryFailurePoint.
     */
    public void getHistoryFailurePoint(double jd, double wd, INetworkCallback<HistoryFailurePoint> callback){
        if (callback == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("jd",String.valueOf(jd));
        map.put("wd",String.valueOf(wd));
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(PointInfoApi.getHistoryFailurePoint())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<HistoryFailurePoint>() {
            @Override
            protected void onRespondSuccess(HistoryFailurePoint bean, String json) {
                callback.onComplete(bean, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(new HistoryFailurePoint(), message);
            }
        });
    }

    /**
     * Unlike the other lookups, this endpoint is paged and its response parses as a list.
     */
    public void getWindSurveyPoint(double jd, double wd, INetworkCallback<List<WindSurveyPoint>> callback){
        if (callback == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("jd",String.valueOf(jd));
        map.put("wd",String.valueOf(wd));
        // Only page 1 is requested, with a size of 999999, and no further pages are fetched;
        // anything the server places beyond that first page is never read.
        map.put("page","1");
        map.put("size","999999");
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(PointInfoApi.getWindSurveyPoint())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<WindSurveyPoint>>() {
            @Override
            protected void onRespondSuccess(List<WindSurveyPoint> bean, String json) {
                callback.onComplete(bean, "");
            }

            @Override
            public void onFailed(String message) {
                // A new empty ArrayList replaces the list on failure, so callers can iterate
                // without a null check.
                callback.onComplete(new ArrayList<>(), message);
            }
        });
    }

    /**
     * Fetches details by id and type, both put into the query map unchanged.
     */
    public void getRiskPointDetails(String id,String type, INetworkCallback<RiskPointDetails> callback){
        if (callback == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        map.put("type",type);
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(PointInfoApi.getRiskPointDetails())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<RiskPointDetails>() {
            @Override
            protected void onRespondSuccess(RiskPointDetails bean, String json) {
                callback.onComplete(bean, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(new RiskPointDetails(), message);
            }
        });
    }

    /**
     * Takes only an id; the parsed type is the nested HistoryFailurePoint.HistoryFailurePointList
     * rather than the top-level class.
     */
    public void getHistoryFailurePointDetails(String id, INetworkCallback<HistoryFailurePoint.HistoryFailurePointList> callback){
        if (callback == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(PointInfoApi.getHistoryFailurePointDetails())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<HistoryFailurePoint.HistoryFailurePointList>() {
            @Override
            protected void onRespondSuccess(HistoryFailurePoint.HistoryFailurePointList bean, String json) {
                callback.onComplete(bean, "");
            }

            @Override
            public void onFailed(String message) {
                // As in the other methods, failure yields a new default instance of the nested
                // list type together with the failure message.
                callback.onComplete(new HistoryFailurePoint.HistoryFailurePointList(), message);
            }
        });
    }
}

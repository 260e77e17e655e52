/*
 * Fetches risk warning data over HTTP at three levels: a paged list of warnings, a paged list of
 * road sections for one warning, and every point for one warning and section. Each method builds a
 * query map, wraps it with the shared Routepath header into an OkHttpClientConfig, sends a GET
 * through the HttpManager singleton and reports through the caller's callback. The callback never
 * receives a null result, because a null body and a failure both become an empty PageListResult.
 * On success the message is empty; on failure it carries the error text.
 */
package com.mellano.module_risk_warning.model;

import com.mellano.module_common.ApiService;
import com.mellano.module_risk_warning.entity.RiskWarning;
import com.mellano.module_risk_warning.entity.RiskWarningPoint;
import com.mellano.module_risk_warning.entity.RiskWarningSection;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.imp.PageListResult;

import java.util.HashMap;
import java.util.Map;

public class RiskWarningModel {

    /**
     * Built once in the constructor and handed to every request config, so each call on this
     * instance carries the same Routepath header.
     */
    private final Map<String, String> headers = new HashMap<>();

    public RiskWarningModel() {
        headers.put("Routepath", "/riskWaring");
    }

    public void getList(String disasterType, String search, int page, int size,
                        INetworkCallback<PageListResult<RiskWarning>> callback) {

        // Without a callback the result could not be delivered, so no request is sent at all.
        if (callback == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("disasterType", disasterType);
        params.put("search",  search);
        // Page numbers and sizes go out as decimal text because the query map holds only strings.
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ApiService.getUrl("ins/warning/appPage"))
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<RiskWarning>>() {
            @Override
            protected void onRespondSuccess(PageListResult<RiskWarning> result, String json) {
                // A null result is replaced with an empty page so the callback can read it without
                // a null check, and the empty string marks success.
                callback.onComplete(result == null ? new PageListResult<>() : result, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(new PageListResult<>(), msg);
            }
        });
    }

    public void getSectionList(String search, String id, int page, int size,
                            INetworkCallback<PageListResult<RiskWarningSection>> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The id argument comes second in the signature, after search, and is sent as warningId.
        params.put("warningId", id);
        params.put("search",  search);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ApiService.getUrl("ins/warning/getRoutePage"))
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<RiskWarningSection>>() {
            @Override
            protected void onRespondSuccess(PageListResult<RiskWarningSection> result, String json) {
                callback.onComplete(result == null ? new PageListResult<>() : result, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(new PageListResult<>(), msg);
            }
        });
    }

    public void getPointList(String id, String sectionCode,
                               INetworkCallback<PageListResult<RiskWarningPoint>> callback) {

        if (callback == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("warningId", id);
        params.put("sectionCode",  sectionCode);
        params.put("page", "1");
        // Asks for one page of up to 999999 rows so that a single call returns every point, which
        // is why getPointList takes no paging arguments.
        params.put("size", String.valueOf(999999));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setHeaders(headers)
                .setUrl(ApiService.getUrl("ins/warning/getLocationPage"))
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<RiskWarningPoint>>() {
            @Override
            protected void onRespondSuccess(PageListResult<RiskWarningPoint> result, String json) {
                callback.onComplete(result == null ? new PageListResult<>() : result, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(new PageListResult<>(), msg);
            }
        });
    }
}

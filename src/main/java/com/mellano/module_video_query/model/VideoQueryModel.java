/*
 * Sends the module's two GET requests, the video list query and the video location lookup, through
 * the shared HttpManager. Each method builds a query map, joins it with the instance's header map
 * in an OkHttpClientConfig, and passes the result to the caller's INetworkCallback as (data, "")
 * on success or (null, message) on failure. The header map is filled once in the constructor and
 * reused by every request from the same instance.
 */
package com.mellano.module_video_query.model;

import android.text.TextUtils;

import com.mellano.module_video_query.entity.MVideoInfo;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.imp.PageListResult;

import java.util.HashMap;
import java.util.Map;

public class VideoQueryModel {

    /**
     * Shared by both requests; the constructor adds Routepath so every call from this instance
     * carries it.
     */
    private final Map<String, String> headers = new HashMap<>();

    public VideoQueryModel() {
        headers.put("Routepath", "/videoQuery");
    }

    /**
     * 视频列表查询
     */
    public void getVideoList(String ldbm, String lxmc,
                             double lat, double lon,
                             int page, int size,
                             final INetworkCallback<PageListResult<MVideoInfo>> callback) {
        // Without a callback there is nobody to report to, so no request is sent.
        if (null == callback) {
            return;
        }
        Map<String, String> params = new HashMap<>(); // 请求参数
        if (!TextUtils.isEmpty(lxmc)) {
            params.put("lxmc", lxmc);
        }
        if (!TextUtils.isEmpty(ldbm)) {
            params.put("ldbm", ldbm);
        }
        // A zero in either coordinate counts as no location, so both are left out; lat 32.1 with
        // lon 0 sends neither. Note that jd carries the longitude and wd the latitude.
        if(lat != 0 && lon != 0) {
            params.put("jd", String.valueOf(lon));
            params.put("wd", String.valueOf(lat));
        }
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("reqType", "1");
        final OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(VideoQueryApi.getLdEvidence()).setHeaders(headers)
                .setQueryParams(params).build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<MVideoInfo>>() {

            @Override
            protected void onRespondSuccess(final PageListResult<MVideoInfo> data, final String json) {
                // Success is reported with an empty message rather than null, so callers can tell
                // the cases apart by data or by message.
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(final String msg) {
                callback.onComplete(null, msg);
            }
        });
    }


    /**
     * 视频位置查询
     */
    public void getVideoLocation(String filename, double lat, double lon,
                                 final INetworkCallback<Integer> callback) {
        if (null == callback) {
            return;
        }
        Map<String, String> params = new HashMap<>(); // 请求参数
        // Unlike the list query, all three parameters are always sent, zero coordinates included.
        params.put("fileName", filename);
        params.put("wd", String.valueOf(lat));
        params.put("jd", String.valueOf(lon));
        final OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(VideoQueryApi.getVideoLocation()).setHeaders(headers)
                .setQueryParams(params).build();
        HttpManager.getInstance().get(config, new NetworkCallback<Integer>() {

            @Override
            protected void onRespondSuccess(final Integer data, final String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(final String msg) {
                callback.onComplete(null, msg);
            }
        });
    }
}

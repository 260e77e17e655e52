/*
 * Fetches area trees with an HTTP GET through the shared HttpManager and hands the result to an
 * INetworkCallback as a data-and-message pair. On success the list comes with an empty message,
 * and on failure null comes with the error text. Both requests send belongXzqhbh, and the search
 * variant also sends regionName and uses the search endpoint.
 */
package com.mellano.module_common.business_module.area.model;

import com.mellano.module_common.business_module.area.entity.AreaTree;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AreaModel {

    public void getAreaThree(String areaCode, INetworkCallback<ArrayList<AreaTree>> callback) {
        // Without a callback nobody could receive the result, so no request is sent at all.
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // An empty code falls back to the current user's area id from UserManager, so callers can
        // pass "" to load their own area.
        params.put("belongXzqhbh", StringUtils.isEmpty(areaCode) ? UserManager.getAreaId() : areaCode);
        OkHttpClientConfig configure = new OkHttpClientConfig.Builder()
                //设置地址
                .setUrl(AreaApi.getArea())
                //设置get请求参数
                .setQueryParams(params)
                .build();
        HttpManager.getInstance().get(configure, new NetworkCallback<ArrayList<AreaTree>>() {
            @Override
            protected void onRespondSuccess(ArrayList<AreaTree> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String error) {
                // Failure is reported as null data, which callers checking
                // CollectionUtils.listHasValue treat the same as an empty reply.
                callback.onComplete(null, error);
            }
        });
    }

    public void getAreaThreeWithSearch(String areaCode, String search, INetworkCallback<ArrayList<AreaTree>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Same fallback as getAreaThree: an empty code is replaced by the user's area id.
        params.put("belongXzqhbh", StringUtils.isEmpty(areaCode) ? UserManager.getAreaId() : areaCode);
        // The search text is sent exactly as given, without trimming or an emptiness check.
        params.put("regionName", search);
        OkHttpClientConfig configure = new OkHttpClientConfig.Builder()
                //设置地址
                .setUrl(AreaApi.getAreaThreeWithSearch())
                //设置get请求参数
                .setQueryParams(params)
                .build();
        HttpManager.getInstance().get(configure, new NetworkCallback<ArrayList<AreaTree>>() {
            @Override
            protected void onRespondSuccess(ArrayList<AreaTree> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String error) {
                callback.onComplete(null, error);
            }
        });
    }


}

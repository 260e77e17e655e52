/*
 * Wraps road, route and insured-section lookups as asynchronous HTTP calls. Each public method
 * builds a query map, and for some POSTs a body as well. It puts the map into an
 * OkHttpClientConfig with a URL from RoadRouteApi and sends it through the HttpManager singleton.
 * Every outcome ends in INetworkCallback.onComplete(data, message). A success passes the parsed
 * object with an empty message, and a failure passes null with the network library's message. The
 * class holds no fields, so calls never share state. The area-filtered list calls read the area id
 * and token from UserManager on each call, not once.
 */
package com.mellano.module_common.business_module.road.search_route.model;

import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute;
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo;
import com.mellano.module_common.entity.InsuredRoadSection;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.entity.imp.PageListResult;
import com.garbelix.network.okhttp.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadRouteModel {

    /**
     * The signature takes lat before lon, but the map is keyed by longitude under "jd" and
     * latitude under "wd". For example, lat 30.5 and lon 114.3 become jd=114.3 and wd=30.5. A null
     * callback returns before any request is sent.
     */
    public void getRoadByLonLat(double lat, double lon, INetworkCallback<MRoadRoute> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("jd", String.valueOf(lon));
        map.put("wd", String.valueOf(lat));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.getRoadByLonLat())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<MRoadRoute>() {
            @Override
            protected void onRespondSuccess(MRoadRoute mRoadRoute, String json) {
                // The parsed object is passed through without any emptiness check, unlike
                // getNearRouteInfo and getLdInfo.
                callback.onComplete(mRoadRoute, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * Sends the same coordinate keys as getRoadByLonLat, to a different endpoint, and expects a
     * list instead of a single route.
     */
    public void getNearRouteInfo(double lat, double lon, INetworkCallback<List<MRoadRoute>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("wd", String.valueOf(lat));
        map.put("jd", String.valueOf(lon));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.insLossItemWeiXinAppLd())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<MRoadRoute>>() {
            @Override
            protected void onRespondSuccess(List<MRoadRoute> mRoadRoutes, String json) {
                // When listHasValue rejects the list, the caller gets null plus a fixed "nothing
                // found nearby" message. So on the success path this method never hands out the
                // list it was given unless listHasValue accepts it.
                if (CollectionUtils.listHasValue(mRoadRoutes)) {
                    callback.onComplete(mRoadRoutes, "");
                } else {
                    callback.onComplete(null, "周围没有找到路线/路段/桩号");
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * The raw search text goes under "nameOrCode", and page and size are sent as decimal strings.
     * No area or token is added, unlike the list methods below.
     */
    public void getSearchRoute(String search, int page, int size, INetworkCallback<PageListResult<SearchRouteInfo>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("nameOrCode", search);
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.getSearchRoute())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<SearchRouteInfo>>() {
            @Override
            protected void onRespondSuccess(PageListResult<SearchRouteInfo> mSearchRouteInfo, String json) {
                callback.onComplete(mSearchRouteInfo, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * Area id and token ride in the query string, while keyword, paging and the "cjzt" filter go
     * as a JSON body built by hashMap2Json. Here "cjzt" is the String "0", whereas
     * getCollectedBothSideRoadList stores the Integer 1, so the two bodies hold values of
     * different types.
     */
    public void getOutSideRoadList(String keyword, int page, int size, INetworkCallback<PageListResult<MRoadRoute>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("areaCode", UserManager.getAreaId());
        map.put("token", UserManager.getToken());

        Map<String, Object> param = new HashMap<>();
        param.put("keyword", keyword);
        param.put("cjzt", "0");
        param.put("page", String.valueOf(page));
        param.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.outSideRoadQueryOutsideRoadForPageList())
                .setQueryParams(map)
                .setJson(OkHttpUtils.hashMap2Json(param))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<PageListResult<MRoadRoute>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MRoadRoute> mRoadRoutePageListResult, String json) {
                callback.onComplete(mRoadRoutePageListResult, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * Uses GET with every value in the query string, and the keyword is sent under "param" rather
     * than "keyword".
     */
    public void getInSideRoadList(String keyword, int page, int size, INetworkCallback<PageListResult<MRoadRoute>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("areaCode", UserManager.getAreaId());
        map.put("token", UserManager.getToken());
        map.put("param", keyword);
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.lxQuery())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<MRoadRoute>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MRoadRoute> mRoadRoutePageListResult, String json) {
                callback.onComplete(mRoadRoutePageListResult, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * Area and token stay in the query. Keyword, page and size are handed to setParams instead of
     * a JSON body, so this POST carries them differently from getOutSideRoadList.
     */
    public void getBothSideRoadList(String keyword, int page, int size, INetworkCallback<PageListResult<MRoadRoute>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("areaCode", UserManager.getAreaId());
        map.put("token", UserManager.getToken());

        Map<String, String> param = new HashMap<>();
        param.put("param", keyword);
        param.put("page", String.valueOf(page));
        param.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.lxAppQueryAll())
                .setQueryParams(map)
                .setParams(param)
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<PageListResult<MRoadRoute>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MRoadRoute> mRoadRoutePageListResult, String json) {
                callback.onComplete(mRoadRoutePageListResult, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * The JSON body adds an empty "source", the Integer "cjzt" 1, and "userNo" from
     * UserManager.getId(). All three are fixed per call, so only keyword and paging vary between
     * pages.
     */
    public void getCollectedBothSideRoadList(String keyword, int page, int size, INetworkCallback<PageListResult<MRoadRoute>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("areaCode", UserManager.getAreaId());
        map.put("token", UserManager.getToken());

        Map<String, Object> param = new HashMap<>();
        param.put("source", "");
        param.put("keyword", keyword);
        param.put("page", String.valueOf(page));
        param.put("size", String.valueOf(size));
        param.put("cjzt", 1);
        param.put("userNo", UserManager.getId());

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.queryRoadForPageList())
                .setQueryParams(map)
                .setJson(OkHttpUtils.hashMap2Json(param))
                .build();
        HttpManager.getInstance().post(config, new NetworkCallback<PageListResult<MRoadRoute>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MRoadRoute> mRoadRoutePageListResult, String json) {
                callback.onComplete(mRoadRoutePageListResult, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * Sends the area id but no token, with the keyword under "nameOrCode", and returns results
     * typed as MRoadRoute pages.
     */
    public void getRouteList(String keyword, int page, int size, INetworkCallback<PageListResult<MRoadRoute>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("areaCode", UserManager.getAreaId());
        map.put("nameOrCode", keyword);
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.queryRouteForPageList())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<PageListResult<MRoadRoute>>() {
            @Override
            protected void onRespondSuccess(PageListResult<MRoadRoute> mRoadRoutePageListResult, String json) {
                callback.onComplete(mRoadRoutePageListResult, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    /**
     * Follows the same pattern as getNearRouteInfo, with InsuredRoadSection results from the
     * policy endpoint.
     */
    public void getLdInfo(double lat, double lon, INetworkCallback<List<InsuredRoadSection>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("jd", String.valueOf(lon));
        map.put("wd", String.valueOf(lat));

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.policyGetLdInfo())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<InsuredRoadSection>>() {
            @Override
            protected void onRespondSuccess(List<InsuredRoadSection> mInsuredRoadSection, String json) {
                if (CollectionUtils.listHasValue(mInsuredRoadSection)) {
                    callback.onComplete(mInsuredRoadSection, "");
                } else {
                    // An empty or null result becomes null plus a fixed "road section not found"
                    // message, so callers treat it like a failure.
                    callback.onComplete(null, "未找到路段");
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }

    public void getPolicyInfo(String ldbm, INetworkCallback<InsuredRoadSection> callback) {
        // An empty ldbm returns silently. The callback is never invoked, so a caller waiting on it
        // gets no result and no error message.
        if (StringUtils.isEmpty(ldbm) || null == callback) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("ldbm", ldbm);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder()
                .setUrl(RoadRouteApi.policyGetPolicyInfo())
                .setQueryParams(map)
                .build();
        HttpManager.getInstance().get(config, new NetworkCallback<InsuredRoadSection>() {
            @Override
            protected void onRespondSuccess(InsuredRoadSection insuredRoadSection, String json) {
                callback.onComplete(insuredRoadSection, "");
            }

            @Override
            public void onFailed(String message) {
                callback.onComplete(null, message);
            }
        });
    }
}

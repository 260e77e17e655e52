/*
 * Loads map overlays and weather data from the server, with one asynchronous GET per public
 * method. Each method turns its arguments and UserManager values into a string query map. It pairs
 * that map with a MapApi address in an OkHttpClientConfig and hands the config to the HttpManager
 * singleton. The anonymous NetworkCallback then forwards the outcome to the caller's
 * INetworkCallback: parsed data with an empty message on success, and null data with the failure
 * message otherwise. The class has no fields, so calls are independent and can be made in any
 * order.
 */
package com.mellano.module_common.business_module.map.model;

import com.amap.api.maps.model.LatLng;
import com.mellano.module_common.entity.IndexConfigIcon;
import com.mellano.module_common.entity.MapHistoryDangerPoint;
import com.mellano.module_common.entity.MapWindPoint;
import com.mellano.module_common.entity.Weather;
import com.mellano.module_common.entity.WeatherWaringType;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_map.MapUtil;
import com.mellano.module_map.cluster.entity.MapAggregation;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapModel {

    /**
     * 获取底图配置
     */
    public void getMapConfig(INetworkCallback<IndexConfigIcon> callback) {
        // A null callback ends the call before any request is built, so nothing is sent; every
        // method in this class starts with a guard like this one.
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        // Both values are read from UserManager when this method runs, so the config follows
        // whichever area the current user holds at that moment.
        params.put("areaId", UserManager.getAreaId());
        params.put("sfszs", UserManager.getIsCityAdministration());

        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.getMapConfig())
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<List<IndexConfigIcon>>() {
            @Override
            protected void onRespondSuccess(List<IndexConfigIcon> data, String json) {
                // The server answers with a list, but only its first element is handed on. When
                // CollectionUtils.listHasValue rejects the list, the caller gets null with an
                // empty message. So null with "" means no entry, while null with a message means
                // failure.
                callback.onComplete(CollectionUtils.listHasValue(data) ? data.get(0) : null, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /* search 标绘 -------------------------------------------------------------------------------------------*/

    /**
     * 获取险情集合数据
     *
     * @param wd       传入地图当前中心纬度
     * @param jd       传入地图当前中心经度
     * @param km       传入筛选范围(四周几公里)
     */
    public void loadWindPointList(double wd, double jd, double km,
                                  INetworkCallback<List<MapWindPoint>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The keys jd and wd take the same-named arguments unchanged. The parameter order here is
        // wd before jd, so swapping them at a call site swaps them in the query. km is sent as
        // given, with no range check.
        params.put("jd", String.valueOf(jd));
        params.put("wd", String.valueOf(wd));
        params.put("km", String.valueOf(km));

        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.memoQueryByCoord())
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<List<MapWindPoint>>() {
            @Override
            protected void onRespondSuccess(List<MapWindPoint> data, String json) {
                // The list is forwarded exactly as parsed; no filtering by distance happens on
                // this side.
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * search 历史隐患点
     */
    public void loadHistoryDangerPointList(INetworkCallback<List<MapHistoryDangerPoint>> callback) {
        if (callback == null) {
            return;
        }

        // No query parameters are set, so this request carries no area, bounds or level filter,
        // unlike the other point loaders.
        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.caseSurveyAccidentPointHistory())
                .build();

        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<List<MapHistoryDangerPoint>>() {
            @Override
            protected void onRespondSuccess(List<MapHistoryDangerPoint> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * search 风险点
     *
     * @param southwest 可视区的左下角 (左下角)
     * @param northeast 可视区的右上角 (右上角)
     */
    public void loadRiskPointList(LatLng southwest,
                                  LatLng northeast,
                                  int level,
                                  INetworkCallback<MapAggregation> callback) {
        // A null corner or null callback returns silently and the callback is never invoked, so a
        // caller that passes a null corner gets no answer at all.
        if (southwest == null || northeast == null || callback == null) {
            return;
        }
        // AMap reports bounds in GCJ-02, and both corners are converted to WGS-84 before they are
        // sent.
        LatLng leftBottom = MapUtil.GCJ02ToGPS84(southwest.latitude, southwest.longitude);
        LatLng rightTop = MapUtil.GCJ02ToGPS84(northeast.latitude, northeast.longitude);

        //添加请求参数
        Map<String, String> params = new HashMap<>();

        // areaCode comes from UserManager.getAreaId(). Of the four bounds-based loaders, only this
        // one and loadImgPointList send an area key.
        params.put("areaCode", UserManager.getAreaId());
        // The southwest corner goes out under the upperLeft keys and the northeast corner under
        // the lowerRight keys. Renaming a key changes the request.
        params.put("upperLeftLog", String.valueOf(leftBottom.longitude));
        params.put("upperLeftLat", String.valueOf(leftBottom.latitude));
        params.put("lowerRightLog", String.valueOf(rightTop.longitude));
        params.put("lowerRightLat", String.valueOf(rightTop.latitude));
        // level is the caller's integer sent as decimal text, for example 12 becomes "12"; this
        // class does not check its range.
        params.put("level", String.valueOf(level));

        //封装请求参数
        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.caseRiskPointHistory())
                .setQueryParams(params)
                .build();

        //访问网络加载数据
        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<MapAggregation>() {
            @Override
            protected void onRespondSuccess(MapAggregation data, String json) {
                // This response is parsed as one MapAggregation object, not a list, and is handed
                // on as received.
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });

    }

    /**
     * search 转移人员
     */
    public void loadFloodPointList(LatLng southwest,
                                   LatLng northeast,
                                   int level,
                                   INetworkCallback<MapAggregation> callback) {
        // This is the same guard as loadRiskPointList: a null corner or callback means no request
        // and no callback.
        if (southwest == null || northeast == null || callback == null) {
            return;
        }

        LatLng leftBottom = MapUtil.GCJ02ToGPS84(southwest.latitude, southwest.longitude);
        LatLng rightTop = MapUtil.GCJ02ToGPS84(northeast.latitude, northeast.longitude);

        //添加请求参数
        Map<String, String> params = new HashMap<>();
        // It uses the same upperLeft/lowerRight keys as loadRiskPointList, so the southwest corner
        // again goes under upperLeft. No areaCode is added, so the request carries no area key.
        params.put("upperLeftLog", String.valueOf(leftBottom.longitude));
        params.put("upperLeftLat", String.valueOf(leftBottom.latitude));
        params.put("lowerRightLog", String.valueOf(rightTop.longitude));
        params.put("lowerRightLat", String.valueOf(rightTop.latitude));
        params.put("level", String.valueOf(level));

        //封装请求参数
        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.floodPoints())
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<MapAggregation>() {
            @Override
            protected void onRespondSuccess(MapAggregation data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * search 拍照
     */
    public void loadImgPointList(LatLng southwest,
                                 LatLng northeast,
                                 int level,
                                 INetworkCallback<MapAggregation> callback) {
        if (southwest == null || northeast == null || callback == null) {
            return;
        }

        LatLng leftBottom = MapUtil.GCJ02ToGPS84(southwest.latitude, southwest.longitude);
        LatLng rightTop = MapUtil.GCJ02ToGPS84(northeast.latitude, northeast.longitude);

        //添加请求参数
        Map<String, String> params = new HashMap<>();
        // The photo and video endpoints use leftBottom/rightTop keys instead of
        // upperLeft/lowerRight, and here each key name matches the corner it carries. As in
        // loadRiskPointList, areaCode is included.
        params.put("areaCode", UserManager.getAreaId());
        params.put("leftBottomLon", String.valueOf(leftBottom.longitude));
        params.put("leftBottomLat", String.valueOf(leftBottom.latitude));
        params.put("rightTopLon", String.valueOf(rightTop.longitude));
        params.put("rightTopLat", String.valueOf(rightTop.latitude));
        params.put("level", String.valueOf(level));

        //封装请求参数
        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.caseImgPointHistory())
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<MapAggregation>() {
            @Override
            protected void onRespondSuccess(MapAggregation data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * search 视频
     */
    public void loadVideoPointList(LatLng southwest,
                                   LatLng northeast,
                                   int level,
                                   INetworkCallback<MapAggregation> callback) {
        if (southwest == null || northeast == null || callback == null) {
            return;
        }

        LatLng leftBottom = MapUtil.GCJ02ToGPS84(southwest.latitude, southwest.longitude);
        LatLng rightTop = MapUtil.GCJ02ToGPS84(northeast.latitude, northeast.longitude);

        //添加请求参数
        Map<String, String> params = new HashMap<>();
        // These are the same corner keys as loadImgPointList, but without areaCode.
        params.put("leftBottomLon", String.valueOf(leftBottom.longitude));
        params.put("leftBottomLat", String.valueOf(leftBottom.latitude));
        params.put("rightTopLon", String.valueOf(rightTop.longitude));
        params.put("rightTopLat", String.valueOf(rightTop.latitude));
        params.put("level", String.valueOf(level));

        //封装连接
        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.caseVideoPointHistory())
                .setQueryParams(params)
                .build();

        //加载数据
        HttpManager.getInstance().get(okHttpClientConfig,new NetworkCallback<MapAggregation>() {
            @Override
            protected void onRespondSuccess(MapAggregation data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /* 天气 -------------------------------------------------------------------------------------------*/

    /**
     * 获取地图实时天气
     */
    public void getWeatherList(String xzqhbm, String nextLevel, INetworkCallback<List<Weather>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // xzqhbm and nextLevel go into the map exactly as received, with no check on their values.
        params.put("xzqhbm", xzqhbm);
        params.put("nextLevel", nextLevel);
        // Page 1 with size 9999999 asks for everything in one response. No follow-up page is
        // requested, so any results beyond that count would not be fetched.
        params.put("page", "1");
        params.put("size", "9999999");

        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.geWeatherList())
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<List<Weather>>() {
            @Override
            protected void onRespondSuccess(List<Weather> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * 获取预警预报类型
     */
    public void getWeatherWaringTypeList(INetworkCallback<List<WeatherWaringType>> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The value 6 is passed to UserManager.getAreaId, unlike the no-argument calls used
        // elsewhere in this class, and regionCode carries the result.
        params.put("regionCode", UserManager.getAreaId(6));

        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.geWeatherWaringType())
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<List<WeatherWaringType>>() {
            @Override
            protected void onRespondSuccess(List<WeatherWaringType> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * 获取预告预报
     */
    public void getWeatherWaringList(String xzqhbm, String nextLevel, String type, String severityColor, INetworkCallback<List<Weather>> callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        // It shares the xzqhbm, nextLevel and paging parameters with getWeatherList and adds the
        // type and severityColor filters. The result is parsed as a List of Weather, the same
        // element type as the real-time list.
        params.put("xzqhbm", xzqhbm);
        params.put("nextLevel", nextLevel);
        params.put("type", type);
        params.put("severityColor", severityColor);
        params.put("page", "1");
        params.put("size", "9999999");

        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.geWeatherWaring())
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<List<Weather>>() {
            @Override
            protected void onRespondSuccess(List<Weather> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * 根据经纬度+时间获取天气
     */
    public void getWeatherByLonLatTime(double jd, double wd, String time, INetworkCallback<Weather> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Here jd comes first in the argument list, the reverse of loadWindPointList(wd, jd, km);
        // the keys jd and wd still take the same-named arguments.
        params.put("jd", String.valueOf(jd));
        params.put("wd", String.valueOf(wd));
        // time is sent as the caller's string without parsing, so it must already be in the form
        // the endpoint reads.
        params.put("time", time);

        OkHttpClientConfig okHttpClientConfig = new OkHttpClientConfig.Builder()
                .setUrl(MapApi.geWeatherLatLonTime())
                .setQueryParams(params)
                .build();

        HttpManager.getInstance().get(okHttpClientConfig, new NetworkCallback<Weather>() {
            @Override
            protected void onRespondSuccess(Weather data, String json) {
                // A single Weather object, not a list, is passed back, and on failure the caller
                // gets null.
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }
}

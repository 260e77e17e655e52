/*
 * Holds the server addresses for the map screen: each static method passes one fixed relative path
 * to ApiService.getUrl and returns the result. MapModel calls these when it builds each GET
 * request. The class keeps no state, so each call goes to ApiService.getUrl again.
 */
package com.mellano.module_common.business_module.map.model;

import com.mellano.module_common.ApiService;

public class MapApi {

    /**
     * 获取底图列表 /sys/map/list get
     */
    public static String getMapConfig() {
        return ApiService.getUrl("sys/map/list");
    }

    /**
     * 险情标绘 get
     */
    public static String memoQueryByCoord() {
        return ApiService.getUrl("memo/queryByCoord");
    }

    /**
     * 获取历史隐患点 get
     */
    public static String caseSurveyAccidentPointHistory() {
        return ApiService.getUrl("case/survey/accidentpoint/history");
    }

    /**
     * 获取风险点 get
     */
    public static String caseRiskPointHistory() {
        // Resolves the disaster/points path; within this code its caller is
        // MapModel.loadRiskPointList.
        return ApiService.getUrl("disaster/points");
    }

    /**
     * 获取转移人员 get
     */
    public static String floodPoints() {
        return ApiService.getUrl("flood/points");
    }

    /**
     * 拍照 ldimg/queryLdCutImgVo get
     */
    public static String caseImgPointHistory() {
        return ApiService.getUrl("ldimg/queryLdCutImgVo");
    }

    /**
     * 视频 ldVideo/queryLdCutVideoVo get
     */
    public static String caseVideoPointHistory() {
        return ApiService.getUrl("ldVideo/queryLdCutVideoVo");
    }

    /* ============================================ 天气 ===================================================*/

    /**
     * 获取实时天气 get
     */
    public static String geWeatherList() {
        // The three HeFengWeatherController paths below share one prefix, so moving that
        // controller means editing all three.
        return ApiService.getUrl("HeFengWeatherController/real/list");
    }

    /**
     * 获取预警预报类型 get
     */
    public static String geWeatherWaringType() {
        return ApiService.getUrl("HeFengWeatherController/getTypeName");
    }

    /**
     * 获取预警预报 get
     */
    public static String geWeatherWaring() {
        return ApiService.getUrl("HeFengWeatherController/warning/list");
    }

    /**
     * 获取经纬度+时间的天气数据 get
     */
    public static String geWeatherLatLonTime() {
        // Unlike the weather paths above, this one sits under weatherrealtime, and
        // MapModel.getWeatherByLonLatTime is its caller.
        return ApiService.getUrl("weatherrealtime/queryDetailsByJwd");
    }
}

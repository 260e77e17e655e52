/*
 * Builds the endpoint addresses for road, route and insured-section requests. Each static method
 * passes one fixed relative path to ApiService.getUrl and returns the result, so RoadRouteModel
 * takes its URLs from here instead of holding path strings itself.
 */
package com.mellano.module_common.business_module.road.search_route.model;

import com.mellano.module_common.ApiService;

public class RoadRouteApi {
    public static String getRoadByLonLat() {
        return ApiService.getUrl("jmemo/getVTlLxAllByJwd");
    }

    public static String policyGetLdInfo() {
        return ApiService.getUrl("policy/getLdInfo");
    }

    public static String policyGetPolicyInfo() {
        return ApiService.getUrl("policy/getPolicyInfo");
    }

    /**
     * getNearRouteInfo calls this endpoint, even though the name does not mention nearby routes.
     */
    public static String insLossItemWeiXinAppLd() {
        return ApiService.getUrl("insLossItem/weixin/appld");
    }

    public static String getSearchRoute() {
        return ApiService.getUrl("investigation/getRouteNameAndCodeVo");
    }

    public static String outSideRoadQueryOutsideRoadForPageList() {
        return ApiService.getUrl("outsideroad/queryOutsideRoadForPageList");
    }

    public static String lxQuery() {
        return ApiService.getUrl("lx/query");
    }

    public static String lxAppQueryAll() {
        return ApiService.getUrl("lx/app/queryAll");
    }

    public static String queryRoadForPageList() {
        return ApiService.getUrl("cj/queryRoadForPageList");
    }

    /**
     * Both this and getSearchRoute point under "investigation/", but each uses a different path.
     */
    public static String queryRouteForPageList() {
        return ApiService.getUrl("investigation/nameOrCode");
    }
}

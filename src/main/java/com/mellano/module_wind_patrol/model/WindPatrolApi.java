/*
 * Builds the full request URL for each wind patrol server endpoint by passing a fixed relative
 * path to ApiService.getUrl; WindPatrolModel uses these URLs for its requests.
 */
package com.mellano.module_wind_patrol.model;

import com.mellano.module_common.ApiService;

public class WindPatrolApi {

    public static String getProblemType() {
        return ApiService.getUrl("sysConfiguration/getValue");
    }

    public static String getList() {
        return ApiService.getUrl("jmemo/queryPage");
    }

    public static String getDetails() {
        return ApiService.getUrl("jmemo/queryById");
    }

    public static String getSubmitData() {
        return ApiService.getUrl("jmemo/app/insert");
    }
}

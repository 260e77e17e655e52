/*
 * Supplies the endpoint URLs for point-info requests: each method passes a fixed relative path to
 * ApiService.getUrl and returns the result, and PointInfoModel uses these as request URLs.
 */
package com.mellano.module_common.business_module.point_info.model;

import com.mellano.module_common.ApiService;

public class PointInfoApi {

    public static String getSurveyData(){
        return ApiService.getUrl("poin/info/card/getPointInfoCardVo");
    }

    public static String getRiskPoint(){
        return ApiService.getUrl("poin/info/card/getRiskList");
    }

    public static String getHistoryFailurePoint(){
        return ApiService.getUrl("poin/info/card/getDisasterList");
    }

    public static String getWindSurveyPoint(){
        // This path sits under "jmemo/", unlike the other five, which all sit under
        // "poin/info/card/".
        return ApiService.getUrl("jmemo/pageJMemoAppVo");
    }


    public static String getRiskPointDetails(){
        return ApiService.getUrl("poin/info/card/getDisastrerVo");
    }

    public static String getHistoryFailurePointDetails(){
        return ApiService.getUrl("poin/info/card/getHistoryDisasterInfo");
    }
}

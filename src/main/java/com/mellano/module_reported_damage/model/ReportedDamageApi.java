/*
 * Builds the endpoint URLs for the reported-damage feature by passing fixed relative paths to
 * ApiService.getUrl, and ReportedDamageModel calls these methods as it sets up each request. Only
 * the loss-dictionary method puts a caller value into the string itself; the detail and delete
 * paths get their crowid appended by the model.
 */
package com.mellano.module_reported_damage.model;

import com.mellano.module_common.ApiService;

public class ReportedDamageApi {
    /**
     * 获取属主单位/所属人单位
     */
    public static String getOwnerUnit() {
        return ApiService.getUrl("insLossItem/weixin/queryAllDeptFromXzqh");
    }

    /**
     * 功能说明：根据行政区划代码获取所有灾损代码标准
     */
    public static String insLossItemWeiXinQueryLossDictsAreaCode(String areaCode) {
        // areaCode is joined on without encoding, so a null argument adds the text null, and
        // spaces or & pass through unescaped.
        return ApiService.getUrl("insLossItem/weixin/queryLossDicts?areaCode=" + areaCode);
    }

    /**
     * 报损列表数量统计
     */
    public static String getReportedDamageListNum() {
        return ApiService.getUrl("ins/loss/report/location/stat/num");
    }

    /**
     * 分页查询报损列表数据
     */
    public static String getReportedDamageList() {
        return ApiService.getUrl("ins/loss/report/location/query/page");
    }

    /*
     * 根据crowid获取用户报损详情
     */
    public static String getReportedDamageDetails() {
        // The path has no trailing slash because the model appends "/" plus the crowid.
        return ApiService.getUrl("ins/loss/report/location/detail");
    }

    /**
     * recall报损
     */
    public static String reportDamageDetailedDetailsBack() {
        return ApiService.getUrl("ins/loss/report/location/reback");
    }

    /**
     * del报损
     */
    public static String getReportedDamageDel() {
        // As with the detail path, the model appends "/" and the crowid to this one.
        return ApiService.getUrl("ins/loss/report/location/delete");
    }

    /**
     * 报损结案
     */
    public static String getReportedDamageFinish() {
        return ApiService.getUrl("ins/loss/report/location/complete");
    }

    /**
     * 新增/编辑保存报损
     */
    public static String getReportedDamageSubmit(boolean isNewCreateStatus) {
        // Example: true gives the .../app/report path for a first save, and false gives
        // .../app/report/update for editing; the model passes its newCreateStatus flag straight
        // in.
        if (isNewCreateStatus) {
            return ApiService.getUrl("ins/loss/report/location/app/report");
        } else {
            return ApiService.getUrl("ins/loss/report/location/app/report/update");
        }
    }

    /**
     * 根据crowid上报损失
     */
    public static String getReportedDamageReport() {
        return ApiService.getUrl("ins/loss/report/location/reportingByCrowid");
    }

}

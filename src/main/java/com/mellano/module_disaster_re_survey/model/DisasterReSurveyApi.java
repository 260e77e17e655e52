/*
 * Builds the endpoint URLs for re-survey requests by passing a fixed relative path to
 * ApiService.getUrl. The paths cover counts, the paged list, details, edit data, image upload and
 * final submission.
 */
package com.mellano.module_disaster_re_survey.model;

import com.mellano.module_common.ApiService;

public class DisasterReSurveyApi {
    /**
     * 获取统计数据
     */
    public static String getListNum() {
        return ApiService.getUrl("resurvey/getAppResurveyCountVo");
    }

    public static String getList() {
        return ApiService.getUrl("resurvey/getAppResurveyVo");
    }

    public static String details() {
        return ApiService.getUrl("resurvey/getAppDetailVo");
    }

    public static String editor() {
        return ApiService.getUrl("resurvey/getAppLocationVo");
    }

    public static String submitFile() {
        return ApiService.getUrl("resurvey/uploadImg");
    }

    public static String submit() {
        return ApiService.getUrl("resurvey/add");
    }
}

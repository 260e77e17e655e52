/*
 * Holds the server endpoint addresses for the survey task module as static methods. Each method
 * passes a fixed relative path to ApiService.getUrl and returns the URL string it builds. The
 * class keeps no state, so callers can fetch any address in any order, and the full URL depends
 * only on what ApiService.getUrl makes of the path.
 */
package com.mellano.module_survey_task.model;

import com.mellano.module_common.ApiService;

public class SurveyTaskApi {
    /**
     * Points at investigation/appQueryAll instead of a case/survey/ path, unlike the
     * accident-point methods that follow.
     */
    public static String caseSurveyList_() {
        return ApiService.getUrl("investigation/appQueryAll");
    }

    public static String caseSurveyListNum() {
        return ApiService.getUrl("investigation/countLossSuveryInfoByStatus");
    }

    public static String caseSurveyAccidentPointAppList() {
                return ApiService.getUrl("case/survey/accidentpoint/app/list");
    }

    public static String caseSurveyAccidentPointItemList() {
        return ApiService.getUrl("case/survey/accidentpoint/item/list");
    }

    public static String caseSurveyAccidentPointSubmit() {
        return ApiService.getUrl("case/survey/accidentpoint/submit");
    }

    public static String caseSurveyMySubmitList() {
        return ApiService.getUrl("case/survey/my/submit/list");
    }

    public static String caseSurveyAccidentPointHistoryDetail() {
        return ApiService.getUrl("case/survey/accidentpoint/history/detail");
    }

    /**
     * This trailing-underscore method and caseSurveyAccidentPointItemRemove below have
     * near-identical names but resolve to different paths: investigation/deleteLocation versus
     * case/survey/accidentpoint/item/remove. Callers must pick the one that matches the endpoint
     * they target.
     */
    public static String caseSurveyAccidentPointItemRemove_() {
        return ApiService.getUrl("investigation/deleteLocation");
    }

    public static String caseSurveyAccidentPointItemRemove() {
        return ApiService.getUrl("case/survey/accidentpoint/item/remove");
    }

    /**
     * 我的已上报 未确认
     */
    public static String myUploadedUnconfirmed() {
        return ApiService.getUrl("case/survey/my/uploaded/unconfirmed");
    }

    /**
     * 我的已上报 已确认
     */
    public static String myUploadedConfirmed() {
        return ApiService.getUrl("case/survey/my/uploaded/confirmed");
    }

    public static String myUploadedAccPointItemList() {
        return ApiService.getUrl("case/survey/my/upload/accpoint/item/list");
    }

    /**
     * This is the only address under lossCheck/, and like every path here it is passed without a
     * leading slash.
     */
    public static String lossCheckSetCaseInfoState() {
        return ApiService.getUrl("lossCheck/setCaseInfoState");
    }

    public static String getCaseNoMatch() {
        return ApiService.getUrl("investigation/appRelatedCases");
    }

    public static String createTask() {
        return ApiService.getUrl("investigation/insLossSurveyInfoSaveApp");
    }

    public static String getRouteZhWarranty() {
        return ApiService.getUrl("investigation/underProtection");
    }

    public static String delSurveyTask() {
        return ApiService.getUrl("investigation/deleteBySurveyId");
    }

    public static String lossAmountConfig() {
        return ApiService.getUrl("sysConfiguration/judgeLossAmountConfig");
    }

    /**
     * Shares the ins/loss/report/location/ prefix with the two methods after it; only the tail of
     * the path differs.
     */
    public static String reportDamageDetailedNum() {
        return ApiService.getUrl("ins/loss/report/location/stat/survey/reported/num");
    }

    public static String reportDamageDetailed() {
        return ApiService.getUrl("ins/loss/report/location/query/page");
    }

    public static String reportDamageDetailedDetails2Case() {
        return ApiService.getUrl("ins/loss/report/location/to/survey");
    }
}

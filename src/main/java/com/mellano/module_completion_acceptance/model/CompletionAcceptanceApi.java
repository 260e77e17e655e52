/*
 * Builds the endpoint URLs of the completion-acceptance feature. Each static method passes a path
 * relative to the service root to ApiService.getUrl and returns the resulting URL.
 * CompletionAcceptanceModel calls one of these for every request it builds, so a path changed here
 * affects every request built from that method. The methods hold no state and can be called in any
 * order.
 */
package com.mellano.module_completion_acceptance.model;

import com.mellano.module_common.ApiService;

public class CompletionAcceptanceApi {
    /**
     * 获取查勘件数量
     */
    public static String getListNum(){
        return ApiService.getUrl("insVerification/countInsVerificationCountVo");
    }

    /**
     * 获取列表
     */
    public static String getList(){
        return ApiService.getUrl("insVerification/queryAll");
    }

    /**
     * 任务结案
     */
    public static String finish(){
        return ApiService.getUrl("insVerification/completeVerification");
    }

    /**
     * 删除
     */
    public static String del(){
        return ApiService.getUrl("insVerification/delFlagByIds");
    }

    /**
     * 获取案件号
     */
    public static String getCaseNoMatch(){
        return ApiService.getUrl("insVerification/matchCase");
    }

    /**
     *获取损失项回显数据
     */
    public static String getEchoLossItem(){
        // This path is a base, not a complete endpoint: CompletionAcceptanceModel.echoLossItem
        // appends "/" and the item id, so id "42" yields the insVerificationDetails/42 URL.
        return ApiService.getUrl("insVerificationDetails");
    }

    /**
     * 获取损失项列表
     */
    public static String getLossItemList(){
        return ApiService.getUrl("insVerificationDetails/queryAll");
    }

    /**
     * 获取点位数量和已查勘完成数量
     */
    public static String getPointList(){
        return ApiService.getUrl("insVerification/getInsVerificationLocationVo");
    }

    /**
     * 提交意见
     */
    public static String submitOpinion(){
        return ApiService.getUrl("insVerification/update");
    }

    /**
     * 创建任务
     */
    public static String createTask(){
        return ApiService.getUrl("insVerification/insert");
    }

    /**
     * 提交损失项图片
     */
    public static String submitLossItemFile(){
        // Image upload uses a case-level path rather than an insVerification one. The file ids it
        // returns are later attached to the loss item saved through the insert or update path
        // below.
        return ApiService.getUrl("case/uploadImg");
    }

    /**
     * 提交损失项
     */
    public static String submitLossItem(){
        return ApiService.getUrl("insVerificationDetails/insert");
    }

    /**
     * 编辑损失项
     */
    public static String editorLossItem(){
        return ApiService.getUrl("insVerificationDetails/update");
    }

    /**
     * 删除损失项
     */
    public static String delLossItem(){
        return ApiService.getUrl("insVerificationDetails/delFlagById");
    }

    /**
     * 删除已经上传的图片
     */
    public static String delHasUploadImg(){
        return ApiService.getUrl("resurvey/delImg");
    }

    /**
     * 预览
     */
    public static String preview(){
        return ApiService.getUrl("insVerification/preview");
    }

    /**
     * 获取损失项详情
     */
    public static String lossItemDetails(){
        return ApiService.getUrl("insVerificationDetails/getInsVerificationLocationAndCheckVo");
    }

    /**
     * 获取报损报修件数量数量
     */
    public static String reportDamageDetailedNum() {
        // The two report-damage paths use slash-separated resource segments, not the
        // controller/method form of the other paths.
        return ApiService.getUrl("ins/loss/report/location/stat/survey/reported/num");
    }

    /**
     * 获取报损报修列表
     */
    public static String reportDamageDetailed() {
        return ApiService.getUrl("ins/loss/report/location/query/page");
    }

    /**
     * 报损报修详情转复勘任务
     */
    public static String reportDamageDetailedDetails2Case() {
        // Turns selected damage reports into a verification task. The model posts the task name
        // and a comma-joined list of report ids here.
        return ApiService.getUrl("insVerification/reportToVerification");
    }
}

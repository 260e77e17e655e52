/*
 * Maps each case-match operation to an endpoint URL built by ApiService.getUrl. Prefix and suffix
 * lookups use the investigation path for SURVEY_TASK and the insVerification path for either
 * completion-acceptance mode. Verification and creation use the investigation paths in every mode.
 */
package com.mellano.module_common.business_module.case_match.model;

import com.mellano.module_common.ApiService;

/**
 * @function: 案件匹配接口
 */

public class CaseMatchApi {

    /**
     * 获取案件号 - 前18位
     */
    public static String getCaseNoBefore(CaseMatchModel.ModelEnum enumType) {
        if (CaseMatchModel.ModelEnum.SURVEY_TASK == enumType) {
            return ApiService.getUrl("investigation/getPrefixCaseNo");
        }
        if (CaseMatchModel.ModelEnum.COMPLETION_ACCEPTANCE == enumType
                || CaseMatchModel.ModelEnum.COMPLETION_ACCEPTANCE_TASK == enumType) {
            return ApiService.getUrl("insVerification/getPrefixCaseNo");
        }
        // Reached for a null mode or any other value; CaseMatchModel treats this empty URL as bad
        // input and reports 入参错误 without sending a request.
        return "";
    }

    /**
     * 获取案件号 - 后4位
     */
    public static String getCaseNoAfter(CaseMatchModel.ModelEnum enumType) {
        if (CaseMatchModel.ModelEnum.SURVEY_TASK == enumType) {
            return ApiService.getUrl("investigation/getSuffixCaseNo");
        }
        if (CaseMatchModel.ModelEnum.COMPLETION_ACCEPTANCE == enumType
                || CaseMatchModel.ModelEnum.COMPLETION_ACCEPTANCE_TASK == enumType) {
            return ApiService.getUrl("insVerification/getSuffixCaseNo");
        }
        return "";
    }

    /**
     * 验证案件号
     */
    public static String verifyCaseNo() {
        // The same URL serves every mode; CaseMatchModel.verifyCaseNo tells the modes apart
        // through its type parameter.
        return ApiService.getUrl("investigation/checkSurveyCaseNo");
    }

    /**
     * 生成案件号
     */
    public static String createCaseNo() {
        return ApiService.getUrl("investigation/createInsCase");
    }
}

/*
 * Sends the case-match HTTP GET requests through HttpManager and turns each response into a single
 * INetworkCallback.onComplete call. The prefix and suffix lookups pick their URL by mode from
 * CaseMatchApi. Verification returns an Integer code for the popup to interpret. Creation sends
 * the case number with the location fields of a CaseMatch and reports only success or failure.
 * Each network failure arrives as null data, or false for creation, together with the message.
 */
package com.mellano.module_common.business_module.case_match.model;

import com.mellano.module_common.business_module.case_match.entity.CaseMatch;
import com.mellano.module_common.manager.UserManager;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function: 案件匹配 Model
 */

public class CaseMatchModel {

    /**
     * 获取案件号 前18位
     */
    public void getCaseNoBefore(ModelEnum enumType, String caseNo, INetworkCallback<List<String>> callback) {
        // With a null mode or callback the method returns without any request and without calling
        // back.
        if (enumType == null || callback == null) {
            return;
        }
        String api = CaseMatchApi.getCaseNoBefore(enumType);
        if (StringUtils.isEmpty(api)) {
            // Called synchronously, before any network work, when the mode has no prefix URL.
            callback.onComplete(null, "入参错误");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("prefixCaseNo", caseNo);
        // Only the prefix lookup sends areaCode, taken from UserManager at call time.
        paramsMap.put("areaCode", UserManager.getAreaId());

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(api).setQueryParams(paramsMap).build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<String>>() {
            @Override
            protected void onRespondSuccess(List<String> data, String json) {
                // The list is passed on unchanged and may be null or empty; the popup treats both
                // as no results.
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * 获取案件号 后4位
     */
    public void getCaseNoAfter(ModelEnum enumType, String caseNoBefore, String caseNoAfter, INetworkCallback<List<String>> callback) {
        if (enumType == null || callback == null) {
            return;
        }
        // The same empty-URL guard as the prefix lookup; the suffix query sends both parts but no
        // areaCode.
        String api = CaseMatchApi.getCaseNoAfter(enumType);
        if (StringUtils.isEmpty(api)) {
            callback.onComplete(null, "入参错误");
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("prefixCaseNo", caseNoBefore);
        paramsMap.put("suffixCaseNo", caseNoAfter);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(api).setQueryParams(paramsMap).build();
        HttpManager.getInstance().get(config, new NetworkCallback<List<String>>() {
            @Override
            protected void onRespondSuccess(List<String> data, String json) {
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * 验证案件号
     */
    public void verifyCaseNo(ModelEnum enumType, String caseNo, INetworkCallback<Integer> callback) {
        if (enumType == null || callback == null) {
            return;
        }

        // type = 1 是查勘任务验证接口，type = 2 竣工接口
        String type = ModelEnum.SURVEY_TASK == enumType ? "1" : "2";

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("caseNo", caseNo);
        paramsMap.put("type", type);

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(CaseMatchApi.verifyCaseNo()).setQueryParams(paramsMap).build();
        HttpManager.getInstance().get(config, new NetworkCallback<Integer>() {
            @Override
            protected void onRespondSuccess(Integer data, String json) {
                // The popup reads this code: 2 means already matched, 3 means the number can be
                // created, and any other value leads to a plain confirm.
                callback.onComplete(data, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(null, msg);
            }
        });
    }

    /**
     * 生成案件号
     */
    public void createCaseNo(String caseNo, CaseMatch caseMatch, INetworkCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("caseNo", caseNo);
        // With a null CaseMatch only caseNo is sent.
        if (caseMatch != null) {
            String matchZh = caseMatch.getMatchZh();
            if (!StringUtils.isEmpty(matchZh)) {
                // Example: "K12+345" becomes "12345" after removing K and then "12.345" after the
                // plus is replaced; String.replace changes every occurrence, not just the first.
                if (matchZh.contains("K")) {
                    matchZh = matchZh.replace("K", "");
                }
                if (matchZh.contains("k")) {
                    matchZh = matchZh.replace("k", "");
                }
                if (matchZh.contains("+")) {
                    matchZh = matchZh.replace("+", ".");
                }
            }
            paramsMap.put("routeCode", caseMatch.getMatchRouteCode());
            // The reformatted value is sent, while caseMatch itself keeps the original text.
            paramsMap.put("zh", matchZh);
            paramsMap.put("jd", caseMatch.getMatchJd());
            paramsMap.put("wd", caseMatch.getMatchWd());
            LoggerUtils.log("生成案件号 zh：" + matchZh);
        }

        OkHttpClientConfig config = new OkHttpClientConfig.Builder().setUrl(CaseMatchApi.createCaseNo()).setQueryParams(paramsMap).build();
        // The response body is typed Object and ignored; any success becomes true and any failure
        // becomes false with the message.
        HttpManager.getInstance().get(config, new NetworkCallback<Object>() {
            @Override
            protected void onRespondSuccess(Object data, String json) {
                callback.onComplete(true, "");
            }

            @Override
            public void onFailed(String msg) {
                callback.onComplete(false, msg);
            }
        });
    }

    /**
     * 案件匹配模块 - 模块标识
     */
    public enum ModelEnum {

        /**
         * 查勘任务
         */
        SURVEY_TASK,
        /**
         * 竣工验收
         */
        COMPLETION_ACCEPTANCE,
        /**
         * 竣工验收任务
         * 直接匹配所选案件号，不做校验
         */
        COMPLETION_ACCEPTANCE_TASK

    }
}

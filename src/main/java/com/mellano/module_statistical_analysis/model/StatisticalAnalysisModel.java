/*
 * Wraps a set of statistics endpoints for the insurance, case progress and disaster loss views as
 * asynchronous requests sent through the shared HttpManager. Each public method follows the same
 * path: it returns early when no callback is given, normalises the year and region arguments, and
 * builds a query map. It then builds an OkHttpClientConfig that carries the shared headers map and
 * passes the parsed response or the failure text to the caller's INetworkCallback. The only
 * instance state is that headers map, which the constructor fills once and every request reuses.
 * Some methods reshape results before delivery, by reversing lists or by putting empty objects in
 * place of null data.
 */
package com.mellano.module_statistical_analysis.model;

import com.mellano.module_common.manager.UserManager;
import com.mellano.module_statistical_analysis.entity.AccidentsSeverityAnalysisVo;
import com.mellano.module_statistical_analysis.entity.CaseProgressTotal;
import com.mellano.module_statistical_analysis.entity.CaseStatisticAnalysisDetails;
import com.mellano.module_statistical_analysis.entity.CaseStatisticAnalysisListVo;
import com.mellano.module_statistical_analysis.entity.DisasterChangesTotal;
import com.mellano.module_statistical_analysis.entity.DistributionOfAccidentsLossTotalVo;
import com.mellano.module_statistical_analysis.entity.InsureClaimSituationStaTotal;
import com.mellano.module_statistical_analysis.entity.InsureCompensationSituationAnalysis;
import com.mellano.module_statistical_analysis.entity.InsureCoverageAnalysisSummary;
import com.mellano.module_statistical_analysis.entity.InsureCoverageCounty;
import com.mellano.module_statistical_analysis.entity.InsureMonthlyLossTrendAnalysis;
import com.mellano.module_statistical_analysis.entity.InsurePremiumPaymentSta;
import com.mellano.module_statistical_analysis.entity.LossTypeAnalysisNumberVo;
import com.mellano.module_statistical_analysis.entity.MonthlyRiskTrendAnalysisVo;
import com.mellano.module_statistical_analysis.entity.map.MapSvgNode;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.api.imp.INetworkCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method builds a fresh params map per call, so arguments from one request never carry into
 * another; only the headers map is shared between calls.
 */
public class StatisticalAnalysisModel {

    /**
     * Every config built in this class is given this same map reference, so a key added here would
     * travel with all later requests from this instance.
     */
    private final Map<String, String> headers = new HashMap<>();

    public StatisticalAnalysisModel() {
        // Filled in the constructor so the Routepath header is already present before any request
        // method can run.
        headers.put("Routepath", "/statisticAnalysis");
    }

    /**
     * Requests the polygon outline of a region in SVG form; a null or empty xzqh is replaced by
     * the current user's area id from UserManager, so callers can pass nothing for their home
     * region.
     */
    public void getMapSvg(String xzqh, INetworkCallback<List<MapSvgNode>> iNetworkCallback) {
        // With no callback there is nowhere to deliver a result, so no request is issued; every
        // method below starts with the same guard.
        if (iNetworkCallback == null) return;
        if (StringUtils.isEmpty(xzqh)) {
            xzqh = UserManager.getAreaId();
        }
        Map<String, String> params = new HashMap<>();
        params.put("shapeType", "svg");
        params.put("regionCode", xzqh);
        // Only this request sets setDealWithCode(false), and it has no year parameter; the
        // callback is typed on a list of strings, but the success handler ignores that parsed
        // value.
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getXzqhPolygonSvg()).setHeaders(headers).setQueryParams(params).setDealWithCode(false).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<ArrayList<String>>() {
            @Override
            protected void onRespondSuccess(ArrayList<String> data, String jsonData) {
                // Starts as an empty list so that an empty or missing body still yields a non-null
                // list.
                ArrayList<MapSvgNode> result = new ArrayList<>();
                if (!StringUtils.isEmpty(jsonData)) {
                    // Parses the raw JSON text directly into MapSvgNode items instead of using the
                    // ArrayList<String> that the callback type produced.
                    result = JsonAnalyzeUtils.fromJson2ArrayList(jsonData, MapSvgNode.class);
                }
                iNetworkCallback.onComplete(result, "");
            }

            @Override
            public void onFailed(String failedVal) {
                // Failure also delivers an empty list with an empty message, so a caller cannot
                // tell a failed request from a region that has no shapes.
                iNetworkCallback.onComplete(new ArrayList<>(), "");
            }
        });
    }


    //==================================保险状况分析汇总================================================


    /**
     * 页面汇总
     * */
    public void insureTotal(String year, String orgCode , INetworkCallback<InsureClaimSituationStaTotal> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        // A year of 全部 is sent as an empty string; any other value, null included, is forwarded
        // unchanged.
        params.put("year", "全部".equals(year) ? "" : year);
        // Unlike the other methods, orgCode gets no fallback to the user's area id and no
        // truncation, so the caller must supply the region code itself.
        params.put("regionCode", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getInsureClaimSituationTotal()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<InsureClaimSituationStaTotal>() {
            @Override
            protected void onRespondSuccess(InsureClaimSituationStaTotal data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                // On failure the callback gets null data plus the failure text, so callers must
                // null-check before reading any fields.
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }


    /**
     *.保险承保情况分析汇总
     * */
    public void insureCoverage(String year,String orgCode,  INetworkCallback<InsureCoverageAnalysisSummary> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        // Same year rule as insureTotal, applied by reassigning the parameter before it is put
        // into the map.
        if("全部".equals(year)){
            year = "";
        }
        // An empty orgCode falls back to the user's area id before the length check, so the
        // fallback value is cut as well.
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        // Codes longer than six characters are cut to their first six, e.g. 12345678 becomes
        // 123456; codes of six characters or fewer pass unchanged.
        if (!StringUtils.isEmpty(orgCode) && orgCode.length() > 6) {
            orgCode = orgCode.substring(0, 6);
        }
        params.put("year", year);
        // This endpoint takes the region under the key xzqh, whereas the county variant below uses
        // regionCode.
        params.put("xzqh", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getInsureCoverageAnalysis()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<InsureCoverageAnalysisSummary>() {
            @Override
            protected void onRespondSuccess(InsureCoverageAnalysisSummary data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    /**
     *.保险承保情况分析 查询县级
     * */
    public void insureCoverageCounty(String year, String orgCode, INetworkCallback<List<InsureCoverageCounty>> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        // Same six-character cut as insureCoverage, so the summary and county requests for one
        // selection target the same region prefix.
        if (!StringUtils.isEmpty(orgCode) && orgCode.length() > 6) {
            orgCode = orgCode.substring(0, 6);
        }
        params.put("year", year);
        // The county endpoint expects the region under regionCode rather than xzqh.
        params.put("regionCode", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getInsureCoverageAnalysisCounty()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<List<InsureCoverageCounty>>() {
            @Override
            protected void onRespondSuccess(List<InsureCoverageCounty> data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    /**
     *.保险缴费情况分析
     * */
    public void loadInsurePremiumPaymentSta(String year, String orgCode, INetworkCallback<List<InsurePremiumPaymentSta>> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }

        // Starts with the general endpoint and the xzqh key; both are switched together below,
        // because the county endpoint expects regionCode.
        String regCodeKey = "xzqh";
        String url = StatisticalAnalysisApi.getInsurePremiumPaymentSta();
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        // The check runs on the resolved code after the fallback, so an empty argument is judged
        // by the user's own area id; no six-character cut is applied here.
        if (UserManager.isDistrictAndCounty(orgCode)) {
            url = StatisticalAnalysisApi.getInsurePremiumPaymentStaCounty();
            regCodeKey = "regionCode";
        }

        params.put(regCodeKey, orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(url).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<List<InsurePremiumPaymentSta>>() {
            @Override
            protected void onRespondSuccess(List<InsurePremiumPaymentSta> data, String jsonData) {
                // A null or empty response yields an empty list rather than null, so success never
                // delivers null.
                List<InsurePremiumPaymentSta> result = new ArrayList<>();
                if(CollectionUtils.listHasValue(data)){
                    // Copies the items from last to first, e.g. a server order of [A, B, C] is
                    // delivered as [C, B, A].
                    for (int i = data.size()-1; i >=0; i--){
                        result.add(data.get(i));
                    }
                }
                iNetworkCallback.onComplete(result, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    /**
     *.保险赔偿情况分析
     * */
    public void loadCompensationSituationAnalysis(String year, String orgCode, INetworkCallback<InsureCompensationSituationAnalysis> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        String regCodeKey = "xzqh";
        String url = StatisticalAnalysisApi.getCompensationSituationAnalysis();
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        // Evaluated once on the resolved code; it picks the URL and key here and is captured below
        // to decide how a missing body is handled.
        boolean isCounty = UserManager.isDistrictAndCounty(orgCode);
        if (isCounty) {
            url = StatisticalAnalysisApi.getCompensationSituationAnalysisCounty();
            regCodeKey = "regionCode";
        }

        params.put(regCodeKey, orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(url).setHeaders(headers).setQueryParams(params).build();
        // The anonymous callback reads this copy, which keeps the county decision that was made
        // when the request was built.
        boolean finalIsCounty = isCounty;
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<InsureCompensationSituationAnalysis>() {
            @Override
            protected void onRespondSuccess(InsureCompensationSituationAnalysis data, String jsonData) {
                // A null body is replaced by a new empty object only on the county endpoint; on
                // the general endpoint a null body still reaches the caller as null.
                if(finalIsCounty && data == null){
                    data = new InsureCompensationSituationAnalysis();
                }
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    /**
     *.保险月度损失趋势分析
     * */
    public void loadMonthlyLossTrendAnalysis(String year, String orgCode, INetworkCallback<InsureMonthlyLossTrendAnalysis> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }

        // Key and URL are fixed for this method; unlike the payment and compensation methods,
        // there is no county switch.
        String regCodeKey = "xzqh";
        String url = StatisticalAnalysisApi.getMonthlyLossTrendAnalysis();
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        params.put(regCodeKey, orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(url).setHeaders(headers).setQueryParams(params).build();

        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<InsureMonthlyLossTrendAnalysis>() {
            @Override
            protected void onRespondSuccess(InsureMonthlyLossTrendAnalysis data, String jsonData) {

                // The parsed object is passed through untouched, with no reordering or
                // empty-object substitution.
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    //==================================案件进度统计================================================
    /**
     *.案件进度统计汇总
     * */
    public void caseTotal(String year, String orgCode,  INetworkCallback<CaseProgressTotal> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        // Case progress endpoints take the region under regionCode and apply no six-character cut.
        params.put("regionCode", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.caseStatisticAnalysis()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<CaseProgressTotal>() {
            @Override
            protected void onRespondSuccess(CaseProgressTotal data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                // Failure delivers a new empty CaseProgressTotal alongside the failure text rather
                // than null, so callers can bind it directly; the message is then the only sign of
                // failure.
                iNetworkCallback.onComplete(new CaseProgressTotal(), failedVal);
            }
        });
    }
    /**
     * 按搜索条件获取案件进度汇总
     * */
    public void caseListNum(String year, String search, String orgCode,  INetworkCallback<CaseProgressTotal> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        // The search text goes through StringUtils.replaceNullBlank before it is sent; year and
        // region are normalised as in caseTotal.
        params.put("search", StringUtils.replaceNullBlank(search));
        params.put("regionCode", orgCode);
        // Uses a different endpoint from caseTotal, although both return CaseProgressTotal and put
        // an empty one in its place on failure.
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.jtCaseStatisticAnalysis()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<CaseProgressTotal>() {
            @Override
            protected void onRespondSuccess(CaseProgressTotal data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(new CaseProgressTotal(), failedVal);
            }
        });
    }
    /**
     *.案件进度统计 分页列表
     * */
    public void caseStatisticAnalysisList(String caseNo, String caseStatus, String year, String orgCode
            , int page, int pageSize, INetworkCallback<List<CaseStatisticAnalysisListVo>> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        // page and pageSize are sent as decimal strings under page and size; no range check is
        // made, so the caller owns the paging bounds.
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        // caseNo and caseStatus are forwarded unchanged, null included; the status goes out under
        // the key jtCaseStatus.
        params.put("caseNo", caseNo);
        params.put("jtCaseStatus", caseStatus);
        params.put("year", year);
        params.put("regionCode", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.caseStatisticAnalysisList()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<List<CaseStatisticAnalysisListVo>>() {
            @Override
            protected void onRespondSuccess(List<CaseStatisticAnalysisListVo> data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                // Unlike the case totals, a failed page delivers null, so a paging caller must
                // treat null as an error and not as the end of the list.
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    /**
     * 案件进度统计详情
     * */
    public void caseStatisticAnalysisDetails(String caseNo, INetworkCallback<List<CaseStatisticAnalysisDetails>> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        // Only the case number is sent; year and region play no part in this lookup, and the
        // headers are the same as for every other call.
        params.put("caseNo", caseNo);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getScheduleByCaseNo()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<List<CaseStatisticAnalysisDetails>>() {
            @Override
            protected void onRespondSuccess(List<CaseStatisticAnalysisDetails> data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    //==================================受灾损毁变化================================================
    /**
     *.受灾统计接口
     * */
    public void getDisTotal(String year, String orgCode,INetworkCallback<DisasterChangesTotal> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        // Disaster endpoints take the region under xzqh after the user's area id fallback, with no
        // truncation.
        params.put("xzqh", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getDisasterDestructionChangeTotal()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<DisasterChangesTotal>() {
            @Override
            protected void onRespondSuccess(DisasterChangesTotal data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    /**
     *.受灾统计接口（POST 请求）
     * */
    public void getDisTotal_(String year, String orgCode,INetworkCallback<DisasterChangesTotal> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        params.put("xzqh", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getDisasterDestructionChangeTotal_()).setHeaders(headers).setQueryParams(params).build();
        // Same parameters and response type as getDisTotal, but sent through HttpManager.post to
        // the getDisasterDestructionChangeTotal_ endpoint; the map is still supplied through
        // setQueryParams.
        HttpManager.getInstance().post(okHttpConfig, new NetworkCallback<DisasterChangesTotal>() {
            @Override
            protected void onRespondSuccess(DisasterChangesTotal data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }

    /**
     *  各类灾害损失分布统计接口
     * */
    public void getDistributionOfAccidentsLossTotal(String year, String orgCode,INetworkCallback<DistributionOfAccidentsLossTotalVo> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        // Same year and region handling as getDisTotal; the result object is delivered as parsed.
        params.put("xzqh", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getDistributionOfAccidentsLossTotal()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<DistributionOfAccidentsLossTotalVo>() {
            @Override
            protected void onRespondSuccess(DistributionOfAccidentsLossTotalVo data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    /**
     *  事故严重程度分析
     * */
    public void getAccidentSeverityAnalysis(String year, String orgCode,INetworkCallback<List<AccidentsSeverityAnalysisVo>> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);

        // The key stays xzqh even when the county URL is chosen below, unlike the payment and
        // compensation methods, which switch the key as well.
        params.put("xzqh", orgCode);
        String url = StatisticalAnalysisApi.getAccidentSeverityAnalysis();
        // The county check uses the resolved code, so an empty argument is judged by the user's
        // own area id.
        if(UserManager.isDistrictAndCounty(orgCode)){
            url = StatisticalAnalysisApi.getAccidentSeverityAnalysisCounty();
        }
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(url).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<List<AccidentsSeverityAnalysisVo>>() {
            @Override
            protected void onRespondSuccess(List<AccidentsSeverityAnalysisVo> data, String jsonData) {
                // Reversed in the same way as the payment list; a null or empty response becomes
                // an empty list, so success never delivers null.
                List<AccidentsSeverityAnalysisVo> result = new ArrayList<>();
                if(CollectionUtils.listHasValue(data)){
                    for (int i = data.size()-1; i >=0; i--){
                        result.add(data.get(i));
                    }
                }
                iNetworkCallback.onComplete(result, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
    /**
     *  各类损失类型分析
     * */
    public void getLossTypeAnalysisByLossNumber(String year, String orgCode, INetworkCallback<List<LossTypeAnalysisNumberVo>> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        // Same xzqh handling as the other disaster methods; the list is delivered in server order.
        params.put("xzqh", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getLossTypeAnalysisByLossNumber()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<List<LossTypeAnalysisNumberVo>>() {
            @Override
            protected void onRespondSuccess(List<LossTypeAnalysisNumberVo> data, String jsonData) {
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }

    /**
     *  月度风险趋势分析
     * */
    public void getMonthlyRiskTrendAnalysis(String year, String orgCode, INetworkCallback<List<MonthlyRiskTrendAnalysisVo>> iNetworkCallback) {
        if (iNetworkCallback == null) return;
        Map<String, String> params = new HashMap<>();
        if("全部".equals(year)){
            year = "";
        }
        if (StringUtils.isEmpty(orgCode)) {
            orgCode = UserManager.getAreaId();
        }
        params.put("year", year);
        // Same year and region handling as the other disaster methods, sent to the monthly risk
        // endpoint.
        params.put("xzqh", orgCode);
        OkHttpClientConfig okHttpConfig = new OkHttpClientConfig.Builder().setUrl(StatisticalAnalysisApi.getMonthlyRiskTrendAnalysis()).setHeaders(headers).setQueryParams(params).build();
        HttpManager.getInstance().get(okHttpConfig, new NetworkCallback<List<MonthlyRiskTrendAnalysisVo>>() {
            @Override
            protected void onRespondSuccess(List<MonthlyRiskTrendAnalysisVo> data, String jsonData) {
                // The list is passed on exactly as parsed, so its order and any null value come
                // straight from the response handling.
                iNetworkCallback.onComplete(data, "");
            }

            @Override
            public void onFailed(String failedVal) {
                // Failure passes null with the failure text, matching most methods here apart from
                // the map, case total and search requests.
                iNetworkCallback.onComplete(null, failedVal);
            }
        });
    }
}

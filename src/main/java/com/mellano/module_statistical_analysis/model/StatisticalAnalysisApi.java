/*
 * Each static method builds the full URL of one statistics endpoint by passing a relative path to
 * ApiService.getUrl. Nothing is cached, so the path is resolved again on every call. Most paths
 * sit under statisticAnalysis and are grouped by the tab's sections. The exceptions are the region
 * outlines under sysArea and the loss-report count under ins/loss/report. Method names match the
 * last path segment, except getDisasterDestructionChangeTotal_, whose trailing underscore only
 * keeps it apart from its namesake.
 */
package com.mellano.module_statistical_analysis.model;

import com.mellano.module_common.ApiService;

/**
 * Endpoint paths of the statistics tab, resolved by ApiService.getUrl. Each method's comment names
 * the HTTP method StatisticalAnalysisModel uses with it.
 */
public class StatisticalAnalysisApi {

    /**
     * 行政区划 SVG 轮廓 get（返回裸数组）
     */
    public static String getXzqhPolygonSvg() {
        // The path is under sysArea rather than statisticAnalysis, so a change to the statistics
        // prefix does not affect it.
        return ApiService.getUrl("sysArea/getXzqhPolygonSvg");
    }

    /* ============================================ 投保理赔情况 ===================================================*/

    /**
     * 投保理赔汇总 get
     */
    public static String getInsureClaimSituationTotal() {
        return ApiService.getUrl("statisticAnalysis/getInsureClaimSituationTotal");
    }

    /**
     * 投保覆盖面分析 get
     */
    public static String getInsureCoverageAnalysis() {
        return ApiService.getUrl("statisticAnalysis/getInsureCoverageAnalysis");
    }

    /**
     * 投保覆盖面分析（县级） get
     */
    public static String getInsureCoverageAnalysisCounty() {
        // This differs from getInsureCoverageAnalysis only by the County suffix; the caller picks
        // which level to request.
        return ApiService.getUrl("statisticAnalysis/getInsureCoverageAnalysisCounty");
    }

    /**
     * 保费缴纳情况分析 get
     */
    public static String getInsurePremiumPaymentSta() {
        return ApiService.getUrl("statisticAnalysis/getInsurePremiumPaymentSta");
    }

    /**
     * 保费缴纳情况分析（县级） get
     */
    public static String getInsurePremiumPaymentStaCounty() {
        // This is the county-level sibling of getInsurePremiumPaymentSta; the two paths differ
        // only by the suffix.
        return ApiService.getUrl("statisticAnalysis/getInsurePremiumPaymentStaCounty");
    }

    /**
     * 赔款情况分析 get
     */
    public static String getCompensationSituationAnalysis() {
        return ApiService.getUrl("statisticAnalysis/getCompensationSituationAnalysis");
    }

    /**
     * 赔款情况分析（县级） get
     */
    public static String getCompensationSituationAnalysisCounty() {
        // This is the county-level sibling of getCompensationSituationAnalysis, with the same
        // suffix convention.
        return ApiService.getUrl("statisticAnalysis/getCompensationSituationAnalysisCounty");
    }

    /**
     * 月度损失走势分析 get
     */
    public static String getMonthlyLossTrendAnalysis() {
        return ApiService.getUrl("statisticAnalysis/getMonthlyLossTrendAnalysis");
    }

    /* ============================================ 案件进展情况 ===================================================*/

    /**
     * 案件进度汇总 get
     */
    public static String caseStatisticAnalysis() {
        return ApiService.getUrl("statisticAnalysis/caseStatisticAnalysis");
    }

    /**
     * 按进度分类的案件数量 get
     */
    public static String jtCaseStatisticAnalysis() {
        return ApiService.getUrl("statisticAnalysis/jtCaseStatisticAnalysis");
    }

    /**
     * 案件进度列表 get（普通列表，不分页包装）
     */
    public static String caseStatisticAnalysisList() {
        // The path shares the caseStatisticAnalysis stem with the summary but adds List, so the
        // summary and the list are separate requests.
        return ApiService.getUrl("statisticAnalysis/caseStatisticAnalysisList");
    }

    /**
     * 案件进度详情 get
     */
    public static String getScheduleByCaseNo() {
        // The endpoint is named after a case number, so the caller is expected to supply one with
        // the request.
        return ApiService.getUrl("statisticAnalysis/getScheduleByCaseNo");
    }

    /* ============================================ 灾毁变化规律 ===================================================*/

    /**
     * 受灾统计 get
     */
    public static String getDisasterDestructionChangeTotal() {
        return ApiService.getUrl("statisticAnalysis/getDisasterDestructionChangeTotal");
    }

    /**
     * 受灾统计：报损数量（allNum），即报损模块的统计接口 post
     */
    public static String getDisasterDestructionChangeTotal_() {
        // Despite the method's name, this path lies outside statisticAnalysis. It is also the only
        // one in this class documented for use with post.
        return ApiService.getUrl("ins/loss/report/location/stat/num");
    }

    /**
     * 出险分布情况分析 get
     */
    public static String getDistributionOfAccidentsLossTotal() {
        return ApiService.getUrl("statisticAnalysis/getDistributionOfAccidentsLossTotal");
    }

    /**
     * 事故严重程度分析 get
     */
    public static String getAccidentSeverityAnalysis() {
        return ApiService.getUrl("statisticAnalysis/getAccidentSeverityAnalysis");
    }

    /**
     * 事故严重程度分析（县级） get
     */
    public static String getAccidentSeverityAnalysisCounty() {
        // This is the county-level sibling of getAccidentSeverityAnalysis; as with the other
        // pairs, only the suffix differs.
        return ApiService.getUrl("statisticAnalysis/getAccidentSeverityAnalysisCounty");
    }

    /**
     * 损失类型分析 get
     */
    public static String getLossTypeAnalysisByLossNumber() {
        return ApiService.getUrl("statisticAnalysis/getLossTypeAnalysisByLossNumber");
    }

    /**
     * 月度风险走势分析 get
     */
    public static String getMonthlyRiskTrendAnalysis() {
        return ApiService.getUrl("statisticAnalysis/getMonthlyRiskTrendAnalysis");
    }
}

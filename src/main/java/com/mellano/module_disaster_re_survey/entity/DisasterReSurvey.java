/*
 * Holds one re-survey record as plain string fields filled through its setters, and adds display
 * helpers derived from them. getCaseNoBefore and getCaseNoLast split the case number around its
 * last four characters. getRouteInfo joins route name and code. getLocationId passes its field
 * through StringUtils.replaceNullBlank rather than returning it raw.
 */
package com.mellano.module_disaster_re_survey.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

public class DisasterReSurvey implements Serializable {
    // 案件编号
    private String caseNo;
    // 复勘次数
    private String cs;
    // 结案日期
    private String endCaseDate;
    // 经度
    private String jd;
    // 定位点编号
    private String locationId;
    // 复勘时间
    private String resurveyTime;
    // 线路编码
    private String routeCode;
    // 线路名称
    private String routeName;
    // 状态
    private String status;
    // 纬度
    private String wd;
    // 桩号
    private String zh;

    public DisasterReSurvey() {
        super();
    }

    /**
     * 案件编号去掉后四位的部分
     */
    public String getCaseNoBefore() {
        // Only case numbers longer than four characters are split; a null, empty or exactly
        // four-character value gives an empty string. For "AB12345678" (length 10) this returns
        // substring(0, 6), which is "AB1234".
        if (!StringUtils.isEmpty(caseNo) && caseNo.length() > 4) {
            return caseNo.substring(0, caseNo.length() - 4);
        } else {
            return "";
        }
    }

    /**
     * Counterpart of getCaseNoBefore under the same length rule, returning the last four
     * characters: "AB12345678" gives "5678", and a case number of four characters or fewer gives
     * an empty string.
     */
    public String getCaseNoLast() {
        if (!StringUtils.isEmpty(caseNo) && caseNo.length() > 4) {
            return caseNo.substring(caseNo.length() - 4);
        } else {
            return "";
        }
    }

    /**
     * Name first, then code, separated by a single space, with each part passed through
     * StringUtils.replaceNullBlank before joining.
     */
    public String getRouteInfo() {
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(routeCode);
    }

    public String getLocationId() {
        return StringUtils.replaceNullBlank(locationId);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getResurveyTime() {
        return resurveyTime;
    }

    public void setResurveyTime(String resurveyTime) {
        this.resurveyTime = resurveyTime;
    }

    public String getEndCaseDate() {
        return endCaseDate;
    }

    public void setEndCaseDate(String endCaseDate) {
        this.endCaseDate = endCaseDate;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Serializable record of one completion-acceptance work order, filled through setters. Besides
 * plain getters and setters it derives display values: it splits caseNo into a leading part and
 * its last four characters, joins the route name and code, and decides editability from status.
 * isSelect is a local selection flag held beside the other fields and defaults to false.
 */
package com.mellano.module_completion_acceptance.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

public class CompletionAcceptance implements Serializable {

    private String id; //id
    private String caseNo; //工单编号
    private String routeName; //营运商线路名称
    private String routeCode; //营运商线路编码
    private String finishPerson; //完成人
    private String finishTime; //完成时间
    private String verificationName; //核查名称
    private String opinion; //处理意见
    private String status; //状态
    /**
     * Defaults to false. Its accessor is named isSelect() and its setter setSelect, so any
     * property-based mapping sees the name "select".
     */
    private boolean isSelect; //是否选中
    private String matchZh; //匹配桩号
    private String matchJd; //匹配经度
    private String matchWd; //匹配纬度
    private String matchRouteCode; //匹配线路编码

    /**
     * Returns all but the last four characters, for example "AB123456" gives "AB12", pairing with
     * getCaseNoLast for split display.
     */
    public String getCaseNoBefore() {
        // Both helpers return "" when caseNo has four or fewer characters. A case number of
        // exactly four characters, such as "1234", therefore shows in neither part, and the two
        // results only rebuild caseNo when it is longer than four.
        if (StringUtils.isEmpty(caseNo) || caseNo.length() <= 4) return "";
        return caseNo.substring(0, caseNo.length() - 4);
    }

    /**
     * Returns the last four characters, for example "AB123456" gives "3456".
     */
    public String getCaseNoLast() {
        if (StringUtils.isEmpty(caseNo) || caseNo.length() <= 4) return "";
        return caseNo.substring(caseNo.length() - 4);
    }

    public String getRouteInfo() {
        // The single space is always present, even when both parts come back empty.
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(routeCode);
    }

    /**
     * 是否能编辑
     *
     * @return 状态不为 "3" 时返回 true
     */
    public boolean canEditor() {
        // The literal is compared against status, so a null status does not throw and counts as
        // editable. Only the exact string "3" blocks editing.
        return !"3".equals(status);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getFinishPerson() {
        return finishPerson;
    }

    public void setFinishPerson(String finishPerson) {
        this.finishPerson = finishPerson;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getVerificationName() {
        return verificationName;
    }

    public void setVerificationName(String verificationName) {
        this.verificationName = verificationName;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMatchZh() {
        return matchZh;
    }

    public void setMatchZh(String matchZh) {
        this.matchZh = matchZh;
    }

    public String getMatchJd() {
        return matchJd;
    }

    public void setMatchJd(String matchJd) {
        this.matchJd = matchJd;
    }

    public String getMatchWd() {
        return matchWd;
    }

    public void setMatchWd(String matchWd) {
        this.matchWd = matchWd;
    }

    public String getMatchRouteCode() {
        return matchRouteCode;
    }

    public void setMatchRouteCode(String matchRouteCode) {
        this.matchRouteCode = matchRouteCode;
    }

}

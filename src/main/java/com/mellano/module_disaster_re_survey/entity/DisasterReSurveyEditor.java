/*
 * Carries the fields of one re-survey edit form, with the attachments kept as a JSON string in
 * imgFileJson that the model parses when submitting. getTimes turns the re-survey count cs into a
 * display label.
 */
package com.mellano.module_disaster_re_survey.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

public class DisasterReSurveyEditor implements Serializable {
    // 案件编号
    private String caseNo;
    // 定位点编号
    private String locationId;
    // 修复措施
    private String repair;
    // 修复时间
    private String repairTime;
    // 修复费用
    private String repairCost;
    // 说明
    private String remarks;
    // 复勘次数
    private String cs;
    // 附件
    private String imgFileJson;

    public DisasterReSurveyEditor() {
        super();
    }

    /**
     * Parses cs with StringUtils.getIntByString and wraps the number in the label 第…次复勘
     * ("re-survey number N"). For a cs of "2", parsed as 2, the result is "第2次复勘".
     */
    public String getTimes(){
       return  "第"+ StringUtils.getIntByString(cs) +"次复勘";
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getRepair() {
        return repair;
    }

    public void setRepair(String repair) {
        this.repair = repair;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public String getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(String repairCost) {
        this.repairCost = repairCost;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    /**
     * Returns the raw JSON string. DisasterReSurveyModel.submit parses it into MImageInfo entries
     * and uploads only those whose path does not start with "http".
     */
    public String getImgFileJson() {
        return imgFileJson;
    }

    public void setImgFileJson(String imgFileJson) {
        this.imgFileJson = imgFileJson;
    }
}

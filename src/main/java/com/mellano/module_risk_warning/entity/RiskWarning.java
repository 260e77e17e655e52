/*
 * Holds one risk warning as a plain serializable record of string fields, filled through setters
 * and read back through getters. Two getters build display text instead of returning a field as
 * is: getReason assembles a caption from the disaster fields, and getSyTimeStr hides its value
 * unless the status is the in-effect literal. No getter checks or converts the stored text, so
 * times and levels stay whatever strings were set.
 */
package com.mellano.module_risk_warning.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

public class RiskWarning implements Serializable {

    /**
     * Times and levels are all kept as raw strings, and warningLevel and warningLevelStr, like
     * syTime and syTimeStr, are separate fields that no code here keeps in step.
     */
    private String id, status, areaName, disasterName, disasterNo, disasterType, warningLevel, warningLevelStr, warningReleaseTime, warningStartTime, warningEndTime,
            syTime, syTimeStr;

    private String affectedLocations, affectedSections, warningContent;

    /**
     * Joins the cleaned disasterType and disasterName with a space, then adds disasterNo in
     * full-width parentheses only when isEmpty reports it present. With type Flood, name Storm and
     * number 12 the caption is Flood Storm（12）; without a number it ends after the name.
     */
    public String getReason() {
        String reason = StringUtils.replaceNullBlank(disasterType) + " " + StringUtils.replaceNullBlank(disasterName);
        if (!StringUtils.isEmpty(disasterNo)) {
            reason += "（" + disasterNo + "）";
        }
        return reason;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDisasterName() {
        return disasterName;
    }

    public void setDisasterName(String disasterName) {
        this.disasterName = disasterName;
    }

    public String getDisasterNo() {
        return disasterNo;
    }

    public void setDisasterNo(String disasterNo) {
        this.disasterNo = disasterNo;
    }

    public String getDisasterType() {
        return disasterType;
    }

    public void setDisasterType(String disasterType) {
        this.disasterType = disasterType;
    }

    public String getWarningLevel() {
        return warningLevel;
    }

    public void setWarningLevel(String warningLevel) {
        this.warningLevel = warningLevel;
    }

    public String getWarningLevelStr() {
        return warningLevelStr;
    }

    public void setWarningLevelStr(String warningLevelStr) {
        this.warningLevelStr = warningLevelStr;
    }

    public String getWarningReleaseTime() {
        return warningReleaseTime;
    }

    public void setWarningReleaseTime(String warningReleaseTime) {
        this.warningReleaseTime = warningReleaseTime;
    }

    public String getWarningStartTime() {
        return warningStartTime;
    }

    public void setWarningStartTime(String warningStartTime) {
        this.warningStartTime = warningStartTime;
    }

    public String getWarningEndTime() {
        return warningEndTime;
    }

    public void setWarningEndTime(String warningEndTime) {
        this.warningEndTime = warningEndTime;
    }

    public String getSyTime() {
        return syTime;
    }

    public void setSyTime(String syTime) {
        this.syTime = syTime;
    }

    public String getSyTimeStr() {
        // Returns syTimeStr only while status is exactly 生效中 and an empty string otherwise.
        // Calling equals on the literal means a null status gives the empty string rather than an
        // exception, while a matching status with syTimeStr unset still returns null.
        return "生效中".equals(status) ? syTimeStr : "";
    }

    public void setSyTimeStr(String syTimeStr) {
        this.syTimeStr = syTimeStr;
    }

    public String getAffectedLocations() {
        return affectedLocations;
    }

    public void setAffectedLocations(String affectedLocations) {
        this.affectedLocations = affectedLocations;
    }

    public String getAffectedSections() {
        return affectedSections;
    }

    public void setAffectedSections(String affectedSections) {
        this.affectedSections = affectedSections;
    }

    public String getWarningContent() {
        return warningContent;
    }

    public void setWarningContent(String warningContent) {
        this.warningContent = warningContent;
    }
}

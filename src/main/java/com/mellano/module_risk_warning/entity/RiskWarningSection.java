/*
 * Holds one road section covered by a warning, as serializable string fields plus two double
 * coordinates, jd and wd. Three getters combine fields into display text: getSection joins
 * routeName and sectionCode with a space, getZh joins qdzhStr and zdzhStr, and getTime joins the
 * warning start and end times. getSyTimeStr applies the same status rule as RiskWarning and
 * returns its value only for the in-effect status.
 */
package com.mellano.module_risk_warning.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

public class RiskWarningSection implements Serializable {

    private String status, areaName, routeName, sectionCode, qdzhStr, zdzhStr, warningLevel, warningLevelStr, warningReleaseTime, warningStartTime, warningEndTime,
            syTime, syTimeStr;

    private String affectedLocations;
    /**
     * Primitives, so an unset coordinate reads as 0.0 rather than null, and a real zero cannot be
     * told apart from one never set.
     */
    private double jd, wd;

    public String getSection() {
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(sectionCode);
    }

    /**
     * Starts from the cleaned qdzhStr and appends a tilde plus zdzhStr only when zdzhStr is not
     * empty. Values A and B give A~B, while a missing end leaves just A.
     */
    public String getZh() {
        String zh = StringUtils.replaceNullBlank(qdzhStr);
        if (!StringUtils.isEmpty(zdzhStr)) {
            zh += "~" + zdzhStr;
        }
        return zh;
    }

    /**
     * Follows the same pattern as getZh, giving the start time alone or start~end when
     * warningEndTime is present.
     */
    public String getTime() {
        String time = StringUtils.replaceNullBlank(warningStartTime);
        if (!StringUtils.isEmpty(warningEndTime)) {
            time += "~" + warningEndTime;
        }
        return time;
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

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getQdzhStr() {
        return qdzhStr;
    }

    public void setQdzhStr(String qdzhStr) {
        this.qdzhStr = qdzhStr;
    }

    public String getZdzhStr() {
        return zdzhStr;
    }

    public void setZdzhStr(String zdzhStr) {
        this.zdzhStr = zdzhStr;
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
        // The null-safe comparison means a null status gives the empty string here too.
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

    public double getJd() {
        return jd;
    }

    public void setJd(double jd) {
        this.jd = jd;
    }

    public double getWd() {
        return wd;
    }

    public void setWd(double wd) {
        this.wd = wd;
    }
}

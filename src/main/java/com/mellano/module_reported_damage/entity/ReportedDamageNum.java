/*
 * Carries the per-status counts of the reported-damage list as text, with one field per status
 * plus a total. ReportedDamageModel.getReportedDamageListNum hands an instance to its callback:
 * the parsed one on success, or a new instance whose fields are all null on failure.
 */
package com.mellano.module_reported_damage.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can be passed wherever Java serialization is used.
 */
public class ReportedDamageNum implements Serializable {

    /**
     * Counts are held as String, so a count the response leaves out stays null instead of becoming
     * 0, and callers must parse a value before any arithmetic.
     */
    private String allNum;
    private String unReportNum;
    private String reportedNum;
    private String surveyingNum;
    private String rebackNum;
    private String reportingNum;
    private String waitReportNum;

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getUnReportNum() {
        return unReportNum;
    }

    public void setUnReportNum(String unReportNum) {
        this.unReportNum = unReportNum;
    }

    public String getReportedNum() {
        return reportedNum;
    }

    public void setReportedNum(String reportedNum) {
        this.reportedNum = reportedNum;
    }

    public String getSurveyingNum() {
        return surveyingNum;
    }

    public void setSurveyingNum(String surveyingNum) {
        this.surveyingNum = surveyingNum;
    }

    public String getRebackNum() {
        return rebackNum;
    }

    public void setRebackNum(String rebackNum) {
        this.rebackNum = rebackNum;
    }

    public String getReportingNum() {
        return reportingNum;
    }

    public void setReportingNum(String reportingNum) {
        this.reportingNum = reportingNum;
    }

    public String getWaitReportNum() {
        return waitReportNum;
    }

    public void setWaitReportNum(String waitReportNum) {
        this.waitReportNum = waitReportNum;
    }
}

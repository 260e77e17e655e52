/*
 * Holds one related case as seven text fields, each read and written through a plain getter and
 * setter with no checks or conversion.
 */
package com.mellano.module_survey_task.entity;

import java.io.Serializable;

/**
 * The case that investigation/appRelatedCases tied to a survey task: its number, policy,
 * insurant, report time, reporter, phone and surveyor.
 */
public class CaseNoMatch implements Serializable {
    /**
     * Serializable lets a whole instance travel in an Intent extra or Bundle; every field is a
     * String, so Java serialization needs nothing further from the fields.
     */
    private String caseNo;
    private String policyNo;
    private String insurant;
    /**
     * reportTime is plain text, so no date parsing or formatting happens here and any display
     * format is up to the reader of the value.
     */
    private String reportTime;
    private String reportPerson;
    /**
     * Kept as text rather than a number, so leading zeros or a plus sign in the phone value are
     * preserved.
     */
    private String phone;
    private String surveyor;

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getInsurant() {
        return insurant;
    }

    public void setInsurant(String insurant) {
        this.insurant = insurant;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSurveyor() {
        return surveyor;
    }

    public void setSurveyor(String surveyor) {
        this.surveyor = surveyor;
    }
}

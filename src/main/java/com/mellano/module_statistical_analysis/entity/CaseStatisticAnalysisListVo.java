/*
 * Represents one row of a case list. getCaseNo returns the case number as HTML with its last four
 * characters in a large bold font, and getCaseNo_ gives the plain number. getValue builds a
 * one-line summary from the report person, report time, reason and location, separated by
 * full-width bars.
 */
package com.mellano.module_statistical_analysis.entity;

import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;

import java.io.Serializable;

public class CaseStatisticAnalysisListVo implements Serializable {

    private String caseNo;//案件编号
    private String jtCaseStatus;//案件处理状态
    private String reportPerson;//上报人员
    private String reportTime;//上报时间
    private String occurReason;//出险原因
    private String happenedLocation;//出险地点

    /**
     * Example: "AB12345678" becomes "AB1234" followed by "5678" inside the font and strong tags. A
     * number of four characters or fewer is returned without markup, and a value
     * StringUtils.isEmpty reports as empty gives "".
     */
    public String getCaseNo(){
        if(!StringUtils.isEmpty(caseNo)){
            if(caseNo.length() > 4){
                String frontStr = caseNo.substring(0,caseNo.length() - 4);
                String endStr = caseNo.substring(caseNo.length() - 4);
                return frontStr + "<font size='100px' ><strong>"+ endStr +"</strong></font>";
            }else{
                return caseNo;
            }
        }else{
            return  "";
        }
    }

    /**
     * Raw case number without markup, for use where the HTML from getCaseNo would be wrong, such
     * as lookups.
     */
    public String getCaseNo_(){
        return caseNo;
    }

    public String getValue() {
        String value = "";

        // Person, time and reason each go through formatString with the full-width bar as
        // separator, and the time is first shortened by the date helper. The location is added
        // last through replaceNullBlank, with no separator after it.
        value += StringUtils.formatString(reportPerson, "｜")
                + StringUtils.formatString(DateFormatUtils.getTimeStringLength10(reportTime), "｜")
                + StringUtils.formatString(occurReason, "｜")
                + StringUtils.replaceNullBlank(happenedLocation);

        if (StringUtils.isEmpty(value)) {
            return value;
        }

        // Only one trailing bar is removed, so the line does not end with a separator when the
        // location adds nothing.
        if (value.endsWith("｜")) {
            return value.substring(0, value.length() - 1);
        }

        return value;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getJtCaseStatus() {
        return jtCaseStatus;
    }

    public void setJtCaseStatus(String jtCaseStatus) {
        this.jtCaseStatus = jtCaseStatus;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getOccurReason() {
        return occurReason;
    }

    public void setOccurReason(String occurReason) {
        this.occurReason = occurReason;
    }

    public String getHappenedLocation() {
        return happenedLocation;
    }

    public void setHappenedLocation(String happenedLocation) {
        this.happenedLocation = happenedLocation;
    }
}

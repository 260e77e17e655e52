/*
 * Carries case-progress totals as strings in two groups. One group is a closing summary of the
 * reported, filed and closed counts, the closing rate and the average closing time. The other
 * group counts cases per processing stage, from reported through determined, undetermined and
 * compensated to closed, and is paired with an overall total. Every value goes in through a setter
 * and comes out through a getter unchanged, with no parsing, arithmetic or cross-checking between
 * fields.
 */
package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

public class CaseProgressTotal implements Serializable {


    /**
     * Values are kept as the strings received, so an unset field reads as null rather than 0, and
     * a rate or time field may carry whatever unit text the source supplied.
     */
    private String report;//已报案
    private String filed;//已立案
    private String caseClosedTotal;//已结案
    private String caseClosedPercent;//结案率
    private String aveAging;//结案平均时效


    /**
     * The stage counts are independent of the summary fields above; nothing keeps reported equal
     * to report, or closed equal to caseClosedTotal.
     */
    private String reported;//已报案
    private String determined;//已定损
    private String undetermined;//未定损
    private String compensated;//已理算
    private String closed;//已结案

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getFiled() {
        return filed;
    }

    public void setFiled(String filed) {
        this.filed = filed;
    }

    public String getCaseClosedTotal() {
        return caseClosedTotal;
    }

    public void setCaseClosedTotal(String caseClosedTotal) {
        this.caseClosedTotal = caseClosedTotal;
    }

    public String getCaseClosedPercent() {
        return caseClosedPercent;
    }

    public void setCaseClosedPercent(String caseClosedPercent) {
        this.caseClosedPercent = caseClosedPercent;
    }

    public String getAveAging() {
        return aveAging;
    }

    public void setAveAging(String aveAging) {
        this.aveAging = aveAging;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Declared below its accessors; where a field is declared has no effect on the getter and
     * setter above that use it.
     */
    private String total;//总案件数量

    public String getReported() {
        return reported;
    }

    public void setReported(String reported) {
        this.reported = reported;
    }

    public String getDetermined() {
        return determined;
    }

    public void setDetermined(String determined) {
        this.determined = determined;
    }

    public String getUndetermined() {
        return undetermined;
    }

    public void setUndetermined(String undetermined) {
        this.undetermined = undetermined;
    }

    public String getCompensated() {
        return compensated;
    }

    public void setCompensated(String compensated) {
        this.compensated = compensated;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }
}

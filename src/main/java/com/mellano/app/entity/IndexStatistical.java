/*
 * Serializable container for a set of dashboard counts, filled through setters and read back
 * through getters with no validation, conversion or derivation. Six counters are kept as String
 * and the rest as int, so the String ones read null and the int ones read 0 until set. No field is
 * computed from another; each value is only what was last passed to its setter.
 */
package com.mellano.app.entity;

import java.io.Serializable;

public class IndexStatistical implements Serializable {
    /**
     * The String counters here and at waitReportNum are returned exactly as stored, so a caller
     * doing arithmetic must parse them and handle null or non-numeric text itself.
     */
    private String reportedNum;
    private String unReportNum;
    /**
     * one, two and three sit beside total, but setTotal stores its argument as given, so total
     * equals their sum only if whoever fills the object makes it so.
     */
    private int one;
    private int two;
    private int three;
    private int total;
    private String surveyingNum;
    private String reportingNum;
    private String rebackNum;
    private int finish;
    private int continueNum;
    private int back;
    /**
     * waitReportNum is a String while wait just below it is an int; they are separate fields with
     * separate accessors.
     */
    private String  waitReportNum;
    private int wait;
    private int verified;
    private int unverified;
    private int newNum;
    /**
     * dds, yds and cxds are plain int counters, with no relation enforced between them or to the
     * other fields.
     */
    private int dds;
    private int yds;
    private int cxds;

    /**
     * The counters from incomplete to reverify are set and read on their own like the rest; the
     * reverify accessors sit before those for dds rather than with this group.
     */
    private int incomplete;
    private int reSurveyed;
    private int notCollect;
    private int completeCollect;
    private int collecting;
    private int reverify;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public String getUnReportNum() {
        return unReportNum;
    }

    /**
     * setUnReportNum accepts any String, including null or empty, without trimming it or checking
     * that it is numeric.
     */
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

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }

    public int getContinueNum() {
        return continueNum;
    }

    public void setContinueNum(int continueNum) {
        this.continueNum = continueNum;
    }

    public int getBack() {
        return back;
    }

    public void setBack(int back) {
        this.back = back;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public int getUnverified() {
        return unverified;
    }

    public void setUnverified(int unverified) {
        this.unverified = unverified;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public int getReverify() {
        return reverify;
    }

    public void setReverify(int reverify) {
        this.reverify = reverify;
    }


    public int getDds() {
        return dds;
    }

    public void setDds(int dds) {
        this.dds = dds;
    }

    public int getYds() {
        return yds;
    }

    public void setYds(int yds) {
        this.yds = yds;
    }

    public int getCxds() {
        return cxds;
    }

    public void setCxds(int cxds) {
        this.cxds = cxds;
    }

    public int getIncomplete() {
        return incomplete;
    }

    public void setIncomplete(int incomplete) {
        this.incomplete = incomplete;
    }

    public int getReSurveyed() {
        return reSurveyed;
    }

    public void setReSurveyed(int reSurveyed) {
        this.reSurveyed = reSurveyed;
    }

    public int getNotCollect() {
        return notCollect;
    }

    public void setNotCollect(int notCollect) {
        this.notCollect = notCollect;
    }

    public int getCompleteCollect() {
        return completeCollect;
    }

    public void setCompleteCollect(int completeCollect) {
        this.completeCollect = completeCollect;
    }

    public int getCollecting() {
        return collecting;
    }

    /**
     * As with every setter here, a negative or out-of-range count is stored unchanged.
     */
    public void setCollecting(int collecting) {
        this.collecting = collecting;
    }

}

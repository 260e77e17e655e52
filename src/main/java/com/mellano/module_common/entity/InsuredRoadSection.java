/*
 * Insured road section from the policy endpoints, held as strings. zbContent joins the start and
 * end stake text into one range, and the other fields are plain accessors.
 */
package com.mellano.module_common.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

/**
 * 参保路段（policy/getLdInfo 列表、policy/getPolicyInfo 详情）
 */
public class InsuredRoadSection implements Serializable {

    private String ldbm; //路段编码
    private String qdzh; //起点桩号
    private String zdzh; //终点桩号
    private String policyNo; //保单号
    private String insurant; //被保险人
    private String targetLocation; //保险标的地址
    /**
     * Dates stay as text; nothing here parses or compares them.
     */
    private String startDate; //保险起期
    private String endDate; //保险止期

    /**
     * 桩号范围，如 K1+000-K5+200；两端都为空时返回 null
     */
    public String zbContent() {
        // Only when both ends count as empty is null returned. If either end is present the result
        // always contains the dash, with StringUtils.replaceNullBlank's value in place of the
        // missing side.
        if (StringUtils.isEmpty(qdzh) && StringUtils.isEmpty(zdzh)) {
            return null;
        }
        return StringUtils.replaceNullBlank(qdzh) + "-" + StringUtils.replaceNullBlank(zdzh);
    }

    public String getLdbm() {
        return ldbm;
    }

    public void setLdbm(String ldbm) {
        this.ldbm = ldbm;
    }

    public String getQdzh() {
        return qdzh;
    }

    /**
     * Setting only the start still makes zbContent return a range.
     */
    public void setQdzh(String qdzh) {
        this.qdzh = qdzh;
    }

    public String getZdzh() {
        return zdzh;
    }

    public void setZdzh(String zdzh) {
        this.zdzh = zdzh;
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

    public String getTargetLocation() {
        return targetLocation;
    }

    public void setTargetLocation(String targetLocation) {
        this.targetLocation = targetLocation;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

/*
 * Holds four disaster summary totals as strings: overall count, count of accident locations, total
 * number of people affected and summed assessed loss amount. Each is set and read unchanged.
 */
package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

public class DisasterChangesTotal implements Serializable {
    private String allNum;//所有数量
    private String locationTotal;//出险地点数量
    private String lossNumberTotal;//出险人数总数
    /**
     * Stored as text, so callers must parse it before doing any arithmetic; unset reads as null.
     */
    private String payoutTotalAmount;//定损总金额累加

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getLocationTotal() {
        return locationTotal;
    }

    public void setLocationTotal(String locationTotal) {
        this.locationTotal = locationTotal;
    }

    public String getLossNumberTotal() {
        return lossNumberTotal;
    }

    public void setLossNumberTotal(String lossNumberTotal) {
        this.lossNumberTotal = lossNumberTotal;
    }

    public String getPayoutTotalAmount() {
        return payoutTotalAmount;
    }

    public void setPayoutTotalAmount(String payoutTotalAmount) {
        this.payoutTotalAmount = payoutTotalAmount;
    }
}

/*
 * Holds claim-situation totals as strings: insurance rate, real premium paid, total compensation,
 * simple payout rate and total premium. getRate strips the percent sign from a rate for numeric
 * display.
 */
package com.mellano.module_statistical_analysis.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

public class InsureClaimSituationStaTotal implements Serializable {
    /**
     * None of these fields is parsed or validated here; getRate is the only transformation
     * offered.
     */
    private String insureRate;
    private String realPayPremiumAmount;
    private String totalCompensationAmount;
    private String simplePayoutRate;
    private String totalPremiumAmount;

    /**
     * Works on its argument, not on a field, so callers pass a value such as getInsureRate().
     * Example: "12.5%" gives "12.5", "12.5" is returned as is, and an empty or null-like value
     * gives "". Only one trailing "%" is removed.
     */
    public String getRate(String  rate){
        String value = "";
        if(!StringUtils.isEmpty(rate)){
            if(rate.endsWith("%")){
                value = rate.substring(0,rate.length() - 1);
            }else{
                value = rate;
            }
        }
        return value ;
    }

    public String getInsureRate() {
        return insureRate;
    }

    public void setInsureRate(String insureRate) {
        this.insureRate = insureRate;
    }

    public String getRealPayPremiumAmount() {
        return realPayPremiumAmount;
    }

    public void setRealPayPremiumAmount(String realPayPremiumAmount) {
        this.realPayPremiumAmount = realPayPremiumAmount;
    }

    public String getTotalCompensationAmount() {
        return totalCompensationAmount;
    }

    public void setTotalCompensationAmount(String totalCompensationAmount) {
        this.totalCompensationAmount = totalCompensationAmount;
    }

    public String getSimplePayoutRate() {
        return simplePayoutRate;
    }

    public void setSimplePayoutRate(String simplePayoutRate) {
        this.simplePayoutRate = simplePayoutRate;
    }

    public String getTotalPremiumAmount() {
        return totalPremiumAmount;
    }

    public void setTotalPremiumAmount(String totalPremiumAmount) {
        this.totalPremiumAmount = totalPremiumAmount;
    }
}

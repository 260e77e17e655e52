package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

/**
 * Premiums of one region: the total due and the part actually paid, as numbers.
 */
public class InsurePremiumPaymentSta implements Serializable {

    private String xzqhmc;//行政区划名称
    private double totalPremium;//总保费
    private double realPayPremium;//实收保费

    public String getXzqhmc() {
        return xzqhmc;
    }

    public double getTotalPremium() {
        return totalPremium;
    }

    public double getRealPayPremium() {
        return realPayPremium;
    }
}

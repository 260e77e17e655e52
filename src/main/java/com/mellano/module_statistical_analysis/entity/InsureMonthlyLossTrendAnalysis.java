/*
 * Carries a monthly loss trend: a total insured amount, a total simple payout rate and a list of
 * per-month entries. The nested entry class reshapes its raw strings for charting: compensation is
 * scaled down by 10000, and the month label drops its first two characters.
 */
package com.mellano.module_statistical_analysis.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.List;

public class InsureMonthlyLossTrendAnalysis implements Serializable {
    /**
     * Kept as a double, unlike the string rate beside it, so it reads as 0.0 when unset.
     */
    private double totalInsuranceAmount;//总保险金额
    private String totalRate;//简单赔付率

    public String getTotalRate() {
        return totalRate;
    }

    public void setTotalRate(String totalRate) {
        this.totalRate = totalRate;
    }

    public double getTotalInsuranceAmount() {
        return totalInsuranceAmount;
    }

    public void setTotalInsuranceAmount(double totalInsuranceAmount) {
        this.totalInsuranceAmount = totalInsuranceAmount;
    }

    private List<MonthlyLossTrendAnalysisVos> monthlyLossTrendAnalysisVos;//月度损失走势分析集合

    public List<MonthlyLossTrendAnalysisVos> getMonthlyLossTrendAnalysisVos() {
        return monthlyLossTrendAnalysisVos;
    }

    public void setMonthlyLossTrendAnalysisVos(List<MonthlyLossTrendAnalysisVos> monthlyLossTrendAnalysisVos) {
        this.monthlyLossTrendAnalysisVos = monthlyLossTrendAnalysisVos;
    }

    /**
     * The getter for determinedCompensation returns a float while its setter takes a String, so
     * the stored text and the value read back differ in type and scale.
     */
    public static class MonthlyLossTrendAnalysisVos implements Serializable {
        private String yf;//月份
        private String determinedCompensation;//理算赔偿
        private String simplePayoutRate;//简单赔付率

        /**
         * Positive values are divided by 10000: "25000" gives 2.5. Zero and negative parsed values
         * are returned unscaled.
         */
        public float getDeterminedCompensation() {
            float value = StringUtils.getFloatByString(determinedCompensation);
            if (value > 0) {
                value = value / 10000;
            }
            return value;
        }
        public String getSimplePayoutRate() {
            return simplePayoutRate;
        }

        public void setSimplePayoutRate(String simplePayoutRate) {
            this.simplePayoutRate = simplePayoutRate;
        }

        public void setDeterminedCompensation(String determinedCompensation) {
            this.determinedCompensation = determinedCompensation;
        }

        /**
         * Drops the first two characters: "AB07" gives "07". A value of exactly two characters
         * gives "", a one-character value makes substring throw, and an empty or null value is
         * returned as is.
         */
        public String getYf() {
            String newStr = yf;
            if (!StringUtils.isEmpty(yf)) {
                newStr = yf.substring(2);
            }
            return newStr;
        }

        public void setYf(String yf) {
            this.yf = yf;
        }


    }

}

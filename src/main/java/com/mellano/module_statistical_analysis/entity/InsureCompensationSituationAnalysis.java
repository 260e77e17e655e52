/*
 * Describes paid and unpaid indemnity for compensation analysis. It keeps both money amounts as
 * strings and the matching proportions as doubles. Each accessor takes a boolean that chooses the
 * district-and-county form, which is built from the percent fields, or the other form, which
 * returns the stored amount or rate string.
 */
package com.mellano.module_statistical_analysis.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

public class InsureCompensationSituationAnalysis implements Serializable {
    private String settledLoss;//已结损
    private String paidIndemnityAmount;//已支付赔款
    private double paidPercent;//已支付赔款比例
    private String unPaidIndemnityAmount;//未支付赔款
    private double unpaidPercent;//未支付赔款比例
    /**
     * Has a setter but no plain getter; it is read only through getUnPaidRate(false).
     */
    private String unPaidRate;

    /**
     * When true, scales the paid proportion by 100, so 0.25 gives "25.0"; when false, it returns
     * the stored amount string, which may be null.
     */
    public String getHasAmount(boolean isDistrictAndCounty) {
        if (isDistrictAndCounty) {
            return String.valueOf(paidPercent * 100);
        } else {
            return paidIndemnityAmount;
        }
    }

    /**
     * Same as getHasAmount but for the unpaid side: 0.4 gives "40.0" when true, and the stored
     * unpaid amount is returned otherwise.
     */
    public String getUnAmount(boolean isDistrictAndCounty) {
        if (isDistrictAndCounty) {
            return String.valueOf(unpaidPercent  * 100);
        } else {
            return unPaidIndemnityAmount;
        }
    }

    /**
     * In the true branch the percent is not multiplied by 100, so 0.25 gives "0.25%" and 25.0
     * gives "25.0%"; zero or negative gives "0%". In the false branch the stored unPaidRate is
     * used, with "0%" when it is empty.
     */
    public String getUnPaidRate(boolean isDistrictAndCounty) {
        String value = "0%";
        if (isDistrictAndCounty) {
            value = unpaidPercent > 0 ? unpaidPercent + "%" : value;
        } else {
            value = StringUtils.isEmpty(unPaidRate)? value: unPaidRate;
        }
        return value;
    }

    public String getSettledLoss() {
        return settledLoss;
    }

    public void setSettledLoss(String settledLoss) {
        this.settledLoss = settledLoss;
    }

    public String getPaidIndemnityAmount() {
        return paidIndemnityAmount;
    }

    public void setPaidIndemnityAmount(String paidIndemnityAmount) {
        this.paidIndemnityAmount = paidIndemnityAmount;
    }

    public String getUnPaidIndemnityAmount() {
        return unPaidIndemnityAmount;
    }

    public void setUnPaidIndemnityAmount(String unPaidIndemnityAmount) {
        this.unPaidIndemnityAmount = unPaidIndemnityAmount;
    }

    public void setUnPaidRate(String unPaidRate) {
        this.unPaidRate = unPaidRate;
    }

    public double getPaidPercent() {
        return paidPercent;
    }

    public void setPaidPercent(double paidPercent) {
        this.paidPercent = paidPercent;
    }

    public double getUnpaidPercent() {
        return unpaidPercent;
    }

    public void setUnpaidPercent(double unpaidPercent) {
        this.unpaidPercent = unpaidPercent;
    }
}

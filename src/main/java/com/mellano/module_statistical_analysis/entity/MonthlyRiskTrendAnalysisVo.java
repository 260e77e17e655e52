/*
 * Pairs a month label with an int case count; unlike the nested monthly class, the label is
 * returned unchanged and an unset count reads as 0.
 */
package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

public class MonthlyRiskTrendAnalysisVo implements Serializable {
    private String yf;//月份
    private int number;//案件数量

    public String getYf() {
        return yf;
    }

    public void setYf(String yf) {
        this.yf = yf;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

/**
 * Accident count of one region, held as text, with the colour of its interval.
 */
public class DistributionOfAccidentsLossTotal implements Serializable {

    private String xzqhbm;//行政区划编码
    private String number;//出险数量
    private String intervalColor;//区间颜色

    public String getXzqhbm() {
        return xzqhbm;
    }

    public String getNumber() {
        return number;
    }

    public String getIntervalColor() {
        return intervalColor;
    }
}

package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

/**
 * Coverage of one region: its code and the colour of the interval its insure rate falls in.
 */
public class InsureCoverageAnalysis implements Serializable {

    private String xzqh;//行政区划代码
    private String intervalColor;//区间颜色

    public String getXzqh() {
        return xzqh;
    }

    public String getIntervalColor() {
        return intervalColor;
    }
}

package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

/**
 * One legend interval of a coloured map: its bounds as text and its start and end colours.
 */
public class InsureCoverageAnalysisLegend implements Serializable {

    private String minValue;//区间最小值
    private String maxValue;//区间最大值
    private String intervalColor;//区间颜色
    private String intervalColorTransform;//区间渐变颜色

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getIntervalColor() {
        return intervalColor;
    }

    public String getIntervalColorTransform() {
        return intervalColorTransform;
    }
}

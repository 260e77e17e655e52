/*
 * Holds one loss-type row as strings: a type description, its count and the colour for its
 * interval band.
 */
package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

public class LossTypeAnalysisNumberVo implements Serializable {


    private String ssxmType;  //种类描述
    private String number;  //数量
    /**
     * Stored as received; no colour format is checked or converted.
     */
    private String intervalColor;  //区间颜色

    public String getSsxmType() {
        return ssxmType;
    }

    public void setSsxmType(String ssxmType) {
        this.ssxmType = ssxmType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIntervalColor() {
        return intervalColor;
    }

    public void setIntervalColor(String intervalColor) {
        this.intervalColor = intervalColor;
    }
}

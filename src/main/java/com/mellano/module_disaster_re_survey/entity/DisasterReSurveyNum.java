/*
 * Holds the counts returned by the re-survey statistics request: how many are re-surveyed, how
 * many are still open, and the total, all kept as strings. On a failed request the model hands
 * back a new instance with every field unset.
 */
package com.mellano.module_disaster_re_survey.entity;

import java.io.Serializable;

public class DisasterReSurveyNum implements Serializable {
    // 已复勘
    private String reSurveyed;
    // 总数
    private String total;
    // 未复勘
    private String incomplete;

    public DisasterReSurveyNum() {
        super();
    }

    public String getReSurveyed() {
        return reSurveyed;
    }

    public void setReSurveyed(String reSurveyed) {
        this.reSurveyed = reSurveyed;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIncomplete() {
        return incomplete;
    }

    public void setIncomplete(String incomplete) {
        this.incomplete = incomplete;
    }
}

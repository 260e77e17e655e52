/*
 * Holds four count values as strings with plain accessors. total is stored as given and is never
 * computed from dds, yds and cxds, so nothing here keeps the four values consistent with one
 * another.
 */
package com.mellano.module_case_loss_assess.entity;

import java.io.Serializable;

public class CaseLossAssessNum implements Serializable {
    private String dds;
    private String yds;
    private String cxds;
    private String total;

    public String getDds() {
        return dds;
    }

    public void setDds(String dds) {
        this.dds = dds;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getYds() {
        return yds;
    }

    public void setYds(String yds) {
        this.yds = yds;
    }

    public String getCxds() {
        return cxds;
    }

    public void setCxds(String cxds) {
        this.cxds = cxds;
    }
}

/*
 * Holds two county-level coverage figures as strings, set and read unchanged.
 */
package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;

public class InsureCoverageCounty implements Serializable {
    private String tblc;//投保活禽数（万羽）
    private String ldxzdj;//例行政单级（禽/户）


    public String getTblc() {
        return tblc;
    }

    public void setTblc(String tblc) {
        this.tblc = tblc;
    }

    public String getLdxzdj() {
        return ldxzdj;
    }

    public void setLdxzdj(String ldxzdj) {
        this.ldxzdj = ldxzdj;
    }
}

/*
 * Survey point kept as five string fields with plain getters and setters, with no parsing or
 * validation.
 */
package com.mellano.module_common.business_module.point_info.entity;

import java.io.Serializable;

/**
 * 风勘点（jmemo/pageJMemoAppVo）
 */
public class WindSurveyPoint implements Serializable {

    /**
     * Stored as given and used as the record's id field.
     */
    private String crowid;
    private String routeName;
    private String routeCode;
    /**
     * Stays a string; no date parsing happens here.
     */
    private String createDate;
    /**
     * Held as text, just like the route fields.
     */
    private String zh;

    public String getCrowid() {
        return crowid;
    }

    public void setCrowid(String crowid) {
        this.crowid = crowid;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}

/*
 * Holds one incident point of a verification task as text: its id, coordinates, route name and
 * code, section code and stake. These seven fields share their names with fields of
 * CompletionAcceptanceLossItem, so choosing a point can fill an item's location one field at a
 * time. Coordinates stay text and are never parsed here.
 */
package com.mellano.module_completion_acceptance.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

/**
 * 核验任务的一个出险点，新增修复项目时从中选择
 */
public class CompletionAcceptancePoint implements Serializable {

    private String locationId; // 出险点ID
    private String jd; // 经度
    private String wd; // 纬度
    private String routeName; // 路线名称
    private String routeCode; // 路线编码
    private String sectionCode; // 路段编码
    private String zh; // 桩号

    /**
     * Builds the same space-joined text as CompletionAcceptanceLossItem.getRouteInfo, so a point
     * and an item holding equal route fields display identically.
     */
    public String getRouteInfo() {
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(routeCode);
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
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

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}

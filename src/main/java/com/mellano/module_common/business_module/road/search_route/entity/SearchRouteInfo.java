/*
 * Holds one route picked from the route popup list. It is a serializable value object that
 * SearchRouteManager forwards through ISearchRouteCallback.onListRoute. Apart from getInfo, its
 * members are plain getters and setters.
 */
package com.mellano.module_common.business_module.road.search_route.entity;

import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;

public class SearchRouteInfo implements Serializable {
    private String routeCode; // 路线编码
    private String routeName; // 路线名称
    private String xzqh; // 行政区划
    private String ldbm; // 路段编码
    private String underProtection;
    private String belongYear; // 年度

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getXzqh() {
        return xzqh;
    }

    public void setXzqh(String xzqh) {
        this.xzqh = xzqh;
    }

    public String getLdbm() {
        return ldbm;
    }

    public void setLdbm(String ldbm) {
        this.ldbm = ldbm;
    }

    public String getUnderProtection() {
        return underProtection;
    }

    public void setUnderProtection(String underProtection) {
        this.underProtection = underProtection;
    }

    public String getBelongYear() {
        return belongYear;
    }

    public void setBelongYear(String belongYear) {
        this.belongYear = belongYear;
    }

    /**
     * Joins routeName and routeCode with one space, each passed through
     * StringUtils.replaceNullBlank. This is the same pattern ReportDamageDetailed.getAddress uses
     * on its own fields, so a route reads the same in both places.
     */
    public String getInfo() {
        return StringUtils.replaceNullBlank(routeName) + " " + StringUtils.replaceNullBlank(routeCode);
    }
}

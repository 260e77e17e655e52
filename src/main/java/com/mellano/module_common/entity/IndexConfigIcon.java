/*
 * A serializable bean describing one configurable menu icon: its id and name, a route to open,
 * three image paths, a sort value, a permission code and a has-right flag. Every field is a
 * String, with a plain getter and setter for each.
 */
package com.mellano.module_common.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can be put in an Intent or a Bundle as a whole.
 */
public class IndexConfigIcon implements Serializable {

    private String id;

    // name
    private String name;

    // 对应的路由
    private String menuRoute;

    // 应急导航图片
    private String appNblxPath;

    //    防灾地图图片
    private String appFxldPath;
    //  指挥决策图片
    private String appZblxPath;

    //    排序
    private String sort;

    //    权限code
    private String powerCode;

    //    是否有权限
    private String hasRight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMenuRoute() {
        return menuRoute;
    }

    public void setMenuRoute(String menuRoute) {
        this.menuRoute = menuRoute;
    }

    public String getAppNblxPath() {
        return appNblxPath;
    }

    public void setAppNblxPath(String appNblxPath) {
        this.appNblxPath = appNblxPath;
    }

    public String getAppZblxPath() {
        return appZblxPath;
    }

    public void setAppZblxPath(String appZblxPath) {
        this.appZblxPath = appZblxPath;
    }

    public String getAppFxldPath() {
        return appFxldPath;
    }

    public void setAppFxldPath(String appFxldPath) {
        this.appFxldPath = appFxldPath;
    }

    /**
     * The sort value is kept as text, so numeric ordering needs it parsed first.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPowerCode() {
        return powerCode;
    }

    public void setPowerCode(String powerCode) {
        this.powerCode = powerCode;
    }

    /**
     * The has-right flag is a String rather than a boolean, so callers have to compare its text.
     */
    public String getHasRight() {
        return hasRight;
    }

    public void setHasRight(String hasRight) {
        this.hasRight = hasRight;
    }
}

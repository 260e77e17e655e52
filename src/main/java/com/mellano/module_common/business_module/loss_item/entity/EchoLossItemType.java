/*
 * Loss-item dictionary entry pairing a first-level and a second-level project with a unit and a
 * unit price, all stored as strings.
 */
package com.mellano.module_common.business_module.loss_item.entity;

import java.io.Serializable;

/**
 * 损失项目字典（一级 fatherProject，二级 project）
 */
public class EchoLossItemType implements Serializable {

    private String id;
    private String fatherProject; //一级项目
    private String project; //二级项目
    /**
     * Stored as given and not tied to the price's format.
     */
    private String unit; //单位
    /**
     * A string, so any arithmetic on it needs parsing by the caller; null when not supplied.
     */
    private String price; //单价

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFatherProject() {
        return fatherProject;
    }

    public void setFatherProject(String fatherProject) {
        this.fatherProject = fatherProject;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

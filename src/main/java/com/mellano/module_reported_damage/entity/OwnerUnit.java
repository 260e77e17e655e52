/*
 * Serializable holder for one unit's name, read and set through its accessors.
 */
package com.mellano.module_reported_damage.entity;

import java.io.Serializable;

/**
 * 所属单位：queryAllDeptFromXzqh 按行政区划返回的一个单位，选择框显示其名称
 */
public class OwnerUnit implements Serializable {

    private String unit; // 单位名称

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

package com.mellano.module_statistical_analysis.entity.map;

import java.io.Serializable;

/**
 * One region of the SVG map: its code and name, its outline as SVG path data, and the fill colour
 * set by the statistics that colour the map.
 */
public class MapSvgNode implements Serializable {

    private String areaCode;//行政区划代码
    private String areaName;//行政区划名称
    private String shape;//SVG path 数据
    private String color;//填充颜色

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getShape() {
        return shape;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

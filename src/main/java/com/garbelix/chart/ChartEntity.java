package com.garbelix.chart;

import java.io.Serializable;

/**
 * One chart point. For data it holds the value (data), its label (unit) and its colour; the charts
 * also use it for an axis tick (key = tick value, value = screen y) and for a drawn bar or dot
 * (clickX, clickY = screen position used to find a tapped item).
 */
public class ChartEntity implements Serializable {
    private float key;
    private float value;
    private float data;
    private String unit;
    private int color;
    private float clickX;
    private float clickY;

    public float getKey() {
        return key;
    }

    public void setKey(float key) {
        this.key = key;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getClickX() {
        return clickX;
    }

    public void setClickX(float clickX) {
        this.clickX = clickX;
    }

    public float getClickY() {
        return clickY;
    }

    public void setClickY(float clickY) {
        this.clickY = clickY;
    }
}

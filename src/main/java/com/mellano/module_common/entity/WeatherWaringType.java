/*
 * Pairs a weather warning type code with its display name. Both are plain strings with no default,
 * so each reads null until its setter runs.
 */
package com.mellano.module_common.entity;

import java.io.Serializable;

/**
 * 天气预警种类
 */
public class WeatherWaringType implements Serializable {

    private String type;
    private String typeName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}

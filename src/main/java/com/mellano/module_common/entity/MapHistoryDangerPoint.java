/*
 * Holds one historical incident point on the map: a crowid string plus latitude and longitude kept
 * as text. Both coordinates start as empty strings, so a point whose setters never ran returns ""
 * rather than null.
 */
package com.mellano.module_common.entity;

import java.io.Serializable;

/**
 * 地图出险点（历史）
 */
public class MapHistoryDangerPoint implements Serializable {

    private String crowid;
    private String lat = "";
    private String lon = "";

    public String getCrowid() {
        return crowid;
    }

    public void setCrowid(String crowid) {
        this.crowid = crowid;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}

/*
 * Holds one wind survey point on the map: a crowid string plus latitude and longitude as doubles.
 * The coordinates read 0.0 until set, unlike the text coordinates of MapHistoryDangerPoint.
 */
package com.mellano.module_common.entity;

import java.io.Serializable;

/**
 * 地图风勘点
 */
public class MapWindPoint implements Serializable {

    private String crowid;
    private double lat;
    private double lon;

    public String getCrowid() {
        return crowid;
    }

    public void setCrowid(String crowid) {
        this.crowid = crowid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}

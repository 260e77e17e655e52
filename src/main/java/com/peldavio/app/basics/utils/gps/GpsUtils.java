/*
 * Shifts a WGS-84 latitude and longitude into the GCJ-02 system used by the AMap LatLng type.
 * GPS84ToGCJ02 rejects points outside a fixed rectangle, feeds the point's offsets into two
 * polynomial-plus-sine series, and turns their results into degree offsets using the ellipsoid
 * constants. The class keeps no state and every method is static.
 */
package com.peldavio.app.basics.utils.gps;

import com.amap.api.maps.model.LatLng;

/**
 * 坐标系转换：WGS-84（GPS）转 GCJ-02（高德、国测局）
 */
public class GpsUtils {

    private static final double PI = Math.PI;
    // 克拉索夫斯基椭球长半轴
    private static final double A = 6378245.0;
    // 椭球第一偏心率的平方
    private static final double EE = 0.00669342162296594323;

    /**
     * WGS-84 转 GCJ-02；国外的坐标不偏移，返回null
     */
    public static LatLng GPS84ToGCJ02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return null;
        }
        // Both series take the longitude offset as x and the latitude offset as y, measured from
        // the point 105°E, 35°N.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The latitude result is divided by the meridian radius of curvature
        // A(1−EE)/(1−EE·sin²lat)^1.5 and scaled from radians to degrees; the longitude step below
        // divides by the parallel radius A/√(1−EE·sin²lat)·cos lat instead.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new LatLng(lat + dLat, lon + dLon);
    }

    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}

/*
 * Holds one location fix as a serializable value: the coordinates, the administrative and street
 * address parts, and the Location object the fix came from. LocationManager builds one per
 * accepted fix and passes it to its callback.
 */
package com.mellano.module_map;

import android.location.Location;

import java.io.Serializable;

public class LocationEntity implements Serializable {
    /**
     * When built by LocationManager, lat and lon hold values passed through MapUtil.scale, while
     * location keeps the unprocessed fix.
     */
    public final double lat;
    public final double lon;
    // 区域代码
    public final String areaCode;
    // 国家信息
    public final String countryName;
    // 省信息
    public final String provinceName;
    // 城市信息
    public final String cityName;
    // 城镇信息
    public final String townShipName;
    // 街道信息
    public final String streetName;
    // 门牌
    public final String streetNumber;
    // 地址
    public final String addressName;
    // 定位对象
    public final Location location;

    /**
     * Stores every argument as given, with no checks, so null strings or a null location pass
     * straight through.
     */
    public LocationEntity(double lat, double lon,
                          String areaCode, String countryName, String provinceName, String cityName,
                          String townShipName, String streetName, String streetNumber,
                          String addressName, Location location) {
        this.lat = lat;
        this.lon = lon;
        this.areaCode = areaCode;
        this.countryName = countryName;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.townShipName = townShipName;
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.addressName = addressName;
        this.location = location;
    }
}

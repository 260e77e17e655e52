package com.peldavio.app.wheel.widget.imp.entity;

import java.io.Serializable;

/**
 * What CityWheel reports: each level's name and six-digit code, the joined name of the reported
 * levels (result), the code of the deepest reported level (resultCode) and that level, "1" to "3"
 * (areaLevel).
 */
public class CityResult implements Serializable {
    public String provinceName;
    public String provinceCode;
    public String cityName;
    public String cityCode;
    public String countyName;
    public String countyCode;
    public String result;
    public String resultCode;
    public String areaLevel;

    @Override
    public String toString() {
        return "CityResult{provinceName='" + provinceName + "', provinceCode='" + provinceCode
                + "', cityName='" + cityName + "', cityCode='" + cityCode
                + "', countyName='" + countyName + "', countyCode='" + countyCode
                + "', result='" + result + "', resultCode='" + resultCode
                + "', areaLevel='" + areaLevel + "'}";
    }
}

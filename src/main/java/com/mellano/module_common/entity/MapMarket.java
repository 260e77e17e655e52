/*
 * A serializable holder for one map marker: a module name, a position, an icon resource id, a
 * detail text and a free tag object, each with a getter and setter.
 */
package com.mellano.module_common.entity;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

public class MapMarket implements Serializable {
  private String module;

  public static final String MARKET_WEATHER = "weather";
  public static final String MARKET_WEATHER_DIS = "weatherDisaster";

  /**
   * LatLng comes from the AMap SDK; serializing this object also needs that class to be
   * serializable.
   */
  private LatLng latLng;

  /**
   * 覆盖物的 icon res_id
   */
  private int resIconId;

  /**
   * 标记
   * 详情
   */
  private String flagInfo;

  public String getModule() {
    return module;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public LatLng getLatLng() {
    return latLng;
  }

  public void setLatLng(LatLng latLng) {
    this.latLng = latLng;
  }

  public int getResIconId() {
    return resIconId;
  }

  public void setResIconId(int resIconId) {
    this.resIconId = resIconId;
  }

  public String getFlagInfo() {
    return flagInfo;
  }

  public void setFlagInfo(String flagInfo) {
    this.flagInfo = flagInfo;
  }

  /**
   * Untyped attachment that carries any extra object along with the marker.
   */
  private Object tag;

  public Object getTag() {
    return tag;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }
}

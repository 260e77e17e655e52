/*
 * Holds the preference keys used to store map-related URLs and the offline-map setting.
 */
package com.mellano.module_map;

/**
 * 地图常量
 */
public class MapConstant {

    public static final String SP_KEY_NB_MAP_URL = "nbMapUrl";//NB设备地址
    public static final String SP_KEY_FX_MAP_URL = "fxMapUrl";//蜂巡设备地址
    public static final String SP_KEY_TB_MAP_URL = "tbMapUrl";//图斑地址

    public static final String SP_KEY_OFFLINE_MAP = "offlineMap";//离线地图
}

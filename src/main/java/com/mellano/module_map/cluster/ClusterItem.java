package com.mellano.module_map.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 可参与地图聚合的点
 */
public interface ClusterItem {

    /**
     * 点在地图上的位置(高德坐标)
     */
    LatLng getPosition();
}

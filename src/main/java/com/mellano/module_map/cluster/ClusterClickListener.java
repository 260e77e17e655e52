package com.mellano.module_map.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 聚合点点击事件
 */
public interface ClusterClickListener {

    /**
     * @param marker       被点击的聚合点
     * @param clusterItems 聚合点包含的点
     */
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}

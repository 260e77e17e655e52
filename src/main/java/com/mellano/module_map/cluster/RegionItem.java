/*
 * Is a ClusterItem with a fixed position, plus a title, content and an arbitrary tag for the
 * caller, all set once in the constructor. The overlay reads only getPosition, and skips an item
 * whose position is null.
 */
package com.mellano.module_map.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合点中的一个点：位置、信息窗口的标题和内容，以及对应的数据
 */
public class RegionItem implements ClusterItem {

    private final LatLng latLng;

    private final String title;

    private final String content;

    private final Object tag;

    public RegionItem(LatLng latLng, String title, String content, Object tag) {
        this.latLng = latLng;
        this.title = title;
        this.content = content;
        this.tag = tag;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Object getTag() {
        return tag;
    }
}

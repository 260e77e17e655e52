package com.mellano.module_map.cluster;

import android.graphics.drawable.Drawable;

/**
 * 聚合点的背景渲染
 */
public interface ClusterRender {

    /**
     * @param clusterNum 聚合点包含的点数
     * @return 聚合点背景，返回null时使用默认样式
     */
    Drawable getDrawAble(int clusterNum);
}

/*
 * Shows the risk-area tile layer. Everything comes from MapRoadDelegate except the download URL,
 * which is ApiService.downloadFxLayerMap().
 */
package com.mellano.module_common.business_module.map.delegate;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mellano.module_common.ApiService;
import com.mellano.module_map.MapDelegate;

/**
 * 地图查看风险区域
 */
public class MapRiskAreaDelegate extends MapRoadDelegate {

    public MapRiskAreaDelegate(FragmentActivity activity, MapDelegate mapDelegate, View btnView, IMapOfflineCallback callback) {
        super(activity, mapDelegate, btnView, callback);
    }

    @Override
    protected String getDownloadMapUrl() {
        return ApiService.downloadFxLayerMap();
    }

}

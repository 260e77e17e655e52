/*
 * Shows the insured-road tile layer and lets the user tap the map to drop a single marker. Tapping
 * that marker's info window opens the insured road section list for the point. Downloading and
 * overlay handling come from MapRoadDelegate, and only the URL differs. Marker handling stays
 * inactive until the base class marks the layer loaded, and hide also removes the marker.
 */
package com.mellano.module_common.business_module.map.delegate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.mellano.module_common.ApiService;
import com.mellano.module_common.business_module.road.InsuredRoadSectionListFragment;
import com.mellano.module_map.MapDelegate;
import com.mellano.module_map.MapUtil;
import com.mellano.module_map.R;

/**
 * 地图查看保险参保路段
 */
public class MapInsuranceDelegate extends MapRoadDelegate {
    /**
     * At most one marker exists at a time. Each accepted click replaces it, and hide clears it.
     */
    private Marker marker;
    private final AMap aMap;

    public MapInsuranceDelegate(FragmentActivity activity, MapDelegate mapDelegate, View btnView, IMapOfflineCallback callback) {
        super(activity, mapDelegate, btnView, callback);
        // The map is read once here. If it is null, every onMapClick call returns at once.
        aMap = mapDelegate.getAMap();
    }

    @Override
    protected String getDownloadMapUrl() {
        return ApiService.downloadInsuranceLayerMap();
    }

    public void onMapClick(LatLng pointLatLng) {
        // isLoadSuccess is set by the base class after a download and cleared by hide, so taps
        // before loading or after hiding are ignored.
        if (!isLoadSuccess || pointLatLng == null || aMap == null) {
            return;
        }
        removeMarker();
        // The old marker is already gone at this point, so a null conversion result below leaves
        // the map with no marker.
        LatLng latLng84 = MapUtil.scale(pointLatLng, 6);
        LatLng latLng02 = MapUtil.GPS84ToGCJ02(latLng84.latitude, latLng84.longitude);
        if (latLng02 == null) {
            return;
        }
        LatLng latLng = MapUtil.scale(latLng02, 6);
        double lat = latLng.latitude;
        double lon = latLng.longitude;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_map_pos);
        // The marker sits at latLng84, while the snippet shows the converted, scaled point as
        // "longitude,latitude".
        MarkerOptions options = new MarkerOptions()
                .draggable(true)
                .position(latLng84)
                .autoOverturnInfoWindow(true)
                .title("参保路段查询")
                .snippet(lon + "," + lat)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        marker = aMap.addMarker(options);
        marker.showInfoWindow();
    }

    public void onMapInfoWindow(Marker marker) {
        // Identity check, so info windows of other markers on the map are ignored.
        if (this.marker != marker) {
            return;
        }
        LatLng point02 = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
        // The marker position goes through GCJ02ToGPS84 and MapUtil.scale with 6 before it is
        // handed to the section list.
        LatLng point84 = MapUtil.GCJ02ToGPS84(point02.latitude, point02.longitude);
        point84 = MapUtil.scale(point84, 6);
        InsuredRoadSectionListFragment.Companion.show(activity, point84.latitude, point84.longitude);
    }

    @Override
    public void hide() {
        // The base hide removes the overlay and clears isLoadSuccess, so later taps do nothing
        // until the layer loads again.
        super.hide();
        removeMarker();
    }

    private void removeMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

}

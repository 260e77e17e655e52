/*
 * Configures an AMap MapView and forwards its events to a single IMapCallback. setupMap must run
 * first: it stores the map and the controller binding, sets a transparent-circle location style,
 * and registers the click, touch, marker, info-window, location and camera listeners. Each
 * location fix updates two stored coordinate pairs and the GPS accuracy indicator, and the first
 * fix after setup also centers the camera. Camera-finish events keep the current zoom, which
 * locationCurPosition and the first-fix centering reuse. The getters read this shared state and
 * return 0 or null before a fix or before setup.
 */
package com.mellano.module_map;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.mellano.module_map.databinding.LayoutMapControllerBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;

import java.util.List;

/**
 * 地图代理
 */
public class MapDelegate implements
        AMap.OnMyLocationChangeListener,
        AMap.OnCameraChangeListener {

    private final String TAG = MapDelegate.class.getSimpleName();
    /**
     * 巡护地图间隔时间
     */
    public static final long MAP_TIME_SPAN_PATROL = 1000;


    /**
     * Default interval, in milliseconds, for the location dot, applied in setupMap.
     */
    public static final long MAP_TIME_SPAN_DEFAULT = 10000;

    /**
     * Stays null until setupMap gets a map. Methods that use it check for null first.
     */
    private AMap aMap;
    private LayoutMapControllerBinding controllerBinding;
    private IMapCallback callback;

    /**
     * Starts at 16 and changes only in onCameraChangeFinish.
     */
    private float currentZoom = 16;
    /**
     * Set to true by each setupMap call and cleared once the first fix has centered the camera.
     */
    private boolean firstUseMap = true;
    private MyLocationStyle myLocationStyle;

    /**
     * Both are null until the first fix and are replaced together on every fix.
     */
    private LatLng gpsLatLon, gaoDeLatLon;


    /**
     * 设置地图
     *
     * @param activity   {@link Activity}
     * @param mapView    {@link MapView}
     * @param controller {@link LayoutMapControllerBinding}
     */
    public void setupMap(Activity activity, MapView mapView, LayoutMapControllerBinding controller) {
        // With any null argument, setup stops before any state is changed.
        if (activity == null || mapView == null || controller == null) {
            return;
        }
        aMap = mapView.getMap();
        // When getMap returns null, aMap is left null and the controller binding is not stored.
        // Everything else then does nothing.
        if (aMap == null) {
            return;
        }

        this.controllerBinding = controller;

        firstUseMap = true;
        // 地图样式
        myLocationStyle = new MyLocationStyle();
        // 连续定位、蓝点不会移动到地图中心点，并且蓝点会跟随设备移动。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // Alpha 0 makes the accuracy circle's stroke and fill invisible, so only the marker icon
        // shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_marker_location)));
        myLocationStyle.interval(MAP_TIME_SPAN_DEFAULT);
        aMap.setMyLocationStyle(myLocationStyle);

        //是否开启本地定位
        aMap.setMyLocationEnabled(true);

        // 地图控件设置
        UiSettings settings = aMap.getUiSettings();
        // 设置指南针
        settings.setCompassEnabled(true);
        // 设置比例尺不显示
        settings.setScaleControlsEnabled(false);
        // 设置缩放按钮不显示
        settings.setZoomControlsEnabled(false);


        // 地图点击事件
        aMap.setOnMapClickListener(latLng -> {
            // Every listener reads the callback field when its event fires, so setCallBack may be
            // called before or after setupMap.
            if (callback != null) {
                callback.onMapClick(latLng);
            }
        });
        // 我的位置更改事件
        aMap.setOnMyLocationChangeListener(this);
        // 视角改变事件
        aMap.setOnCameraChangeListener(this);
        // 触摸
        aMap.setOnMapTouchListener(motionEvent -> {
            if (callback != null) {
                callback.onMapTouch(motionEvent);
            }
        });
        // marker 图钉信息点击
        aMap.setOnMarkerClickListener(marker -> {
            if (callback != null) {
                callback.onMapMarker(marker);
            }
            // Returning true reports the marker click as handled by this listener.
            return true;
        });

        //标记点击信息弹窗监听
        aMap.setOnInfoWindowClickListener(marker -> {
            if (callback != null) {
                callback.onMapInfoWindow(marker);
            }
        });
    }


    /**
     * 设置地图连续定位时定位的间隔
     *
     * @param times 重新定位时间间隔，单位毫秒，小于等于0时不修改间隔
     */
    public void setMapLocationInterval(long times) {
        // Does nothing until setupMap has created both the map and the style.
        if (aMap == null || myLocationStyle == null) {
            return;
        }
        // Values of 0 or less leave the interval unchanged, but the style is still applied again.
        // For example, times = 0 re-applies the current interval.
        if (times > 0) {
            // 每隔times毫秒请求定位一次
            myLocationStyle.interval(times);
        }
        //再次设置myLocationStyle
        aMap.setMyLocationStyle(myLocationStyle);
        LoggerUtils.logD(TAG, "设置地图连续定位间隔 times：" + times);
    }


    @Override
    public void onMyLocationChange(Location location) {
        if (location == null) {
            return;
        }
        double rawLat = location.getLatitude();
        double rawLon = location.getLongitude();

        LatLng raw = new LatLng(rawLat, rawLon);
        // The map-provided coordinates are kept after MapUtil.scale with 6. This is the pair that
        // locationCurPosition moves to.
        gaoDeLatLon = MapUtil.scale(raw, 6);

        double lat = gaoDeLatLon.latitude;
        double lon = gaoDeLatLon.longitude;

        // The second pair comes from MapUtil.GCJ02ToGPS84 applied to the scaled values, then goes
        // through MapUtil.scale again.
        gpsLatLon = MapUtil.GCJ02ToGPS84(lat, lon);
        gpsLatLon = MapUtil.scale(gpsLatLon, 6);
        if (firstUseMap) {
            // Centering on the first fix uses the location's own coordinates, not the scaled pair,
            // at the rounded current zoom.
            LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
            MapUtil.moveCamera(aMap, getMapZoom(), target);
            firstUseMap = false;
        }
        setMapGPSData(location);

        if (callback != null) {
            callback.onMapLocation(location);
        }

        LoggerUtils.logD(TAG, "地图回调-定位成功 location：" + location);
        LoggerUtils.logD(TAG, "地图回调-定位成功 times：" + DateFormatUtils.getCurTimeSeconds());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Intermediate camera moves are only logged. The zoom is not updated here.
        LoggerUtils.logD(TAG, "地图回调-缩放改变 cameraPosition：" + cameraPosition);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            return;
        }
        // Stores the raw float zoom, and getMapZoom rounds it when read.
        currentZoom = cameraPosition.zoom;
        if (callback != null) {
            callback.onMapChangeFinish(cameraPosition);
        }

        LoggerUtils.logD(TAG, "地图回调-缩放完成 cameraPosition：" + cameraPosition);
    }

    /**
     * Picks one of three icon and background sets from the fix accuracy and shows the accuracy in
     * metres.
     */
    private void setMapGPSData(Location location) {
        if (location == null || controllerBinding == null) {
            return;
        }
        try {
            // The cast truncates the value. For example, 50.9 becomes 50, which is level 1. 100.7
            // becomes 100, which is level 2. 101.2 becomes 101, which is level 3.
            int accuracy = (int) location.getAccuracy();
            if (accuracy <= 50) {
                controllerBinding.ivGpsStatus.setImageResource(R.drawable.icon_map_gps1);
                controllerBinding.tvGpsStatus.setBackgroundResource(R.drawable.shape_map_gps1);
            } else if (accuracy <= 100) {
                controllerBinding.ivGpsStatus.setImageResource(R.drawable.icon_map_gps2);
                controllerBinding.tvGpsStatus.setBackgroundResource(R.drawable.shape_map_gps2);
            } else {
                controllerBinding.ivGpsStatus.setImageResource(R.drawable.icon_map_gps3);
                controllerBinding.tvGpsStatus.setBackgroundResource(R.drawable.shape_map_gps3);
            }
            String accuracyMessage = StringUtils.formatString(accuracy, "m");
            controllerBinding.tvGpsAccuracy.setText(accuracyMessage);
        } catch (Exception e) {
            // A failing UI update is logged rather than thrown, so onMyLocationChange still
            // reaches the callback.
            LoggerUtils.printException(e);
        }
    }


    public AMap getAMap() {
        return aMap;
    }

    /**
     * 获取原始gps纬度
     *
     * @return lat
     */
    public double getGpsLat() {
        // Returns 0 until the first fix has arrived.
        return gpsLatLon != null ? gpsLatLon.latitude : 0;
    }

    /**
     * 获取高德纬度
     *
     * @return lat
     */
    public double getGaoDeLat() {
        return gaoDeLatLon != null ? gaoDeLatLon.latitude : 0;
    }


    /**
     * 获取原始gps经度
     *
     * @return lon
     */
    public double getGpsLon() {
        return gpsLatLon != null ? gpsLatLon.longitude : 0;
    }

    /**
     * 获取高德经度
     *
     * @return lon
     */
    public double getGaoDeLon() {
        return gaoDeLatLon != null ? gaoDeLatLon.longitude : 0;
    }

    /**
     * 获取地图缩放
     *
     * @return mapZoom
     */
    public int getMapZoom() {
        // Rounds half up. For example, 16.5 gives 17 and 16.49 gives 16.
        return Math.round(currentZoom);
    }

    /**
     * 返回可视区域坐标边界。
     *
     * @return {@link LatLngBounds}
     */
    public LatLngBounds getVisibleRegionLatLngBounds() {
        VisibleRegion region = getVisibleRegion();
        // Null when the map or its projection is unavailable.
        if (region == null) {
            return null;
        }
        return region.latLngBounds;
    }


    public VisibleRegion getVisibleRegion() {
        if (aMap == null) {
            return null;
        }
        if (aMap.getProjection() == null) {
            return null;
        }
        return aMap.getProjection().getVisibleRegion();
    }

    /**
     * 定位当前位置
     */
    public void locationCurPosition() {
        // Does nothing until a fix has arrived. After that it moves to the scaled pair at the
        // rounded current zoom.
        if (gaoDeLatLon == null) {
            // 未定位成功
            return;
        }
        MapUtil.moveCamera(aMap, getMapZoom(), gaoDeLatLon);
    }


    public Polyline drawLine(List<LatLng> latLngList, int width, int color) {
        // Returns null when there is no map or the list is empty. Otherwise it adds one polyline
        // above the default layer (zIndex 1) and returns it to the caller.
        if (aMap == null || !CollectionUtils.listHasValue(latLngList)) {
            return null;
        }
        return aMap.addPolyline(new PolylineOptions()
                .addAll(latLngList)
                .width(width)
                .zIndex(1.0f)
                .color(color)
        );
    }

    /**
     * 设置回调
     *
     * @param callback 回调 {@link IMapCallback}
     */
    public void setCallBack(IMapCallback callback) {
        this.callback = callback;
    }


    /**
     * Every method has an empty default, so an implementer overrides only the events it needs.
     */
    public interface IMapCallback {
        default void onMapLocation(Location location) {
        }

        default void onMapChangeFinish(CameraPosition cameraPosition) {
        }

        default void onMapClick(LatLng latLng) {
        }

        default void onMapTouch(MotionEvent motionEvent) {
        }

        default void onMapMarker(Marker marker) {
        }

        default void onMapInfoWindow(Marker marker) {
        }
    }

}

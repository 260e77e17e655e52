/*
 * Stateless static helpers for the AMap SDK: converting between the GPS84 and GCJ02 coordinate
 * systems inside a fixed bounding box, parsing comma-separated "lon lat" text such as LINESTRING
 * shapes into lists of converted points, and moving the camera, drawing markers, starting
 * navigation and measuring distances. The shape parsers run each pair through outOfChina and then
 * GPS84ToGCJ02, which builds its offset from transformLat and transformLon. The only shared state
 * is the "offlineMap" preference key: saveOfflineMapInfo writes a JSON list under it and
 * getOfflineMapPath reads that list back.
 */
package com.mellano.module_map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.mellano.module_map.offline.OfflineMapInfo;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.permission.PermissionUtil;
import com.peldavio.app.basics.utils.picture.bitmap.BitmapUtils;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class MapUtil {

    /**
     * Log tag for the offline map save and lookup messages.
     */
    private static final String TAG = "MapUtil";

    /**
     * 地球半径
     */
    public static final double a = 6378245.0;

    /**
     * Value of pi used by the offset formulas and the degree-to-radian conversions below.
     */
    public static final double pi = 3.1415926535897932384626;

    /**
     * Used with a in the curvature terms that turn the offsets from transformLat and transformLon
     * into degrees.
     */
    public static final double ee = 0.00669342162296594323;

    /**
     * 起点
     */
    public static final String MAP_MARKERS_START = "start";
    /**
     * 终点
     */
    public static final String MAP_MARKERS_END = "end";

    /**
     * 地图最小缩放
     */
    public static final int MAP_MIN_ZOOM = 3;

    /**
     * 地图最大缩放
     */
    public static final int MAP_MAX_ZOOM = 19;

    /**
     * 巡检距离标准
     */
    public static final float PATROL_DISTANCE_STANDARD = 50f;

    /**
     * 将 GCJ02 坐标系转换为 GPS84 坐标系
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 转换后的坐标
     */
    public static LatLng GCJ02ToGPS84(double latitude, double longitude) {
        // transform applies the forward GPS84-to-GCJ02 offset to the input as if it were GPS84.
        // Subtracting that shift once more approximates the inverse: if transform moves the point
        // by +d, the result is the input minus d. Outside the box transform returns the input
        // unchanged, so 2x - x gives back the input.
        LatLng gps = transform(longitude, latitude);
        double outLatitude = ((latitude * 2) - gps.latitude);
        double outLongitude = ((longitude * 2) - gps.longitude);
        return new LatLng(outLatitude, outLongitude);
    }

    /**
     * 将 GPS84 坐标系转化为 GCJ02 坐标系，超出中国范围时返回 null
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public static LatLng GPS84ToGCJ02(double latitude, double longitude) {
        // Callers must handle null here. The shape parsers below skip points outside the box,
        // so no null entry reaches their lists.
        if (outOfChina(longitude, latitude)) {
            return null;
        } else {
            // Both offsets are computed from the point's distance to longitude 105 and latitude
            // 35, not from the raw coordinates.
            double dLat = transformLat(longitude - 105.0, latitude - 35.0);
            double dLon = transformLon(longitude - 105.0, latitude - 35.0);
            double radLat = latitude / 180.0 * pi;
            // magic becomes 1 - ee·sin²(lat). The divisors below build latitude-dependent radii
            // from a and magic, so dividing by radius·π/180 turns each offset into degrees.
            double magic = sin(radLat);
            magic = 1 - ee * magic * magic;
            double sqrtMagic = sqrt(magic);
            dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
            dLon = (dLon * 180.0) / (a / sqrtMagic * cos(radLat) * pi);

            double outLatitude = latitude + dLat;
            double outLongitude = longitude + dLon;
            return new LatLng(outLatitude, outLongitude);
        }
    }

    /*=========================================================================*/

    /**
     * 计算加入偏移后的坐标，超出中国范围时原样返回
     *
     * @param lon 经度
     * @param lat 纬度
     */
    private static LatLng transform(double lon, double lat) {
        // Same arithmetic as GPS84ToGCJ02, but a point outside the box comes back unchanged
        // instead of as null, so GCJ02ToGPS84 never has to handle null. The arguments are (lon,
        // lat), while LatLng takes (lat, lon).
        if (outOfChina(lon, lat)) {
            return new LatLng(lat, lon);
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * cos(radLat) * pi);

        return new LatLng(lat + dLat, lon + dLon);
    }

    /**
     * x - 105.0
     * y - 35.0
     *
     * @param x x
     * @param y y
     */
    private static double transformLat(double x, double y) {
        // Polynomial in the offsets plus sine terms of several periods. x is longitude - 105 and y
        // is latitude - 35, as passed by both conversion methods.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * x - 105.0
     * y - 35.0
     *
     * @param x x
     * @param y y
     */
    private static double transformLon(double x, double y) {
        // Same structure as transformLat, with different coefficients. The periodic terms here
        // depend only on x.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 重新调整坐标系的数据精度
     *
     * @param oldLatLng 坐标数据
     * @param precision 数据精度
     */
    public static LatLng scale(LatLng oldLatLng, int precision) {
        // BigDecimal.valueOf goes through the decimal string form of the double, so HALF_UP rounds
        // the printed digits. For example, 39.123456 at precision 4 becomes 39.1235.
        double lat = BigDecimal.valueOf(oldLatLng.latitude).setScale(precision, RoundingMode.HALF_UP).doubleValue();
        double lon = BigDecimal.valueOf(oldLatLng.longitude).setScale(precision, RoundingMode.HALF_UP).doubleValue();
        return new LatLng(lat, lon);
    }

    /**
     * 调整坐标系的数据精度
     *
     * @param latOrLon  经纬度
     * @param precision 精度
     */
    public static BigDecimal scaleLatLon(double latOrLon, int precision) {
        // Returns the BigDecimal itself, so the caller keeps exactly precision digits after the
        // point, which a double cannot hold.
        return BigDecimal.valueOf(latOrLon).setScale(precision, RoundingMode.HALF_UP);
    }

    /**
     * 判断经纬度是否可用
     *
     * @param latLng 经纬度
     * @return true:可用
     */
    public static boolean latLngCanUse(LatLng latLng) {
        // True only for a non-null point inside the outOfChina box with positive coordinates.
        if (latLng == null) {
            return false;
        }
        if (outOfChina(latLng.longitude, latLng.latitude)) {
            return false;
        }
        return latLng.latitude > 0 && latLng.longitude > 0;
    }

    /**
     * 判断坐标点是否在中国范围外
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public static boolean outOfChina(double longitude, double latitude) {
        // Plain rectangle test with strict comparisons, so points exactly on an edge count as
        // inside. For example, (116.4, 39.9) is inside, and (0, 0) is outside because its
        // longitude is below 72.004.
        return longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271;
    }

    /**
     * 更新高德隐私协议
     *
     * @param activity 上下文
     */
    public static void updateGaoDeMapPrivacy(Activity activity) {
        // A dead activity skips the update entirely. The notice is marked as shown, with its
        // content included, before agreement is recorded.
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) {
            return;
        }
        // 更新高德地图SDK隐私合规声明
        AMapLocationClient.updatePrivacyShow(activity, true, true);
        AMapLocationClient.updatePrivacyAgree(activity, true);
    }

    /**
     * 定位至可放大经纬度集合的中间位置
     *
     * @param aMap         地图
     * @param zoom         放大倍数
     * @param latLngs      经纬度集合
     */

    public static void moveCamera(AMap aMap, int zoom, List<LatLng> latLngs) {
        if (!CollectionUtils.listHasValue(latLngs)) {
            return;
        }
        // Picks the middle element by index, not the geometric centre. Five points give index 2,
        // and four points also give index 2, the second of the middle pair. The clamps below keep
        // the index within the list bounds.
        int middle = latLngs.size() / 2;
        if (middle >= latLngs.size()) {
            middle = latLngs.size() - 1;
        }
        if (middle < 0) {
            middle = 0;
        }
        LatLng latLng = latLngs.get(middle);
        moveCamera(aMap, zoom, latLng);
    }

    /**
     * 定位至可放大经纬度位置
     *
     * @param aMap         地图
     * @param zoom         放大倍数
     * @param latLng       经纬度
     */
    public static void moveCamera(AMap aMap, int zoom, LatLng latLng) {
        if (aMap != null && latLng != null) {
            // Zoom is clamped into MAP_MIN_ZOOM..MAP_MAX_ZOOM, so 25 becomes 19 and 1 becomes 3. A
            // null map or point does nothing.
            if (zoom > MAP_MAX_ZOOM) {
                zoom = MAP_MAX_ZOOM;
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom < MAP_MIN_ZOOM ? MAP_MIN_ZOOM : zoom));
        }
    }

    /**
     * 添加地图标点
     *
     * @param context   上下文
     * @param aMap      地图
     * @param latLng    位置经纬度
     * @param showInfo1 起点/终点
     */
    public static Marker addMarkers(Context context, AMap aMap, LatLng latLng, String showInfo1) {
        if (context == null || aMap == null || latLng == null) {
            return null;
        }
        // Passing an empty label means the text view is hidden and only the start or end icon
        // shows.
        return addMarkers(context, aMap, latLng, showInfo1, "");
    }

    /**
     * 添加地图标点
     *
     * @param context   上下文
     * @param aMap      地图
     * @param latLng    位置经纬度
     * @param showInfo1 起点/终点
     * @param showInfo2 例：车牌号
     */
    public static Marker addMarkers(Context context, AMap aMap, LatLng latLng, String showInfo1, String showInfo2) {
        if (context == null || aMap == null || latLng == null) {
            return null;
        }
        // Only the exact string "end" picks the end icon. Any other value, including null or
        // "start", gets the start icon, because the equals call is made on the constant.
        int marker = R.drawable.icon_marker_start;
        if (MAP_MARKERS_END.equals(showInfo1)) {
            marker = R.drawable.icon_marker_end;
        }
        return addMarkers(context, aMap, latLng, showInfo2, marker);
    }

    /**
     * 添加地图标点
     *
     * @param context      上下文
     * @param aMap         地图
     * @param latLng       位置经纬度
     * @param showInfo2    例：车牌号
     * @param markerResIds 标点图标
     */
    public static Marker addMarkers(Context context, AMap aMap, LatLng latLng, String showInfo2, int markerResIds) {
        if (context == null || aMap == null || latLng == null) {
            return null;
        }
        // The layout is rendered once into a bitmap, so the marker shows a snapshot. Changing
        // these views later does not update the marker. Each failure step returns null, so callers
        // must check the result.
        View markerView = View.inflate(context, R.layout.layout_map_marker, null);
        if (markerView == null) {
            return null;
        }
        //标点图标
        ImageView image = markerView.findViewById(R.id.imageView);
        //标点名称
        TextView text = markerView.findViewById(R.id.textView);
        if (image == null || text == null) {
            return null;
        }
        image.setBackgroundResource(markerResIds);
        text.setText(showInfo2);
        // An empty label collapses the text view, so the bitmap is sized to the icon alone.
        text.setVisibility(StringUtils.isEmpty(showInfo2) ? View.GONE : View.VISIBLE);
        Bitmap bitmap = BitmapUtils.convertViewToBitmap(markerView);
        if (!BitmapUtils.isBitmapAvailable(bitmap)) {
            return null;
        }
        // The marker is created draggable, so users can move it on the map.
        return aMap.addMarker(new MarkerOptions().position(latLng).draggable(true).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
    }

    /**
     * 高德地图导航
     *
     * @param activity  上下文
     * @param start     起点经纬度
     * @param end       终点经纬度
     */
    public static void mapNavigation(Activity activity, LatLng start, LatLng end) {
        // Missing endpoints return silently, with no feedback to the user.
        if (start == null || end == null) {
            return;
        }
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
        // Without READ_PHONE_STATE the method only requests it with code 1003 and returns.
        // Navigation does not start until the caller invokes this method again after the grant.
        if (!PermissionUtil.hasPermission(activity, permissions)) {
            PermissionUtil.requestPermissions(activity, permissions, 1003);
            return;
        }
        Poi start_poi = new Poi("当前位置", start, "");
        Poi end_poi = new Poi("终点位置", end, "");
        // Driving route page with no waypoints between the start and end POIs.
        final AmapNaviParams params = new AmapNaviParams(start_poi, new ArrayList<>(), end_poi, AmapNaviType.DRIVER, AmapPageType.ROUTE);
        params.setShowVoiceSetings(true);// 是否显示设置
        params.setUseInnerVoice(true); //true:内置语音；false:外置语音
        // Asks the SDK to release its drive manager instance when navigation closes.
        params.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);
        // The page is opened from the application context rather than the activity.
        AmapNaviPage.getInstance().showRouteActivity(activity.getApplicationContext(), params, null);
    }

    /**
     * 两点间距离：-千米
     *
     * @param start 起点
     * @param end   终点
     */
    public static float getPointDistanceKm(LatLng start, LatLng end) {
        // Null input returns 0, which cannot be told apart from two identical points. For example,
        // 1500 m comes back as 1.5.
        if (start == null || end == null) {
            return 0;
        }
        float distance = AMapUtils.calculateLineDistance(start, end);
        return distance / 1000;
    }

    /**
     * 两点间距离：-米
     *
     * @param start 起点
     * @param end   终点
     */
    public static float getPointDistance(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return 0;
        }
        // AMapUtils returns the straight-line distance in meters.
        return AMapUtils.calculateLineDistance(start, end);
    }

    /**
     * 米换算成公里-米
     *
     * @param distance 距离
     */
    public static String getDistance(String distance) {
        String line = "";
        if (StringUtils.isEmpty(distance)) {
            return line;
        }
        // Only distances above 1000 m produce text; 1000 m or less, and empty input, give an empty
        // string. Both parts are truncated, not rounded: "2345.6" gives kilometre 2 and meter 345,
        // which reads "2公里345米".
        double distanceMeters = StringUtils.getDoubleByString(distance);
        if (distanceMeters > 1000) {
            int kilometre = (int) (distanceMeters / 1000);
            int meter = (int) (distanceMeters - kilometre * 1000);
            line += kilometre + "公里" + meter + "米";
        }
        return line;
    }

    /**
     * 解析几何坐标
     *
     * @param shape 几何坐标
     */
    public static List<LatLng> getLatLngByShape(String shape) {
        List<LatLng> list = new ArrayList<>();
        if (StringUtils.isEmpty(shape)) {
            return list;
        }
        // Strips the prefix and every ")". "LINESTRING (116.4 39.9, 116.5 39.8)" becomes "116.4
        // 39.9, 116.5 39.8", which splits into two pieces.
        String withoutPrefix = shape.replace("LINESTRING (", "");
        String coordinates = withoutPrefix.replace(")", "");
        if (StringUtils.isEmpty(coordinates)) {
            return list;
        }
        String[] points = coordinates.split(",");
        for (String s : points) {
            if (StringUtils.isEmpty(s)) {
                continue;
            }
            String point = s.trim();
            if (StringUtils.isEmpty(point)) {
                continue;
            }
            // Each piece must be exactly "lon lat" separated by a single space. A double space
            // yields three parts and the point is dropped.
            String[] lonLat = point.split(" ");
            if (lonLat.length != 2) {
                continue;
            }
            double latitude = StringUtils.getDoubleByString(lonLat[1]);
            double longitude = StringUtils.getDoubleByString(lonLat[0]);
            // Points with a zero latitude or longitude, or outside the box, are dropped before conversion.
            if (latitude != 0 && longitude != 0 && !outOfChina(longitude, latitude)) {
                list.add(GPS84ToGCJ02(latitude, longitude));
            }
        }
        return list;
    }

    /**
     * 解析几何坐标
     *
     * @param shape 几何坐标
     */
    public static List<LatLng> getLatLngByShape(List<String> shape) {
        // Parses each shape string the same way and appends all points, in order, to one list, so
        // several linestrings become a single continuous path.
        List<LatLng> list = new ArrayList<>();
        if (!CollectionUtils.listHasValue(shape)) {
            return list;
        }
        for (String shapeItem : shape) {
            if (StringUtils.isEmpty(shapeItem)) {
                continue;
            }
            // Empty items are skipped without affecting the points from other items.
            String withoutPrefix = shapeItem.replace("LINESTRING (", "");
            String coordinates = withoutPrefix.replace(")", "");
            if (StringUtils.isEmpty(coordinates)) {
                continue;
            }
            String[] points = coordinates.split(",");
            for (String s : points) {
                if (StringUtils.isEmpty(s)) {
                    continue;
                }
                String point = s.trim();
                if (StringUtils.isEmpty(point)) {
                    continue;
                }
                String[] lonLat = point.split(" ");
                if (lonLat.length != 2) {
                    continue;
                }
                double latitude = StringUtils.getDoubleByString(lonLat[1]);
                double longitude = StringUtils.getDoubleByString(lonLat[0]);
                if (latitude != 0 && longitude != 0 && !outOfChina(longitude, latitude)) {
                    list.add(GPS84ToGCJ02(latitude, longitude));
                }
            }
        }
        return list;
    }

    /**
     * 解析几何坐标
     *
     * @param shape 几何坐标
     */
    public static List<LatLng> getLatLngByString(String shape) {
        List<LatLng> list = new ArrayList<>();
        if (StringUtils.isEmpty(shape)) {
            return list;
        }
        // A string made only of commas, such as ",", splits into an empty array, so the length
        // check returns an empty list.
        String[] points = shape.split(",");
        if (points.length <= 0) {
            return list;
        }
        for (String s : points) {
            if (StringUtils.isEmpty(s.trim())) {
                continue;
            }
            // The piece is trimmed before splitting, so input like "116.4 39.9, 116.5 39.8" gives
            // two parts per piece. Unlike the shape parsers, this method has no LINESTRING
            // stripping and no zero filter; a pair that does not parse or lies outside the box
            // converts to null and is skipped.
            String[] lonLat = s.trim().split(" ");
            if (lonLat.length != 2) {
                continue;
            }
            LatLng latLng = MapUtil.GPS84ToGCJ02(StringUtils.getDoubleByString(lonLat[1]), StringUtils.getDoubleByString(lonLat[0]));
            if (latLng != null) {
                list.add(latLng);
            }
        }
        return list;
    }

    /**
     * 保存离线地图地址
     *
     * @param context        上下文
     * @param offlineMapInfo 离线地图地址
     */
    public static void saveOfflineMapInfo(Context context, OfflineMapInfo offlineMapInfo) {
        if (context == null || offlineMapInfo == null) {
            return;
        }
        // The stored JSON list is read back. A missing or unparsable value falls back to an empty
        // list.
        String saveList = SharedPreferencesManager.getStringValue(context, "offlineMap");
        List<OfflineMapInfo> list = JsonAnalyzeUtils.fromJson2List(saveList, OfflineMapInfo.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (CollectionUtils.listHasValue(list)) {
            //超过5个记录时截取末尾部分
            if (list.size() > 5) {
                // Keeps the last five entries, the newest included.
                list = list.subList((list.size() - 5), list.size());
            }
            // Trimming happens before the append, so the saved list can hold six entries. For
            // example, seven stored entries are cut to five, and adding a new one saves six.
            // Whether the entry counts as already present is decided by entityInList.
            boolean has = offlineMapInfo.entityInList(offlineMapInfo, list);
            if (!has) {
                list.add(offlineMapInfo);
            }
            LoggerUtils.logD(TAG, "保存离线地图信息 has：" + has);
        } else {
            // An empty stored list takes the new entry without the duplicate check.
            list.add(offlineMapInfo);
        }
        // The whole list is rewritten under "offlineMap", the same key getOfflineMapPath reads.
        SharedPreferencesManager.saveValue(context, "offlineMap", JsonAnalyzeUtils.fromObject2Json(list));
        LoggerUtils.logD(TAG, "保存离线地图信息 info：" + JsonAnalyzeUtils.fromObject2Json(offlineMapInfo));
        LoggerUtils.logD(TAG, "保存离线地图信息 list：" + JsonAnalyzeUtils.fromObject2Json(list));
    }

    /**
     * 获取离线地图地址
     *
     * @param context 上下文
     * @param areaId  区域ID
     * @param type    离线地图类型
     */
    public static String getOfflineMapPath(Context context, String areaId, String type) {
        String path = "";
        // Only type is required. areaId may be null, and TextUtils.equals then matches only
        // entries whose area ID is also null.
        if (context == null || StringUtils.isEmpty(type)) {
            return path;
        }
        String saveList = SharedPreferencesManager.getStringValue(context, "offlineMap");
        List<OfflineMapInfo> list = JsonAnalyzeUtils.fromJson2List(saveList, OfflineMapInfo.class);
        LoggerUtils.logD(TAG, "获取离线地图路径 list：" + JsonAnalyzeUtils.fromObject2Json(list));
        if (CollectionUtils.listHasValue(list)) {
            // The scan does not stop at the first hit, so the last matching entry in the stored
            // list decides the path. Returns "" when nothing matches.
            for (OfflineMapInfo offlineMapInfo : list) {
                if (offlineMapInfo == null) {
                    continue;
                }
                if (TextUtils.equals(type, offlineMapInfo.getType()) && TextUtils.equals(areaId, offlineMapInfo.getAreaId())) {
                    path = offlineMapInfo.getPath();
                }
            }
        }
        return path;
    }

    /**
     * 巡检轨迹颜色
     */
    public static int getRouteTrackColor() {
        // A six-digit hex string parses to a fully opaque color.
        return Color.parseColor("#F5BB00");
    }

    /**
     * 巡检采集轨迹颜色
     */
    public static int getCollectRouteTrackColor() {
        // Opaque color used for collection tracks, distinct from the patrol track color.
        return Color.parseColor("#00B578");
    }

    /**
     * 实时轨迹颜色
     */
    public static int getRealTimeRouteTrackColor() {
        // Opaque color used for real-time tracks, distinct from the two other track colors.
        return Color.parseColor("#AA69FF");
    }
}

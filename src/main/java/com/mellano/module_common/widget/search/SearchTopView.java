/*
 * Search bar over a map with two modes toggled by a switch icon: road search, which opens a dialog
 * and draws the chosen road's line, and a latitude/longitude form that places a marker. Both paths
 * end in drawAMap. It replaces the previous polyline and marker, converts points with
 * MapUtil.GPS84ToGCJ02, and adds an info window that starts navigation from the user's location.
 * It then moves the camera to the marker. setData must supply the activity and map first; until
 * then drawing returns early.
 */
package com.mellano.module_common.widget.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutTopSearchBinding;
import com.mellano.module_common.widget.dialog.RoadSearchDialog;
import com.mellano.module_map.MapUtil;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.os.DisplayUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.basics.utils.view.ViewUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view.edittext.CustomDigitsInputFilter;

import java.util.ArrayList;
import java.util.List;

// 顶部搜索view
public class SearchTopView extends FrameLayout {

    /**
     * Set by setData and null until then.
     */
    private Activity activity;
    private AMap aMap;

    private LayoutTopSearchBinding binding;

    /**
     * Selects which input is visible, what the search button does, and the marker title.
     */
    private Type type = Type.ROUTE;
    // 绘制的线
    private Polyline polyline;
    // 绘制的图标
    private Marker marker;

    public SearchTopView(@NonNull Context context) {
        this(context, null);
    }

    public SearchTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = LayoutTopSearchBinding.inflate(inflater, this, true);

        binding.etLat.setFilters(new InputFilter[]{new CustomDigitsInputFilter(3, 6)});
        binding.etLon.setFilters(new InputFilter[]{new CustomDigitsInputFilter(3, 6)});

        binding.ivSwitch.setOnClickListener(v -> {
            // Rapid repeat taps are dropped so one tap can't toggle the mode twice.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (type == Type.ROUTE) {
                type = Type.LAT_LON;
                binding.llLatLon.setVisibility(VISIBLE);
                binding.etRoute.setVisibility(GONE);
            } else if (type == Type.LAT_LON) {
                type = Type.ROUTE;
                binding.etRoute.setVisibility(VISIBLE);
                binding.llLatLon.setVisibility(GONE);
            }
        });

        binding.btnSearch.setOnClickListener(v -> {
            if (type == Type.LAT_LON) {
                String latStr = binding.etLat.getText().toString();
                String lonStr = binding.etLon.getText().toString();
                // Empty fields are rejected before parsing.
                if (TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lonStr)) {
                    toastError("请输入经纬度");
                    return;
                }
                double lat = Double.parseDouble(latStr);
                double lon = Double.parseDouble(lonStr);
                // Coordinates outside China get a toast instead of a drawing.
                if (MapUtil.outOfChina(lon, lat)) {
                    toastError("经纬度已超出中国范围");
                    return;
                }
                // An empty point list gives the polyline no points, so only the marker appears at
                // the typed coordinates.
                drawAMap(new ArrayList<>(), lat, lon);
            } else if (type == Type.ROUTE) {
                showRouteSelectDialog();
            }
        });
    }

    public void setData(Activity activity, AMap aMap) {
        this.activity = activity;
        this.aMap = aMap;
    }

    public void setLatLon(double lat, double lon) {
        binding.etLat.setText(String.valueOf(lat));
        binding.etLon.setText(String.valueOf(lon));
    }

    /**
     * Removes both overlays and nulls the fields, so calling it twice does nothing the second
     * time.
     */
    public void clear() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    private void showRouteSelectDialog() {
        if (binding == null) {
            return;
        }
        RoadSearchDialog searchDialog = new RoadSearchDialog(activity, ViewUtils.getEditTextValue(binding.etRoute), RoadSearchDialog.SearchType.IN_ROUTE, true, entity -> {
            // Only the first result entity is used, and the first point of its line places the
            // marker.
            List<LatLng> latLngs = entity.get(0).getLine();
            if (latLngs.isEmpty()) {
                toastError("未找到相关路线");
                return;
            }
            // 路线存在
            LatLng start = latLngs.get(0);
            // MapUtil.scale with 6 is applied to the start point before it becomes the marker
            // position, while the line points are drawn as returned.
            LatLng scale = MapUtil.scale(new LatLng(start.latitude, start.longitude), 6);
            drawAMap(latLngs, scale.latitude, scale.longitude);
        });
        searchDialog.setSearchShow(false);
        searchDialog.setSelectShow(false);
        DialogConfig dialogConfig = new DialogConfig.Builder()
                .build();
        // The dialog is shown only while the activity is alive.
        if (ActivityStatusUtils.isActivityIsAlive(activity)) {
            searchDialog.showDialog(dialogConfig);
        }
    }

    private void drawAMap(List<LatLng> latLngs, double lat, double lon) {
        // A missing activity or map, or a latitude or longitude that is zero or negative, draws
        // nothing; for example lat 0 is rejected.
        if (activity == null || aMap == null || latLngs == null || lat <= 0 || lon <= 0) {
            return;
        }
        // Old overlays are removed before the fields are overwritten below, so at most one line
        // and one marker from this view stay on the map.
        if (marker != null) {
            marker.remove();
        }
        if (polyline != null) {
            polyline.remove();
        }
        // 绘制线路
        PolylineOptions options = new PolylineOptions()
                .color(activity.getResources().getColor(R.color.color_main))
                .width(DisplayUtils.dip2px(activity, 6));
        for (LatLng latLng : latLngs) {
            LatLng target = MapUtil.GPS84ToGCJ02(latLng.latitude, latLng.longitude);
            if (target == null) {
                // Points that convert to null are skipped instead of ending the line.
                continue;
            }
            options.add(target);
        }
        polyline = aMap.addPolyline(options);

        // 绘制标记
        LatLng position = MapUtil.GPS84ToGCJ02(lat, lon);
        if (position == null) {
            // If the marker position can't be converted, the new polyline stays but no marker or
            // camera move follows.
            return;
        }
        String title = type == Type.LAT_LON ? "前往导航" : "导航到路线起点";
        Bitmap infoImage = BitmapFactory.decodeResource(activity.getResources(), com.mellano.module_map.R.drawable.icon_marker_start);
        MarkerOptions mOption = new MarkerOptions()
                .draggable(false)
                .position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(infoImage))
                .autoOverturnInfoWindow(true)
                .title(title)
                .snippet(lon + "，" + lat);
        marker = aMap.addMarker(mOption);
        marker.showInfoWindow();
        // Each draw sets a new info-window listener on the map, replacing the previous one; the
        // identity check ignores clicks on other markers.
        aMap.setOnInfoWindowClickListener(clickedMarker -> {
            if (marker != clickedMarker) {
                return;
            }
            // Navigation starts from the map's current my-location fix; without one, only a toast
            // is shown.
            Location myLocation = aMap.getMyLocation();
            if (myLocation == null) {
                toastError("无法获取当前位置");
                return;
            }
            double selfLatitude = myLocation.getLatitude();
            double selfLongitude = myLocation.getLongitude();
            LatLng self = new LatLng(selfLatitude, selfLongitude);
            MapUtil.mapNavigation(activity, self, position);
        });
        // 移动视角
        int zoomLevel = (int) aMap.getCameraPosition().zoom;
        MapUtil.moveCamera(aMap, zoomLevel, position);
    }

    private void toastError(String text) {
        ToastShow.error(getContext(), text);
    }

    /**
     * ROUTE shows etRoute and LAT_LON shows the latitude/longitude row; the switch icon toggles
     * between them.
     */
    enum Type {
        ROUTE,
        LAT_LON
    }
}

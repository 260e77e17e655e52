/*
 * Draws every collected road as a polyline on the map and removes the lines again on request. show
 * fetches the full list through the model while a loading dialog is visible, clears earlier lines
 * and adds one polyline per route that has coordinates, keeping each in renderedList so clear can
 * remove it. A request counter shared by show and hide lets a response discard itself once a newer
 * show or a hide has run. The optional callback hears whether loading succeeded and when the lines
 * were hidden.
 */
package com.mellano.module_road_collect.delegate;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute;
import com.mellano.module_map.MapDelegate;
import com.mellano.module_road_collect.model.RoadCollectModel;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;

import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

/**
 * <pre>
 * description: 地图上展示已采集的道路
 * </pre>
 */
public class MapRoadExtraDelegate {

    protected final FragmentActivity  activity;
    protected final MapDelegate       mapDelegate;
    private final RoadCollectModel  model        = new RoadCollectModel();
    private final LoadingDialog     loadingDialog;
    /**
     * Shared by all routes; renderLines only swaps the points before each addPolyline, so every
     * line gets the same style.
     */
    private final PolylineOptions   options;
    private final ICallback         callback;
    private final LinkedList<Polyline> renderedList = new LinkedList<>();
    /**
     * Identifies the latest show request; hide moves it on so an older response is ignored.
     */
    private int requestId;

    public MapRoadExtraDelegate(FragmentActivity activity, MapDelegate mapDelegate, ICallback callback) {
        this.activity   = activity;
        this.mapDelegate = mapDelegate;
        this.callback   = callback;
        this.loadingDialog = new LoadingDialog(activity);
        options = new PolylineOptions()
            .zIndex(5)
            .width(18)
            .color(Color.parseColor("#00B578"))
            .useGradient(true)
            .geodesic(true);
    }

    public void show() {
        loadingDialog.showDialog();
        // Example: show takes id 1, hide raises requestId to 2, and when the response for id 1
        // arrives the check below sees 1 != 2 and draws nothing.
        final int id = ++requestId;
        model.getAllCollectedList(activity, (errorMsg, data) -> {
            // Dismissed before the staleness check, so even a discarded response closes the
            // dialog.
            loadingDialog.disDialog();
            if (id != requestId) {
                return Unit.INSTANCE;
            }

            // Success needs both an empty error message and non-null data; clearing first makes a
            // repeated show replace the lines instead of stacking them.
            if (TextUtils.isEmpty(errorMsg) && data != null) {
                // 成功
                clear();
                renderLines(data);
            } else {
                ToastShow.error(activity, errorMsg);
            }
            if (callback != null) {
                callback.loadSuccess(TextUtils.isEmpty(errorMsg) && data != null);
            }
            return Unit.INSTANCE;
        });
    }

    private void renderLines(List<? extends MRoadRoute> data) {
        for (MRoadRoute bean : data) {
            List<LatLng> coordinates = bean.getLine(true);
            // Routes without coordinates are skipped and add nothing to renderedList.
            if (coordinates.isEmpty()) {
                continue;
            }
            AMap amap = mapDelegate.getAMap();

            options.setPoints(coordinates);
            Polyline rendered = amap.addPolyline(options);
            renderedList.add(rendered);
        }
    }

    public void hide() {
        // Invalidates any show still in flight so its late response cannot redraw lines after
        // hiding.
        requestId++;
        clear();
        if (callback != null) {
            callback.hide();
        }
    }

    /**
     * Removes each tracked line from the map and empties the list, so a second call has nothing
     * left to remove.
     */
    public void clear() {
        for (Polyline polyline : renderedList) {
            polyline.remove();
        }
        renderedList.clear();
    }

    /**
     * Both methods default to no-ops, so an implementer overrides only the events it needs.
     */
    public interface ICallback {
        default void loadSuccess(boolean hasData) {}

        default void hide() {}
    }
}

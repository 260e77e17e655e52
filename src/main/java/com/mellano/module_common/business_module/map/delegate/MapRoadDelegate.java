/*
 * Downloads an offline tile package through OfflineMapDelegate and shows it as a tile overlay on
 * the map from MapDelegate. show starts the download for the URL from getDownloadMapUrl, which
 * subclasses override to pick another layer. OfflineMapDelegate then calls onOfflineMapDownload
 * with the local file path, which builds a LocalTileProvider, replaces any earlier overlay, marks
 * the button selected and sets isLoadSuccess. hide removes the overlay, clears both of those flags
 * and notifies the optional IMapOfflineCallback.
 */
package com.mellano.module_common.business_module.map.delegate;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.TileProvider;
import com.mellano.module_common.ApiService;
import com.mellano.module_common.business_module.map.delegate.offline.OfflineMapDelegate;
import com.mellano.module_map.MapDelegate;
import com.mellano.module_map.offline.LocalTileProvider;

/**
 * 地图路段委托类
 */
public class MapRoadDelegate implements OfflineMapDelegate.Callback {
    //UI相关
    protected final FragmentActivity activity;
    protected final MapDelegate mapDelegate;

    /**
     * Created in the constructor with this as its callback, which routes download results to
     * onOfflineMapDownload.
     */
    private final OfflineMapDelegate offlineMapDelegate;
    private TileOverlay mTileOverlay;
    private TileProvider mTileProvider;

    private final View btnView;
    /**
     * True from a completed download until hide. Subclasses check it before acting on the map.
     */
    protected boolean isLoadSuccess;
    protected final IMapOfflineCallback callback;

    public MapRoadDelegate(FragmentActivity activity, MapDelegate mapDelegate, View btnView, IMapOfflineCallback callback) {
        this.activity = activity;
        this.mapDelegate = mapDelegate;
        this.btnView = btnView;
        this.callback = callback;
        offlineMapDelegate = new OfflineMapDelegate(activity);
        offlineMapDelegate.setCallback(this);
    }

    /**
     * Returns the road layer by default. MapInsuranceDelegate and MapRiskAreaDelegate override
     * only this method.
     */
    protected String getDownloadMapUrl() {
        return ApiService.downloadRoadLayerMap();
    }

    public void show() {
        // With no type given, the label "年报" is passed instead, using the two-argument start.
        offlineMapDelegate.start(getDownloadMapUrl(), "年报");
    }

    public void show(String type) {
        // The one-argument form always passes isDefault as false.
        offlineMapDelegate.start(getDownloadMapUrl(), type, false);
    }

    public void show(String type, boolean isDefault) {
        offlineMapDelegate.start(getDownloadMapUrl(), type, isDefault);
    }

    public void hide() {
        if (mTileOverlay != null) {
            mTileOverlay.remove();
        }
        // The button is deselected and the callback is notified even when no overlay was ever
        // added.
        selectView(false);
        if (callback != null) {
            callback.hide();
        }
    }

    @Override
    public void onOfflineMapDownload(String filepath) {
        // The provider is built from the filepath of each download.
        mTileProvider = new LocalTileProvider(activity, filepath);
        TileOverlayOptions mTileOverlayOptions = new TileOverlayOptions().tileProvider(mTileProvider);
        AMap aMap = mapDelegate.getAMap();
        if (aMap != null) {
            // Each download replaces the previous overlay. If the map is null, no overlay is added,
            // yet the layer is still marked as loaded.
            if (mTileOverlay != null) {
                mTileOverlay.remove();
            }
            mTileOverlay = aMap.addTileOverlay(mTileOverlayOptions);
        }
        selectView(true);
        if (callback != null) {
            callback.loadSuccess();
        }
    }

    /**
     * Keeps the button's selected state and isLoadSuccess in step.
     */
    private void selectView(boolean isShow) {
        if (btnView != null) {
            btnView.setSelected(isShow);
        }
        isLoadSuccess = isShow;
    }

    /**
     * Both methods are default no-ops, so implementers override only the events they need. The
     * delegate also accepts a null callback.
     */
    public interface IMapOfflineCallback {

        default void loadSuccess() {
        }

        default void hide() {
        }
    }

}

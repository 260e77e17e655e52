/*
 * Groups map points into cluster markers on an AMap. Items are added to a locked list from any
 * thread, and every regrouping runs on the main thread through a posted Runnable. After items are
 * added or the camera stops moving, assignClusters drops the shown markers and greedily groups the
 * visible items within a distance derived from the current scale. It then adds one marker per
 * group, with an icon cached by point count. Taps are claimed only for clusters this overlay
 * shows, and after onDestroy, adds and camera events are ignored.
 */
package com.mellano.module_map.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图点聚合：可视范围内彼此相距不到 clusterSize 像素的点合为一个标记，标记上显示点数；
 * 每次视角变化结束后按新的比例尺重新聚合。
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    /**
     * May be null; then no listeners are registered and assignClusters returns at once.
     */
    private final AMap mAMap;

    private final Context mContext;

    /** 聚合范围，单位像素 */
    private final int mClusterSize;

    /** 所有点，addClusterItem可在任意线程调用 */
    private final List<ClusterItem> mClusterItems = new ArrayList<>();

    /** 当前显示的聚合点，只在主线程读写 */
    private final List<Cluster> mClusters = new ArrayList<>();

    /**
     * Bound to the main looper, so marker work and every access to mClusters happen on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Keyed only by point count and holding at most 80 counts; an evicted count is rebuilt by
     * getBitmapDes on its next use.
     */
    private final LruCache<Integer, BitmapDescriptor> mIconCache = new LruCache<>(80);

    /**
     * volatile so a flag set by onDestroy is seen by addClusterItem on any other thread.
     */
    private volatile boolean mIsCanceled = false;

    private ClusterRender clusterRenderer;

    private ClusterClickListener onClusterClickListener;

    private IClusterOverlayCallback callback;

    /**
     * Stored once so removeCallbacks can match the instance that was posted; a fresh method
     * reference at each post would be a different object and could never be removed.
     */
    private final Runnable mAssignClusters = this::assignClusters;

    private final Runnable mMapChange = () -> {
        if (callback != null) {
            callback.mapChange();
        }
    };

    /**
     * @param amap        地图
     * @param clusterSize 聚合范围(像素)
     * @param context     上下文
     */
    public ClusterOverlay(AMap amap, int clusterSize, Context context) {
        mAMap = amap;
        mClusterSize = clusterSize;
        mContext = context;
        if (mAMap != null) {
            mAMap.addOnCameraChangeListener(this);
            mAMap.addOnMarkerClickListener(this);
        }
    }

    public ClusterRender getClusterRenderer() {
        return clusterRenderer;
    }

    /**
     * 设置聚合点背景渲染，已生成的背景不再改变
     */
    public void setClusterRenderer(ClusterRender clusterRenderer) {
        this.clusterRenderer = clusterRenderer;
    }

    public ClusterClickListener getOnClusterClickListener() {
        return onClusterClickListener;
    }

    public void setOnClusterClickListener(ClusterClickListener onClusterClickListener) {
        this.onClusterClickListener = onClusterClickListener;
    }

    public IClusterOverlayCallback getCallback() {
        return callback;
    }

    public void setCallback(IClusterOverlayCallback callback) {
        this.callback = callback;
    }

    /**
     * 添加一个点。可在任意线程调用，聚合与标记在主线程进行，连续添加只重新聚合一次。
     */
    public void addClusterItem(ClusterItem item) {
        if (item == null || mIsCanceled) {
            return;
        }
        synchronized (mClusterItems) {
            mClusterItems.add(item);
        }
        // Removing before posting leaves at most one pending regroup, so 100 adds made before the
        // main thread runs cause one assignClusters run, not 100.
        mHandler.removeCallbacks(mAssignClusters);
        mHandler.post(mAssignClusters);
    }

    /**
     * 移除所有标记和点，并不再响应地图事件
     */
    public void onDestroy() {
        mIsCanceled = true;
        // Pending runs are dropped so that no regrouping re-adds markers after they are removed.
        mHandler.removeCallbacks(mAssignClusters);
        mHandler.removeCallbacks(mMapChange);
        if (mAMap != null) {
            mAMap.removeOnCameraChangeListener(this);
            mAMap.removeOnMarkerClickListener(this);
        }
        // removeMarkers touches mClusters, which is only read and written on the main thread, so
        // onDestroy must be called there too.
        removeMarkers();
        synchronized (mClusterItems) {
            mClusterItems.clear();
        }
        mIconCache.evictAll();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (mIsCanceled) {
            return;
        }
        // This is the same coalescing as in addClusterItem: a burst of camera stops gives one
        // regroup.
        mHandler.removeCallbacks(mAssignClusters);
        mHandler.post(mAssignClusters);
        // Posted, so a callback that destroys this overlay does not run inside the map's listener loop.
        mHandler.post(mMapChange);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every overlay on the map hears every marker tap; only the clusters shown by this one are its own.
        if (marker == null || !mClusters.contains(marker.getObject())) {
            return false;
        }
        Cluster cluster = (Cluster) marker.getObject();
        if (onClusterClickListener != null) {
            // The listener gets a copy, so changes it makes cannot alter the cluster's own list.
            onClusterClickListener.onClick(marker, new ArrayList<>(cluster.items));
        }
        // true consumes the tap; the false above lets the map and other listeners handle markers
        // that are not ours.
        return true;
    }

    /**
     * 按当前比例尺把可视范围内的点分组：一个点归入第一个中心与它相距不到聚合距离的聚合点，
     * 否则以它为中心新建一个聚合点。
     */
    private void assignClusters() {
        if (mIsCanceled || mAMap == null) {
            return;
        }
        // Metres per pixel at the current zoom times the cluster size in pixels.
        double clusterDistance = mAMap.getScalePerPixel() * mClusterSize;
        LatLngBounds bounds = getVisibleBounds();
        List<ClusterItem> items;
        // Copying under the lock lets the loop below run while other threads keep adding, without
        // a ConcurrentModificationException.
        synchronized (mClusterItems) {
            items = new ArrayList<>(mClusterItems);
        }
        List<Cluster> clusters = new ArrayList<>();
        // Example: at 10 m per pixel and mClusterSize 100, clusterDistance is 1000 m, and an item
        // joins the first cluster whose centre is nearer than that.
        for (ClusterItem item : items) {
            LatLng latLng = item.getPosition();
            // Items without a position are skipped; when bounds is null, every item that has a
            // position is grouped.
            if (latLng == null || (bounds != null && !bounds.contains(latLng))) {
                continue;
            }
            Cluster cluster = null;
            // Centres never move, so the result depends on item order. With points at 0, 900 and
            // 1800 m in that order, the result is two clusters. In the order 900, 0, 1800, all
            // three join the 900 m centre.
            for (Cluster c : clusters) {
                if (AMapUtils.calculateLineDistance(latLng, c.center) < clusterDistance) {
                    cluster = c;
                    break;
                }
            }
            if (cluster == null) {
                cluster = new Cluster(latLng);
                clusters.add(cluster);
            }
            cluster.items.add(item);
        }
        // Old markers go only after the new grouping is ready, and mClusters is emptied here so
        // that it ends up holding just the new clusters.
        removeMarkers();
        for (Cluster cluster : clusters) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.center)
                    .icon(getBitmapDes(cluster.items.size()));
            // If addMarker returns null, the cluster is still kept in mClusters but has no marker,
            // so it cannot be tapped and removeMarkers skips it.
            Marker marker = mAMap.addMarker(options);
            if (marker != null) {
                // The back-link lets onMarkerClick find the cluster from the tapped marker.
                marker.setObject(cluster);
                cluster.marker = marker;
            }
            mClusters.add(cluster);
        }
    }

    /**
     * 可视范围，地图未给出时为null(不按范围筛选)
     */
    private LatLngBounds getVisibleBounds() {
        Projection projection = mAMap.getProjection();
        if (projection == null) {
            return null;
        }
        VisibleRegion region = projection.getVisibleRegion();
        LatLngBounds bounds = region == null ? null : region.latLngBounds;
        // Before the map has drawn a frame its region is a single point, which would hide every item.
        if (bounds == null || bounds.southwest == null || bounds.southwest.equals(bounds.northeast)) {
            return null;
        }
        return bounds;
    }

    private void removeMarkers() {
        for (Cluster cluster : mClusters) {
            if (cluster.marker != null) {
                cluster.marker.remove();
            }
        }
        mClusters.clear();
    }

    /**
     * 聚合点图标：背景取自ClusterRender，多于一个点时显示点数。同一点数的图标只生成一次。
     */
    private BitmapDescriptor getBitmapDes(int num) {
        // Counts are the only key, so two clusters of the same size share one icon object.
        BitmapDescriptor descriptor = mIconCache.get(num);
        if (descriptor == null) {
            TextView textView = new TextView(mContext);
            // With a renderer background, a single point shows no number. The fallback below
            // always shows the count, even 1.
            if (num > 1) {
                textView.setText(String.valueOf(num));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            Drawable drawable = clusterRenderer != null ? clusterRenderer.getDrawAble(num) : null;
            if (drawable != null) {
                textView.setBackground(drawable);
            } else {
                // This is a semi-transparent blue (alpha 159 of 255), used when there is no
                // renderer or it returns null.
                textView.setBackgroundColor(Color.argb(159, 33, 150, 243));
                textView.setText(String.valueOf(num));
            }
            // The view is drawn into a bitmap once per count; later calls reuse it from the cache.
            descriptor = BitmapDescriptorFactory.fromView(textView);
            mIconCache.put(num, descriptor);
        }
        return descriptor;
    }

    /**
     * 地图视角变化结束的回调
     */
    public interface IClusterOverlayCallback {
        void mapChange();
    }

    /**
     * 一个聚合点：中心为第一个归入的点
     */
    private static class Cluster {

        /**
         * This is the first item's position; it stays fixed as more items join.
         */
        private final LatLng center;

        private final List<ClusterItem> items = new ArrayList<>();

        /**
         * null when addMarker returned null.
         */
        private Marker marker;

        Cluster(LatLng center) {
            this.center = center;
        }
    }
}

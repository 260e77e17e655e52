/*
 * Shows a list of items as clustered markers on the map. show() clears earlier state, opens a
 * loading dialog and awaits the subclass's loadData on the main dispatcher. renderPoint then
 * lazily creates a ClusterOverlay and adds the items on an IO job. As ClusterRender, the class
 * returns one drawable per cluster-size bucket and caches each drawable once it is built. As
 * ClusterClickListener, it opens an info window for a single-item cluster and records the marker's
 * data, so the listener registered in init can route info-window clicks to
 * onMarkerWindowInfoClick. hide() cancels the job, destroys the overlay and clears that record.
 * The selected state of the optional button tracks whether data is shown.
 */
package com.mellano.module_common.business_module.map.delegate.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.extention.onException
import com.mellano.module_map.MapDelegate
import com.mellano.module_map.MapUtil
import com.mellano.module_map.cluster.ClusterClickListener
import com.mellano.module_map.cluster.ClusterItem
import com.mellano.module_map.cluster.ClusterOverlay
import com.mellano.module_map.cluster.ClusterRender
import com.mellano.module_map.cluster.RegionItem
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.os.DisplayUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.garbelix.analyze.JsonAnalyzeUtils
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 文件说明：地图聚合显示
 */
abstract class MapClusterMarkerDelegate<T> constructor(
    val activity: FragmentActivity,
    protected val mapDelegate: MapDelegate,
    private val btnView: View?,
    val callback: ILoadDataCallback
) : ClusterRender, ClusterClickListener {

    internal val tag = "MapClusterMarkerDelegate"
    /**
     * Built in renderPoint and destroyed in hide. A null value means no overlay exists.
     */
    internal var clusterOverlay: ClusterOverlay? = null
    /**
     * Set, together with northeastLatLng, only by setVisibleSouthWestNorthEast.
     */
    protected var southwestLatLng: LatLng? = null
    protected var northeastLatLng: LatLng? = null

    /**
     * Filled only in onClick, for single-item clusters, and emptied by hide.
     */
    private val map = HashMap<Marker, T>()
    /**
     * Converted to px as the overlay's clustering radius. Half of this value is the radius of the
     * bubble drawable.
     */
    private val clusterRadiusDp = 80
    /**
     * Holds drawables under keys 1 to 4, one per size bucket.
     */
    private val mBackDrawAbles = HashMap<Int, Drawable>()

    private var addJob: Job? = null;

    /**
     * Registered once per instance. A marker with no entry in map is ignored.
     */
    init {
        //信息窗口点击事件
        mapDelegate.getAMap()?.addOnInfoWindowClickListener { marker ->
            map[marker]?.let { onMarkerWindowInfoClick(it) }
        }
    }

    protected abstract fun getClusterColor(): Int;

    protected abstract fun getMarkerIconResId(): Int;

    protected abstract fun getMarkerTitle(): String;

    protected abstract suspend fun loadData(): List<T>;

    protected abstract fun getLatLng(data: T): LatLng?;
    protected abstract fun onMarkerWindowInfoClick(data: T);

    /**
     * When this returns true, a map change reported by the overlay reloads everything through
     * show().
     */
    protected open fun mapChangeReRequest(): Boolean {
        return false;
    }

    protected fun setVisibleSouthWestNorthEast() {
        val visibleRegionLatLngBounds = mapDelegate.getVisibleRegionLatLngBounds()
        // If the bounds are null, the previous corner values stay as they were.
        if (visibleRegionLatLngBounds != null) {
            southwestLatLng = visibleRegionLatLngBounds.southwest
            northeastLatLng = visibleRegionLatLngBounds.northeast
        }
    }

    //显示
    fun show() {
        // Passes false so that clearing old state does not fire callback.hide.
        hide(false)
        val loadingDialog = LoadingDialog(activity)
        loadingDialog.showDialog()
        activity.launch(Dispatchers.Main) {
            val data = loadData()
            renderPoint(data)
            loadingDialog.disDialog()
            // Runs only after loadData has returned and the points have been handed to
            // renderPoint.
            selectView(CollectionUtils.listHasValue(data))
        }.onException {
            // Failure path: the dialog is closed and the button is deselected.
            loadingDialog.disDialog()
            selectView(false)
        };
    }

    fun hide() {
        hide(false)
    }

    /**
     * Cancels before destroying, so the add job stops feeding the old overlay. Only isHide true
     * notifies callback.hide.
     */
    fun hide(isHide: Boolean) {
        addJob?.let {
            it.cancel();
            addJob = null;
        }
        clusterOverlay?.let {
            it.onDestroy()
            clusterOverlay = null
        }
        this.map.clear();
        selectView(false);
        if (isHide) {
            callback.hide();
        }
    }

    private fun renderPoint(list: List<T>) {
        // 实例化点聚合对象
        if (clusterOverlay == null) {
            val clusterRadiusPx = DisplayUtils.dip2px(activity, clusterRadiusDp)
            // Created only if none exists. Because show() always destroys the overlay first, each
            // show builds a fresh one.
            clusterOverlay = ClusterOverlay(mapDelegate.getAMap(), clusterRadiusPx, activity)
            clusterOverlay?.let {
                //聚合渲染
                it.clusterRenderer = this
                //Marker点击事件
                it.onClusterClickListener = this;
                it.callback = object : ClusterOverlay.IClusterOverlayCallback {
                    override fun mapChange() {
                        // Calling show() here destroys this overlay and builds a new one.
                        if (mapChangeReRequest()) {
                            show();
                        }
                    }
                };
            }
        }
        if (CollectionUtils.listHasValue(list)) {
            // Items are added off the main thread. The job is kept so that hide can cancel it.
            addJob = activity.launch(Dispatchers.IO) {
                list.forEach { it ->
                    val latLng = getLatLng(it)
                    if (latLng != null) {
                        // Markers are positioned with the converted coordinates. The snippet
                        // instead shows the source coordinates, rounded to 6 places in lon，lat
                        // order.
                        val mapLatLng = MapUtil.GPS84ToGCJ02(latLng.latitude, latLng.longitude);//坐标转换
                        val lat = StringUtils.getRoundUp(latLng.latitude, 6)
                        val lon = StringUtils.getRoundUp(latLng.longitude, 6)
                        // The data item goes in as the tag, and onClick reads it back from there.
                        val regionItem = RegionItem(mapLatLng, getMarkerTitle(), "$lon，$lat", it)
                        clusterOverlay?.addClusterItem(regionItem)
                        LoggerUtils.logD(tag, "地图聚合 latLng：$latLng")
                        LoggerUtils.logD(tag, "地图聚合 mapLatLng：$mapLatLng")
                        LoggerUtils.logD(tag, "地图聚合 item：${JsonAnalyzeUtils.fromObject2Json(regionItem)}")
                    }
                }
            };
        }
        // Logs immediately, before the IO job has finished adding items.
        LoggerUtils.logD(tag, "地图聚合 list：${JsonAnalyzeUtils.fromObject2Json(list)}")
    }

    //设置聚合点背景
    override fun getDrawAble(clusterNum: Int): Drawable {
        // Half of 80dp, converted to px. The bitmap is 2*radius wide, so the bubble's diameter
        // equals the clustering radius.
        val radius = DisplayUtils.dip2px(activity, clusterRadiusDp / 2)
        val clusterColor = getClusterColor()
        val red = Color.red(clusterColor)
        val green = Color.green(clusterColor)
        val blue = Color.blue(clusterColor)
        // Buckets: size 1 uses the icon, 2–4 alpha 159, 5–9 alpha 199 and 10 or more alpha 235.
        // For example, size 7 gets cache key 3 with alpha 199. Colours are cached per key, so
        // getClusterColor is applied only the first time each bucket is built.
        if (clusterNum == 1) {
            var bitmapDrawable = mBackDrawAbles[1]
            if (bitmapDrawable == null) {
                bitmapDrawable =
                    ResourcesCompat.getDrawable(activity.resources, getMarkerIconResId(), null)
                // The !! throws if the icon resource returns null.
                mBackDrawAbles[1] = bitmapDrawable!!
            }
            return bitmapDrawable
        } else if (clusterNum < 5) {
            var bitmapDrawable = mBackDrawAbles[2]
            if (bitmapDrawable == null) {
                bitmapDrawable = BitmapDrawable(
                    activity.resources,
                    drawCircle(radius, Color.argb(159, red, green, blue))
                )
                mBackDrawAbles[2] = bitmapDrawable
            }
            return bitmapDrawable
        } else if (clusterNum < 10) {
            var bitmapDrawable = mBackDrawAbles[3]
            if (bitmapDrawable == null) {
                bitmapDrawable = BitmapDrawable(
                    activity.resources,
                    drawCircle(radius, Color.argb(199, red, green, blue))
                )
                mBackDrawAbles[3] = bitmapDrawable
            }
            return bitmapDrawable
        } else {
            var bitmapDrawable = mBackDrawAbles[4]
            if (bitmapDrawable == null) {
                bitmapDrawable = BitmapDrawable(
                    activity.resources,
                    drawCircle(radius, Color.argb(235, red, green, blue))
                )
                mBackDrawAbles[4] = bitmapDrawable
            }
            return bitmapDrawable
        }
    }

    private fun drawCircle(radius: Int, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val rectF = RectF(0f, 0f, (radius * 2).toFloat(), (radius * 2).toFloat())
        paint.color = color
        // A full 360° arc with useCenter true fills a solid disc inside the square bitmap.
        canvas.drawArc(rectF, 0f, 360f, true, paint)
        return bitmap
    }

    //点击事件
    override fun onClick(marker: Marker, clusterItems: MutableList<ClusterItem>) {
        // Multi-item clusters only get logged. Their markers get no info window and no map entry.
        if (clusterItems.size == 1) {
            val regionItem = clusterItems[0] as RegionItem
            marker.title = regionItem.title
            marker.snippet = regionItem.content
            marker.showInfoWindow()
            // Unchecked cast. It relies on renderPoint having stored a T as the tag.
            map[marker] = regionItem.tag as T
        }
        LoggerUtils.logD(tag, "Item点击 clusterItems：${JsonAnalyzeUtils.fromObject2Json(clusterItems)}")
    }

    internal fun selectView(select: Boolean) {
        btnView?.let {
            it.isSelected = select;
        }
    }

    /**
     * Both methods default to no-ops, so implementers override only what they need.
     */
    interface ILoadDataCallback {
        fun loadSuccess(hasData: Boolean) {}
        fun hide() {}
    }
}

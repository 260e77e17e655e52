/*
 * Hosts a map view in a fragment and turns the map delegate's callbacks into overridable hooks for
 * subclasses. initFragmentView binds the layout, passes the saved state to the map view,
 * configures the delegate and its callback, sets control visibility, and only then calls
 * initMapView. Markers added through setMapMarkerList are recorded by marker id against their
 * position string, so a marker click can be traced back to its MapMarket entry. Polylines drawn by
 * setMapTrack pile up in polylineList until clearTrack removes them. The lifecycle overrides
 * forward pause, resume, save and destroy to the map view.
 */
package com.mellano.module_common.ui.fragment

import android.location.Location
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.mellano.module_common.GlobalSingleton
import com.mellano.module_common.R
import com.mellano.module_common.databinding.FragCommonMapBinding
import com.mellano.module_common.entity.MapMarket
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_map.MapDelegate
import com.mellano.module_map.MapUtil
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.basics.utils.time.DateFormatUtils
import com.garbelix.analyze.JsonAnalyzeUtils

open class CommonMapFragment : BusinessFragment() {
    private val tag = "CommonMapFragment"
    /**
     * Created on first access, which happens in initFragmentView.
     */
    protected val mapDelegate: MapDelegate by lazy { MapDelegate() }
    /**
     * Set in initFragmentView; the lifecycle overrides below read it, so they rely on that method
     * having run first.
     */
    protected lateinit var mapBinding: FragCommonMapBinding//主图布局
    private var polylineList: ArrayList<Polyline>? = null//绘制路线的List
    private var startMarker: Marker? = null//起点的
    private var endMarker: Marker? = null//终点的
    private var markerDataList: List<MapMarket>? = null//Marker点类型list
    /**
     * Stays zero until the first touch; after that it holds the time of the latest touch event.
     */
    protected var lastTouchMapTime: Long = 0//最后操作地图的时间
    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_common_map
    }
    override fun initFragmentView(view: View, savedInstanceState: Bundle?) {
        mapBinding = FragCommonMapBinding.bind(view)
        mapBinding.searchTopView.visibility = if (showSearch()) View.VISIBLE else View.GONE
        mapBinding.searchTopView.setData(activity, mapBinding.mapView.map)
        // Passes the saved state to the map view; the overrides further down forward the remaining
        // lifecycle events to it.
        mapBinding.mapView.onCreate(savedInstanceState)
        mapDelegate.setupMap(mContext, mapBinding.mapView, mapBinding.mapController)
        mapDelegate.setCallBack(object : MapDelegate.IMapCallback {
            override fun onMapClick(latLng: LatLng?) {
                this@CommonMapFragment.mapClick(latLng)
            }

            override fun onMapLocation(location: Location?) {
                // A null location is dropped and never reaches mapLocation.
                if (location == null) {
                    return
                }
                // Only coordinates that MapUtil.latLngCanUse accepts are passed on.
                if (MapUtil.latLngCanUse(LatLng(location.latitude, location.longitude))) {
                    this@CommonMapFragment.mapLocation(location)
                }
            }

            override fun onMapMarker(marker: Marker?) {
                // The lookup runs in two steps: marker id to a position string in markerHashMap,
                // then that string compared with latLng.toString() of each MapMarket. If no
                // markers were registered or the data list is empty, the click is ignored.
                if (marker != null && CollectionUtils.listHasValue(markerDataList) && !markerHashMap.isEmpty()) {
                    val markerId = marker.id
                    if (markerHashMap.containsKey(markerId)) {
                        val dataKey = markerHashMap[markerId]
                        val listMarker = markerDataList
                        if (!StringUtils.isEmpty(dataKey) && listMarker != null) {
                            for (markerData in listMarker) {
                                val s = markerData.latLng.toString()
                                if (dataKey == s) {
                                    this@CommonMapFragment.mapMarker(markerData)
                                    // When several entries share the same position, the first
                                    // match in the list wins.
                                    break
                                }
                            }
                        }
                        // Logged whenever the id is known, even if no MapMarket matched.
                        LoggerUtils.logD(tag, "地图首页 mapMarker dataKey：$dataKey")
                    }
                }
            }

            override fun onMapTouch(motionEvent: MotionEvent?) {
                lastTouchMapTime = DateFormatUtils.getCurTimeMillis()
            }

            override fun onMapChangeFinish(cameraPosition: CameraPosition?) {
                this@CommonMapFragment.mapChangeFinish(cameraPosition)
            }

            override fun onMapInfoWindow(marker: Marker?) {
                mapInfoWindow(marker)
            }
        })
        mapBinding.mapController.layout_2.visibility = if (showController()) View.VISIBLE else View.GONE
        mapBinding.ivLocate.visibility = if (showLocation()) View.VISIBLE else View.GONE
        mapBinding.ivLocate.setOnClickListener { v: View? ->
            if (AntiShakeUtils.isInvalidClick(v)) {
                return@setOnClickListener
            }
            mapDelegate.locationCurPosition()
        }
        // Called last, so subclasses get bound views and a configured delegate.
        initMapView(view, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        mapBinding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mapBinding.mapView.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view is destroyed together with the fragment's view.
        mapBinding.mapView.onDestroy()
    }

    /**
     * 是否显示搜索框
     *
     * @return
     */
    protected open fun showSearch(): Boolean {
        return false
    }

    /**
     * 是否显示地图控制器
     *
     * @return
     */
    protected open fun showController(): Boolean {
        return false
    }

    /**
     * 是否显示定位按钮
     *
     * @return
     */
    protected open fun showLocation(): Boolean {
        return false
    }

    /**
     * 设置是否显示间隔时间View
     *
     * @param show
     */
    protected open fun showMapIntervalView(show: Boolean) {
        mapBinding.mapIntervalView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置地图定位间隔
     *
     * @param times
     */
    protected fun setMapLocationInterval(times: Long) {
        mapDelegate.setMapLocationInterval(times)
    }

    /**
     * 地图定位回调
     *
     * @param location
     */
    protected open fun mapLocation(location: Location?) {
        // 保存高德坐标和GPS坐标
        if (location != null) {
            // 高德定位的
            val gaoDeLatLng = MapUtil.scale(LatLng(location.latitude, location.longitude), 6)
            // Both values are rounded to 6 decimals. The second is the first converted with
            // MapUtil.GCJ02ToGPS84, and GlobalSingleton stores both.
            val scaleGpsLatLng = MapUtil.scale(MapUtil.GCJ02ToGPS84(gaoDeLatLng.latitude, gaoDeLatLng.longitude), 6)
            GlobalSingleton.getInstance().setCurGaoDeLatLng(gaoDeLatLng)
            GlobalSingleton.getInstance().setCurGpsLatLng(scaleGpsLatLng)
        }
    }

    /**
     * 绘制地图轨迹
     *
     * @param list
     * @param color
     */
    protected open fun setMapTrack(list: List<LatLng>?, color: Int) {
        setMapTrack(list, color, false)
    }

    /**
     * Each call adds one polyline of width 15 and never replaces earlier ones. With add set, the
     * previous start and end markers are removed and new ones placed at the first and last points;
     * for 5 points that means list[0] and list[4].
     */
    protected open fun setMapTrack(list: List<LatLng>?, color: Int, add: Boolean) {
        // Without a context, or with a null or empty list, nothing is drawn.
        if (mContext == null) {
            return
        }
        if (list == null || list.isEmpty()) {
            return
        }
        if (polylineList == null) {
            polylineList = ArrayList()
        }
        val polyline = mapDelegate.drawLine(list, 15, color)
        polylineList!!.add(polyline)
        if (add) {
            val aMap = mapDelegate.aMap
            val pointCount = list.size
            startMarker?.remove()
            endMarker?.remove()
            startMarker = MapUtil.addMarkers(mContext, aMap, list[0], "start")
            // A single-point track gets only a start marker, and the old end marker stays removed.
            if (pointCount > 1) {
                endMarker = MapUtil.addMarkers(mContext, aMap, list[pointCount - 1], "end")
            }
        }
    }

    //全部marker的集合，用于收集marker对应的datakey
    private val markerHashMap = HashMap<String?, String?>()
    /**
     * Replaces markerDataList with the new list, while markerHashMap keeps the entries from
     * earlier calls. Entries without a latLng are skipped, so no marker is created or returned for
     * them. The created markers are handed to back.onMarketList before the method returns.
     */
    protected open fun setMapMarkerList(list: List<MapMarket>?, back: IBaseMapFragmentCallback) {
        if (mContext == null) {
            return
        }
        if (list == null || list.isEmpty()) {
            return
        }
        markerDataList = list
        val aMap = mapDelegate.aMap
        val returnList = ArrayList<Marker>()
        for (market in list) {
            val latLng = market.latLng ?: continue
            val dataKey = latLng.toString()
            val marker = MapUtil.addMarkers(context, aMap, market.latLng, market.flagInfo, market.resIconId)
            returnList.add(marker)
            if (!markerHashMap.containsKey(dataKey)) {
                // The key is the marker id, because onMapMarker only gets the clicked Marker and
                // has to find its position string from that.
                markerHashMap[marker.id] = dataKey
            }
        }
        back.onMarketList(returnList)
        LoggerUtils.logD(tag, "设置Marker集合 list:" + JsonAnalyzeUtils.fromObject2Json(list))
        LoggerUtils.logD(tag, "设置Marker集合 markerHashMap:" + JsonAnalyzeUtils.fromObject2Json(markerHashMap))
    }

    /**
     * Marker被点击
     *
     * @param market
     */
    protected open fun mapMarker(market: MapMarket?) {}
    protected open fun mapInfoWindow(marker: Marker?) {}
    /**
     * Removes the start and end markers and every polyline drawn so far, then empties polylineList
     * so later tracks start fresh.
     */
    protected open fun clearTrack() {
        if (startMarker != null) {
            startMarker!!.remove()
        }
        if (endMarker != null) {
            endMarker!!.remove()
        }
        if (polylineList != null && CollectionUtils.listHasValue(polylineList)) {
            for (polyline in polylineList!!) {
                polyline.remove()
            }
            polylineList!!.clear()
        }
    }

    /**
     * Empty hooks; subclasses override the ones they need.
     */
    protected open fun mapChangeFinish(cameraPosition: CameraPosition?) {}
    protected open fun mapClick(latLng: LatLng?) {}
    protected open fun initMapView(view: View, savedInstanceState: Bundle?) {}

    interface IBaseMapFragmentCallback {
        /**
         * The body is empty, so implementers may leave this method out.
         */
        fun onMarketList(list: java.util.ArrayList<Marker>) {}
    }
}

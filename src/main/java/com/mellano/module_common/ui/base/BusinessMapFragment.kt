/*
 * Hosts a map view and turns the map delegate's callbacks for touch, camera change, location,
 * click and marker tap into overridable hooks. It also forwards the fragment lifecycle to the map
 * view. Subclasses choose which controls appear through showSearch, showController and
 * showLocation, and add their own setup in initMapView, which runs last in initFragmentView.
 * Markers placed by setMapMarkerList are remembered so a later tap can be traced back to its
 * MapMarket. Tracks drawn by setMapTrack stay on the map until clearTrack removes them, and each
 * usable location fix is rounded and stored globally in both map and GPS coordinates.
 */
package com.mellano.module_common.ui.base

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
import com.mellano.module_map.MapDelegate
import com.mellano.module_map.MapUtil
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.basics.utils.time.DateFormatUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * 地图
 */
open class BusinessMapFragment : BusinessFragment() {

    private val tag = "BusinessMapFragment"
    protected lateinit var mapBinding: FragCommonMapBinding
    protected val mapDelegate: MapDelegate by lazy { MapDelegate() }
    /**
     * Set to the current time in milliseconds on every map touch; nothing else in this class reads
     * it, so subclasses can compare against it.
     */
    protected var lastTouchMapTime = 0L
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    private var polylineList: ArrayList<Polyline>? = null
    private var markerDataList: List<MapMarket>? = null   // 设置过的Marker集合
    /**
     * Filled by setMapMarkerList with marker.id as key and market.latLng.toString() as value;
     * onMapMarker reads it to turn a tapped marker back into its data item.
     */
    private val markerHashMap = HashMap<String, String>()   //设置Marker数据标识集合， key就是id  value就是坐标位置

    override fun getFragmentLayoutId(): Int = R.layout.frag_common_map

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // The view must be non-null or this throws. mapBinding is lateinit, so the lifecycle
        // overrides below rely on this line having run.
        mapBinding = FragCommonMapBinding.bind(view!!)

        mapBinding.searchTopView.visibility = if (showSearch()) View.VISIBLE else View.GONE
        mapBinding.searchTopView.setData(activity, mapBinding.mapView.map)

        mapBinding.mapView.onCreate(savedInstanceState)

        mapDelegate.setupMap(mContext,
            mapBinding.mapView, mapBinding.mapController)

        mapDelegate.setCallBack(object : MapDelegate.IMapCallback {
            override fun onMapTouch(motionEvent: MotionEvent?) {
                lastTouchMapTime = DateFormatUtils.getCurTimeMillis()

            }

            // 地图显示区域改变完成
            override fun onMapChangeFinish(cameraPosition: CameraPosition?) {
                this@BusinessMapFragment.mapChangeFinish(cameraPosition)
            }

            override fun onMapLocation(location: Location?) {
                // Null fixes and coordinates rejected by MapUtil.latLngCanUse never reach
                // mapLocation, so overrides only see usable positions.
                if (location == null) return
                val latLng = LatLng(location.getLatitude(), location.getLongitude())
                val isUse = MapUtil.latLngCanUse(latLng)
                if (isUse) {
                    mapLocation(location)
                }
            }

            override fun onMapClick(latLng: LatLng?) {
                mapClick(latLng)
            }

            override fun onMapMarker(marker: Marker?) {
                // Resolves a tap by chaining marker id, then the stored coordinate string, then
                // the first MapMarket whose latLng.toString() equals it, and passes that item to
                // mapMarker. It returns early when no markers have been set or the tapped marker
                // was not added through setMapMarkerList.
                if (marker == null || !CollectionUtils.listHasValue(markerDataList)) return
                if (markerHashMap.isEmpty()) return
                val id: String? = marker.id
                if (!markerHashMap.containsKey(id)) return
                val dataKey = markerHashMap[id]
                if (!StringUtils.isEmpty(dataKey) && markerDataList != null) {
                    for (market in markerDataList!!) {
                        val key = market.latLng.toString()
                        if (dataKey.equals(key)) {
                            mapMarker(market)
                            break
                        }
                    }
                }
                // Logged whether or not a matching MapMarket was found.
                LoggerUtils.logD(tag, "地图首页 mapMarker dataKey：$dataKey")
            }
        })

        // The controller layout, search bar and locate button are each shown only when the
        // matching show* hook returns true; all three default to false.
        mapBinding.mapController.layout.visibility = if (showController()) View.VISIBLE else View.GONE

        mapBinding.ivLocate.visibility = if (showLocation()) View.VISIBLE else View.GONE
        mapBinding.ivLocate.setOnClickListener {
            // Repeated taps that AntiShakeUtils judges too fast are ignored, so
            // locationCurPosition is not fired several times.
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            mapDelegate.locationCurPosition()
        }

        // Called after binding and callback wiring, so overrides can already use mapBinding and
        // mapDelegate.
        initMapView(view, savedInstanceState)
    }

    protected open fun showSearch(): Boolean {
        return false
    }

    protected open fun showController(): Boolean {
        return false
    }

    protected open fun showLocation(): Boolean {
        return false
    }

    protected open fun initMapView(view: View, savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
        mapBinding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view is destroyed together with the fragment's view, while mapBinding stays
        // assigned to the old binding.
        mapBinding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapBinding.mapView.onPause()
    }

    protected open fun showMapIntervalView(show: Boolean) {
        mapBinding.mapIntervalView.run {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    protected open fun mapChangeFinish(cameraPosition: CameraPosition?) {}

    /**
     * Rounds the fix to six decimals in the map's coordinate system, converts that rounded value
     * to GPS84, and rounds again. The two results are stored in GlobalSingleton for other code to
     * read.
     */
    protected open fun mapLocation(location: Location?) {
        if (location != null) {
            // 1.首先，原始精度的坐标是纬度 latLng.getLatitude(), 经度 latLng.getLongitude()。
            // 2.然后，使用LatLng(latitude, longitude)，经度，纬度保留  小数点后6位数，之后的数去掉
            // 3.高德地图的坐标系可能是“火星坐标系” GCJ02
            val gaoDeLatLng = LatLng(location.getLatitude(), location.getLongitude())
            // 保留六位小数
            val gaoDeScaleLatLng = MapUtil.scale(gaoDeLatLng, 6)
            // 4.原始坐标系可能是“WGS84” GPS
            val gpsLatLng: LatLng = MapUtil.GCJ02ToGPS84(
                gaoDeScaleLatLng.latitude,
                gaoDeScaleLatLng.longitude
            )
            // The conversion can produce more than six decimals, so the GPS value is rounded
            // separately from the map value.
            val gpsScaleLatLng = MapUtil.scale(gpsLatLng, 6)
            // 5.设置数据
            GlobalSingleton.getInstance().setCurGaoDeLatLng(gaoDeScaleLatLng)
            GlobalSingleton.getInstance().setCurGpsLatLng(gpsScaleLatLng)
        }
    }

    /**
     * 设置地图定位间隔
     */
    protected fun setMapLocationInterval(times: Long) {
        // Only forwards to the delegate; the interval unit is whatever
        // MapDelegate.setMapLocationInterval expects.
        mapDelegate.setMapLocationInterval(times)
    }

    protected open fun mapClick(latLng: LatLng?) {}

    protected open fun mapMarker(market: MapMarket?) {}

    protected open fun setMapTrack(route: List<LatLng>?, lineColor: Int) {
        // Draws the line without start and end markers.
        setMapTrack(route, lineColor, false)
    }

    /**
     * isFirstLastPoint:false:不显示开始结束点， true:开始和结束点会有显示
     */
    protected open fun setMapTrack(route: List<LatLng>?, lineColor: Int, isFirstLastPoint: Boolean) {
        // Does nothing when mContext is null or the route is empty. Each call adds a new 15-wide
        // polyline and keeps the earlier ones, so lines pile up until clearTrack. A one-point
        // route gets only a start marker; a longer one also gets an end marker at its last point.
        // Any previous start or end marker is removed first.
        mContext?.let {
            if (!route.isNullOrEmpty()) {
                if (polylineList == null) {
                    polylineList = ArrayList<Polyline>()
                }
                val polyline = mapDelegate.drawLine(route, 15, lineColor)
                polylineList!!.add(polyline)

                if (isFirstLastPoint) {
                    //默认开始/结束Marker
                    val aMap = mapDelegate.aMap
                    val routeSize = route.size
                    startMarker?.remove()
                    startMarker = MapUtil.addMarkers(it, aMap, route[0], "start")
                    if (routeSize > 1) {
                        endMarker?.remove()
                        endMarker =
                            MapUtil.addMarkers(it, aMap, route[routeSize - 1], "end")
                    }
                }
            }
        }
    }

    protected open fun setMapMarkerList(
        list: List<MapMarket>?,
        back: IBaseMapFragmentCallback
    ) {
        // Does nothing for a null context or an empty list. Each call adds markers to the map
        // without removing old ones, and markerDataList is replaced by the newest list.
        // markerHashMap keeps entries from earlier calls, so taps on older markers only match if
        // their coordinates also appear in the newest list.
        mContext?.let {
            if (!list.isNullOrEmpty()) {
                markerDataList = list
                val aMap = mapDelegate.aMap
                val markerList = ArrayList<Marker>()
                for (market in list) {
                    // Items with a null latLng are skipped; they get no marker and no map entry.
                    market.latLng?.run {
                        val key = this.toString()
                        val marker = MapUtil.addMarkers(
                            context,
                            aMap,
                            market.latLng,
                            market.flagInfo,
                            market.resIconId
                        )
                        markerList.add(marker)

                        if (!markerHashMap.containsKey(key)) {
                            markerHashMap[marker.id] = key
                        }
                    }
                }
                // The callback receives only the markers created in this call, in list order with
                // null-coordinate items left out.
                back.onMarketList(markerList)
                LoggerUtils.logD(tag, "设置Marker集合 list:" + JsonAnalyzeUtils.fromObject2Json(list))
                LoggerUtils.logD(tag, "设置Marker集合 markerHashMap:" + JsonAnalyzeUtils.fromObject2Json(markerHashMap))
            }
        }
    }

    interface IBaseMapFragmentCallback {
        /**
         * The default body is empty, so implementers override it only when they need the created
         * markers.
         */
        fun onMarketList(list: ArrayList<Marker>) {}
    }

    /**
     * Removes the start and end markers and every stored polyline, then empties polylineList.
     * Markers added by setMapMarkerList are left on the map.
     */
    protected open fun clearTrack() {
        if (startMarker != null) {
            startMarker?.remove()
        }
        if (endMarker != null) {
            endMarker?.remove()
        }
        if (polylineList != null && CollectionUtils.listHasValue(polylineList)) {
            for (item in polylineList!!) {
                item.remove()
            }
            polylineList!!.clear()
        }
    }
}

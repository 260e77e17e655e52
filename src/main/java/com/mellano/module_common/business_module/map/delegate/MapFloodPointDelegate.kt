/*
 * Supplies a cluster-marker layer of flood points whose data depends on the part of the map in
 * view. loadData captures the current zoom and refreshes the visible corners. It then asks
 * MapModel for points between southwestLatLng and northeastLatLng at that zoom. The returned
 * MapAggregation is expanded, for that zoom and the FLOOD_POINT source, into the list that becomes
 * the markers, while a failure toasts errorMsg and makes loadData throw. mapChangeReRequest is
 * overridden to true, and a tap on an info window opens the failure-point details fragment for the
 * item's controlId.
 */
package com.mellano.module_common.business_module.map.delegate

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.R
import com.mellano.module_common.business_module.map.delegate.base.MapClusterMarkerDelegate
import com.mellano.module_common.business_module.map.model.MapModel
import com.mellano.module_common.business_module.point_info.fragment.history_dis_point.PointInfoHistoryFailurePointDetailsFragment
import com.mellano.module_map.MapDelegate
import com.mellano.module_map.cluster.entity.MapAggregation
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.network.api.imp.INetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class MapFloodPointDelegate(activity: FragmentActivity, mapDelegate: MapDelegate, callback: ILoadDataCallback) :
        MapClusterMarkerDelegate<MapAggregation>(activity, mapDelegate, null, callback) {

    private val model by lazy { MapModel() }

    override suspend fun loadData(): List<MapAggregation> {
        // Read once, so the request and the later getMapAggregation call use the same zoom even if
        // the map zoom changes before the response arrives.
        val zoom = mapDelegate.mapZoom
        // Runs before southwestLatLng and northeastLatLng are read for the request below.
        setVisibleSouthWestNorthEast()
        return suspendCancellableCoroutine { coroutine ->
            model.loadFloodPointList(southwestLatLng, northeastLatLng, zoom, object : INetworkCallback<MapAggregation> {
                override fun onComplete(data: MapAggregation?, errorMsg: String?) {
                    if (data != null) {
                        // The expanded list, not the response object, is what loadData returns and
                        // what listHasValue checks; an empty list still resumes normally.
                        val mapAggregation = data.getMapAggregation(zoom, MapAggregation.Source.FLOOD_POINT)
                        coroutine.resume(mapAggregation)
                        callback.loadSuccess(CollectionUtils.listHasValue(mapAggregation))
                    } else {
                        // On null data the user sees errorMsg, loadData throws a RuntimeException
                        // carrying it, and loadSuccess is not called.
                        ToastShow.error(activity, errorMsg)
                        coroutine.resumeWithException(RuntimeException(errorMsg))
                    }
                }
            })
        }
    }

    override fun getLatLng(data: MapAggregation): LatLng? {
        val lat = data.latitude
        val lng = data.longitude
        // An empty latitude or longitude hides the item; otherwise both strings are parsed to
        // doubles.
        return if (lat.isNotEmpty() && lng.isNotEmpty()) LatLng(lat.toDouble(), lng.toDouble()) else null
    }

    override fun getMarkerIconResId(): Int = R.drawable.icon_failure_point

    override fun getClusterColor(): Int = Color.parseColor("#DE4856")

    override fun onMarkerWindowInfoClick(data: MapAggregation) {
        PointInfoHistoryFailurePointDetailsFragment.show(activity, data.controlId)
    }

    override fun mapChangeReRequest(): Boolean = true

    override fun getMarkerTitle(): String = "灾毁点"
}

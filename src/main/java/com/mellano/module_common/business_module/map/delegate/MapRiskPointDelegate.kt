/*
 * Loads aggregated points for the visible map area, draws them as cluster markers, and opens
 * PointInfoRiskPointDetailsFragment for a tapped point. Unlike the video delegate it passes no
 * button view to MapClusterMarkerDelegate. loadData wraps MapModel.loadRiskPointList in
 * suspendCancellableCoroutine: the zoom is taken first, bounds are set, and the reply is grouped
 * for that zoom under MapAggregation.Source.RISK_POINT. On a reply the coroutine resumes and then
 * the load callback gets whether the list has entries; on no reply an error toast is shown and the
 * coroutine fails.
 */
package com.mellano.module_common.business_module.map.delegate

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.R
import com.mellano.module_common.business_module.map.delegate.base.MapClusterMarkerDelegate
import com.mellano.module_common.business_module.map.model.MapModel
import com.mellano.module_common.business_module.point_info.fragment.risk_point.PointInfoRiskPointDetailsFragment
import com.mellano.module_map.MapDelegate
import com.mellano.module_map.cluster.entity.MapAggregation
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.network.api.imp.INetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 地图风险点
 */
class MapRiskPointDelegate(
    activity: FragmentActivity,
    mapDelegate: MapDelegate,
    callback: MapClusterMarkerDelegate.ILoadDataCallback
) : MapClusterMarkerDelegate<MapAggregation>(activity, mapDelegate, null, callback) {

    /**
     * Built lazily on the first loadData and shared by all later loads.
     */
    private val model by lazy { MapModel() }

    override suspend fun loadData(): List<MapAggregation> {
        return suspendCancellableCoroutine {
            // Captured before the request so getMapAggregation groups by the zoom that matched the
            // requested bounds, not a zoom reached while waiting.
            val currentZoom = mapDelegate.mapZoom
            // Must run before the bounds fields are read in the next call.
            setVisibleSouthWestNorthEast()
            model.loadRiskPointList(
                southwestLatLng,
                northeastLatLng,
                currentZoom,
                object :
                    INetworkCallback<MapAggregation> {
                    override fun onComplete(t: MapAggregation?, failure: String?) {
                        if (t != null) {
                            val dataList = t.getMapAggregation(
                                currentZoom,
                                MapAggregation.Source.RISK_POINT
                            )
                            // Resuming comes before callback.loadSuccess. An empty list is still a
                            // success and reports hasData false.
                            it.resume(dataList)
                            val hasData = CollectionUtils.listHasValue(dataList)
                            callback.loadSuccess(hasData)
                            return
                        }
                        // A null result shows the failure text as an error toast and fails the
                        // load.
                        ToastShow.error(activity, failure)
                        it.resumeWithException(RuntimeException(failure))
                    }
                })
        }
    }

    override fun getMarkerTitle(): String = "风险点"

    override fun getMarkerIconResId(): Int = R.drawable.icon_risk_point

    override fun getClusterColor(): Int = Color.parseColor("#FF5761")

    override fun mapChangeReRequest(): Boolean = true

    override fun getLatLng(data: MapAggregation): LatLng? {
        return if (data.latitude.isNotEmpty() && data.longitude.isNotEmpty())
            LatLng(data.latitude.toDouble(), data.longitude.toDouble())
        else null
    }

    override fun onMarkerWindowInfoClick(data: MapAggregation) {
        // The tapped item's dxId and zhType are passed unchanged to the details fragment.
        PointInfoRiskPointDetailsFragment.show(activity, data.dxId, data.zhType)
    }


}

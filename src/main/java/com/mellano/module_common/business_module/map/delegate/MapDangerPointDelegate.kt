/*
 * Supplies a cluster-marker layer of history danger points by overriding the hooks of
 * MapClusterMarkerDelegate. loadData fetches the whole list from MapModel, with no bounds or zoom,
 * and turns the network callback into a suspend result; it also tells the ILoadDataCallback
 * whether anything came back. Each point becomes a marker at its parsed lat/lon, with a fixed
 * icon, cluster colour and title. Tapping a marker's info window opens the survey task detail for
 * its crowid, through the ISurveyTaskService that AutoServiceManager returns.
 */
package com.mellano.module_common.business_module.map.delegate

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.R
import com.mellano.module_common.auto_service.AutoServiceManager
import com.mellano.module_common.auto_service.module.ISurveyTaskService
import com.mellano.module_common.business_module.map.delegate.base.MapClusterMarkerDelegate
import com.mellano.module_common.business_module.map.model.MapModel
import com.mellano.module_common.entity.MapHistoryDangerPoint
import com.mellano.module_map.MapDelegate
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.network.api.imp.INetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class MapDangerPointDelegate(activity: FragmentActivity, mapDelegate: MapDelegate, callback: ILoadDataCallback) :
        MapClusterMarkerDelegate<MapHistoryDangerPoint>(activity, mapDelegate, null, callback) {

    private val model by lazy { MapModel() }

    override suspend fun loadData(): List<MapHistoryDangerPoint> {
        // The callback API is bridged into a suspend call. A non-null list becomes the result,
        // even when it is empty, and a null one toasts errorMsg and fails the load.
        return suspendCancellableCoroutine { coroutine ->
            model.loadHistoryDangerPointList(object : INetworkCallback<List<MapHistoryDangerPoint>> {
                override fun onComplete(list: List<MapHistoryDangerPoint>?, errorMsg: String?) {
                    if (list != null) {
                        coroutine.resume(list)
                        // loadSuccess runs after the coroutine is resumed and receives
                        // CollectionUtils.listHasValue for the list; the error path below never
                        // calls it.
                        callback.loadSuccess(CollectionUtils.listHasValue(list))
                    } else {
                        ToastShow.error(activity, errorMsg)
                        // A null errorMsg still fails the load, with an exception whose message is
                        // null.
                        coroutine.resumeWithException(RuntimeException(errorMsg))
                    }
                }
            })
        }
    }

    /**
     * A point with an empty lat or lon gets null instead of a position; otherwise both strings are
     * parsed, so "30.5" and "120.1" give LatLng(30.5, 120.1).
     */
    override fun getLatLng(data: MapHistoryDangerPoint): LatLng? {
        val lat = data.lat
        val lon = data.lon
        return if (lat.isNotEmpty() && lon.isNotEmpty()) LatLng(lat.toDouble(), lon.toDouble()) else null
    }

    override fun getMarkerIconResId(): Int = R.drawable.icon_danger_point

    /**
     * With six hex digits, parseColor returns a fully opaque colour.
     */
    override fun getClusterColor(): Int = Color.parseColor("#D85A00")

    override fun onMarkerWindowInfoClick(data: MapHistoryDangerPoint) {
        // If AutoServiceManager finds no ISurveyTaskService, the safe call skips showDetail and
        // the tap does nothing.
        AutoServiceManager.getAutoService(activity, ISurveyTaskService::class.java)?.showDetail(activity, data.crowid)
    }

    override fun getMarkerTitle(): String = "出险点"
}

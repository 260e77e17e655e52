/*
 * Loads wind survey points around the device's current GPS position and feeds them to the shared
 * cluster-marker base class. The callback-style network request is turned into a suspend function,
 * so the base class's show() can await the list. Points without positive coordinates are dropped.
 * The class also supplies the marker icon, the orange cluster colour and the marker title. Tapping
 * a marker's info window opens a detail view through a service looked up at runtime.
 */
package com.mellano.module_common.business_module.map.delegate

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.R
import com.mellano.module_common.auto_service.AutoServiceManager
import com.mellano.module_common.auto_service.module.IWindPatrolService
import com.mellano.module_common.business_module.map.delegate.base.MapClusterMarkerDelegate
import com.mellano.module_common.business_module.map.model.MapModel
import com.mellano.module_common.entity.MapWindPoint
import com.mellano.module_map.MapDelegate
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.network.api.imp.INetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 文件说明：风勘点
 */
class MapWindPointDelegate(activity: FragmentActivity,
                           mapDelegate: MapDelegate,
                           callback: MapClusterMarkerDelegate.ILoadDataCallback) : MapClusterMarkerDelegate<MapWindPoint>(activity, mapDelegate, null, callback) {

    /**
     * Created lazily, on the first loadData call.
     */
    private val model by lazy { MapModel() }

    override suspend fun loadData(): List<MapWindPoint> {
        // A non-null list resumes the coroutine. A null list shows an error toast and resumes it
        // with a RuntimeException built from errMsg.
        return suspendCancellableCoroutine { continuation ->
            model.loadWindPointList(mapDelegate.getGpsLat(), mapDelegate.getGpsLon(), 2000.0, object : INetworkCallback<List<MapWindPoint>> {
                override fun onComplete(list: List<MapWindPoint>?, errMsg: String?) {
                    if (list != null) {
                        // The coroutine is resumed before loadSuccess runs, and an empty list
                        // still counts as success. For an empty list, loadSuccess receives
                        // whatever listHasValue returns for it.
                        continuation.resume(list)
                        callback.loadSuccess(CollectionUtils.listHasValue(list))
                    } else {
                        ToastShow.error(activity, errMsg);
                        continuation.resumeWithException(RuntimeException(errMsg))
                    }
                }
            })
        }
    }

    override fun getLatLng(data: MapWindPoint): LatLng? {
        return when {
            // A coordinate at or below zero returns null, and the base class then skips the point.
            // For example, lat 30.5 with lon 0.0 yields null.
            data.lat <= 0 || data.lon <= 0 -> null
            else -> LatLng(data.lat, data.lon)
        }
    }

    override fun getMarkerIconResId(): Int {
        return R.drawable.icon_wind_survey_point
    }

    override fun getClusterColor(): Int {
        // The base class combines these RGB channels with a different alpha for each cluster-size
        // bucket.
        return Color.parseColor("#FF8A36")
    }

    override fun onMarkerWindowInfoClick(data: MapWindPoint) {
        // If no IWindPatrolService is found, the safe call makes the click do nothing.
        AutoServiceManager.getAutoService(activity, IWindPatrolService::class.java)?.showDetail(activity, data.crowid)
    }

    override fun getMarkerTitle(): String {
        return "风勘点"
    }

}

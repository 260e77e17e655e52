/*
 * Loads aggregated points for the visible map area, draws them as cluster markers, and passes a
 * tapped point's preview URLs on to VideoPlayingActivity. loadData turns the callback-based
 * MapModel request into a suspending call: it notes the zoom, sets the visible bounds, requests
 * points inside them, and turns the reply into a list grouped for that zoom under
 * MapAggregation.Source.INSURANCE_VIDEO. The other overrides give the MapClusterMarkerDelegate
 * base the title, icon, cluster color and coordinates it needs for each item.
 */
package com.mellano.module_common.business_module.map.delegate

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.R
import com.mellano.module_common.business_module.map.delegate.base.MapClusterMarkerDelegate
import com.mellano.module_common.business_module.map.model.MapModel
import com.mellano.module_common.manager.UserManager
import com.mellano.module_map.MapDelegate
import com.mellano.module_map.cluster.entity.MapAggregation
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.peldavio.video.ui.VideoPlayingActivity
import com.garbelix.network.api.imp.INetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 地图保前视频
 */
class MapInsuranceVideoDelegate(
    activity: FragmentActivity,
    mapDelegate: MapDelegate,
    btnView: View,
    callback: MapClusterMarkerDelegate.ILoadDataCallback
) : MapClusterMarkerDelegate<MapAggregation>(activity, mapDelegate, btnView, callback) {


    /**
     * Created on the first loadData call and reused for every later request.
     */
    private val model by lazy { MapModel() }

    override suspend fun loadData(): List<MapAggregation> {
        return suspendCancellableCoroutine {
            // The zoom is read once before the request and reused in getMapAggregation, so the
            // grouping matches the zoom the bounds were taken at, even if the user zooms while the
            // reply is pending.
            val currentZoom = mapDelegate.mapZoom
            // Called before southwestLatLng and northeastLatLng are passed on, so whatever bounds
            // it sets are in place for this request.
            setVisibleSouthWestNorthEast()
            model.loadVideoPointList(
                southwestLatLng,
                northeastLatLng,
                currentZoom,
                object : INetworkCallback<MapAggregation> {

                    override fun onComplete(t: MapAggregation?, failure: String?) {
                        if (t != null) {
                            val dataList = t.getMapAggregation(
                                currentZoom,
                                MapAggregation.Source.INSURANCE_VIDEO
                            )
                            // The coroutine resumes before callback.loadSuccess runs. An empty
                            // dataList still resumes normally and only reports hasData as false.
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

    override fun getMarkerTitle(): String = "保前视频"

    override fun getMarkerIconResId(): Int = R.drawable.icon_marker_video

    override fun getClusterColor(): Int = Color.parseColor("#808A38F5")

    override fun mapChangeReRequest(): Boolean = true

    override fun getLatLng(data: MapAggregation): LatLng? {
        return if (data.latitude.isNotEmpty() && data.longitude.isNotEmpty())
            LatLng(data.latitude.toDouble(), data.longitude.toDouble())
        else null
    }

    override fun onMarkerWindowInfoClick(data: MapAggregation) {
        // When listHasValue finds no entries, a fresh empty list is passed instead, so the player
        // always gets a list object.
        val previewUrls = if (CollectionUtils.listHasValue(data.previewUrls)) {
            data.previewUrls
        } else {
            ArrayList()
        }
        VideoPlayingActivity.skipToActivity(activity, UserManager.getToken(), previewUrls)
    }

}

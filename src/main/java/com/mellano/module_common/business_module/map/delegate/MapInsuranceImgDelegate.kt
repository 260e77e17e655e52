/*
 * Supplies a cluster-marker layer of insurance images. It loads them the same way as the
 * flood-point delegate, by visible bounds and zoom, but calls MapModel.loadImgPointList and
 * expands the response with the INSURANCE_IMG source. Unlike the other two delegates, it passes
 * its btnView to the base class instead of null. Coordinates, icon, cluster colour and title come
 * from the small overrides. Tapping a marker's info window opens the item's previewUrl in the
 * photo viewer.
 */
package com.mellano.module_common.business_module.map.delegate

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.R
import com.mellano.module_common.business_module.map.delegate.base.MapClusterMarkerDelegate
import com.mellano.module_common.business_module.map.model.MapModel
import com.mellano.module_map.MapDelegate
import com.mellano.module_map.cluster.entity.MapAggregation
import com.peldavio.app.basics.ui.photoview.PhotoViewUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.network.api.imp.INetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class MapInsuranceImgDelegate(activity: FragmentActivity, mapDelegate: MapDelegate, btnView: View, callback: ILoadDataCallback) :
        MapClusterMarkerDelegate<MapAggregation>(activity, mapDelegate, btnView, callback) {

    private val model by lazy { MapModel() }

    override suspend fun loadData(): List<MapAggregation> {
        // Kept in a local so the zoom sent with the request and the zoom passed to
        // getMapAggregation always match.
        val zoom = mapDelegate.mapZoom
        // Must run before southwestLatLng and northeastLatLng are read by the request below.
        setVisibleSouthWestNorthEast()
        return suspendCancellableCoroutine { coroutine ->
            model.loadImgPointList(southwestLatLng, northeastLatLng, zoom, object : INetworkCallback<MapAggregation> {
                override fun onComplete(data: MapAggregation?, errorMsg: String?) {
                    if (data != null) {
                        // An empty expansion still resumes as a normal result; only loadSuccess
                        // sees the emptiness, through listHasValue.
                        val mapAggregation = data.getMapAggregation(zoom, MapAggregation.Source.INSURANCE_IMG)
                        coroutine.resume(mapAggregation)
                        callback.loadSuccess(CollectionUtils.listHasValue(mapAggregation))
                    } else {
                        // On null data the error is toasted, loadData fails with a
                        // RuntimeException carrying errorMsg, and loadSuccess is skipped.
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
        // An empty latitude or longitude gives null; otherwise, for example, "31.2" and "121.4"
        // become LatLng(31.2, 121.4).
        return if (lat.isNotEmpty() && lng.isNotEmpty()) LatLng(lat.toDouble(), lng.toDouble()) else null
    }

    override fun getMarkerIconResId(): Int = R.drawable.icon_marker_img

    /**
     * Eight hex digits are read as ARGB, so the 0x80 alpha makes this cluster colour about half
     * transparent.
     */
    override fun getClusterColor(): Int = Color.parseColor("#8021CBCB")

    override fun onMarkerWindowInfoClick(data: MapAggregation) {
        // The viewer takes a list and a start index, so the single previewUrl is wrapped in a
        // one-element list and shown from index 0.
        val list = ArrayList<String>()
        list.add(data.previewUrl)
        PhotoViewUtils.lookImage(activity, list, 0)
    }

    override fun mapChangeReRequest(): Boolean = true

    override fun getMarkerTitle(): String = "保前图片"
}

/*
 * Fetches weather warnings for the current user's area and maps each one to a MapMarket tagged
 * "weatherDisaster". The flow matches MapWeatherDelegate: show the dialog, call
 * MapModel.getWeatherWaringList, dismiss the dialog, then either build markers or toast the
 * failure. Null entries are dropped, coordinates go from GPS84 to GCJ02 when the converter returns
 * a point, and the icon comes from severityColorIcon. Unlike the weather delegate, no flagInfo is
 * set.
 */
package com.mellano.module_common.business_module.map.delegate

import android.app.Activity
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.business_module.map.model.MapModel
import com.mellano.module_common.entity.MapMarket
import com.mellano.module_common.manager.UserManager
import com.peldavio.app.basics.utils.gps.GpsUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastShow

class MapWeatherDisasterDelegate(
    private val activity: Activity,
    private val callback: ILoadDataCallback
) {

    private val model by lazy { MapModel() }

    fun getData(loadingDialog: LoadingDialog) {
        // Without user info nothing is requested and the dialog stays hidden.
        val userInfo = UserManager.getUserInfo() ?: return
        loadingDialog.showDialog()
        model.getWeatherWaringList(
            userInfo.getAreaId(6),
            "1",
            "",
            ""
        ) { t, failure ->
            loadingDialog.disDialog()
            if (t != null) {
                val pointList = ArrayList<MapMarket>()
                t.forEach {
                    if (it == null) {
                        return@forEach
                    }
                    val mapMarket = MapMarket()
                    // A null conversion falls back to the original coordinates.
                    val latLon = GpsUtils.GPS84ToGCJ02(it.lat, it.lon)
                    if (latLon != null) {
                        mapMarket.latLng = LatLng(latLon.latitude, latLon.longitude)
                    } else {
                        mapMarket.latLng = LatLng(it.lat, it.lon)
                    }
                    mapMarket.resIconId = it.severityColorIcon
                    mapMarket.tag = it
                    mapMarket.module = "weatherDisaster"
                    pointList.add(mapMarket)
                }
                // Called even when every entry was null, in which case the list is empty.
                callback.loadSuccess(pointList)
            } else {
                ToastShow.error(activity, failure)
            }
        }
    }

    interface ILoadDataCallback {
        /**
         * Has an empty default body, so implementing it is optional.
         */
        fun loadSuccess(weatherList: List<MapMarket>) {}
    }
}

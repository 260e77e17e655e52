/*
 * Fetches a weather list for the current user's area and turns each entry into a MapMarket for the
 * caller to draw. getData shows the loading dialog, requests through MapModel, and dismisses the
 * dialog when the reply arrives. Entries are skipped when null, converted from GPS84 to GCJ02
 * coordinates, and tagged "weather". A failed reply shows an error toast and does not call the
 * callback.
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

class MapWeatherDelegate(
    private val activity: Activity,
    private val callback: ILoadDataCallback
) {

    private val model by lazy { MapModel() }

    fun getData(loadingDialog: LoadingDialog) {
        // With no user info it returns before the dialog is shown, so nothing is left to dismiss.
        val userInfo = UserManager.getUserInfo() ?: return
        loadingDialog.showDialog()
        model.getWeatherList(
            userInfo.getAreaId(6),
            "1"
        ) { t, failure ->
            loadingDialog.disDialog()
            if (t != null) {
                val pointList = ArrayList<MapMarket>()
                t.forEach {
                    if (it == null) {
                        return@forEach
                    }
                    val mapMarket = MapMarket()
                    // When the conversion returns null the raw lat and lon are used unchanged.
                    val latLon = GpsUtils.GPS84ToGCJ02(it.lat, it.lon)
                    if (latLon != null) {
                        mapMarket.latLng = LatLng(latLon.latitude, latLon.longitude)
                    } else {
                        mapMarket.latLng = LatLng(it.lat, it.lon)
                    }
                    mapMarket.resIconId = it.weatherIcon
                    mapMarket.flagInfo = it.area
                    // The source item stays on the marker, and module marks it as a weather
                    // marker.
                    mapMarket.tag = it
                    mapMarket.module = "weather"
                    pointList.add(mapMarket)
                }
                callback.loadSuccess(pointList)
            } else {
                ToastShow.error(activity, failure)
            }
        }
    }

    interface ILoadDataCallback {
        /**
         * The empty default body lets implementers leave it out.
         */
        fun loadSuccess(weatherList: ArrayList<MapMarket>) {}
    }
}

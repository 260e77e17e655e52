/*
 * Map screen for wind patrol work: it adds two switchable overlays to the default layer list,
 * opens the fill form from the start button, and turns a map tap into external navigation toward
 * the nearest road. Map taps and the current position are in GCJ-02, so a tap is converted to
 * WGS-84 for the road lookup and the road's first shape point is converted back before navigating.
 * When the fill form closes with FILL_RESULT_CODE and needUpdate set, it reports "风勘-工作-更新"
 * through callBack.
 */
package com.mellano.module_wind_patrol.ui.fragment.work

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.business_module.map.layer.SwitchLayer
import com.mellano.module_common.business_module.road.search_route.model.RoadRouteModel
import com.mellano.module_common.ui.fragment.CommonMapActionFragment
import com.mellano.module_map.MapUtil
import com.mellano.module_wind_patrol.R
import com.mellano.module_wind_patrol.databinding.FragWindPatrolWorkBinding
import com.mellano.module_wind_patrol.ui.fragment.work.fill.WindPatrolFillFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * callBack is optional and is only invoked from onActivityResult, so a null value just means no
 * update notice is delivered.
 */
class WindPatrolWorkFragment(var callBack: ICommonCallback? = null) : CommonMapActionFragment() {

    private lateinit var binding: FragWindPatrolWorkBinding
    private val model = RoadRouteModel()

    override fun getLayoutId(): Int {
        return R.layout.frag_wind_patrol_work
    }

    override fun initActionMapView(v: View, savedInstanceState: Bundle?) {
        binding = FragWindPatrolWorkBinding.bind(v)
        setNavigationBarTitle(getTitleByShare())
        binding.btnStart.setOnClickListener { v ->
            if (AntiShakeUtils.isInvalidClick(v)) return@setOnClickListener
            // An empty localId makes the fill form treat the record as new: its location row is
            // shown and locating starts automatically.
            WindPatrolFillFragment.show(mContext, this, getTitleByShare(), "")
        }
    }

    override fun onFirstResume() {
        windPointDelegate.show()
    }

    override fun setSwitchLayerList(): ArrayList<SwitchLayer> {
        // The two titles added here are compared literally in onSwitchItemClick and mapClick, so
        // changing one requires changing every match.
        val list = setSwitchLayerDefaultList()
        val riskLayer = SwitchLayer()
        riskLayer.setTitle("风险区划")
        riskLayer.setResId(com.mellano.module_common.R.drawable.icon_map_risk_area)
        list.add(riskLayer)
        val pointLayer = SwitchLayer()
        pointLayer.setTitle("风勘点")
        pointLayer.setResId(com.mellano.module_common.R.drawable.icon_wind_survey_point)
        list.add(pointLayer)
        return list
    }

    override fun onSwitchItemClick(title: String) {
        super.onSwitchItemClick(title)
        // When a layer reads as selected its delegate is hidden, otherwise shown.
        if (title == "风险区划") {
            if (isSelect("风险区划")) riskAreaDelegate.hide()
            else riskAreaDelegate.show("风险")
        } else if (title == "风勘点") {
            if (isSelect("风勘点")) windPointDelegate.hide(true)
            else windPointDelegate.show()
        }
    }

    override fun mapClick(latLng: LatLng?) {
        latLng ?: return
        // Taps do nothing while the 风险区划 layer is selected.
        if (isSelect("风险区划")) return
        val wgs84 = MapUtil.GCJ02ToGPS84(latLng.latitude, latLng.longitude)
        // The lookup uses WGS-84; the first point of the returned shape is converted back to
        // GCJ-02 for MapUtil.mapNavigation.
        model.getRoadByLonLat(wgs84.latitude, wgs84.longitude) { mRoadRoute, error ->
            disLoadingDialog()
            mRoadRoute?.let {
                val latLngList = MapUtil.getLatLngByShape(it.shape)
                // A null route or an empty shape starts no navigation, but the log below still
                // runs.
                if (CollectionUtils.listHasValue(latLngList)) {
                    val first = latLngList[0]
                    val from =
                        LatLng(mapDelegate.getGaoDeLat(), mapDelegate.getGaoDeLon())
                    val to = MapUtil.GPS84ToGCJ02(first.latitude, first.longitude)
                    MapUtil.mapNavigation(mContext, from, to)
                }
            }
            LoggerUtils.log(
                "风勘巡查首页导航 data：${JsonAnalyzeUtils.fromObject2Json(mRoadRoute)}"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 返回码为 WindPatrolFillFragment.FILL_RESULT_CODE 说明需要更新数据
        if (WindPatrolFillFragment.FILL_RESULT_CODE == resultCode && data != null) {
            val needUpdate = data.getBooleanExtra("needUpdate", false)
            if (needUpdate) {
                callBack?.onActionSuccess("风勘-工作-更新")
            }
        }
    }

    override fun isUseViewModelPassValue(): Boolean {
        return true
    }

    override fun showVideo(): Boolean {
        return false
    }

    override fun showImg(): Boolean {
        return false
    }
}

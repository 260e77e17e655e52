/*
 * Runs the map screen: it labels three left standby icons, adds five switchable layers, opens a
 * dialog for tapped weather markers and turns overlays on or off. CommonMapActionFragment drives
 * it, calling initActionMapView for setup, setSwitchLayerList for the layer menu, and these
 * overrides for marker taps, layer clicks and icon clicks. Each overlay is shown or hidden through
 * a delegate that the base class holds.
 */
package com.mellano.module_common.business_module.map.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.mellano.module_common.R
import com.mellano.module_common.business_module.map.layer.SwitchLayer
import com.mellano.module_common.business_module.point_info.PointInfoMainFragment
import com.mellano.module_common.databinding.FragMapBinding
import com.mellano.module_common.entity.MapMarket
import com.mellano.module_common.entity.Weather
import com.mellano.module_common.ui.fragment.CommonMapActionFragment
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.list.ListDialog
import com.garbelix.analyze.JsonAnalyzeUtils

import java.util.ArrayList

class MapFragment : CommonMapActionFragment() {
    private val tag: String = "MapFragment"
    private lateinit var binding: FragMapBinding

    override fun getLayoutId(): Int = R.layout.frag_map

    override fun initActionMapView(view: View, savedInstanceState: Bundle?) {
        binding = FragMapBinding.bind(view)
        binding.top.titleTv.text = "地图"
        // The labels "天气" and "灾害" set here are passed again when those icons are switched off
        // below, so a change to a label has to be made in both places.
        setStandbyIconOneLeft("天气", R.drawable.selector_map_weather)
        setStandbyIconTwoLeft("灾害", R.drawable.selector_map_weather_disaster)
        setStandbyIconThreeLeft("点位\n信息", R.drawable.selector_map_point_info)
    }

    /**
     * A null marker is ignored. Only a marker tagged with a Weather opens a dialog, and every
     * non-null marker is logged.
     */
    override fun mapMarker(market: MapMarket?) {
        // 这里的点击事件可以根据marker的tag和module来进行后续的事件处理。
        if (market == null) return

        if (market.tag is Weather) {
            val weather = market.tag as Weather
            // 对于json获取的字符串数据如果拼接到申明的样式中，需要使用formatString方法
            var title = StringUtils.formatString(StringUtils.replaceNullBlank(weather.area), "天气情况")
            // Markers of the "weatherDisaster" module use the weather's own title instead of the
            // area plus "天气情况", and they pass true to getDialogList. Any other module, null
            // included, keeps the area title.
            val isWeatherDisaster = "weatherDisaster" == market.module
            if (isWeatherDisaster) {
                title = StringUtils.replaceNullBlank(weather.title)
            }
            val dialogList = weather.getDialogList(isWeatherDisaster)
            val dialogBuilder = DialogConfig.Builder().setTitle(title).setDialogList(dialogList).build()
            //城市气象信息
            ListDialog(mContext as Activity).showDialog(dialogBuilder)
            LoggerUtils.logD(tag, "地图market点击 weather：${JsonAnalyzeUtils.fromObject2Json(weather)}")
        }

        LoggerUtils.logD(tag, "地图market点击 market：${JsonAnalyzeUtils.fromObject2Json(market)}")
    }

    /**
     * Only the weather and disaster icons are deselected, so the point-info icon keeps its state.
     */
    override fun clearMap() {
        mapBinding.mapControllerLeft.ivStandby01.isSelected = false
        mapBinding.mapControllerLeft.ivStandby02.isSelected = false
    }

    override fun setNavigationBarBackImage(): Int = -1

    /**
     * The five layers are appended after the base class's default list in this order. Each title
     * is also the key matched in onSwitchItemClick, so renaming one means changing both.
     */
    override fun setSwitchLayerList(): ArrayList<SwitchLayer> {
        val list = setSwitchLayerDefaultList()
        val item1 = SwitchLayer()
        item1.title = "风险区划"
        item1.resId = R.drawable.icon_map_risk_area
        list.add(item1)

        val item2 = SwitchLayer()
        item2.title = "风勘点"
        item2.resId = R.drawable.icon_wind_survey_point
        list.add(item2)

        val item3 = SwitchLayer()
        item3.title = "出险点"
        item3.resId = R.drawable.icon_danger_point
        list.add(item3)

        val item4 = SwitchLayer()
        item4.title = "风险点"
        item4.resId = R.drawable.icon_risk_point
        list.add(item4)

        val item5 = SwitchLayer()
        item5.title = "历史灾毁点"
        item5.resId = R.drawable.icon_failure_point
        list.add(item5)
        return list
    }

    override fun onSwitchItemClick(title: String) {
        // Super runs first, and isSelect(title) is read after it. A selected layer is hidden and
        // an unselected one is shown. Any other title does nothing here.
        super.onSwitchItemClick(title)
        when (title) {
            "风险区划" -> {
                if (isSelect(title)) {
                    // The risk area delegate is the only one hidden without an argument, and it is
                    // shown with "风险".
                    riskAreaDelegate.hide()
                } else {
                    riskAreaDelegate.show("风险")
                }
            }

            "风勘点" -> {
                if (isSelect(title)) {
                    windPointDelegate.hide(true)
                } else {
                    windPointDelegate.show()
                }
            }

            "出险点" -> {
                if (isSelect(title)) {
                    pointDelegate.hide(true)
                } else {
                    pointDelegate.show()
                }
            }

            "风险点" -> {
                if (isSelect(title)) {
                    riskPointDelegate.hide(true)
                } else {
                    riskPointDelegate.show()
                }
            }

            "历史灾毁点" -> {
                if (isSelect(title)) {
                    floodDelegate.hide(true)
                } else {
                    floodDelegate.show()
                }
            }
        }
    }

    /**
     * A selected icon calls clearWeather and passes false to updateStandbyIconOneStatusLeft. An
     * unselected one only starts weatherDelegate.getData with the loading dialog and does not
     * touch the icon here.
     */
    override fun onStandbyIconOneClickLeft(imageView: ImageView) {
        if (imageView.isSelected) {
            //去掉天气图层
            clearWeather()
            updateStandbyIconOneStatusLeft("天气", false)
        } else {
            weatherDelegate.getData(loadingDialog)
        }
    }

    override fun onStandbyIconTwoClickLeft(imageView: ImageView) {
        if (imageView.isSelected) {
            clearWeatherDisaster()
            updateStandbyIconTwoStatusLeft("灾害", false)
        } else {
            weatherDisasterDelegate.getData(loadingDialog)
        }
    }

    /**
     * Opens the point-info screen at mapDelegate's gpsLon and gpsLat, whatever the icon's state.
     */
    override fun onStandbyIconThreeClickLeft(imageView: ImageView) {
        PointInfoMainFragment.show(mContext, mapDelegate.gpsLon, mapDelegate.gpsLat)
    }
}

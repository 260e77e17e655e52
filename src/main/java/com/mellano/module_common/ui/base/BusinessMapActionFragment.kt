/*
 * Builds a map screen on top of BusinessMapFragment: it creates lazily built delegates that load
 * and hide each data layer, a popup list of switchable layers, and two side panels of optional
 * standby icons. initMapView sets up the shared state and wires the click handlers. It fills list
 * with the layer entries, creates switchLayerPopupWindow, attaches the handlers and starts the
 * insured-route load. Delegate callbacks then call setSwitchLayerSelect or the standby status
 * updaters by title, so the popup, the llSwitch button and the side icons follow what each
 * delegate reports. Subclasses customise this through the open show*, set*, on*Click*, clearMap
 * and initActionMapView hooks.
 */
package com.mellano.module_common.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.amap.api.maps.model.Marker
import com.mellano.module_common.R
import com.mellano.module_common.business_module.map.delegate.MapDangerPointDelegate
import com.mellano.module_common.business_module.map.delegate.MapFloodPointDelegate
import com.mellano.module_common.business_module.map.delegate.MapInsuranceDelegate
import com.mellano.module_common.business_module.map.delegate.MapInsuranceImgDelegate
import com.mellano.module_common.business_module.map.delegate.MapInsuranceVideoDelegate
import com.mellano.module_common.business_module.map.delegate.MapRiskAreaDelegate
import com.mellano.module_common.business_module.map.delegate.MapRiskPointDelegate
import com.mellano.module_common.business_module.map.delegate.MapRoadDelegate
import com.mellano.module_common.business_module.map.delegate.MapWeatherDelegate
import com.mellano.module_common.business_module.map.delegate.MapWeatherDisasterDelegate
import com.mellano.module_common.business_module.map.delegate.MapWindPointDelegate
import com.mellano.module_common.business_module.map.delegate.base.MapClusterMarkerDelegate
import com.mellano.module_common.business_module.map.layer.SwitchLayer
import com.mellano.module_common.business_module.map.layer.SwitchLayerPopupWindow
import com.mellano.module_common.business_module.map.layer.SwitchLayerUtils
import com.mellano.module_common.entity.MapMarket
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_map.MapUtil
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils

/**
 * 地图业务基础类
 */
open class BusinessMapActionFragment : BusinessMapFragment() {

    /**
     * Stays null until initMapView creates it. Until then, setSwitchLayerSelect and
     * clearSwitchLayerSelect do nothing.
     */
    private var switchLayerPopupWindow: SwitchLayerPopupWindow? = null
    /**
     * The entries shown in the layer popup, found by their title string. initMapView replaces it
     * with setSwitchLayerList() or, if that is empty, with the two default entries.
     * clearSwitchLayerSelect may replace it again.
     */
    private var list: ArrayList<SwitchLayer> = ArrayList()

    ///////图层控制
    ///////图层控制
    ///////图层控制

    /**
     * 投保路线
     */
    private val insuranceDelegate by lazy {
        // Because of "by lazy", this runs on first access, so mContext, mapDelegate and mapBinding
        // are read then and not when the fragment is constructed. initMapView's first show("投保",
        // true) is normally that first access.
        MapInsuranceDelegate(mContext, mapDelegate,
            null,
            object : MapRoadDelegate.IMapOfflineCallback {
                override fun loadSuccess() {
                    // The title passed to setSwitchLayerSelect must equal the SwitchLayer title in
                    // list exactly, or the popup entry and the llSwitch state are left unchanged.
                    toastSuccess("投保路线数据加载成功")
                    setSwitchLayerSelect("投保路线", true)
                }

                // Reports the hidden state back, so the popup entry is cleared whether hide came
                // from the popup, the clear-layer button or elsewhere.
                override fun hide() {
                    setSwitchLayerSelect("投保路线", false)
                }
            }
        )
    }

    /**
     * 路网路线
     */
    private val roadDelegate by lazy {
        // Same wiring as insuranceDelegate but for the "路网路线" entry. onSwitchItemClick shows it
        // with the argument "年报".
        MapRoadDelegate(mContext, mapDelegate,
            null,
            object : MapRoadDelegate.IMapOfflineCallback {
                override fun loadSuccess() {
                    toastSuccess("路网路线数据加载成功")
                    setSwitchLayerSelect("路网路线", true)
                }

                override fun hide() {
                    setSwitchLayerSelect("路网路线", false)
                }
            }
        )
    }

    /**
     * 风险区划
     */
    protected val riskAreaDelegate by lazy {
        // Its title "风险区划" is not in the default list, so its callbacks only change the popup when
        // a subclass's setSwitchLayerList adds an entry with that title.
        MapRiskAreaDelegate(mContext, mapDelegate,
            null,
            object : MapRoadDelegate.IMapOfflineCallback {
                override fun loadSuccess() {
                    toastSuccess("风险区划数据加载成功")
                    setSwitchLayerSelect("风险区划", true)
                }

                override fun hide() {
                    setSwitchLayerSelect("风险区划", false)
                }
            }
        )
    }


    /**
     * 风勘点
     */
    protected val windPointDelegate by lazy {
        MapWindPointDelegate(mContext, mapDelegate,
            object : MapClusterMarkerDelegate.ILoadDataCallback {
                // hasData is passed straight through as the selection state. A load that returns
                // nothing shows an info toast and leaves the entry unselected, so the next click
                // in onSwitchItemClick-style logic would try to show it again.
                override fun loadSuccess(hasData: Boolean) {
                    if (hasData) {
                        toastSuccess("风勘点数据加载成功")
                    } else {
                        toastInfo("风勘点暂无数据")
                    }
                    setSwitchLayerSelect("风勘点", hasData)
                }

                override fun hide() {
                    setSwitchLayerSelect("风勘点", false)
                }
            }
        )
    }

    /**
     * 出险点
     */
    protected val pointDelegate by lazy {
        // Same pattern as windPointDelegate, keyed by the title "出险点". It is only reflected in the
        // popup if list contains that title.
        MapDangerPointDelegate(mContext, mapDelegate,
            object : MapClusterMarkerDelegate.ILoadDataCallback {
                override fun loadSuccess(hasData: Boolean) {
                    if (hasData) {
                        toastSuccess("出险点数据加载成功")
                    } else {
                        toastInfo("出险点暂无数据")
                    }
                    setSwitchLayerSelect("出险点", hasData)
                }

                override fun hide() {
                    setSwitchLayerSelect("出险点", false)
                }
            }
        )
    }

    /**
     * 风险点
     */
    protected val riskPointDelegate by lazy {
        // Same pattern again, keyed by "风险点".
        MapRiskPointDelegate(mContext, mapDelegate,
            object : MapClusterMarkerDelegate.ILoadDataCallback {
                override fun loadSuccess(hasData: Boolean) {
                    if (hasData) {
                        toastSuccess("风险点数据加载成功")
                    } else {
                        toastInfo("风险点暂无数据")
                    }
                    setSwitchLayerSelect("风险点", hasData)
                }

                override fun hide() {
                    setSwitchLayerSelect("风险点", false)
                }
            }
        )
    }

    /**
     * 历史灾毁点
     */
    protected val floodDelegate by lazy {
        // Same pattern again, keyed by "历史灾毁点".
        MapFloodPointDelegate(mContext, mapDelegate,
            object : MapClusterMarkerDelegate.ILoadDataCallback {
                override fun loadSuccess(hasData: Boolean) {
                    if (hasData) {
                        toastSuccess("历史灾毁点数据加载成功")
                    } else {
                        toastInfo("历史灾毁点暂无数据")
                    }
                    setSwitchLayerSelect("历史灾毁点", hasData)
                }

                override fun hide() {
                    setSwitchLayerSelect("历史灾毁点", false)
                }
            }
        )
    }

    /**
     * 天气
     */
    protected val weatherDelegate by lazy {
        // Gets no mapDelegate. Its markers are drawn here through setMapMarkerList, and its status
        // goes to left standby slot one, not to the layer popup.
        MapWeatherDelegate(mContext,
            object : MapWeatherDelegate.ILoadDataCallback {
                override fun loadSuccess(weatherList: ArrayList<MapMarket>) {
                    // An empty or null list skips both drawing and the camera move. That guard is
                    // what makes weatherList[0] below valid.
                    if (CollectionUtils.listHasValue(weatherList)) {
                        setMapMarkerList(
                            weatherList,
                            object : IBaseMapFragmentCallback {
                                override fun onMarketList(list: ArrayList<Marker>) {
                                    // Keeps the created markers so clearWeather can remove them
                                    // later. Each successful load replaces the previous list.
                                    weatherMarkerList = list
                                }
                            }
                        )
                        // Centres the camera on the first item at the map's current zoom. The
                        // other items are drawn but not framed.
                        MapUtil.moveCamera(
                            mapDelegate.aMap,
                            mapDelegate.mapZoom,
                            weatherList[0].getLatLng()
                        )
                        toastSuccess("天气数据加载成功")
                    } else {
                        toastInfo("天气暂无数据")
                    }
                    // This has an effect only if a subclass made left slot one visible with
                    // setStandbyIconOneLeft. Otherwise updateStandbyIconOneStatusLeft returns
                    // early.
                    updateStandbyIconOneStatusLeft("天气", CollectionUtils.listHasValue(weatherList))
                }
            }
        )
    }
    /**
     * Markers from the latest weather load, read by clearWeather and the clear-layer button.
     */
    var weatherMarkerList = ArrayList<Marker>()

    /**
     * 天气灾害
     */
    protected val weatherDisasterDelegate by lazy {
        // Mirrors weatherDelegate, but stores into weatherDisasterListMarkerList and reports to
        // left slot two.
        MapWeatherDisasterDelegate(mContext,
            object : MapWeatherDisasterDelegate.ILoadDataCallback {
                override fun loadSuccess(weatherList: List<MapMarket>) {
                    if (CollectionUtils.listHasValue(weatherList)) {
                        setMapMarkerList(
                            weatherList,
                            object : IBaseMapFragmentCallback {
                                override fun onMarketList(list: ArrayList<Marker>) {
                                    weatherDisasterListMarkerList = list
                                }
                            }
                        )
                        MapUtil.moveCamera(
                            mapDelegate.aMap,
                            mapDelegate.mapZoom,
                            weatherList[0].getLatLng()
                        )
                        toastSuccess("天气灾害数据加载成功")
                    } else {
                        toastInfo("天气灾害暂无数据")
                    }
                    updateStandbyIconTwoStatusLeft("灾害", CollectionUtils.listHasValue(weatherList))
                }
            }
        )
    }
    /**
     * Markers from the latest weather-disaster load, read by clearWeatherDisaster.
     */
    var weatherDisasterListMarkerList = ArrayList<Marker>()


    /**
     * 保前视频
     */
    private val videoPointDelegate by lazy {
        // Receives the llVideo view itself. The llVideo click handler in initMapView toggles on
        // that view's isSelected, which this file never sets, so the delegate is left to keep it
        // in step.
        MapInsuranceVideoDelegate(mContext, mapDelegate,
            mapBinding.mapController.llVideo,
            object : MapClusterMarkerDelegate.ILoadDataCallback {
                // There is no hide callback and no setSwitchLayerSelect call, so this layer never
                // appears in the popup's selection state.
                override fun loadSuccess(hasData: Boolean) {
                    if (hasData) {
                        toastSuccess("保前视频数据加载成功")
                    } else {
                        toastInfo("保前视频暂无数据")
                    }
                }
            }
        )
    }

    /**
     * 保前图片
     */
    private val imgPointDelegate by lazy {
        // Same arrangement as videoPointDelegate, using the llImg view.
        MapInsuranceImgDelegate(mContext, mapDelegate,
            mapBinding.mapController.llImg,
            object : MapClusterMarkerDelegate.ILoadDataCallback {
                override fun loadSuccess(hasData: Boolean) {
                    if (hasData) {
                        toastSuccess("保前图片数据加载成功")
                    } else {
                        toastInfo("保前图片暂无数据")
                    }
                }
            }
        )
    }

    ///////右边图列 控制
    ///////右边图列 控制
    ///////右边图列 控制

    protected open fun setStandbyIconOneRight(text: String, imageBg: Int) {
        // An empty text or a negative resource id leaves the slot as it was. It stays hidden if it
        // was never shown.
        if (StringUtils.isEmpty(text)) {
            return
        }
        if (imageBg < 0) {
            return
        }
        // Visibility acts as the gate: updateStandbyIconOneStatusRight ignores the slot until this
        // has run.
        mapBinding.mapController.llStandby01.visibility = View.VISIBLE
        mapBinding.mapController.tvStandby01.text = text
        mapBinding.mapController.ivStandby01.setBackgroundResource(imageBg)
    }

    /**
     * Hook for clicks on right slot one. initMapView wires it, and the base does nothing.
     */
    protected open fun onStandbyIconOneClickRight(imageView: ImageView) {}

    /**
     * Same guards and visibility gate as setStandbyIconOneRight, for right slot two.
     */
    protected open fun setStandbyIconTwoRight(text: String, imageBg: Int) {
        if (StringUtils.isEmpty(text)) {
            return
        }
        if (imageBg < 0) {
            return
        }
        mapBinding.mapController.llStandby02.visibility = View.VISIBLE
        mapBinding.mapController.tvStandby02.text = text
        mapBinding.mapController.ivStandby02.setBackgroundResource(imageBg)
    }

    protected open fun onStandbyIconTwoClickRight(imageView: ImageView) {}

    ///////左边图列 控制
    ///////左边图列 控制
    ///////左边图列 控制

    protected open fun setStandbyIconOneLeft(text: String, imageBg: Int) {
        // Same guards as the right-side setters. Making this slot visible is what lets the weather
        // callback's status update take effect.
        if (StringUtils.isEmpty(text)) {
            return
        }
        if (imageBg < 0) {
            return
        }
        mapBinding.mapControllerLeft.llStandby01.visibility = View.VISIBLE
        mapBinding.mapControllerLeft.tvStandby01.text = text
        mapBinding.mapControllerLeft.ivStandby01.setBackgroundResource(imageBg)
    }

    protected open fun onStandbyIconOneClickLeft(imageView: ImageView) {}

    /**
     * Left slot two. Making it visible lets the weather-disaster callback update it.
     */
    protected open fun setStandbyIconTwoLeft(text: String, imageBg: Int) {
        if (StringUtils.isEmpty(text)) {
            return
        }
        if (imageBg < 0) {
            return
        }
        mapBinding.mapControllerLeft.llStandby02.visibility = View.VISIBLE
        mapBinding.mapControllerLeft.tvStandby02.text = text
        mapBinding.mapControllerLeft.ivStandby02.setBackgroundResource(imageBg)
    }

    protected open fun onStandbyIconTwoClickLeft(imageView: ImageView) {}

    /**
     * Left slot three. Nothing in this class updates its status; only subclasses do.
     */
    protected open fun setStandbyIconThreeLeft(text: String, imageBg: Int) {
        if (StringUtils.isEmpty(text)) {
            return
        }
        if (imageBg < 0) {
            return
        }
        mapBinding.mapControllerLeft.llStandby03.visibility = View.VISIBLE
        mapBinding.mapControllerLeft.tvStandby03.text = text
        mapBinding.mapControllerLeft.ivStandby03.setBackgroundResource(imageBg)
    }

    protected open fun onStandbyIconThreeClickLeft(imageView: ImageView) {}

    protected open fun updateStandbyIconOneStatusRight(text: String, select: Boolean) {
        // Short form with black text. For example, ("天气", true) becomes ("天气", "#000000", true).
        updateStandbyIconOneStatusRight(text, "#000000", select)
    }

    protected open fun updateStandbyIconOneStatusRight(
        text: String,
        color: String,
        select: Boolean
    ) {
        // Does nothing for a slot never made visible by its setter, so status calls before setup
        // are dropped and not queued.
        if (mapBinding.mapController.llStandby01.visibility != View.VISIBLE) {
            return
        }
        mapBinding.mapController.tvStandby01.text = text
        // The string is checked first because Color.parseColor throws IllegalArgumentException on
        // strings it cannot parse. An invalid colour keeps the current text colour but still
        // updates the text and the selection.
        if (StringUtils.isColorCorrect(color)) {
            mapBinding.mapController.tvStandby01.setTextColor(Color.parseColor(color))
        }
        mapBinding.mapController.llStandby01.isSelected = select
    }

    protected open fun updateStandbyIconTwoStatusRight(text: String, select: Boolean) {
        // Short form with black text for right slot two.
        updateStandbyIconTwoStatusRight(text, "#000000", select)
    }

    protected open fun updateStandbyIconTwoStatusRight(
        text: String,
        color: String,
        select: Boolean
    ) {
        // The same visibility gate as slot one. Here the selection is set before the colour, which
        // makes no difference to the outcome.
        if (mapBinding.mapController.llStandby02.visibility != View.VISIBLE) {
            return
        }
        mapBinding.mapController.tvStandby02.text = text
        mapBinding.mapController.llStandby02.isSelected = select
        if (StringUtils.isColorCorrect(color)) {
            mapBinding.mapController.tvStandby02.setTextColor(Color.parseColor(color))
        }
    }

    protected open fun updateStandbyIconOneStatusLeft(text: String, select: Boolean) {
        // Short form used by the weather callback. It passes true only when the weather list has
        // items.
        updateStandbyIconOneStatusLeft(text, "#000000", select)
    }

    protected open fun updateStandbyIconOneStatusLeft(
        text: String,
        color: String,
        sel: Boolean
    ) {
        // Returns without any change unless setStandbyIconOneLeft made this slot visible.
        if (mapBinding.mapControllerLeft.llStandby01.visibility != View.VISIBLE) {
            return
        }
        mapBinding.mapControllerLeft.tvStandby01.text = text
        mapBinding.mapControllerLeft.llStandby01.isSelected = sel
        if (StringUtils.isColorCorrect(color)) {
            mapBinding.mapControllerLeft.tvStandby01.setTextColor(Color.parseColor(color))
        }
    }

    protected open fun updateStandbyIconTwoStatusLeft(text: String, sel: Boolean) {
        // Short form used by the weather-disaster callback.
        updateStandbyIconTwoStatusLeft(text, "#000000", sel)
    }

    protected open fun updateStandbyIconTwoStatusLeft(
        text: String,
        color: String,
        sel: Boolean
    ) {
        // The same visibility gate, for left slot two.
        if (mapBinding.mapControllerLeft.llStandby02.visibility != View.VISIBLE) {
            return
        }
        mapBinding.mapControllerLeft.tvStandby02.text = text
        mapBinding.mapControllerLeft.llStandby02.isSelected = sel
        if (StringUtils.isColorCorrect(color)) {
            mapBinding.mapControllerLeft.tvStandby02.setTextColor(Color.parseColor(color))
        }
    }

    protected open fun updateStandbyIconThreeStatusLeft(text: String, sel: Boolean) {
        // Short form with black text for left slot three.
        updateStandbyIconThreeStatusLeft(text, "#000000", sel)
    }

    protected open fun updateStandbyIconThreeStatusLeft(
        text: String,
        color: String,
        sel: Boolean
    ) {
        // The same visibility gate, for left slot three.
        if (mapBinding.mapControllerLeft.llStandby03.visibility != View.VISIBLE) {
            return
        }
        mapBinding.mapControllerLeft.tvStandby03.text = text
        mapBinding.mapControllerLeft.llStandby03.isSelected = sel
        if (StringUtils.isColorCorrect(color)) {
            mapBinding.mapControllerLeft.tvStandby03.setTextColor(Color.parseColor(color))
        }
    }

    ///////图层控制
    ///////图层控制
    ///////图层控制

    /**
     * 显示或隐藏定位
     */
    override fun showLocation(): Boolean {
        // Returns true so location is enabled. Subclasses override to turn it off.
        return true
    }

    /**
     * 显示或隐藏搜索
     */
    override fun showSearch(): Boolean {
        return true
    }

    /**
     * 显示或隐藏右边控制区
     */
    override fun showController(): Boolean {
        return true
    }

    /**
     * 显示或隐藏开关图层
     */
    protected open fun showSwitchLayer(): Boolean {
        // Read once in initMapView to decide whether llSwitch is shown.
        return true
    }

    /**
     * 显示或隐藏保前视频
     */
    protected open fun showVideo(): Boolean {
        // Read once in initMapView for llVideo's visibility. Hiding it also means its click
        // handler can never be reached.
        return true
    }

    /**
     * 显示或隐藏保前图片
     */
    protected open fun showImg(): Boolean {
        return true
    }

    /**
     * Returning an empty list, as the base does, makes initMapView fall back to
     * setSwitchLayerDefaultList.
     */
    protected open fun setSwitchLayerList(): ArrayList<SwitchLayer> {
        return ArrayList<SwitchLayer>()
    }

    /**
     * 设置 一般的图层侧 列表
     */
    protected open fun setSwitchLayerDefaultList(): ArrayList<SwitchLayer> {
        // Builds two entries in a fixed order: "投保路线" at index 0 and "路网路线" at index 1. Their
        // titles must match the strings used by the delegate callbacks and onSwitchItemClick.
        val list =
            ArrayList<SwitchLayer>()
        // 投保路线
        val layer01 = SwitchLayer().apply {
            title = "投保路线"
            setResId(R.drawable.icon_insure_route)
        }
        list.add(layer01)
        // 路网路线
        val layer02 =  SwitchLayer().apply {
            title = "路网路线"
            setResId(R.drawable.icon_network_route)
        }
        list.add(layer02)
        return list
    }

    protected open fun initActionMapView(view: View, savedInstanceState: Bundle?) {}

    /**
     * Toggles a layer from its current popup state. It does not set the state itself; the
     * delegate's loadSuccess or hide callback does that later. Titles other than these two are
     * ignored, so subclasses that add layers must override this.
     */
    protected open fun onSwitchItemClick(title: String) {
        if (title == "投保路线") {
            if (isSelect("投保路线")) {
                insuranceDelegate.hide()
            } else {
                // "投保" is passed here without initMapView's second argument true.
                insuranceDelegate.show("投保")
            }
        } else if (title == "路网路线") {
            if (isSelect("路网路线")) {
                roadDelegate.hide()
            } else {
                roadDelegate.show("年报")
            }
        }
    }

    private fun showSwitchLayerPopupWindow(view: View) {
        // Does nothing if the activity is gone or list is empty. The !! relies on initMapView
        // creating the popup before it registers the llSwitch listener that calls this.
        if (ActivityStatusUtils.isActivityIsAlive(mContext) && CollectionUtils.listHasValue(list)) {
            switchLayerPopupWindow!!.setData(list)
            // The callback is set again on every open. A null layer maps to "标题", which matches
            // neither branch of the default onSwitchItemClick.
            switchLayerPopupWindow!!.setCallback(
                object : SwitchLayerPopupWindow.SwitchLayerPopupWindowCallback {
                    override fun onItemClick(
                        layer: SwitchLayer?,
                        position: Int
                    ) {
                        // Delegates by title, not position, so reordering list does not break the
                        // handling.
                        onSwitchItemClick(layer?.title ?: "标题")
                    }
                }
            )
            switchLayerPopupWindow!!.showPopupWindow(view)
        }
    }

    /**
     * 设置图层的 选择状态
     *
     * @param title  名字
     * @param select true 选择  false 未选择
     */
    fun setSwitchLayerSelect(title: String, select: Boolean) {
        // Public so delegate callbacks and subclasses can report state. Nothing changes before
        // initMapView has created the popup.
        val position = SwitchLayerUtils.getLayerPositionByTitle(list, title)
        if (switchLayerPopupWindow != null) {
            // canOperations guards the index, so a title missing from list is skipped.
            if (CollectionUtils.canOperations(list, position)) {
                val layer = list[position]
                layer.setSelect(select)
                // Writes the same SwitchLayer object back. The popup then gets the whole list
                // again to redraw.
                list[position] = layer
                switchLayerPopupWindow!!.setData(list)
                // The llSwitch button takes whatever switchLayerHasSelectData reports for the
                // updated list.
                setSwitchSelect(SwitchLayerUtils.switchLayerHasSelectData(list))
            }
        }
    }

    /**
     * 清除弹框图层选择
     */
    private fun clearSwitchLayerSelect() {
        if (switchLayerPopupWindow != null) {
            // list is reassigned to the utility's result, so any reference taken earlier may no
            // longer be the list the popup shows. The llSwitch button is not touched here; the
            // clear-layer handler calls setSwitchSelect(false) for that.
            list = SwitchLayerUtils.clearSwitchLayerData(list)
            switchLayerPopupWindow!!.setData(list)
        }
    }

    /**
     * 设置图层开关按钮选择状态
     */
    private fun setSwitchSelect(isSelected: Boolean) {
        mapBinding.mapController.llSwitch.isSelected =  isSelected
    }

    /**
     * Hook run last by the clear-layer button, after every built-in layer and the popup state are
     * cleared.
     */
    protected open fun clearMap() {
    }

    protected fun isSelect(title: String): Boolean {//返回图层是否选中
        val position = SwitchLayerUtils.getLayerPositionByTitle(list, title)
        // Gives false for a title not in list. With the default list, isSelect("风险点") is always
        // false.
        return if (CollectionUtils.canOperations(list, position)) {
            val layer = list[position]
            layer.isSelect
        } else {
            false
        }
    }

    /**
     * 清除天气图层
     */
    protected fun clearWeather() {
        // Removes the markers but keeps them in weatherMarkerList. A new weather load replaces
        // that list.
        if (CollectionUtils.listHasValue(weatherMarkerList)) {
            for (marker in weatherMarkerList) {
                marker.remove()
            }
        }
    }

    /**
     * 清除天气灾害图层
     */
    protected fun clearWeatherDisaster() {
        // Removes the weather-disaster markers but keeps the list, mirroring clearWeather.
        if (CollectionUtils.listHasValue(weatherDisasterListMarkerList)) {
            for (marker in weatherDisasterListMarkerList) {
                marker.remove()
            }
        }
    }

    override fun initMapView(view: View, savedInstanceState: Bundle?) {
        // 图层侧列
        mapBinding.mapController.llSwitch.visibility =
            if (showSwitchLayer()) View.VISIBLE else View.GONE
        // 视频
        mapBinding.mapController.llVideo.visibility =
            if (showVideo()) View.VISIBLE else View.GONE
        // 图片
        mapBinding.mapController.llImg.visibility =
            if (showImg()) View.VISIBLE else View.GONE

        // A local list shadows the field. The result goes into this.list only after the fallback
        // check.
        var list = setSwitchLayerList()
        if (!CollectionUtils.listHasValue(list)) {
            list = setSwitchLayerDefaultList()
        }
        this.list = list

        // Created after list is set and before any listener or the first load, so
        // setSwitchLayerSelect works when the first delegate callback fires.
        switchLayerPopupWindow = SwitchLayerPopupWindow(mContext)

        // 选择图层
        mapBinding.mapController.llSwitch.antiShakeClickListener {
            // The root view passed to initMapView is the popup's anchor, not llSwitch.
            showSwitchLayerPopupWindow(view)
        }
        // 加载投保路线
        insuranceDelegate.show("投保", true)
        // 保前视频
        mapBinding.mapController.llVideo.antiShakeClickListener {
            mapBinding.mapController.llVideo.let {
                // The branch taken depends on the view's selected state, which this class never
                // changes.
                if (it.isSelected) {
                    videoPointDelegate.hide()
                } else {
                    videoPointDelegate.show()
                }
            }
        }
        // 保前图片
        mapBinding.mapController.llImg.antiShakeClickListener {
            mapBinding.mapController.llImg.let {
                if (it.isSelected) {
                    imgPointDelegate.hide()
                } else {
                    imgPointDelegate.show()
                }
            }
        }

        // 右边备用图标区
        mapBinding.mapController.llStandby01.antiShakeClickListener {
            onStandbyIconOneClickRight(mapBinding.mapController.ivStandby01)
        }
        mapBinding.mapController.llStandby02.antiShakeClickListener {
            onStandbyIconTwoClickRight(mapBinding.mapController.ivStandby02)
        }

        // 左边部分图标
        mapBinding.mapControllerLeft.llStandby01.antiShakeClickListener {
            onStandbyIconOneClickLeft(mapBinding.mapControllerLeft.ivStandby01)
        }
        mapBinding.mapControllerLeft.llStandby02.antiShakeClickListener {
            onStandbyIconTwoClickLeft(mapBinding.mapControllerLeft.ivStandby02)
        }
        mapBinding.mapControllerLeft.llStandby03.antiShakeClickListener {
            onStandbyIconThreeClickLeft(mapBinding.mapControllerLeft.ivStandby03)
        }

        // 清空图层
        mapBinding.mapController.llClearLayer.antiShakeClickListener {
            // Reading each lazy delegate here creates any that were never used before hide is
            // called on it.
            insuranceDelegate.hide()
            roadDelegate.hide()
            riskAreaDelegate.hide()
            windPointDelegate.hide()
            pointDelegate.hide()
            riskPointDelegate.hide()
            floodDelegate.hide()
            // The weather layers have no delegate hide, so their stored markers are removed
            // directly.
            clearWeather()
            clearWeatherDisaster()
            imgPointDelegate.hide()
            videoPointDelegate.hide()
            // Resets the button explicitly. The delegate hide callbacks may already have done this
            // through setSwitchLayerSelect.
            setSwitchSelect(false)
            clearSwitchLayerSelect()
            clearMap()
        }

        // Runs last, so subclass setup sees the popup, the list and every handler already wired.
        initActionMapView(view, savedInstanceState)
    }
}

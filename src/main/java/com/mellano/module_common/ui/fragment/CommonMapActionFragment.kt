/*
 * Builds a map screen on top of CommonMapFragment that turns controller buttons into shown or
 * hidden map layers, each drawn by a lazily created delegate. Each delegate reports back through a
 * callback. Most callbacks set the isSelect flag of the SwitchLayer in `list` whose title matches
 * a fixed string, push the list to the popup again, and set the switch icon's selected state. The
 * weather callbacks instead draw markers and update the left standby slots. initMapView must run
 * first: it fills `list` and creates the popup before any delegate is shown, and without the popup
 * the selection updates are skipped. Subclasses change the screen through the open show* flags,
 * the layer list and the empty standby and clear hooks.
 */
package com.mellano.module_common.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.amap.api.maps.model.LatLng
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

open class CommonMapActionFragment : CommonMapFragment() {

    /**
     * Created in initMapView; while it is null, setSwitchLayerSelect and clearSwitchLayerSelect do
     * nothing.
     */
    private var switchLayerPopupWindow: SwitchLayerPopupWindow? = null

    /**
     * Layers offered in the popup, matched by title. It is replaced in initMapView and again in
     * clearSwitchLayerSelect, so no outside reference to it stays current.
     */
    private var list: ArrayList<SwitchLayer> = ArrayList()

    /**
     * 投保路线
     */
    private val insuranceDelegate: MapInsuranceDelegate by lazy {
        // First accessed in initMapView, which shows it at startup, so the map binding must
        // already exist. Its callbacks use the title "投保路线", which must equal the title in
        // setSwitchLayerDefaultList for the popup entry to be marked.
        MapInsuranceDelegate(
            mContext, mapDelegate,
            null,
            object : MapRoadDelegate.IMapOfflineCallback {
                override fun loadSuccess() {
                    toastSuccess("投保路线数据加载成功")
                    setSwitchLayerSelect("投保路线", true)
                }

                override fun hide() {
                    setSwitchLayerSelect("投保路线", false)
                }
            })
    }

    /**
     * 路网路线
     */
    private val roadDelegate: MapRoadDelegate by lazy {
        // Built on first access, which is either a popup click on "路网路线" or the clear-layer button
        // calling hide().
        MapRoadDelegate(
            mContext, mapDelegate,
            null,
            object : MapRoadDelegate.IMapOfflineCallback {
                override fun loadSuccess() {
                    toastSuccess("路网路线数据加载成功")
                    setSwitchLayerSelect("路网路线", true)
                }

                override fun hide() {
                    setSwitchLayerSelect("路网路线", false)
                }
            })
    }

    /**
     * 风险区划
     */
    protected val riskAreaDelegate: MapRiskAreaDelegate by lazy {
        // Nothing in this class shows this delegate. Its callbacks only mark a popup entry if
        // `list` holds a layer titled "风险区划", and the default list does not.
        MapRiskAreaDelegate(
            mContext, mapDelegate,
            null,
            object : MapRoadDelegate.IMapOfflineCallback {
                override fun loadSuccess() {
                    toastSuccess("风险区划数据加载成功")
                    setSwitchLayerSelect("风险区划", true)
                }

                override fun hide() {
                    setSwitchLayerSelect("风险区划", false)
                }
            })
    }
    /**
     * 风勘点
     */
    protected val windPointDelegate: MapWindPointDelegate by lazy {
        // Cluster-type callback: the popup selection copies hasData, so a load that returns
        // nothing leaves the layer unselected and shows an info toast instead of a success toast.
        MapWindPointDelegate(
            mContext, mapDelegate,
            object : MapClusterMarkerDelegate.ILoadDataCallback {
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
            })
    }

    /**
     * 出险点
     */
    protected val pointDelegate: MapDangerPointDelegate by lazy {
        // Same pattern as the wind-point delegate, keyed by the title "出险点".
        MapDangerPointDelegate(
            mContext, mapDelegate,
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
            })
    }

    /**
     * 风险点
     */
    protected val riskPointDelegate: MapRiskPointDelegate by lazy {
        // Same pattern, keyed by the title "风险点"; a protected member so that subclasses can show
        // it.
        MapRiskPointDelegate(
            mContext, mapDelegate,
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
            })
    }

    /**
     * 历史灾毁点
     */
    protected val floodDelegate: MapFloodPointDelegate by lazy {
        // Same pattern, keyed by the title "历史灾毁点".
        MapFloodPointDelegate(
            mContext, mapDelegate,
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
            })
    }

    /**
     * 天气服务
     */
    internal var weatherMarkerList: ArrayList<Marker> = ArrayList()
    /**
     * Casting mContext to Activity throws if the fragment's context is not an Activity. Weather is
     * not a popup layer: its status goes to left standby slot one.
     */
    protected val weatherDelegate: MapWeatherDelegate by lazy {
        MapWeatherDelegate(mContext as Activity,
            object : MapWeatherDelegate.ILoadDataCallback {
                override fun loadSuccess(weatherList: ArrayList<MapMarket>) {
                    // An empty or missing list skips both drawing and the camera move, which also
                    // keeps the weatherList[0] access in range.
                    if (CollectionUtils.listHasValue(weatherList)) {

                        setMapMarkerList(
                            weatherList,
                            object : IBaseMapFragmentCallback {
                                override fun onMarketList(list: ArrayList<Marker>) {
                                    // Each load replaces the reference, so markers from an earlier
                                    // load are no longer tracked here.
                                    weatherMarkerList = list
                                }
                            })

                        // Centers the camera on the first entry at the map's current zoom. For
                        // example, a list of three stations moves the camera to the first station
                        // only.
                        MapUtil.moveCamera(
                            mapDelegate.aMap, mapDelegate.mapZoom,
                            weatherList[0].latLng
                        )

                        toastSuccess("天气数据加载成功")
                    } else {
                        toastInfo("天气暂无数据")
                    }
                    // Runs on both branches, so the slot is deselected after an empty load. It
                    // takes effect only if setStandbyIconOneLeft has made the slot visible.
                    updateStandbyIconOneStatusLeft(
                        "天气",
                        CollectionUtils.listHasValue(weatherList)
                    )
                }
            })
    }

    /**
     * 天气灾害
     */
    internal var weatherDisasterListMarkerList: ArrayList<Marker> = ArrayList()
    /**
     * Mirrors the weather delegate, but its markers go to weatherDisasterListMarkerList and its
     * status goes to left standby slot two.
     */
    protected val weatherDisasterDelegate: MapWeatherDisasterDelegate by lazy {
        MapWeatherDisasterDelegate(
            mContext as Activity,
            object : MapWeatherDisasterDelegate.ILoadDataCallback {
                override fun loadSuccess(weatherList: List<MapMarket>) {

                    if (CollectionUtils.listHasValue(weatherList)) {

                        setMapMarkerList(
                            weatherList,
                            object : IBaseMapFragmentCallback {
                                override fun onMarketList(list: ArrayList<Marker>) {
                                    weatherDisasterListMarkerList = list
                                }
                            })

                        MapUtil.moveCamera(
                            mapDelegate.aMap, mapDelegate.mapZoom,
                            weatherList[0].latLng
                        )
                        toastSuccess("天气灾害数据加载成功")
                    } else {
                        toastInfo("天气灾害暂无数据")
                    }
                    // Selected only when the load returned data; the call is ignored while left
                    // slot two is hidden.
                    updateStandbyIconTwoStatusLeft(
                        "灾害",
                        CollectionUtils.listHasValue(weatherList)
                    )
                }
            })
    }

    /**
     * 保前视频
     */
    private val videoPointDelegate: MapInsuranceVideoDelegate by lazy {
        // Receives llVideo itself and has no hide callback, so it never touches the popup list.
        // Nothing in this class sets llVideo.isSelected, but the toggle in initMapView reads that
        // flag.
        MapInsuranceVideoDelegate(
            mContext,
            mapDelegate,
            mapBinding.mapController.llVideo,
            object : MapClusterMarkerDelegate.ILoadDataCallback {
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
    private val imgPointDelegate: MapInsuranceImgDelegate by lazy {
        // Same arrangement as the video delegate, using llImg.
        MapInsuranceImgDelegate(
            mContext,
            mapDelegate,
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

    /**
     * 返回控制布局是否显示
     *
     * @return 控制布局是否显示
     */
    override fun showController(): Boolean {
        // Always true here, so this class always asks the base fragment to show the controller
        // layout.
        return true
    }

    /**
     * 返回切换图层是否可见
     *
     * @return 切换图层是否可见
     */
    protected open fun showSwitchLayer(): Boolean {
        // A false value only hides llSwitch; the popup is still created and the layer callbacks
        // still update it.
        return true
    }

    /**
     * 返回地图中的搜索是否可见
     * @return 返回地图中的搜索是否可见
     */
    override fun showSearch(): Boolean {
        return true
    }

    /**
     * 返回地图中的定位是否可见
     * @return 返回地图中的定位是否可见
     */
    override fun showLocation(): Boolean {
        return true
    }

    /**
     * 返回地图中的视频是否可见
     * @return 返回地图中的视频是否可见
     */
    protected open fun showVideo(): Boolean {
        return true
    }

    /**
     * 返回地图中的图片是否可见
     * @return 返回地图中的图片是否可见
     */
    protected open fun showImg(): Boolean {
        return true
    }

    /**
     * The order matters. Visibility is set first, then `list` is filled, then the popup is
     * created, and only after that is the insurance route shown, so its callback can find both.
     * The subclass hook runs last, after all the base wiring.
     */
    override fun initMapView(view: View, savedInstanceState: Bundle?) {

        mapBinding.mapController.llSwitch.visibility =
            if (showSwitchLayer()) View.VISIBLE else View.GONE

        mapBinding.mapController.llVideo.visibility =
            if (showVideo()) View.VISIBLE else View.GONE

        mapBinding.mapController.llImg.visibility =
            if (showImg()) View.VISIBLE else View.GONE

        // A non-empty list from the subclass replaces the default one; an empty one falls back to
        // the two route layers.
        val list = setSwitchLayerList()
        this.list = if (CollectionUtils.listHasValue(list)) {
            list
        } else {
            setSwitchLayerDefaultList()
        }

        // Needs an Activity context, as the weather delegates do.
        switchLayerPopupWindow = SwitchLayerPopupWindow(mContext as Activity)
        mapBinding.mapController.llSwitch.antiShakeClickListener {
            showSwitchLayerPopupWindow(view)
        }

        // The insurance route is requested as soon as the view is set up; the second argument's
        // meaning lies in the delegate.
        insuranceDelegate.show("投保", true)

        mapBinding.mapController.llVideo.antiShakeClickListener {
            // Toggles from the button's current selected flag: a selected button hides the points,
            // an unselected one shows them.
            if (mapBinding.mapController.llVideo.isSelected) {
                videoPointDelegate.hide()
            } else {
                videoPointDelegate.show()
            }
        }

        mapBinding.mapController.llImg.antiShakeClickListener {
            if (mapBinding.mapController.llImg.isSelected) {
                imgPointDelegate.hide()
            } else {
                imgPointDelegate.show()
            }
        }
        // The four standby buttons below pass their icon to open hooks that are empty here. The
        // right column uses mapController and the left column uses mapControllerLeft.
        mapBinding.mapController.llStandby01.antiShakeClickListener {
            onStandbyIconOneClickRight(mapBinding.mapController.ivStandby01)
        }
        mapBinding.mapController.llStandby02.antiShakeClickListener {
            onStandbyIconTwoClickRight(mapBinding.mapController.ivStandby02)
        }
        mapBinding.mapControllerLeft.llStandby01.antiShakeClickListener {
            onStandbyIconOneClickLeft(mapBinding.mapControllerLeft.ivStandby01)
        }
        mapBinding.mapControllerLeft.llStandby02.antiShakeClickListener {
            onStandbyIconTwoClickLeft(mapBinding.mapControllerLeft.ivStandby02)
        }
        mapBinding.mapControllerLeft.llStandby03.antiShakeClickListener {
            onStandbyIconThreeClickLeft(mapBinding.mapControllerLeft.ivStandby03)
        }
        // Resets every layer. Reading each lazy delegate here builds any that were never used,
        // just to call hide() on it.
        mapBinding.mapController.llClearLayer.antiShakeClickListener {
            insuranceDelegate.hide()
            roadDelegate.hide()
            riskAreaDelegate.hide()
            windPointDelegate.hide()
            pointDelegate.hide()
            riskPointDelegate.hide()
            floodDelegate.hide()
            // Weather markers are removed directly, because the weather delegates have no hide
            // path.
            clearWeather()
            clearWeatherDisaster()
            imgPointDelegate.hide()
            videoPointDelegate.hide()
            // Cleared explicitly because clearSwitchLayerSelect does not change the switch icon.
            setSwitchSelect(false)
            clearSwitchLayerSelect()
            // Runs after all base layers are gone, so subclasses clear their own map content last.
            clearMap()
        }

        // Runs after the base listeners are set, so a subclass can replace any of them or change
        // visibility.
        initActionMapView(view, savedInstanceState)
    }

    protected open fun initActionMapView(view: View, savedInstanceState: Bundle?) {}

    protected open fun clearMap() {

    }

    protected open fun onStandbyIconOneClickRight(imageView: ImageView) {

    }

    protected open fun onStandbyIconTwoClickRight(imageView: ImageView) {

    }

    protected open fun onStandbyIconOneClickLeft(imageView: ImageView) {

    }

    protected open fun onStandbyIconTwoClickLeft(imageView: ImageView) {

    }

    protected open fun onStandbyIconThreeClickLeft(imageView: ImageView) {

    }

    /**
     * Only the insurance delegate receives map clicks and info-window events; the other layers get
     * neither.
     */
    override fun mapClick(latLng: LatLng?) {
        insuranceDelegate.onMapClick(latLng)
    }

    override fun mapInfoWindow(marker: Marker?) {
        insuranceDelegate.onMapInfoWindow(marker)
    }

    /**
     * An empty text or a negative resource id leaves the slot as it was. Otherwise the slot
     * becomes visible, and that visibility is what lets updateStandbyIconOneStatusRight act. For
     * example, calling it with "" keeps the slot hidden, and every later status update returns
     * early.
     */
    protected open fun setStandbyIconOneRight(text: String, @DrawableRes imageBg: Int) {
        if (StringUtils.isEmpty(text) || imageBg < 0) {
            return
        }
        mapBinding.mapController.llStandby01.visibility = View.VISIBLE
        mapBinding.mapController.tvStandby01.text = text
        mapBinding.mapController.ivStandby01.setBackgroundResource(imageBg)
    }

    /**
     * Same rule for right slot two; it gates updateStandbyIconTwoStatusRight.
     */
    protected open fun setStandbyIconTwoRight(text: String, @DrawableRes imageBg: Int) {
        if (StringUtils.isEmpty(text) || imageBg < 0) {
            return
        }
        mapBinding.mapController.llStandby02.visibility = View.VISIBLE
        mapBinding.mapController.tvStandby02.text = text
        mapBinding.mapController.ivStandby02.setBackgroundResource(imageBg)
    }

    /**
     * Same rule for left slot one. It gates the weather status update, so weather state only
     * appears once a subclass calls this.
     */
    protected open fun setStandbyIconOneLeft(text: String, @DrawableRes imageBg: Int) {
        if (StringUtils.isEmpty(text) || imageBg < 0) {
            return
        }
        mapBinding.mapControllerLeft.llStandby01.visibility = View.VISIBLE
        mapBinding.mapControllerLeft.tvStandby01.text = text
        mapBinding.mapControllerLeft.ivStandby01.setBackgroundResource(imageBg)
    }

    /**
     * Same rule for left slot two, which the weather-disaster status uses.
     */
    protected open fun setStandbyIconTwoLeft(text: String, @DrawableRes imageBg: Int) {
        if (StringUtils.isEmpty(text) || imageBg < 0) {
            return
        }
        mapBinding.mapControllerLeft.llStandby02.visibility = View.VISIBLE
        mapBinding.mapControllerLeft.tvStandby02.text = text
        mapBinding.mapControllerLeft.ivStandby02.setBackgroundResource(imageBg)
    }

    /**
     * Same rule for left slot three.
     */
    protected open fun setStandbyIconThreeLeft(text: String, @DrawableRes imageBg: Int) {
        if (StringUtils.isEmpty(text) || imageBg < 0) {
            return
        }
        mapBinding.mapControllerLeft.llStandby03.visibility = View.VISIBLE
        mapBinding.mapControllerLeft.tvStandby03.text = text
        mapBinding.mapControllerLeft.ivStandby03.setBackgroundResource(imageBg)
    }

    /**
     * Defaults the text color to black.
     */
    protected open fun updateStandbyIconOneStatusRight(text: String, select: Boolean) {
        updateStandbyIconOneStatusRight(text, "#000000", select)
    }

    /**
     * Hidden slots are never changed. The color is applied only when StringUtils accepts it, which
     * keeps invalid strings away from Color.parseColor, since that throws
     * IllegalArgumentException; a rejected color keeps the previous one.
     */
    protected open fun updateStandbyIconOneStatusRight(text: String, color: String, select: Boolean) {

        if (mapBinding.mapController.llStandby01.visibility != View.VISIBLE) {
            return
        }
        mapBinding.mapController.tvStandby01.text = text
        if (StringUtils.isColorCorrect(color)) {
            mapBinding.mapController.tvStandby01.setTextColor(Color.parseColor(color))
        }
        mapBinding.mapController.llStandby01.isSelected = select
    }

    protected open fun updateStandbyIconTwoStatusRight(text: String, select: Boolean) {
        updateStandbyIconTwoStatusRight(text, "#000000", select)
    }

    /**
     * Same as the slot-one version; setting the selected flag before the color does not change the
     * result.
     */
    protected open fun updateStandbyIconTwoStatusRight(text: String, color: String, select: Boolean) {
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
        updateStandbyIconOneStatusLeft(text, "#000000", select)
    }

    /**
     * Same rule for left slot one: no change while hidden, and the color is applied only when
     * valid.
     */
    protected open fun updateStandbyIconOneStatusLeft(text: String, color: String, sel: Boolean) {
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
        updateStandbyIconTwoStatusLeft(text, "#000000", sel)
    }

    /**
     * Same rule for left slot two.
     */
    protected open fun updateStandbyIconTwoStatusLeft(text: String, color: String, sel: Boolean) {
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
        updateStandbyIconThreeStatusLeft(text, "#000000", sel)
    }

    /**
     * Same rule for left slot three.
     */
    protected open fun updateStandbyIconThreeStatusLeft(text: String, color: String, sel: Boolean) {
        if (mapBinding.mapControllerLeft.llStandby03.visibility != View.VISIBLE) {
            return
        }
        mapBinding.mapControllerLeft.tvStandby03.text = text
        mapBinding.mapControllerLeft.llStandby03.isSelected = sel
        if (StringUtils.isColorCorrect(color)) {
            mapBinding.mapControllerLeft.tvStandby03.setTextColor(Color.parseColor(color))
        }
    }

    /**
     * Returning an empty list, as here, makes initMapView use setSwitchLayerDefaultList.
     */
    protected open fun setSwitchLayerList(): ArrayList<SwitchLayer> {
        return ArrayList<SwitchLayer>()
    }

    /**
     * These titles must equal the strings used in the delegate callbacks and in onSwitchItemClick,
     * or selection and clicks will not match.
     */
    protected open fun setSwitchLayerDefaultList(): ArrayList<SwitchLayer> {
        val list: ArrayList<SwitchLayer> = ArrayList<SwitchLayer>()
        val insureLayer = SwitchLayer()
        insureLayer.title = ("投保路线")
        insureLayer.resId = (R.drawable.icon_insure_route)
        list.add(insureLayer)
        val roadLayer = SwitchLayer()
        roadLayer.title = "路网路线"
        roadLayer.resId = (R.drawable.icon_network_route)
        list.add(roadLayer)
        return list
    }

    /**
     * 点击打开图层回调
     *
     * @param title 点击的图层名称
     */
    protected open fun onSwitchItemClick(title: String) {
        // Does not set the selection itself. It shows or hides a layer from the current flag, and
        // the flag changes later through the delegate's loadSuccess or hide callback. Unknown
        // titles, including the placeholder used for a null layer, do nothing, so subclasses that
        // add layers must handle their titles in an override.
        when (title) {
            "投保路线" -> {
                if (isSelect("投保路线")) {
                    insuranceDelegate.hide()
                } else {
                    insuranceDelegate.show("投保")
                }
            }
            "路网路线" -> {
                if (isSelect("路网路线")) {
                    roadDelegate.hide()
                } else {
                    roadDelegate.show("年报")
                }
            }
            else -> {
            }
        }
    }

    /**
     * 展示切换图层对话框
     *
     * @param view 展示参照视图
     */
    private fun showSwitchLayerPopupWindow(view: View) {
        // Opens only while the activity is alive and the list has entries. The data and callback
        // are set again before each showing.
        if (ActivityStatusUtils.isActivityIsAlive(mContext as Activity)
            && CollectionUtils.listHasValue(list)
        ) {
            switchLayerPopupWindow!!.setData(list)
            switchLayerPopupWindow!!.setCallback(object :
                SwitchLayerPopupWindow.SwitchLayerPopupWindowCallback {
                override fun onItemClick(layer: SwitchLayer?, position: Int) {
                    // A null layer maps to a placeholder title that falls through to the empty
                    // else branch of onSwitchItemClick.
                    val title = if (null != layer) layer.title else "标题"
                    onSwitchItemClick(title)
                }
            })
            switchLayerPopupWindow!!.showPopupWindow(view)
        }
    }


    /**
     * 设置图层为选中或者取消选中
     *
     * @param title  图层标题
     * @param select 是否选中
     */
    fun setSwitchLayerSelect(title: String, select: Boolean) {
        // Does nothing for a title that is not in `list` or before the popup exists. Otherwise it
        // sets the flag, refreshes the popup and selects the switch icon if any layer is still
        // selected. For example, after the insurance route loads the icon is selected, and when it
        // is later hidden with no other layer selected, the icon is deselected.
        val position = SwitchLayerUtils.getLayerPositionByTitle(list, title)
        if (null != switchLayerPopupWindow &&
            CollectionUtils.canOperations(list, position)
        ) {
            val layer = list[position]
            layer.isSelect = (select)
            list[position] = layer
            switchLayerPopupWindow!!.setData(list)

            setSwitchSelect(SwitchLayerUtils.switchLayerHasSelectData(list))
        }
    }

    /**
     * 清除所有的图层选择状态
     */
    private fun clearSwitchLayerSelect() {
        if (null != switchLayerPopupWindow) {
            // The utility's result replaces `list`, so later title lookups use the cleared list.
            list = SwitchLayerUtils.clearSwitchLayerData(list)
            switchLayerPopupWindow!!.setData(list)
        }
    }

    /**
     * 设置切换图层图标是否被选中
     *
     * @param isSelected 是否被选中
     */
    private fun setSwitchSelect(isSelected: Boolean) {
        mapBinding.mapController.llSwitch.isSelected = isSelected
    }

    /**
     * Returns false for a title that is not in `list`, so onSwitchItemClick treats that layer as
     * hidden and asks to show it.
     */
    protected fun isSelect(title: String): Boolean {
        val position = SwitchLayerUtils.getLayerPositionByTitle(list, title)
        return if (CollectionUtils.canOperations(list, position)) {
            list[position].isSelect
        } else false
    }

    /**
     * Removes each marker from the map but keeps the references until the next weather load
     * replaces the list.
     */
    protected fun clearWeather() {
        if (CollectionUtils.listHasValue(weatherMarkerList)) {
            for (marker in weatherMarkerList) {
                marker.remove()
            }
        }
    }

    /**
     * Same as clearWeather, for the weather-disaster markers.
     */
    protected fun clearWeatherDisaster() {
        if (CollectionUtils.listHasValue(weatherDisasterListMarkerList)) {
            for (marker in weatherDisasterListMarkerList) {
                marker.remove()
            }
        }
    }

}

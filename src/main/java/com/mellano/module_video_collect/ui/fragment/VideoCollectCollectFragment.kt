/*
 * Drives the map screen for video route collection: it shows planned and already-collected route
 * tracks, records a live track while collecting, and talks to a paired Bluetooth camera.
 * VideoCollectDelegate owns the collection form and reports each status change back through
 * ICollectCallback. Those status strings ("defaultStatus", "addStatus", "startCollectStatus",
 * "collectIngStatus") are mirrored in curStatus, and curStatus gates location recording, the
 * navigation-bar text and exit handling. Map callbacks (mapLocation, mapChangeFinish) feed the
 * track and route layers. BluetoothDelegate handles connecting and the time-calibration write.
 */
package com.mellano.module_video_collect.ui.fragment

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.bluetooth.BluetoothDelegate
import com.mellano.module_common.business_module.map.layer.SwitchLayer
import com.mellano.module_common.ui.fragment.CommonMapActionFragment
import com.mellano.module_map.MapUtil
import com.mellano.module_video_collect.R
import com.mellano.module_video_collect.VideoCollectUtils
import com.mellano.module_video_collect.databinding.FragVideoCollectCollectBinding
import com.mellano.module_video_collect.delegate.VideoCollectDelegate
import com.mellano.module_video_collect.entity.VideoCollectRoute
import com.mellano.module_video_collect.model.VideoCollectModel
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.os.JumpSystemPageUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.DateFormatUtils
import com.peldavio.app.basics.utils.view.ViewUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.view.widget.view_group.legend.LegendEntity
import java.util.UUID

/**
 * callBack is told once the delegate reports a successful upload or local save.
 */
class VideoCollectCollectFragment(var callBack: ICommonCallback? = null) :
    CommonMapActionFragment() {
    companion object {
        const val RIGHT_TEXT_ADD = "新增路线"
        const val RIGHT_TEXT_SELECT = "选择路线"
        const val BLUETOOTH_NAME_PREFIX = "GoPro"
    }
    private val tag = "VideoCollectCollectFragment"
    private lateinit var binding: FragVideoCollectCollectBinding
    private val model by lazy { VideoCollectModel() }
    /**
     * Both delegates are created in initActionMapView, so code that reaches them through `?.`
     * before then does nothing.
     */
    private var collectDelegate: VideoCollectDelegate? = null
    private var bluetoothDelegate: BluetoothDelegate? = null

    override fun setNavigationBarBackClick(): String {
        exit(true)
        return "super.setNavigationBarBackClick()"
    }

    /**
     * Toggles the form: when the right text reads RIGHT_TEXT_SELECT (which happens only in
     * "addStatus"), it switches to "startCollectStatus", and otherwise to "addStatus".
     */
    override fun onNavigationBarRightClick(view: View) {
        val status = if (RIGHT_TEXT_SELECT == ViewUtils.getTextViewValue(binding.top.rightTv)) {
            "startCollectStatus"
        } else {
            "addStatus"
        }
        collectDelegate?.changFormType(status)
    }

    override fun getLayoutId(): Int = R.layout.frag_video_collect_collect

    override fun initActionMapView(view: View, savedInstanceState: Bundle?) {
        binding = FragVideoCollectCollectBinding.bind(view)
        setNavigationBarTitle(getTitleByShare())
        binding.apply {
            toast.setData(
                listOf("校准时间","修改文件名","开始采集","结束采集")
            )
        }
        setMapLegend()
        setStandbyIconOneRight("连接", R.drawable.selector_map_collect)
        setStandbyIconTwoRight("校准", R.drawable.selector_map_time)
        bluetoothDelegate = BluetoothDelegate(mContext)
        collectDelegate = VideoCollectDelegate(
            mContext,
            binding,
            model,
            bluetoothDelegate!!,
            view
        )
        // The delegate reports every form status here, and the whole screen is reconfigured from
        // that status alone.
        collectDelegate!!.initView(object : VideoCollectDelegate.ICollectCallback {
            override fun onStatusChange(status: String) {
                curStatus = status
                val addRouteStatus = status == "addStatus"
                // In "addStatus" the right text becomes RIGHT_TEXT_SELECT, in "startCollectStatus"
                // it becomes RIGHT_TEXT_ADD, and in every other status the right text is cleared.
                val rightText = if (status == "startCollectStatus"
                    || addRouteStatus
                ) {
                    if (addRouteStatus) RIGHT_TEXT_SELECT else RIGHT_TEXT_ADD
                } else ""
                setNavigationBarRight(rightText)
                val notDefaultStatus = "defaultStatus" != status
                binding.toast.visibility = if (notDefaultStatus) View.VISIBLE else View.GONE
                binding.mapLegend.visibility =
                    if (status != "collectIngStatus") View.GONE else View.VISIBLE
                showMapIntervalView(notDefaultStatus)
                // Any status change throws away the live track and all drawn routes, and empties
                // hasDrawRouteId so collected routes can be drawn again later.
                clearCollectTrackData()
                clearTrack()
                hasDrawRouteId = ""
                // Location fixes arrive every second while collecting and every ten seconds
                // otherwise.
                val interval = if (status == "collectIngStatus")
                    1000L else 10000L
                setMapLocationInterval(interval)
                // The planned route track is only needed when collection is about to start or is
                // running.
                if (status == "startCollectStatus"
                    || status == "collectIngStatus"
                ) {
                    getRouteTrack()
                }
                LoggerUtils.logD(tag,"状态改变 status：$status")
            }

            override fun onUploadOrSaveSuccess() {
                callBack?.onActionSuccess("上传或者保存本地成功")
                LoggerUtils.logD(tag,"上传或者保存本地成功")
            }
        })
        // The back callback is bound to the view lifecycle, so it is removed with the view and a
        // system back press goes through the same checks as the toolbar back button.
        mContext.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { exit(true) }
    }

    /**
     * The connection label is refreshed each time the fragment resumes, for example after
     * returning from the Bluetooth settings page opened by icon one.
     */
    override fun onResume() {
        super.onResume()
        updateBluetoothStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bluetoothDelegate?.release()
        LoggerUtils.logD(tag,"onDestroyView方法...")
    }

    override fun showVideo(): Boolean = false

    override fun clearMap() {
        clearHasCollectData()
        clearTrack()
    }

    override fun onStandbyIconOneClickRight(imageView: ImageView) {
        JumpSystemPageUtils.gotoBluetoothSetting(mContext)
    }

    /**
     * Writes the value from VideoCollectUtils.setGoProTime() to the paired device whose name
     * starts with BLUETOOTH_NAME_PREFIX. If no such paired device is found, the click does
     * nothing.
     */
    override fun onStandbyIconTwoClickRight(imageView: ImageView) {
        val address = bluetoothDelegate?.getPairingDevice(BLUETOOTH_NAME_PREFIX)
        address?.let {
            bluetoothDelegate?.collectDevice(
                it,
                UUID.fromString("b5f90072-aa8d-11e3-9046-0002a5d5c51b"),
                VideoCollectUtils.setGoProTime(),
                "校准时间",
                object : BluetoothDelegate.IBluetoothCallback {
                    override fun onStart() {
                        showLoadingDialog("GoPro时间校准中...")
                    }
                    override fun onCollect(statusCode: Int, msg: String?) {
                        disLoadingDialog()
                        if (BluetoothDelegate.MSG_FLAGS_FIND_WRITE_SUCCESS == statusCode) {
                            toastSuccess("校准时间成功")
                        } else {
                            // A failed write may mean the link dropped, so the connection icon is
                            // re-checked and an auto-connect attempt may start before the error is
                            // shown.
                            updateBluetoothStatus()
                            toastError(msg ?: "")
                        }
                    }
                }
            )
        }
    }

    /**@SwitchLayer 切换图层*/
    override fun setSwitchLayerList(): ArrayList<SwitchLayer> {
        val list = setSwitchLayerDefaultList()
        list.add(SwitchLayer().apply {
            title = "已采集路线"
            resId = com.mellano.module_common.R.drawable.icon_has_collect
        })
        return list
    }

    override fun onSwitchItemClick(title: String) {
        super.onSwitchItemClick(title)
        if (title == "已采集路线") {
            // Clicking the layer toggles it: a selected layer is cleared and deselected, while an
            // unselected one loads routes and is marked selected only if data arrives.
            if (isSelect(title)) {
                clearHasCollectData()
                clearTrack()
                setSwitchLayerSelect(title,false)
            } else {
                getHasCollectList()
            }
        }
    }

    /**
     * lastLatLng is the last accepted live-track point, and it serves as the reference for the
     * distance filter in mapLocation.
     */
    private var lastLatLng:LatLng? = null
    /**
     * request becomes true after the first collected-route response, and from then on every map
     * move reloads routes until clearHasCollectData resets it.
     */
    private var request = false
    /**
     * hasDrawRouteId holds the comma-joined ids of collected routes already drawn, so repeated
     * loads on map moves skip them.
     */
    private var hasDrawRouteId = ""
    /**
     * firstRequest limits the loading dialog to the first collected-route load after a reset.
     */
    private var firstRequest = true
    override fun mapChangeFinish(cameraPosition: CameraPosition?) {
        if (request) {
            getHasCollectList()
        }
        LoggerUtils.logD(tag,"地图改变 request:$request")
    }

    private var latLngList = ArrayList<LatLng>()
    /**
     * trackPoint is a multiplier on the 50 m jump threshold. It grows with each rejected fix and
     * only resets in clearCollectTrackData.
     */
    private var trackPoint = 1
    override fun mapLocation(location: Location?) {
        // Fixes are ignored unless a collection is running.
        if (location == null || curStatus != "collectIngStatus") {
            return
        }
        val curLatLng = LatLng(location.latitude, location.longitude)
        // The first fix becomes its own reference, so its distance is 0 and it is always accepted.
        if (lastLatLng == null) {
            lastLatLng = curLatLng
        }
        val distance = MapUtil.getPointDistance(lastLatLng, curLatLng)
        // This rejects jumps. For example, with lastLatLng fixed, a fix 120 m away is dropped
        // (limit 50, trackPoint becomes 2), dropped again (limit 100, trackPoint becomes 3), then
        // accepted (limit 150). Repeated far fixes therefore widen the limit until the track
        // catches up.
        if (distance <= trackPoint * 50.0f) {
            latLngList.add(curLatLng)
            setMapTrack(latLngList, MapUtil.getRealTimeRouteTrackColor())
            collectDelegate?.updateRealTimeTrack(location)
            // The camera only follows the user when the map has not been touched for more than 8
            // seconds.
            if (DateFormatUtils.getCurTimeMillis() - lastTouchMapTime > 8000L) {
                mapDelegate.locationCurPosition()
            }
            lastLatLng = curLatLng
        } else {
            trackPoint ++
        }
        LoggerUtils.logD(tag,"地图定位  distance：$distance trackPoint：$trackPoint")
        LoggerUtils.logD(tag,"地图定位  location：$location")
    }

    private fun setMapLegend() {
        val list = ArrayList<LegendEntity>().apply {
            add(LegendEntity().apply {
                color = MapUtil.getRouteTrackColor()
                title = "任务轨迹"
            })
            add(LegendEntity().apply {
                color = MapUtil.getRealTimeRouteTrackColor()
                title = "实时轨迹"
            })
        }
        binding.mapLegend.setContent(list)
    }

    override fun showSearch(): Boolean = false

    /**@showImg 是否显示照片图标*/
    override fun showImg(): Boolean = false

    override fun isUseViewModelPassValue(): Boolean = true

    /**
     * A null connection result is shown as disconnected with a black label, while false gives the
     * red label. Either way an auto-connect is started, and it flips the icon to connected on
     * success.
     */
    private fun updateBluetoothStatus() {
        bluetoothDelegate?.let {
            val isSelect = it.isDeviceCollectStatus(BLUETOOTH_NAME_PREFIX)
            var status = "断开"
            var isConnect = false
            var color = "#000000"
            isSelect?.let { select ->
                isConnect = select
                status = if (select) "连接" else "断开"
                color = if (isConnect) "#000000" else "#FF7070"
            }
            updateStandbyIconOneStatusRight(status,color,isConnect)
            if (!isConnect) {
                it.autoCollectDevice(mContext,BLUETOOTH_NAME_PREFIX,object
                    : BluetoothDelegate.IBluetoothCallback {
                    override fun onAutoCollectSuccess() {
                        updateStandbyIconOneStatusRight("连接","#000000",true)
                        toastSuccess("自动连接GoPro成功")
                    }
                })
            }
            LoggerUtils.logD(tag,"更新蓝牙状态 select：$isConnect")
        }
    }

    /**
     * curStatus holds the last status reported by the delegate, and it starts as an empty string
     * before any report.
     */
    private var curStatus = ""
    /**@getHasCollectList 获取当前视图下已采集路线*/
    private fun getHasCollectList() {
        val zoom = mapDelegate.mapZoom
        LoggerUtils.logD(tag,"已采集路线 zoom：$zoom")
        // Below zoom 14 nothing is requested and the current layer state is left unchanged.
        if (zoom < 14) {
            return
        }
        val bounds = mapDelegate.visibleRegionLatLngBounds
        if (bounds != null) {
            if (firstRequest) {
                showLoadingDialog("已采集路线加载中...")
            }
            model.getMapHasCollect(
                bounds.southwest,
                bounds.northeast,
                zoom
            ) { data, msg ->
                request = true
                firstRequest = false
                disLoadingDialog()
                if (data != null) {
                    if (CollectionUtils.listHasValue(data)) {
                        data.forEach {
                            val id = it.id
                            // Routes whose id is already in hasDrawRouteId are skipped, so panning
                            // only adds routes not yet drawn.
                            if (!hasDrawRouteId.split(",").contains(id)) {
                                setMapTrack(
                                    MapUtil.getLatLngByString(it.location),
                                    MapUtil.getCollectRouteTrackColor()
                                )
                                hasDrawRouteId = VideoCollectUtils.saveHasCollectRouteId(
                                    hasDrawRouteId,
                                    it.id
                                )
                                LoggerUtils.logD(tag,"绘制地图...")
                            }
                        }
                        toastSuccess("已采集路线加载成功")
                        setSwitchLayerSelect("已采集路线", true)
                    } else {
                        toastInfo("已采集路线暂无数据")
                    }
                } else {
                    toastError(msg)
                }
            }
        }
    }


    /**@getRouteTrack 缓存中若无数据则请求路线/路段轨迹*/
    private fun getRouteTrack() {
        // The planned track comes from the delegate's cache when it is present; only when the
        // cache is empty is it requested by route code and number.
        val delegate = collectDelegate ?: return
        val cacheList = delegate.getTrack()
        if (cacheList?.isNotEmpty() == true) {
            MapUtil.moveCamera(mapDelegate.aMap,mapDelegate.mapZoom,cacheList)
            setMapTrack(cacheList,MapUtil.getRouteTrackColor(),true)
        } else {
            val routeCode = delegate.getRouteCode()
            val no = delegate.getNo()
            // Both route code and number are needed for the request; without them no track is
            // drawn.
            if (StringUtils.isEmpty(routeCode,no)) {
                return
            }
            showLoadingDialog()
            model.getRouteTrack(routeCode,no) { shape, msg ->
                disLoadingDialog()
                if (shape.isNullOrEmpty()) {
                    // The model passes "" on success, so only a failure shows its message.
                    if (!StringUtils.isEmpty(msg)) toastError(msg)
                    return@getRouteTrack
                }
                val list = MapUtil.getLatLngByShape(shape)
                MapUtil.moveCamera(mapDelegate.aMap,mapDelegate.mapZoom,list)
                setMapTrack(list,MapUtil.getRouteTrackColor(),true)
            }
            LoggerUtils.logD(tag,"路线/路段轨迹 routeCode:$routeCode no:$no")
        }
    }

    /**
     * Passes a chosen route to the delegate so it can be applied to the collection form.
     */
    fun collectListStart(routeInfo: VideoCollectRoute) {
        collectDelegate?.collectListStart(routeInfo)
    }

    /**
     * Resetting these three fields makes the next collected-route load show the dialog again and
     * redraw every route. Map moves stop triggering loads until that next load completes.
     */
    private fun clearHasCollectData() {
        request = false
        firstRequest = true
        hasDrawRouteId = ""
    }

    /**
     * Resets the live track and the jump filter to their starting state.
     */
    private fun clearCollectTrackData() {
        latLngList.clear()
        lastLatLng = null
        trackPoint = 1
    }

    /**@exit 退出页面*/
    fun exit(thisPage:Boolean) {
        // Leaving is blocked for the whole time a collection is running.
        if (curStatus == "collectIngStatus") {
            val dialog = ToastDialog(mContext)
            dialog.showDialog(
                DialogConfig.Builder()
                    .setContent("\n采集过程中不可退出\n")
                    .setSure("知道了")
                    .build()
            )
        } else {
            // On this page, the add and start-collect forms step back to the delegate's reset
            // status instead of closing. Every other case closes the activity.
            if (thisPage) {
                if (curStatus == "startCollectStatus"
                    || curStatus == "addStatus"
                ) {
                    collectDelegate?.resetStatus()
                } else {
                    backActivity()
                }
            } else {
                backActivity()
            }
        }
        LoggerUtils.logD(tag,"退出页面 curStatus:$curStatus")
    }
}

/*
 * Runs the bottom panel of a video-collection screen: the user picks or types a route and segment
 * number, loads its track for navigation, and starts and stops a paired Bluetooth camera while
 * location updates build the recorded track and mileage. The companion statuses move from default,
 * to start-collect or add (form editable), to collecting (form locked), and back through
 * resetStatus once an upload or local save succeeds. Each collect-button tap first auto-connects
 * the camera, then acts on curStatus. One shared route object gathers form values, times, track
 * text and mileage, and each status change is reported through ICollectCallback. initView wires
 * the listeners, popups and wheel, so it must run before the clicks do anything.
 */
package com.mellano.module_video_collect.delegate

import android.app.Activity
import android.location.Location
import android.view.View
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.bluetooth.BluetoothDelegate
import com.mellano.module_common.entity.UserInfo
import com.mellano.module_common.manager.UserManager
import com.mellano.module_map.MapUtil
import com.mellano.module_video_collect.R
import com.mellano.module_video_collect.VideoCollectUtils
import com.mellano.module_video_collect.databinding.FragVideoCollectCollectBinding
import com.mellano.module_video_collect.entity.VideoCollectRoute
import com.mellano.module_video_collect.model.VideoCollectModel
import com.mellano.module_video_collect.view.popup_window.SelectRoutePopupWindow
import com.peldavio.app.basics.ui.qr.QrManager
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.os.DisplayUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.basics.utils.time.DateFormatUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.submit.SubmitDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.peldavio.app.view.widget.popup_window.BasePopupWindow
import com.peldavio.app.view.widget.popup_window.ShowBitmapPopupWindow
import com.peldavio.app.view.widget.popup_window.api.IPopupWindowCallback
import com.peldavio.app.view.widget.popup_window.config.PopupWindowConfig
import com.peldavio.app.view.widget.view_group.expand.CustomExpand
import com.peldavio.app.view.widget.view_group.form.delegate.CustomFormDelegate
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.garbelix.analyze.JsonAnalyzeUtils
import java.util.UUID

/**
 * 描述:VideoCollectDelegate
 */
class VideoCollectDelegate(
    val activity: Activity,
    private var binding: FragVideoCollectCollectBinding,
    private val model: VideoCollectModel,
    val bluetoothDelegate: BluetoothDelegate,
    private val view: View
) : View.OnClickListener {

    /**
     * Status values are kept in curStatus, compared in startOrEndCollect and onExpand, and passed
     * out through onStatusChange.
     */
    companion object {

        /**
         * Idle: the form panel is hidden and the normal start button shows; resetStatus returns
         * here.
         */
        const val STATUS_DEFAULT = "defaultStatus"
        /**
         * Route chosen from lists: changFormType gives the fields canKeyIn 1 and "select" hints.
         */
        const val STATUS_START_COLLECT = "startCollectStatus"
        /**
         * Camera recording: set only by startCollectUI after the start command succeeds; the
         * collect button then ends recording.
         */
        const val STATUS_COLLECT_ING = "collectIngStatus"
        /**
         * Route typed by hand: canKeyIn 0 with "input" hints, and any loaded track is dropped.
         */
        const val STATUS_ADD = "addStatus"
    }

    private val tag = "VideoCollectDelegate"
    /**
     * Assigned in initView; until then every status notification is skipped.
     */
    private var callback: ICollectCallback? = null

    /**
     * Created on first use and shared by every network and Bluetooth step; each showDialog is
     * closed by disDialog in the matching callback.
     */
    private val loadingDialog by lazy {
        LoadingDialog(activity)
    }
    /**
     * Read once at construction; used only as the region-code fallback in startCollect.
     */
    private val userInfo: UserInfo? = UserManager.getUserInfo()
    private val route by lazy {
        // The track starts empty as resetStatus leaves it, not null: a recording without any GPS
        // fix is still stored locally, where location and timeCollection are NOT NULL columns.
        VideoCollectRoute().apply {
            location = ""
            timeCollection = ""
        }
    }
    /**
     * Used only to draw the QR bitmap in createQrByRouteCode.
     */
    private var qrManager = QrManager()
    private var collectFormDelegate: CustomFormDelegate? = null

    //当前提交表单的路段序列号
    private val collectNoList = ArrayList<WheelEntity>()
    /**
     * The raw text last passed to setNo; it is the wheel's preselected entry and lets the wheel
     * ignore re-picking the same value.
     */
    private var collectNo = ""
    private var collectNoWheel: SingleWheel? = null

    //当前提交表单的区域编码
    private var regionCode = ""

    private var collectSelectRoutePopupWindow: SelectRoutePopupWindow? = null
    private var showBitmapPopupWindow: ShowBitmapPopupWindow? = null

    //此路段下是否需要选择路段
    private var needSelectNo = false

    //图上轨迹
    private var trackList: List<LatLng>? = null

    //里程
    private var mileage = 0.0
    /**
     * Previous raw (unconverted) fix used for mileage; 0.0 means none yet, so the first usable fix
     * is measured against itself and adds nothing.
     */
    private var firstLon = 0.0
    private var firstLat = 0.0

    //当前状态
    private var curStatus = STATUS_DEFAULT

    //是否可以操作
    private var canAction = true
    fun initView(callback: ICollectCallback) {
        this.callback = callback
        binding.bottom.normalStart.setOnClickListener(this)
        // The form delegate covers the five route fields; startCollect asks it for the first
        // validation message, and it also locks and clears the fields.
        collectFormDelegate = CustomFormDelegate(
            binding.bottom.collectRouteName,
            binding.bottom.collectRouteCode,
            binding.bottom.collectNo,
            binding.bottom.collectStartZh,
            binding.bottom.collectEndZh
        )
        collectSelectRoutePopupWindow = SelectRoutePopupWindow(activity)
        binding.bottom.collectRouteName.setOnClickListener(this)
        binding.bottom.collectRouteCode.setOnClickListener(this)
        binding.bottom.collectNo.setOnClickListener(this)
        binding.bottom.navStart.setOnClickListener(this)
        binding.bottom.navEnd.setOnClickListener(this)
        binding.bottom.collectBtn.setOnClickListener(this)
        // In the default state the expand toggle leaves the extra section alone; in every other
        // state that section is shown only while expanded.
        binding.bottom.collectExpandLayout.setCallback(object :
            CustomExpand.IExpandCallback {
            override fun onExpand(expand: Boolean) {
                if (curStatus != STATUS_DEFAULT) {
                    binding.bottom.collectCanExpand.visibility =
                        if (expand) View.VISIBLE else View.GONE
                }
            }
        })
        // Built once with a title; the options are supplied each time selectPreNo shows it.
        collectNoWheel = SingleWheel(activity).apply {
            setWheelViewBaseData("选择路段序列号")
        }
        showBitmapPopupWindow =
            ShowBitmapPopupWindow(activity, BasePopupWindow.AnimType.BOTTOM)
    }

    /***
     * 恢复初始化状态
     */
    fun resetStatus() {
        // Returns the panel to idle after a finished recording. echoRoute(null) clears the route
        // fields, regionCode and the cached segments, and the track text, mileage and previous fix
        // are zeroed so the next recording starts fresh.
        curStatus = STATUS_DEFAULT
        binding.bottom.collectLayout.visibility = View.GONE
        binding.bottom.normalStart.visibility = View.VISIBLE
        binding.bottom.collectCanExpand.visibility = View.VISIBLE
        binding.bottom.collectExpandLayout.setExpand(true)
        binding.bottom.collectBz.visibility = View.GONE
        binding.bottom.collectBz.inputText = ""
        collectFormDelegate?.setFormEnable(true)
        binding.bottom.navStart.visibility = View.VISIBLE
        binding.bottom.navEnd.visibility = View.VISIBLE
        binding.bottom.collectBtn.text = "开始采集"
        echoRoute(null)
        firstLon = 0.0
        firstLat = 0.0
        mileage = 0.0
        route.location = ""
        route.timeCollection = ""
        trackList = null
        // The listener is notified last, so it sees trackList already null.
        callback?.onStatusChange(curStatus)
    }

    /**
     * Opens the panel in start-collect mode for a given route without calling changFormType, so
     * hints are not changed and the form is not cleared first. getNo is read after echoRoute has
     * reset the segment field. If the route code or that number is empty, no track is requested
     * and no status change is sent.
     */
    fun collectListStart(routeInfo: VideoCollectRoute) {
        curStatus = STATUS_START_COLLECT
        binding.bottom.collectLayout.visibility = View.VISIBLE
        binding.bottom.normalStart.visibility = View.GONE
        echoRoute(routeInfo)
        getRouteTrack(false, false, routeInfo.routeCode, getNo())
    }

    /**
     * 改变表单交互类型
     */
    fun changFormType(status: String) {
        // Status is stored first, so the callbacks below and later taps see the new mode.
        curStatus = status
        val canKeyIn: Int
        val routeNameHint: String
        val routeCodeHint: String
        val routeNoHint: String
        when (status) {
            STATUS_ADD -> {
                // A typed route need not match a loaded track; startNavigation also always
                // refetches in this mode.
                trackList = null
                canKeyIn = 0
                routeNameHint = "请输入路线名称"
                routeCodeHint = "请输入路线编码"
                routeNoHint = "请输入路段序列号"
            }
            else -> {
                canKeyIn = 1
                routeNameHint = "请选择路线名称"
                routeCodeHint = "请选择路线编码"
                routeNoHint = "请选择路段序列号"
            }
        }
        binding.bottom.collectRouteName.setType(canKeyIn, routeNameHint)
        binding.bottom.collectRouteCode.setType(canKeyIn, routeCodeHint)
        binding.bottom.collectNo.setType(canKeyIn, routeNoHint)
        // Clearing the form and regionCode stops the previous route's values from carrying into
        // the new mode; startCollect then falls back to the user's area for the region.
        collectFormDelegate?.clearFormData()
        regionCode = ""
        //更新外部的状态
        callback?.onStatusChange(status)
        LoggerUtils.logD(tag, "更新采集状态 status:${status}")
    }

    /***
     * 更新轨迹数据
     */
    fun updateRealTimeTrack(location: Location) {
        //处理坐标
        //纠偏
        val gpsLatLng = MapUtil.GCJ02ToGPS84(location.latitude, location.longitude)
        // A fix that fails latLngCanUse is ignored: no text, no mileage, and the previous fix
        // stays as it was.
        if (MapUtil.latLngCanUse(gpsLatLng)) {
            // The first usable fix becomes its own previous point, so the distance computed below
            // is zero for it.
            if (firstLat <= 0) {
                firstLat = location.latitude
            }
            if (firstLon <= 0) {
                firstLon = location.longitude
            }
            // Points are stored as "lon lat" in the converted GPS84 frame and joined with commas,
            // with timeCollection kept in step. A point whose text already appears in location is
            // dropped, and so is a second point within the same getCurTimeSeconds value.
            val lonLat = gpsLatLng.longitude.toString() + " " + gpsLatLng.latitude.toString()
            val resultTimestamp = DateFormatUtils.getCurTimeSeconds()
            if (StringUtils.isEmpty(route.location)) {
                route.location = lonLat
                route.timeCollection = resultTimestamp
            } else {
                if (route.location.contains(lonLat)) {
                    return
                }
                if (route.timeCollection.contains(resultTimestamp)) {
                    return
                }
                route.location = route.location + "," + lonLat
                route.timeCollection = route.timeCollection + "," + resultTimestamp
            }
            // Distance runs from the previous raw fix to this one, so points dropped by the
            // returns above neither add mileage nor move the previous fix. Example: accepted fixes
            // 0.2 km and then 0.3 km apart bring mileage to 0.5.
            val first = LatLng(firstLat, firstLon)
            val second = LatLng(location.latitude, location.longitude)
            val distance: Float = MapUtil.getPointDistanceKm(first, second)
            mileage += distance
            // The previous fix moves forward only after its distance has been added.
            firstLat = location.latitude
            firstLon = location.longitude
            LoggerUtils.logD(tag, "地图定位  resultTimestamp：${resultTimestamp}")
        }
        LoggerUtils.logD(tag, "地图定位  gpsLatLng：${gpsLatLng}")
    }

    override fun onClick(view: View?) {
        // AntiShakeUtils drops repeated taps on the same view.
        if (view == null || AntiShakeUtils.isInvalidClick(view)) {
            return
        }
        when (view.id) {
            // Entering start-collect mode this way also clears the form through changFormType.
            R.id.normal_start -> {
                binding.bottom.collectLayout.visibility = View.VISIBLE
                binding.bottom.normalStart.visibility = View.GONE
                changFormType(STATUS_START_COLLECT)
            }
            R.id.collect_routeName -> {
                showSelectRoutePopupWindow()
            }
            R.id.collect_routeCode -> {
                showSelectRoutePopupWindow()
            }
            R.id.collect_no -> {
                selectPreNo()
            }
            // false means the full start/stop handling runs after the camera connects.
            R.id.collect_btn -> {
                startOrEndCollect(false)
            }
            R.id.nav_start -> {
                startNavigation(true)
            }
            R.id.nav_end -> {
                startNavigation(false)
            }
            else -> {
            }
        }
    }

    private fun startOrEndCollect(onlyAutoCollect: Boolean) {
        // Every start or stop first auto-connects the camera. The loading dialog is closed only in
        // onAutoCollectSuccess, and with onlyAutoCollect true (the QR popup's reconnect button)
        // that callback only reports the reconnection.
        loadingDialog.showDialog("GoPro自动连接中...")
        bluetoothDelegate.autoCollectDevice(
            activity,
            "GoPro",
            object : BluetoothDelegate.IBluetoothCallback {
                override fun onAutoCollectSuccess() {
                    loadingDialog.disDialog()
                    if (onlyAutoCollect) {
                        ToastShow.success(activity, "重新连接GoPro成功")
                        return
                    }
                    when (curStatus) {
                        STATUS_DEFAULT -> {

                        }
                        // Both the select and add modes start through the same form check and QR
                        // step.
                        STATUS_START_COLLECT, STATUS_ADD -> {
                            startCollect()
                        }
                        STATUS_COLLECT_ING -> {
                            //结束采集
                            if (!canAction) {
                                return
                            }
                            // Both choices first send the end command; "upload" falls back to a
                            // local save if the upload fails, and "save" stores locally only.
                            val submitDialog = SubmitDialog(activity)
                            submitDialog.setDialogListener(object : IDialogCallback {
                                override fun onCancelClick(obj: Any) {
                                    endCollect(false)
                                }

                                override fun onSureClick(obj: Any) {
                                    endCollect(true)
                                }
                            })
                            submitDialog.showDialog(
                                DialogConfig.Builder()
                                    .setTitle("请确认是否已完成数据采集，若已完成，请选择以下处理方式：")
                                    .setSure("直接上传")
                                    .setCancel("保存本地")
                                    .build()
                            )
                        }
                    }
                }
            })
    }

    private fun showSelectRoutePopupWindow() {
        // The popup is only shown while the activity is alive.
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) {
            return
        }
        // The callback is replaced on each open, so only the latest selection handler runs.
        collectSelectRoutePopupWindow!!.setCallback(object :
            SelectRoutePopupWindow.SelectRoutePopupWindowCallback {
            override fun onSuccess(routeInfo: VideoCollectRoute?) {
                // A null selection echoes a default VideoCollectRoute instead of taking
                // echoRoute's null branch.
                echoRoute(routeInfo ?: VideoCollectRoute())
                val routeCode = if (routeInfo != null) routeInfo.routeCode else ""
                getRouteTrack(false, false, routeCode, getNo())
            }
        })
        collectSelectRoutePopupWindow!!.showPopupWindow(view)
        collectSelectRoutePopupWindow!!.getRouteList(true)
    }

    //回显路线
    private fun echoRoute(routeInfo: VideoCollectRoute?) {
        // Null clears every field. regionCode is kept here because the form has no field for it,
        // and startCollect reads it later.
        this.regionCode = if (routeInfo != null) routeInfo.regionCode else ""
        val routeName = if (routeInfo != null) routeInfo.routeName else ""
        val routeCode = if (routeInfo != null) routeInfo.routeCode else ""
        val pileStart = if (routeInfo != null) routeInfo.pileStart else ""
        val pileEnd = if (routeInfo != null) routeInfo.pileEnd else ""
        binding.bottom.collectRouteName.inputText = routeName
        binding.bottom.collectRouteCode.inputText = routeCode
        binding.bottom.collectStartZh.inputText = pileStart
        binding.bottom.collectEndZh.inputText = pileEnd
        // needSelectNo decides whether tapping the number field opens the wheel at all.
        needSelectNo = VideoCollectUtils.needSelectRouteNo(routeInfo)
        // Dropping the cached segments makes the next tap reload them for the new route, and the
        // number resets to the same default text that getRoadNo puts first in the wheel.
        collectNoList.clear()
        setNo("按路线采集")
        LoggerUtils.logD(tag, "采集状态-回显路线 routeInfo：${JsonAnalyzeUtils.fromObject2Json(routeInfo)}")
    }

    private fun selectPreNo() {
        // Routes that need no segment ignore taps on the number field.
        if (!needSelectNo) {
            return
        }
        if (collectNoWheel == null) {
            return
        }
        // An empty list means segments are not loaded yet; getRoadNo fetches them and calls back
        // into this method once it has results.
        if (CollectionUtils.listHasValue(collectNoList)) {
            collectNoWheel?.setWheelViewData(
                collectNoList,
                collectNo,
                object : com.peldavio.app.wheel.widget.imp.base.BasePopupWindow.IWheelCallBack {
                    override fun onSingleSuccess(value: String, ob: Any) {
                        // Empty or unchanged picks are ignored; a new pick refetches both the
                        // track and the pile numbers for that segment.
                        if (StringUtils.isEmpty(value)) {
                            return
                        }
                        if (value == collectNo) {
                            return
                        }
                        setNo(value)
                        getRouteTrack(false, false, getRouteCode(), getNo())
                        getStartEndZh()
                    }
                })
            collectNoWheel?.showPopupWindow(view)
        } else {
            getRoadNo()
        }
    }

    private fun startNavigation(start: Boolean) {
        // Both the route code and the converted segment number are required, and each missing one
        // is reported by showing that field's hint as a toast.
        val routeCode = binding.bottom.collectRouteCode.inputText
        val no = VideoCollectUtils.getUploadRoadNo(binding.bottom.collectNo.inputText)
        if (StringUtils.isEmpty(routeCode)) {
            ToastShow.info(activity, binding.bottom.collectRouteCode.hint)
            return
        }
        if (StringUtils.isEmpty(no)) {
            ToastShow.info(activity, binding.bottom.collectNo.hint)
            return
        }
        // A track that is already loaded is reused, except in add mode where the typed route may
        // have changed. Otherwise it is fetched and navigation starts when it arrives.
        if (curStatus != STATUS_ADD && CollectionUtils.listHasValue(trackList)) {
            VideoCollectUtils.navigation(activity, trackList, start)
        } else {
            // nav true makes getRouteTrack navigate once the track arrives, or toast when none
            // exists.
            getRouteTrack(true, start, routeCode, no)
        }
    }

    private fun startCollect() {
        // checkFormCanSubmit returns the first problem as text; null or empty means the form can
        // be submitted.
        val result = collectFormDelegate?.checkFormCanSubmit()
        if (result != null && !StringUtils.isEmpty(result)) {
            ToastShow.info(activity, result)
            return
        }
        // Region comes from the echoed route when set, otherwise from the logged-in user's area;
        // with no user it is empty.
        val areaCode = if (userInfo != null) userInfo.getAreaId(6) else ""
        val routeCode = binding.bottom.collectRouteCode.inputText
        route.routeName = binding.bottom.collectRouteName.inputText
        route.routeCode = routeCode
        route.serialNum = getNo()
        route.pileStart = binding.bottom.collectStartZh.inputText
        route.pileEnd = binding.bottom.collectEndZh.inputText
        route.regionCode =
            if (StringUtils.isEmpty(this.regionCode)) areaCode else this.regionCode
        // Recording does not start here; it waits for the sure tap on the QR popup.
        createQrByRouteCode(routeCode)
    }

    //根据路线创建二维码
    private fun createQrByRouteCode(routeCode: String) {
        // Without initView the popup is null and nothing is shown.
        if (showBitmapPopupWindow == null) {
            return
        }
        // Prefix is route code plus number, e.g. routeCode "G1" and getNo "3" give "G13"; the
        // camera scans it inside a fixed naming template.
        val fileNamePrefix = routeCode + getNo()
        val content =
            "oMBASE=\"" + fileNamePrefix + "[yymmddHHMMSS]-\""
        // Integer division comes first: a width of 1080 gives 1080/3*2 = 720 px, and 1000 gives
        // 333*2 = 666 px.
        val size = DisplayUtils.getScreenWidth(activity) / 3 * 2
        val qrBitmap = qrManager.createQRCodeBitmap(content, size, size)
        val config = PopupWindowConfig.Builder()
            .setToast("请在开始采集前使用GoPro扫码，修改文件命名")
            .setTips("文件名前缀：${fileNamePrefix}")
            .setRight("重新连接GoPro")
            .setBitmap(qrBitmap)
            .setCancel("取消")
            .setSure("开始采集")
            .build()
        showBitmapPopupWindow?.setBitmap(config, object : IPopupWindowCallback {
            override fun onSure(value: String?) {
                //采集
                val goProDevice = bluetoothDelegate.getPairingDevice("GoPro")
                if (goProDevice != null) {
                    val serviceUUID = UUID.fromString("b5f90072-aa8d-11e3-9046-0002a5d5c51b")
                    bluetoothDelegate.collectDevice(
                        goProDevice,
                        serviceUUID,
                        VideoCollectUtils.setGoProTime(),
                        "校准时间",
                        object : BluetoothDelegate.IBluetoothCallback {
                            override fun onStart() {
                                loadingDialog.showDialog("GoPro时间校准中...")
                            }

                            override fun onCollect(statusCode: Int, msg: String?) {
                                loadingDialog.disDialog()
                                // The start command is sent only from inside the time-calibration
                                // result, so the camera is never started before a successful
                                // calibration.
                                val setTimeSuccess = BluetoothDelegate.MSG_FLAGS_FIND_WRITE_SUCCESS == statusCode
                                if (setTimeSuccess) {
                                    bluetoothDelegate.collectDevice(
                                        goProDevice,
                                        serviceUUID,
                                        VideoCollectUtils.startGoPro(),
                                        "开始采集",
                                        object : BluetoothDelegate.IBluetoothCallback {
                                            override fun onStart() {
                                                loadingDialog.showDialog("GoPro开始采集中...")
                                            }

                                            // The dialog opened in onStart is closed by
                                            // startCollectUI, which may run off the main thread
                                            // and so posts to it.
                                            override fun onCollect(statusCode: Int, msg: String?) {
                                                val success =
                                                    BluetoothDelegate.MSG_FLAGS_FIND_WRITE_SUCCESS == statusCode

                                                startCollectUI(
                                                    success,
                                                    msg ?: "开始采集失败"
                                                )
                                            }
                                        })

                                } else {
                                    ToastShow.error(activity, msg ?: "校准时间失败")
                                }
                            }
                        })
                }
            }

            // The reconnect button re-runs auto-connect only, with no status handling.
            override fun onRight() {
                startOrEndCollect(true)
            }
        })
        showBitmapPopupWindow?.showPopupWindow(view)
        LoggerUtils.logD(tag, "生成二维码 content：${content}")
    }

    /**
     * 开始采集回调页面
     */
    internal fun startCollectUI(success: Boolean, error: String) {
        // It is called from a Bluetooth callback, so the UI work is posted with runOnUiThread. On
        // success it stamps the start time, locks the form and moves to the collecting state; on
        // failure the state stays as it was.
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) {
            return
        }
        activity.runOnUiThread {
            loadingDialog.disDialog()
            if (success) {
                route.startCollectionTime = DateFormatUtils.getCurTimeStr()
                binding.bottom.collectBz.visibility = View.VISIBLE
                collectFormDelegate?.setFormEnable(false)
                binding.bottom.navStart.visibility = View.GONE
                binding.bottom.navEnd.visibility = View.GONE
                binding.bottom.collectBtn.text = "结束采集"
                binding.bottom.collectCanExpand.visibility = View.GONE
                binding.bottom.collectExpandLayout.setExpand(false)
                curStatus = STATUS_COLLECT_ING
                callback?.onStatusChange(curStatus)
                ToastShow.success(activity, "GoPro开始采集成功")
            } else {
                ToastShow.error(
                    activity,
                    if (StringUtils.isEmpty(error)) "GoPro开始采集失败" else error
                )
            }
            LoggerUtils.logD(tag, "开始采集 route：${JsonAnalyzeUtils.fromObject2Json(route)}")
        }
    }

    /**
     * 结束采集
     */
    internal fun endCollect(upload: Boolean) {
        //停止采集
        val goProDevice = bluetoothDelegate.getPairingDevice("GoPro")
        // The end command goes to the same device and service as the start command. canAction
        // turns false from onStart until the result is handled, and with no paired device nothing
        // happens.
        if (goProDevice != null) {
            val serviceUUID = UUID.fromString("b5f90072-aa8d-11e3-9046-0002a5d5c51b")
            bluetoothDelegate.collectDevice(
                goProDevice,
                serviceUUID,
                VideoCollectUtils.endGoPro(),
                "结束采集",
                object : BluetoothDelegate.IBluetoothCallback {
                    override fun onStart() {
                        canAction = false
                        loadingDialog.showDialog()
                    }

                    override fun onCollect(statusCode: Int, msg: String?) {
                        val endSuccess = BluetoothDelegate.MSG_FLAGS_FIND_WRITE_SUCCESS == statusCode
                        endCollectUI(upload, endSuccess, msg ?: "")
                    }
                })
        }
    }

    private fun endCollectUI(upload: Boolean, success: Boolean, error: String) {
        // On success the mileage (rounded by getRoundUp to 3 decimals), remarks and end time are
        // written before upload or save, whose callbacks restore canAction. On failure canAction
        // is restored at once so ending can be retried.
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) {
            return
        }
        activity.runOnUiThread {
            loadingDialog.disDialog()
            if (success) {
                route.captureMileage = StringUtils.getRoundUp(mileage, 3)
                route.remarks = binding.bottom.collectBz.inputText
                route.endCollectionTime = DateFormatUtils.getCurTimeStr()
                if (upload) {
                    submitData()
                } else {
                    saveData("保存成功")
                }
            } else {
                canAction = true
                ToastShow.error(
                    activity,
                    if (StringUtils.isEmpty(error)) "GoPro结束采集失败" else error
                )
            }
        }
    }

    //根据路段编码和序列号获取轨迹
    private fun getRouteTrack(nav: Boolean, start: Boolean, routeCode: String, no: String) {
        // Both the route code and the number are required. trackList is nulled before the request
        // so a stale track is not used while it runs.
        if (StringUtils.isEmpty(routeCode, no)) {
            return
        }
        trackList = null
        loadingDialog.showDialog()
        model.getRouteTrack(routeCode, no) { list, _ ->
            loadingDialog.disDialog()
            // getLatLngByShape converts the returned shapes; an empty result leaves trackList
            // null.
            if (CollectionUtils.listHasValue(MapUtil.getLatLngByShape(list))) {
                trackList = MapUtil.getLatLngByShape(list)
                if (nav) {
                    VideoCollectUtils.navigation(activity, trackList, start)
                }
            } else {
                if (nav) {
                    ToastShow.info(activity, "暂无可导航内容")
                }
            }
            // Plain fetches re-send the unchanged status so the listener can redraw the track
            // through getTrack.
            if (!nav) {
                if (callback != null) {
                    callback?.onStatusChange(curStatus)
                }
            }
        }
        LoggerUtils.logD(tag, "获取路线/路段轨迹 routeCode:${routeCode} no:${no}")
    }

    //获取路段序列号
    private fun getRoadNo() {
        // The wheel needs a route code to query segments.
        val routeCode = binding.bottom.collectRouteCode.inputText
        if (StringUtils.isEmpty(routeCode)) {
            ToastShow.info(activity, "请先选择路线编码")
            return
        }
        loadingDialog.showDialog()
        model.getRoadNo(routeCode) { list, _ ->
            loadingDialog.disDialog()
            // The default entry goes first and the results follow in order, e.g. ["1","2"] gives
            // [按路线采集, 1, 2]. With no results only the default remains and the wheel is not opened
            // now, so the next tap shows it with that single entry.
            collectNoList.add(0, WheelEntity("按路线采集", ""))
            if (list != null && CollectionUtils.listHasValue(list)) {
                list.forEachIndexed { index, s ->
                    collectNoList.add(index + 1, WheelEntity(s, ""))
                }
                selectPreNo()
            }
        }
    }

    //选择路段获取桩号
    private fun getStartEndZh() {
        val routeCode = binding.bottom.collectRouteCode.inputText
        if (StringUtils.isEmpty(routeCode)) {
            return
        }
        loadingDialog.showDialog()
        // Pile fields are cleared when the result is null; this lambda's route parameter hides the
        // route field.
        model.getStartEndZh(routeCode, getNo()) { route, _ ->
            loadingDialog.disDialog()
            val pileStart = if (route != null) route.pileStart else ""
            val pileEnd = if (route != null) route.pileEnd else ""
            binding.bottom.collectStartZh.inputText = pileStart
            binding.bottom.collectEndZh.inputText = pileEnd
        }
    }

    //上传数据，失败时暂存本地
    private fun submitData() {
        loadingDialog.showDialog()
        // On success the UI resets; on failure the record is saved locally, with the server
        // message put before the local-save note.
        model.submitData(activity, route) { data, msg ->
            loadingDialog.disDialog()
            if (data != null) {
                canAction = true
                updateUploadOrSave("上传成功")
            } else {
                saveData(msg + " 该数据已暂存到本地")
            }
        }
        LoggerUtils.logD(tag, "上传 route：${JsonAnalyzeUtils.fromObject2Json(route)}")
    }

    //保存数据
    private fun saveData(msg: String) {
        loadingDialog.showDialog()
        // canAction is restored whatever the result, but only a successful save resets the UI.
        model.saveData(activity, route) { data, error ->
            canAction = true
            loadingDialog.disDialog()
            if (data != null) {
                updateUploadOrSave(msg)
            } else {
                ToastShow.error(activity, error)
            }
        }
        LoggerUtils.logD(tag, "保存 route：${JsonAnalyzeUtils.fromObject2Json(route)}")
    }

    private fun updateUploadOrSave(msg: String) {
        // The UI resets before the listener and toast, so both see the idle state.
        resetStatus()
        callback?.let {
            it.onUploadOrSaveSuccess()
        }
        ToastShow.success(
            activity,
            msg
        )
    }

    fun getRouteCode(): String {
        // Reads the field text directly, so it also reflects typed input in add mode.
        return binding.bottom.collectRouteCode.inputText
    }

    private fun setNo(value: String) {
        // Keeps collectNo and the field text in step; getNo converts the field text for requests.
        collectNo = value
        binding.bottom.collectNo.inputText = value
    }

    fun getNo(): String {
        // Gives the converted number used in requests, not the raw text stored in collectNo.
        return VideoCollectUtils.getUploadRoadNo(binding.bottom.collectNo.inputText)
    }

    fun getTrack(): List<LatLng>? {
        // Null while a track request is running, after a reset, or in add mode.
        return trackList
    }

    /***
     * 底部信息回调
     */
    interface ICollectCallback {
        /**
         * Receives one of the companion statuses, sent on every mode change and also, unchanged,
         * after each track fetch made without navigation.
         */
        fun onStatusChange(status: String)

        /**
         * Optional: runs after a successful upload or save, once the panel has been reset.
         */
        fun onUploadOrSaveSuccess() {}
    }
}

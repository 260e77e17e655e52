/*
 * Runs a step-by-step road track collection flow on an AMap map. setup inflates a control panel
 * into the fragment's container, and each change of vm.step rebuilds that panel for the preparing,
 * editing, collecting or finished state. While collecting, initLocation filters location fixes,
 * appends them to vm.shapePointList and saves them through RoadCollectModel; an observer redraws
 * one polyline from that list. The road in vm.road is the shared record: panels copy input text
 * into it, its observer writes its fields back into the inputs, and the done panel uploads it,
 * saves it with a status, or deletes it. setup must run first because it sets the map, the panel
 * binding and the first step; releaseView removes the panel and returns the step to NONE.
 */
package com.mellano.module_road_collect.delegate

import android.graphics.Color
import android.location.Location
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.widget.dialog.RoadSearchDialog
import com.mellano.module_db.entity.TShapePoint
import com.mellano.module_road_collect.R
import com.mellano.module_road_collect.databinding.FragRoadWorkBinding
import com.mellano.module_road_collect.databinding.LayoutRoadCollectPanelBinding
import com.mellano.module_road_collect.entity.RoadCollectStep
import com.mellano.module_road_collect.main.RoadMainActivity
import com.mellano.module_road_collect.model.RoadCollectModel
import com.mellano.module_road_collect.model.RoadUploadModel
import com.mellano.module_road_collect.viewmodel.RoadViewModel
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.DateFormatUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.peldavio.app.view.widget.view.edittext.CustomNumberLetterInputFilter
import com.garbelix.analyze.JsonAnalyzeUtils
import java.math.BigDecimal
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the activity for dialogs, toasts and coroutines, and the view model whose observable step,
 * road and shapePointList carry all state between the click handlers and the observers registered
 * in init.
 */
class RoadWorkDelegate(val activity: BaseActivity, val vm: RoadViewModel) {

    /**
     * Both models are created on first use. RoadCollectModel does the local reads and writes of
     * the road and its points; RoadUploadModel is used only by the upload button.
     */
    val model by lazy { RoadCollectModel() }
    val uploadModel by lazy { RoadUploadModel() }

    /**
     * Set by setup. aMap is only cleared, by clear, while drawing goes through mapView's map in
     * the shapePointList observer.
     */
    var aMap: AMap? = null
    var mapView: MapView? = null
    var cBinding: LayoutRoadCollectPanelBinding? = null
    /**
     * Last fix passed to initLocation. It is kept even when not collecting, so the start button
     * can check its accuracy and initCollectingView can seed the track with it.
     */
    var curLocation: Location? = null

    /**
     * Both stay null until the track has three points; clear resets them so the next observer run
     * builds a new polyline.
     */
    var collectPolyOptions: PolylineOptions? = null
    var collectPolyLine: Polyline? = null
    /**
     * The container is reset, old overlays are cleared and PREPARE_1 is set before the IO load
     * starts, so the panel appears at once and the loaded road fills its inputs later through the
     * road observer.
     */
    fun setup(binding: FragRoadWorkBinding, aMap: AMap, roadRoute: MRoadRoute?) {
        this.aMap = aMap
        this.mapView = binding.map.mapView

        // Removing existing children leaves exactly one panel if setup is called again.
        binding.flContainer.removeAllViews()
        val view =
            View.inflate(activity, R.layout.layout_road_collect_panel, null)
        binding.flContainer.addView(view)

        cBinding = LayoutRoadCollectPanelBinding.bind(view)
        cBinding?.root?.antiShakeClickListener {}
        cBinding?.ldbm?.setOnEditInputFilters(CustomNumberLetterInputFilter())
        hideNav()

        clear()
        vm.step.value = RoadCollectStep.PREPARE_1

        // The result of initRoadData becomes the working road. Route fields overwrite it only when
        // they are non-empty, but objectId is copied even when empty.
        activity.launch(Dispatchers.IO){
            val project = model.initRoadData()
            roadRoute?.let {
                if (!StringUtils.isEmpty(it.lxmc)){
                    project.ldmc = it.lxmc
                }
                if (!StringUtils.isEmpty(it.ldbm)){
                    project.ldbm = it.ldbm
                }
                if (!StringUtils.isEmpty(it.qdzh)){
                    project.qdzh = it.qdzh
                }
                if (!StringUtils.isEmpty(it.zdzh)){
                    project.zdzh = it.zdzh
                }
                project.objectId = it.objectId
            }
            // Points already stored under this road's uid are reloaded. For example, three stored
            // points move the step straight to COLLECTING, and the observer draws them.
            val pointList = model.findRoadShape(project.uid)
            val shapeList = LinkedList<LatLng>()
            pointList.forEach {
                shapeList.add(LatLng(it.lat,it.lng))
            }

            // The observable fields are written back on the main thread.
            withContext(Dispatchers.Main){
                vm.road.value = project
                vm.shapePointList.value = shapeList

                if (shapeList.isNotEmpty()){
                    vm.step.value = RoadCollectStep.COLLECTING
                }
            }
        }

    }

    /**
     * Every fix updates curLocation, but only in COLLECTING does it become a track point. A fix 3
     * m from the last point is dropped; one 6 m away is added to the list and saved.
     */
    fun initLocation(location: Location) {
        curLocation = location
        if (vm.step.value != RoadCollectStep.COLLECTING){
            return
        }

        // BigDecimal.compareTo compares values and ignores scale, so a fix whose latitude or
        // longitude equals zero is skipped.
        if (location.longitude.toBigDecimal().compareTo(BigDecimal.ZERO) == 0 ||
            location.latitude.toBigDecimal().compareTo(BigDecimal.ZERO) == 0){
            return
        }

        val point = LatLng(location.latitude,location.longitude)
        // peekLast returns null on an empty list, so the first point skips the distance check.
        val lastPoint = vm.shapePointList.value?.peekLast()
        if (lastPoint != null){
            val distance = AMapUtils.calculateLineDistance(point,lastPoint)
            if (distance < 5f){
                return
            }
        }

        // The list is changed in place and then reassigned so the shapePointList observer runs and
        // redraws; the !! needs setup to have set the list already.
        vm.shapePointList.value = vm.shapePointList.value!!.apply {
            add(point)
        }

        // Saved with id 0, the current time in seconds and the road's uid; the write runs off the
        // main thread and is not awaited.
        activity.launch(Dispatchers.IO){
            model.addShapePoint(
                TShapePoint(
                0,
                location.longitude,
                location.latitude,
                DateFormatUtils.getCurTimeSeconds(),
                vm.road.value!!.uid)
            )
        }
    }


    // 展开
    private fun initPrepare1View(){
        // Each step initializer returns quietly if setup has not yet inflated the panel.
        val binding = cBinding ?: return

        showContentPanel()

        // In this step the four route inputs are read-only, so they can be filled only by
        // selecting a route; the add link switches to free entry.
        binding.apply {
            ldmc.setEnabled(false)
            ldbm.setEnabled(false)
            qdzh.setEnabled(false)
            zdzh.setEnabled(false)

            tvRoadAdd.visibility = View.VISIBLE
            tvRoadEditor.visibility = View.GONE
            tvRoadSelect.visibility = View.VISIBLE

            llCollectingPanel.visibility = View.VISIBLE
            llFunctionPanel.visibility = View.GONE
            llCollectDonePanel.visibility = View.GONE
        }


        // A fix must exist, and an accuracy above 100 m is refused: accuracy 150 shows an error,
        // while 20 passes. The inputs are then copied into the road and validated before
        // COLLECTING is set.
        binding.llCollectStart.antiShakeClickListener {
            if (curLocation == null){
                return@antiShakeClickListener
            }

            if (curLocation != null && curLocation!!.accuracy > 100){
                ToastShow.error(activity,"当前位置GPS信号较差，请移至开阔地带开始采集")
                return@antiShakeClickListener
            }

            if (curLocation == null){
                ToastShow.error(activity,"当前位置暂无GPS信号，请移至开阔地带开始采集")
                return@antiShakeClickListener
            }

            vm.road.value = vm.road.value!!.apply {
                ldbm = binding.ldbm.getInputText()
                ldmc = binding.ldmc.getInputText()
                qdzh = binding.qdzh.getInputText()
                zdzh = binding.zdzh.getInputText()
            }
            // checkParams returns true when the road is invalid; with the default argument, a
            // fixed route-selection prompt is shown instead of the road's own message.
            if (checkParams()){
                return@antiShakeClickListener
            }

            vm.step.value = RoadCollectStep.COLLECTING
        }

        // Before collecting starts, stopping only offers to quit. Only the cancel button has a
        // handler here: it deletes the road off the main thread and releases the panel.
        binding.llCollectStop.antiShakeClickListener {
            ToastDialog(activity).apply {
                setDialogListener(object : IDialogCallback {
                    override fun onCancelClick(obj: Any?) {
                        activity.launch (Dispatchers.IO) {
                            model.deleteRoad(vm.road.value!!)
                        }
                        releaseView()
                    }
                })
                showDialog(
                    DialogConfig.Builder()
                        .setContent("暂未开始采集，无法结束采集，是否退出采集？")
                        .setSure("继续采集")
                        .setCancel("退出采集")
                        .build()
                )
            }
        }

        // Toggles the content panel by its current visibility; the label and arrow change with it.
        binding.flCollapse.antiShakeClickListener {
            if (binding.llContentPanel.visibility == View.VISIBLE){
                hideContentPanel()
            }else{
                showContentPanel()
            }
        }

        binding.tvRoadSelect.antiShakeClickListener{
            // Only the first selected route is used. Its source and objectId go straight onto the
            // road, while its text goes into the inputs and is copied into the road when
            // collecting starts.
            RoadSearchDialog(activity, "", RoadSearchDialog.SearchType.COLLECTED_BOTH_SIDE_ROAD,true) {
                if (it.isNotEmpty()) {
                    val roadRoute = it[0]
                    cBinding?.apply {
                        ldmc.setInputText(roadRoute.lxmc)
                        ldbm.setInputText(roadRoute.ldbm)
                        qdzh.setInputText(roadRoute.qdzh)
                        zdzh.setInputText(roadRoute.zdzh)

                        vm.road.value?.source = roadRoute.source
                        vm.road.value?.objectId = roadRoute.objectId
                    }
                }
            }.showDialog(DialogConfig.Builder().build())
        }

        // The inputs are cleared directly because the road observer never writes empty values and
        // so could not blank them.
        binding.tvRoadAdd.antiShakeClickListener {
            vm.step.value = RoadCollectStep.EDITOR
            cBinding?.apply {
                ldmc.setInputText("")
                ldbm.setInputText("")
                qdzh.setInputText("")
                zdzh.setInputText("")
            }
        }
    }

    // 资料填写
    private fun initEditorView(){
        val binding = cBinding ?: return

        binding.apply {

            ldmc.setEnabled(true)
            ldbm.setEnabled(true)
            qdzh.setEnabled(true)
            zdzh.setEnabled(true)

            tvRoadAdd.visibility = View.GONE
            tvRoadEditor.visibility = View.GONE
            tvRoadSelect.visibility = View.GONE
            llCollectingPanel.visibility = View.GONE

            llFunctionPanel.visibility = View.VISIBLE
            llCollectDonePanel.visibility = View.GONE
        }

        // Cancel returns to PREPARE_1 without restoring earlier input.
        binding.btnCancel.antiShakeClickListener{
            vm.step.value = RoadCollectStep.PREPARE_1
        }
        binding.btnConfirm.antiShakeClickListener {

            // ldbm and ldmc are uppercased, so "g15a" becomes "G15A"; qdzh and zdzh are kept as
            // typed.
            vm.road.value = vm.road.value!!.apply {
                ldbm = binding.ldbm.getInputText().uppercase()
                ldmc = binding.ldmc.getInputText().uppercase()
                qdzh = binding.qdzh.getInputText()
                zdzh = binding.zdzh.getInputText()
            }

            // With false, the road's own validation message is shown; valid input moves to
            // PREPARE_2.
            if (checkParams(false)){
                return@antiShakeClickListener
            }
            vm.step.value = RoadCollectStep.PREPARE_2
        }

        showContentPanel()
        // Entering the editor sets source to "2" and empties objectId, so a route selected earlier
        // stays unlinked from the hand-entered road.
        vm.road.value?.source = "2"
        vm.road.value?.objectId = ""
    }

    /**
     * The inputs are locked again and the edit link is shown so the user can return to EDITOR.
     * Start here validates with the detailed message and, unlike PREPARE_1, does no GPS accuracy
     * check.
     */
    private fun initPrepare2View(){
        val binding = cBinding ?: return
        binding.let {
            it.ldmc.setEnabled(false)
            it.ldbm.setEnabled(false)
            it.qdzh.setEnabled(false)
            it.zdzh.setEnabled(false)

            it.tvRoadAdd.visibility = View.GONE
            it.tvRoadEditor.visibility = View.VISIBLE
            it.tvRoadSelect.visibility = View.GONE

            it.llCollectingPanel.visibility = View.VISIBLE
            it.llFunctionPanel.visibility = View.GONE
            it.llCollectDonePanel.visibility = View.GONE
        }


        binding.tvRoadEditor.antiShakeClickListener{
            vm.step.value = RoadCollectStep.EDITOR
        }

        binding.llCollectStart.antiShakeClickListener {
            if (checkParams(false)){
                return@antiShakeClickListener
            }
            vm.step.value = RoadCollectStep.COLLECTING
        }
    }

    // 采集中
    private fun initCollectingView(){
        val binding = cBinding ?: return

        // 隐藏选择页面
        hideContentPanel()

        binding.let {
            it.tvRoadAdd.visibility = View.GONE
            it.tvRoadEditor.visibility = View.GONE
            it.tvRoadSelect.visibility = View.GONE
            // The start button becomes a status display, and its click handler is removed so
            // collecting cannot be started again from it.
            it.tvCollectStart.setText("正在采集...")
            it.ivCollectStart.setImageResource(R.mipmap.ic_collect_pause)

            it.llCollectStart.setOnClickListener(null)
        }

        // Finishing needs at least three points. With two, a dialog offers to continue or, through
        // cancel, to delete the road and release the panel; with three or more, the step moves to
        // DONE.
        binding.llCollectStop.antiShakeClickListener {
            val size = vm.shapePointList.value?.size ?: 0
            if (size < 3){
                ToastDialog(activity).apply {
                    setDialogListener(object : IDialogCallback {
                        override fun onCancelClick(obj: Any?) {
                            activity.launch (Dispatchers.IO) {
                                model.deleteRoad(vm.road.value!!)
                            }
                            releaseView()
                        }
                    })
                    showDialog(
                        DialogConfig.Builder()
                            .setContent("当前轨迹太短无法结束采集")
                            .setSure("继续采集")
                            .setCancel("放弃采集")
                            .build()
                    )
                }
                return@antiShakeClickListener
            }

            vm.step.value = RoadCollectStep.DONE
        }

        // Entering COLLECTING saves the road's current fields and stores the current fix as a
        // point, without the 5 m distance filter that initLocation applies.
        activity.launch (Dispatchers.IO) {
            model.updateRoad(vm.road.value!!)
            curLocation?.let {
                model.addShapePoint(
                    TShapePoint(
                        0,
                        it.longitude,
                        it.latitude,
                        DateFormatUtils.getCurTimeSeconds(),
                        vm.road.value!!.uid
                    )
                )
            }
        }

        // The same fix is added to the in-memory list to match the stored point; the list is
        // changed in place without reassigning its value.
        curLocation?.let { vm.shapePointList.value?.add(
            LatLng(it.latitude,it.longitude)
        ) }
    }

    // 完成
    private fun initCollectDoneView(){
        val binding = cBinding ?: return

        // The done panel replaces the other panels and hides the expand control.
        binding.llExpand.visibility = View.GONE
        binding.tvRoadDone.visibility = View.VISIBLE
        binding.llCollectingPanel.visibility = View.GONE
        binding.llFunctionPanel.visibility = View.GONE
        binding.llCollectDonePanel.visibility = View.VISIBLE

        // Giving up starts the delete off the main thread and releases the panel without waiting
        // for it.
        binding.llCollectGiveup.antiShakeClickListener {
            vm.road.value?.let {
                activity.launch (Dispatchers.IO) {
                    model.deleteRoad(it)
                }
            }
            releaseView()
        }

        binding.llCollectUpload.antiShakeClickListener {
            // The loading dialog is dismissed at the end of the upload callback, whatever the
            // outcome.
            val loadingDialog = LoadingDialog(activity)
            loadingDialog.showDialog()

            val project = vm.road.value!!
            activity.launch(Dispatchers.IO) {
                // An empty message counts as success: status is set to "2" and saved, the panel is
                // released and map overlays are cleared. Any other message appears in a dialog
                // whose sure button triggers the save button, which stores the road locally.
                uploadModel.upload(project) { data, message ->
                    if (TextUtils.isEmpty(message)) {
                        activity.launch(Dispatchers.IO) {
                            project.status = "2"
                            model.updateRoad(project)
                        }
                        ToastShow.success(activity, "上传成功")
                        releaseView()
                        clear()
                    } else {
                        ToastDialog(activity).apply {
                            setDialogListener(object : IDialogCallback {
                                override fun onSureClick(obj: Any) {
                                    binding.llCollectSave.performClick()
                                }
                            })
                            showDialog(
                                DialogConfig.Builder()
                                    .setTitle("上传失败")
                                    .setContent("${message}\n本次操作暂存本地")
                                    .setSure("知道了")
                                    .build()
                            )
                        }
                    }
                    loadingDialog.disDialog()
                }
            }
        }

        // Saving sets status "1", waits for the update on IO, then switches to the main thread to
        // release the panel and show a toast.
        binding.llCollectSave.antiShakeClickListener {
            val road = vm.road.value!!
            activity.launch(Dispatchers.IO) {
                road.status = "1"
                model.updateRoad(road)

                withContext(Dispatchers.Main){
                    releaseView()
                    ToastShow.success(activity, "已暂存本地")
                }
            }
        }
    }

    /**
     * The nav bar is shown or hidden only when the host is RoadMainActivity; any other host is
     * left unchanged.
     */
    private fun showNav(){
        if (activity is RoadMainActivity){
            activity.navBar.visibility = View.VISIBLE
        }
    }

    private fun hideNav(){
        if (activity is RoadMainActivity){
            activity.navBar.visibility = View.GONE
        }
    }


    /**
     * hideContentPanel and showContentPanel keep the panel's visibility, label and arrow rotation
     * in step (-90 when collapsed, 90 when expanded); the flCollapse toggle relies on that
     * visibility.
     */
    private fun hideContentPanel(){
        cBinding?.apply {
            llContentPanel.visibility = View.GONE
            tvExpand.text = "展开"
            ivExpand.rotation = -90f
        }
    }

    private fun showContentPanel(){
        cBinding?.apply {
            llContentPanel.visibility = View.VISIBLE
            tvExpand.text = "收起"
            ivExpand.rotation = 90f
        }
    }


    /**
     * Removes every child of the panel's parent container, empties the shared point list and
     * reassigns it so observers run, shows the nav bar again and sets NONE, which the step
     * observer ignores. Map overlays are left to clear.
     */
    fun releaseView(){
        cBinding?.let {
            (it.root.parent as ViewGroup).removeAllViews()
        }
        vm.shapePointList.value = vm.shapePointList.value!!.apply {
            clear()
        }

        showNav()

        vm.step.value = RoadCollectStep.NONE
    }

    /**
     * Returns true when the road's own checkParams gives a non-empty message. isSelect only
     * chooses which text the error toast shows: the fixed prompt when true, that message when
     * false.
     */
    private fun checkParams(isSelect: Boolean = true): Boolean {
        val check = vm.road.value!!.checkParams()
        if (check.length > 0){
            ToastShow.error(activity,if (isSelect) "请选择路线" else check)
            return true
        }
        return false
    }


    /**
     * Does nothing before setup has inflated the panel. Only in NONE or PREPARE_1 are the route's
     * non-empty fields copied and objectId always replaced; reassigning road makes its observer
     * refresh the inputs. Both log lines run in every step.
     */
    fun updateRouteInfo(roadRoute: MRoadRoute) {
        if (cBinding == null){
            return
        }

        if (vm.step.value == RoadCollectStep.NONE || vm.step.value == RoadCollectStep.PREPARE_1){
            val project = vm.road.value
            project?.apply {
                if (!StringUtils.isEmpty(roadRoute.lxmc)) ldmc = roadRoute.lxmc
                if (!StringUtils.isEmpty(roadRoute.ldbm)) ldbm = roadRoute.ldbm
                if (!StringUtils.isEmpty(roadRoute.qdzh)) qdzh = roadRoute.qdzh
                if (!StringUtils.isEmpty(roadRoute.zdzh)) zdzh = roadRoute.zdzh

                objectId = roadRoute.objectId
            }
            vm.road.value = project
        }

        LoggerUtils.log("更新数据 roadRoute："+JsonAnalyzeUtils.fromObject2Json(roadRoute))
        LoggerUtils.log("更新数据 vm.step.value:${vm.step.value}")
    }

    /**
     * Removes all map overlays and the collect polyline, then nulls both fields so the observer
     * creates a new polyline once the list again has three points.
     */
    fun clear() {
        aMap?.let {
            it.clear(true)
        }
        collectPolyOptions = null
        collectPolyLine?.let {
            it.remove()
        }
        collectPolyLine = null
    }

    /**
     * The observers are tied to the activity's lifecycle when the object is built, so each later
     * step change calls exactly one initializer; NONE and any other value do nothing.
     */
    init {
        vm.step.observe(activity){
            when(it){
                RoadCollectStep.PREPARE_1 -> {
                    initPrepare1View()
                }
                RoadCollectStep.EDITOR -> {
                    initEditorView()
                }
                RoadCollectStep.PREPARE_2 -> {
                    initPrepare2View()
                }
                RoadCollectStep.COLLECTING -> {
                    initCollectingView()
                }
                RoadCollectStep.DONE -> {
                    initCollectDoneView()
                }
                else -> {

                }
            }
        }

        // Only non-empty road fields are written, so an input keeps its text when the matching
        // field is empty.
        vm.road.observe(activity){
            cBinding?.apply {
                if (!StringUtils.isEmpty(it.ldmc)){
                    ldmc.setInputText(it.ldmc)
                }
                if (!StringUtils.isEmpty(it.ldbm)){
                    ldbm.setInputText(it.ldbm)
                }
                if (!StringUtils.isEmpty(it.qdzh)){
                    qdzh.setInputText(it.qdzh)
                }
                if (!StringUtils.isEmpty(it.zdzh)){
                    zdzh.setInputText(it.zdzh)
                }
            }
        }

        // Fewer than three points draw nothing. From the third point on, the polyline is created
        // once with these options, then receives the whole list on each change, and the camera
        // centres on the newest point at zoom 16.
        vm.shapePointList.observe(activity){
            if (it.size < 3){
                return@observe
            }

            mapView?.let { view ->
                val map = view.map
                if (collectPolyOptions == null){
                    collectPolyOptions = PolylineOptions()
                        .zIndex(5f)
                        .width(18f)
                        .color(Color.parseColor("#00B578"))
                        .useGradient(true)
                        .geodesic(true)

                    collectPolyLine = map.addPolyline(collectPolyOptions)
                }

                collectPolyLine?.setPoints(it)

                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(
                            it.last,
                            16f
                        )
                    )
                )
            }
        }
    }
}

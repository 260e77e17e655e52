/*
 * Runs the wind patrol fill form, both for a new record and for editing a saved one. initView must
 * run first. It builds the route manager, the form checker and the problem wheel, wires up the
 * listeners, and loads the saved record when localId is non-empty. Route, stake and coordinate
 * values come from three places: the saved record, the route picker and getNearRoute. Editing the
 * route fields clears the area and section codes those values brought with them. getData checks
 * the form and builds a WindPatrol. The setImgWater methods copy each watermark value into shared
 * companion fields and also pass it to the photo widget.
 */
package com.mellano.module_wind_patrol.delegate

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.mellano.module_common.business_module.road.search_route.SearchRouteManager
import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo
import com.mellano.module_common.entity.MImageInfo
import com.mellano.module_common.manager.FileCacheManager
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.widget.CommonInputMedia
import com.mellano.module_wind_patrol.databinding.FragWindPatrolFillBinding
import com.mellano.module_wind_patrol.entity.WindPatrol
import com.mellano.module_wind_patrol.model.WindPatrolModel
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.peldavio.app.view.widget.view_group.form.delegate.CustomFormDelegate
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.peldavio.audio.form.AudioEntity

import java.util.LinkedList

/**
 * 风巡查数据填报
 */
class WindPatrolFillDelegate(private val activity: FragmentActivity,
                             var binding: FragWindPatrolFillBinding,
                             private val model: WindPatrolModel) {

    /**
     * The popup anchor for the problem wheel. It stays null until initView, and until then
     * selectProblemType does nothing.
     */
    private var view : View? = null
    /**
     * An empty value means a new record. A non-empty value makes initView load that saved record.
     */
    private var localId  :String = ""
    /**
     * areaCode and roadCode come from the saved record or from a nearby route. Editing the route
     * name or route code resets both to empty. getData falls back to UserManager.getAreaId() when
     * areaCode is empty.
     */
    private var areaCode : String = ""
    private var roadCode : String = ""

    /**
     * Holds both the preloaded entries and newly added files. Deleting builds a fresh MImageInfo
     * holding only filePath, so remove drops an entry only if MImageInfo equality matches on that
     * path.
     */
    private var imgInfoList: MutableList<MImageInfo>? = ArrayList()
    private var videoInfoList: MutableList<MImageInfo>? = ArrayList()

    /**
     * Filled only once, by getProblemType. While it is empty, opening the wheel fetches the types
     * first.
     */
    private val problemList = ArrayList<WheelEntity>()
    private var problemWheel : SingleWheel? = null
    /**
     * The selected problem type. It is the wheel's preselected value and is used to ignore a
     * re-pick of the same value.
     */
    private var problem : String = ""
    /** 表单数据控制 */
    private var formDelegate: CustomFormDelegate? = null

    /** 路线 */
    private var routeManager: SearchRouteManager? = null

    /**
     * Lazy, so the dialog is only built when problem types are first fetched.
     */
    private val loadingDialog by lazy {
        LoadingDialog(activity)
    }


    fun initView(view : View,localId:String){
        this.view = view
        this.localId = localId
        routeManager = SearchRouteManager(activity)
        // getData uses this to check these five fields before building a record.
        formDelegate = CustomFormDelegate(binding.patrol.inputLxmc,binding.patrol.inputLxbm,binding.patrol.inputZh,binding.patrol.inputLatlon,binding.patrol.selectProblem)
        getLocalData(localId)

        binding.patrol.inputLxmc.setInputRightTextClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(AntiShakeUtils.isInvalidClick(v))return
                // The route picker pops up anchored on layout_2. A pick fills the route name and
                // code and updates the photo watermark.
                routeManager?.showRoutePopupWindow(binding.layout_2, object : SearchRouteManager.ISearchRouteCallback{
                    override fun onListRoute(routeInfo: SearchRouteInfo?) {
                        routeInfo?.let {
                            binding.patrol.inputLxmc.inputText = it.routeName
                            binding.patrol.inputLxbm.inputText = it.routeCode
                            setImgWaterRouteName(it.routeName)
                        }
                    }
                })
            }

        })
        binding.patrol.selectProblem.setOnClickListener{
            if(AntiShakeUtils.isInvalidClick(it))return@setOnClickListener
            selectProblemType()
        }
        problemWheel = SingleWheel(activity)
        // Built once with its title. The list data is supplied each time it opens.
        problemWheel!!.setWheelViewBaseData("选择问题类型")


        binding.patrol.photoList.setCallback(object : CommonInputMedia.Callback {
            override fun onFileAdd(mediaType: CommonInputMedia.MediaType, filepath: String) {
                val info = MImageInfo()
                info.filePath = filepath
                imgInfoList?.add(info)
            }

            override fun onFileDelete(mediaType: CommonInputMedia.MediaType, filepath: String) {
                val info = MImageInfo()
                info.filePath = filepath
                imgInfoList?.remove(info)
            }
        })
        // 新增
        if (StringUtils.isEmpty(localId)){
            updateImgData(ArrayList())
        }

        //视频
        binding.patrol.videoList.setCallback(object : CommonInputMedia.Callback {
            override fun onFileAdd(mediaType: CommonInputMedia.MediaType, filepath: String) {
                val info = MImageInfo()
                info.filePath = filepath
                videoInfoList?.add(info)
            }

            override fun onFileDelete(mediaType: CommonInputMedia.MediaType, filepath: String) {
                val info = MImageInfo()
                info.filePath = filepath
                videoInfoList?.remove(info)
            }
        })
        // 新增
        if (StringUtils.isEmpty(localId)){
            updateVideoData(ArrayList())
        }

        // 新增
        if (StringUtils.isEmpty(localId)){
            updateAudioData(ArrayList())
        }
    }

    private fun getLocalData(localId : String){
        if(!StringUtils.isEmpty(localId)){
            // Null codes and description become empty strings, so areaCode, roadCode and problem
            // are never null.
            model.getLocalEntity(activity,localId){ windPatrol, _ ->
                windPatrol?.let {
                    areaCode = it.regionCode ?: ""
                    roadCode = it.sectionCode ?: ""
                    problem = it.description ?: ""
                    binding.patrol.inputLxmc.inputText = it.routeName
                    binding.patrol.inputLxbm.inputText = it.routeCode
                    binding.patrol.inputZh.inputText = it.zh
                    // Written as "jd,wd", for example "120.1,30.2", which matches the "lon,lat"
                    // order used in getNearRoute.
                    binding.patrol.inputLatlon.setInputText("${it.jd},${it.wd}")
                    binding.patrol.selectProblem.inputText = problem
                    binding.patrol.remark.inputText = it.remarks
                    updateImgData(it.imgFileList)

                    updateVideoData(it.videoFileList)

                    updateAudioData(it.audioFileList)
                }
                // The change listeners are attached only after the saved values are written, so
                // loading a record does not clear the codes and coordinates it just set.
                setInputChangedListener()
            }
        }else{
            setInputChangedListener()
        }
    }

    /**
     * 拿到本地数据的影像资料，更新Img列表
     */
    private fun updateImgData(imgFileList: List<MImageInfo>?){
        // Converts entries to path strings for the widget. Each entry is also appended to
        // imgInfoList, so preloaded photos reach getData.
        val imgData: MutableList<String> = LinkedList()
        if (imgFileList != null && CollectionUtils.listHasValue(imgFileList)) {
            for (info: MImageInfo in imgFileList) {
                imgData.add(info.filePath)
                imgInfoList?.add(info)
            }
        }
        binding.patrol.photoList.setContinuousImg(true)
        binding.patrol.photoList.setData(imgData, true)
    }

    /**
     * 拿到本地数据的影像资料，更新video列表
     */
    private fun updateVideoData(videoDataList: List<MImageInfo>?) {
        val videoData: MutableList<String> = LinkedList()
        if (videoDataList != null && CollectionUtils.listHasValue(videoDataList)) {
            for (info: MImageInfo in videoDataList) {
                videoData.add(info.filePath)
                videoInfoList?.add(info)
            }
        }
        binding.patrol.videoList.setData(videoData, true)
    }
    /**
     * 拿到本地数据的录音资料
     */
    private fun updateAudioData(audioFileList: List<AudioEntity>?) {
        // Audio entries are not held in this class. getData reads them back from the widget.
        binding.patrol.audioList.setData(FileCacheManager.getAudioDir(),audioFileList, true)
    }


    /**
     * 设置输入框内容改变监听事件
     */
    private fun setInputChangedListener() {
        // A new route name means the old region, section, stake and coordinates no longer apply,
        // so they are cleared. The watermark takes the new name.
        binding.patrol.inputLxmc.setOnTextChangedListener{
            areaCode = ""
            roadCode = ""
            binding.patrol.inputLatlon.setInputText("")
            binding.patrol.inputZh.setInputText("")
            setImgWaterRouteName(it)
        }
        // Clears the same values as a route name change, but the watermark is left unchanged.
        binding.patrol.inputLxbm.setOnTextChangedListener{
            areaCode = ""
            roadCode = ""
            binding.patrol.inputLatlon.setInputText("")
            binding.patrol.inputZh.setInputText("")
        }
        binding.patrol.inputZh.setOnTextChangedListener{
            setImgWaterZh(it)
        }
        // Uses the lat and lon that the widget parsed from its text, not the raw string.
        binding.patrol.inputLatlon.setOnTextChangedListener{
            setImgWaterLatLon(binding.patrol.inputLatlon.lat,binding.patrol.inputLatlon.lon)
        }
    }

    /**
     * 定位获取附近桩号
     */
    fun getNearRoute(lat : Double,lon : Double){
        // Does nothing if initView has not yet created the route manager.
        if(routeManager == null)return
        routeManager!!.getNearRouteList(lat, lon, object : SearchRouteManager.ISearchRouteCallback {
            override fun onNearRoute(roadRoute: MRoadRoute?) {
                roadRoute?.let {
                    binding.patrol.inputLxmc.setInputText(it.lxmc)
                    binding.patrol.inputLxbm.setInputText(it.lxbm)
                    binding.patrol.inputZh.setInputText(it.zh)
                    binding.patrol.inputLatlon.setInputText("$lon,$lat")
                    // These codes are kept only in memory, and getData writes them into regionCode
                    // and sectionCode.
                    areaCode = it.xzqh
                    roadCode = it.ldbm
                    setImgWaterRouteName(it.lxmc)
                    setImgWaterZh(it.zh)
                }

            }
        })
    }
    /**
     * 选择问题类型
     */
    private fun selectProblemType(){
        if(view == null || problemWheel == null)return
        // If the types are cached, the wheel opens with the current problem preselected. If not,
        // they are fetched, and this method runs again once the list is filled.
        if(CollectionUtils.listHasValue(problemList)){
            problemWheel!!.setWheelViewData(problemList,problem,object : BasePopupWindow.IWheelCallBack{
                override fun onSingleSuccess(value: String, `object`: Any?) {
                    // Empty picks and picks equal to the current value change nothing.
                    if(!StringUtils.isEmpty(value) && value != problem){
                        problem = value
                        binding.patrol.selectProblem.inputText = value
                    }
                }
            })
            problemWheel?.showPopupWindow(view!!)
        }else{
            getProblemType()
        }

    }
    private fun getProblemType(){
        loadingDialog.showDialog()
        // Runs again only when the result is non-empty. An empty or null result shows a toast
        // instead, so no fetch loop can form.
        model.getProblemType{ list, _ ->
            loadingDialog.disDialog()
            if(list != null && CollectionUtils.listHasValue(list)){
                for (s in list){
                    val entity = WheelEntity()
                    entity.title = s
                    problemList.add(entity)
                }
                selectProblemType()
            }else{
                ToastShow.info(activity,"问题类型暂无数据")
            }
        }
    }



    /**
     * 设置照片水印路线名称
     */
    public fun setImgWaterRouteName(name : String){
        // Kept in the companion so the value can be read without a reference to this delegate. The
        // same applies to the other setImgWater methods.
        ROUTE_NAME = name
        binding.patrol.photoList.setRouteName(name)
    }
    /**
     * 设置照片水印桩号
     */
    public fun setImgWaterZh(name : String){
        ZH = name
        binding.patrol.photoList.setZh(name)
    }
    /**
     * 设置照片水印地址
     */
    public fun setImgWaterAddress(name : String){
        ADDRESS = name
        binding.patrol.photoList.setAddress(name)
    }
    /**
     * 设置照片水印经纬度
     */
    public fun setImgWaterLatLon(lat : Double , lon : Double){
        LAT = lat
        LON = lon
        binding.patrol.photoList.setLatLon(lat,lon)
    }
    /**获取填报数据*/
    fun getData(): WindPatrol? {
        val windPatrol = WindPatrol()
        // A non-empty string from the check is the error message. It is shown as a toast and no
        // record is returned.
        val canSubmit : String? = formDelegate?.checkFormCanSubmit()
        if (canSubmit != null && !StringUtils.isEmpty(canSubmit)) {
            ToastShow.info(activity,canSubmit)
            return null
        }
        windPatrol.localId = localId
        windPatrol.regionCode = if(!StringUtils.isEmpty(areaCode)) areaCode else UserManager.getAreaId()
        windPatrol.routeName = binding.patrol.inputLxmc.inputText
        windPatrol.routeCode = binding.patrol.inputLxbm.inputText
        windPatrol.sectionCode = roadCode
        windPatrol.zh = binding.patrol.inputZh.inputText
        // jd holds longitude and wd holds latitude, the same mapping used when the coordinates are
        // filled in.
        windPatrol.jd = binding.patrol.inputLatlon.lon
        windPatrol.wd = binding.patrol.inputLatlon.lat
        windPatrol.description = binding.patrol.selectProblem.inputText
        windPatrol.remarks = binding.patrol.remark.inputText
        windPatrol.videoFileList = videoInfoList
        windPatrol.audioFileList = binding.patrol.audioList.getData()
        // Photos are required but video and audio are not. This check runs after the other fields
        // are set, and still returns null when no photo is present.
        if(!CollectionUtils.listHasValue(imgInfoList)){
            ToastShow.info(activity,"请添加照片")
            return null
        }
        windPatrol.imgFileList = imgInfoList

        return windPatrol
    }

    /**
     * One set of process-wide watermark values shared by all instances. The last setImgWater call
     * wins.
     */
    companion object{
        public var  ROUTE_NAME : String = ""
        public var  ZH : String = ""
        public var  ADDRESS : String = ""
        public var  LAT : Double = 0.0
        public var  LON : Double = 0.0
    }
}

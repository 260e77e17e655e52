/*
 * This fragment fills the damage point part of a report and builds a ReportDamageDetailed from it.
 * When viewModel.status is true it starts from a fresh location fix. That fix fills the
 * coordinates and address and then looks up the nearest route. Otherwise it loads the saved report
 * by viewModel.crowId and shows it again. Route picks, nearby routes and field edits all write
 * into the shared detailed object and keep the camera watermark in step. The watermark lives both
 * in the companion fields and in the photo widget. getPointData is called last: it checks the
 * form, merges in the picker values held by ReportDamagePointDelegate and the photo changes, and
 * returns null if anything is missing.
 */
package com.mellano.module_reported_damage.ui.fragment.fill

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.business_module.road.search_route.SearchRouteManager
import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo
import com.mellano.module_common.entity.MImageInfo
import com.mellano.module_common.entity.UserInfo
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.widget.CommonInputMedia
import com.mellano.module_map.LocationEntity
import com.mellano.module_map.MapUtil
import com.mellano.module_reported_damage.R
import com.mellano.module_reported_damage.ReportedDamageUtils
import com.mellano.module_reported_damage.databinding.FragReportedDamagePointBinding
import com.mellano.module_reported_damage.delegate.ReportDamagePointDelegate
import com.mellano.module_reported_damage.model.ReportedDamageModel
import com.mellano.module_reported_damage.viewmodel.ReportedDamageFillViewModel
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.view.widget.view_group.form.delegate.CustomFormDelegate
import com.garbelix.analyze.JsonAnalyzeUtils
import java.util.LinkedList

class ReportedDamagePointFragment : BusinessFragment() {
    companion object {
        /**
         * Shared by every instance of this fragment, not per screen. Only the setImgWater* methods
         * below write them, and each of those also pushes the same value to the photo widget.
         */
        var LAT: Double = 0.0
        var LON: Double = 0.0
        var ROUTE_NAME:String="" //道路名称 相机水印
        var ZH:String="" //桩号 相机水印
        var ADDRESS:String="" //地址 相机水印
    }

    private val tag = "ReportedDamagePointFragment"

    lateinit var binding: FragReportedDamagePointBinding

    /**
     * Shared by the route callbacks, the field listeners, getDetails and getPointData. getDetails
     * replaces it whole with the server copy. The route results set xzqhbm, belongYear and ldbm on
     * it. Edits to the route fields clear xzqhbm again.
     */
    var detailed: ReportDamageDetailed = ReportDamageDetailed()

    private var fillDelegate: ReportDamagePointDelegate? = null
    private var formDelegate: CustomFormDelegate? = null

    private val model = ReportedDamageModel()

    private var routeManager: SearchRouteManager? =null

    /**
     * Read once, when the fragment is created. It supplies the default reporter, the phone and the
     * fallback area code in getPointData.
     */
    private var userInfo:UserInfo?=UserManager.getUserInfo()

    //与父Fragment（无则为Activity）共享
    private val viewModel:ReportedDamageFillViewModel by viewModels({ parentFragment ?: mContext })

    /**
     * Holds the photos currently shown: the photos loaded from the server plus any files added
     * later. A removal builds a new MImageInfo that carries only the file path.
     */
    private var pointImgList:MutableList<MImageInfo>?= mutableListOf()
    /**
     * Null for a new report. In edit mode it keeps the server's photo list so getActionList can
     * compare it with pointImgList.
     */
    private var pointOriImgList:List<MImageInfo>?=null

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_reported_damage_point
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // Throws if the view is null, because every later step uses binding.
        binding = FragReportedDamagePointBinding.bind(view!!)
        routeManager = SearchRouteManager(mContext)
        binding.point.llLocation.setOnClickListener { view: View ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnClickListener
            showLoadingDialog("定位中...")
            startLocationManager()
        }
        initLocationManager(true, object :ICommonCallback{
            override fun onLocation(entity: LocationEntity?) {
                // A null fix closes the loading dialog and returns.
                if(entity==null){
                    disLoadingDialog()
                    return
                }
                disLoadingDialog()
                // The GCJ-02 fix is converted with GCJ02ToGPS84 and passed through MapUtil.scale
                // with 6. The same LatLng then feeds both the coordinate field and the
                // nearest-route lookup, so the two always describe the same point.
                val latLng = MapUtil.scale(
                    MapUtil.GCJ02ToGPS84(
                        entity.lat,
                        entity.lon
                    ), 6
                )
                updateLocation(entity, latLng)
                //获取附近道路
                getNearRoute(latLng.latitude,latLng.longitude)
            }
        })

        binding.point.inputLxmc.setInputRightTextClickListener{ view: View ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setInputRightTextClickListener
            routeManager?.showRoutePopupWindow(binding.layout_2, object :
                SearchRouteManager.ISearchRouteCallback {
                override fun onListRoute(routeInfo: SearchRouteInfo?) {
                    if(routeInfo!=null){
                        // A route picked from the list sets the area code and year, and the route
                        // name also goes to the watermark. The route fields are filled without
                        // notifying their listeners, which would clear the area code again once
                        // their delay runs out; the coordinates and stake they clear are cleared here.
                        detailed.xzqhbm=routeInfo.xzqh
                        detailed.belongYear=routeInfo.belongYear
                        binding.point.inputLxmc.setInputText(routeInfo.routeName, false)
                        binding.point.inputLxbm.setInputText(routeInfo.routeCode, false)
                        binding.point.inputLatlon.setInputText("")
                        binding.point.inputZh.setInputText("")
                        setImgWaterRouteName(routeInfo.routeName)
                    }
                }
            })
        }

        binding.point.inputUnit.setInputRightTextClickListener { view: View ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setInputRightTextClickListener
            // fillDelegate is only created further down in this method, so a call here does
            // nothing while it is still null.
            fillDelegate?.selectOwnerUnit()
        }
        binding.point.selectOccurTime.setOnClickListener{ view: View ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnClickListener
            fillDelegate?.selectOccurTime()
        }
        binding.point.selectOccurReason.setOnClickListener{ view: View ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnClickListener
            fillDelegate?.selectOccurReason()
        }
        binding.point.selectDisasterType.setOnClickListener{ view: View ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnClickListener
            fillDelegate?.selectDisasterType()
        }

        binding.point.photoList.setCallback(object : CommonInputMedia.Callback{
            override fun onFileAdd(mediaType: CommonInputMedia.MediaType, filepath: String) {
                // Only the file path is set. getActionList later tells these new entries apart
                // from the loaded ones.
                val imageInfo = MImageInfo()
                imageInfo.filePath=filepath
                pointImgList?.add(imageInfo)
            }
            override fun onFileDelete(mediaType: CommonInputMedia.MediaType, filepath: String) {
                val imageInfo = MImageInfo()
                imageInfo.filePath=filepath
                pointImgList?.remove(imageInfo)
            }
        })
        //新增
        if(viewModel.status){
            //显示定位按钮
            binding.point.llLocation.visibility=View.VISIBLE
            //显示定位中...
            binding.point.inputAddress.postDelayed({
                // The posted block runs after initFragmentView has finished. By then fillDelegate
                // and the field listeners exist, so the coordinate listener can also fetch the
                // weather once the fix fills the field.
                showLoadingDialog()
                startLocationManager()
            },200)
            //上报人
            binding.point.inputReportPerson.setInputText(if (userInfo != null) userInfo!!.userName else "")
            //联系方式
            binding.point.inputPhone.setInputText(if (userInfo != null) userInfo!!.phone else "")
            //新增无图片列表
            updateImgData(arrayListOf())

        }else{
            // Edit mode hides the location button. The fields are filled only when getDetails'
            // callback arrives.
            binding.point.llLocation.visibility=View.GONE
            //如果是修改进来的 回显数据
            getDetails(viewModel.crowId)
        }

        fillDelegate = ReportDamagePointDelegate(mContext, binding)
        fillDelegate?.initView(view)

        //输入框内容监测
        formDelegate = CustomFormDelegate(
            binding.point.inputAddress,
            binding.point.inputLxmc,
            binding.point.inputLxbm,
            binding.point.inputZh,
            binding.point.inputLatlon,
            binding.point.inputReportPerson,
            binding.point.inputPhone
        )

        //输入框改变监听
        this.setInputChangedListener()
    }

    /**
     * An empty id returns at once and leaves the form blank. On a failed load detailed keeps its
     * previous value and only a toast is shown. The result is logged in both cases.
     */
    private fun getDetails(crowId:String?){
        if(StringUtils.isEmpty(crowId)){
            return
        }
        showLoadingDialog()
        model.getReportedDamageDetails(crowId!!) { datas, errMessage ->
            disLoadingDialog()
            if (datas!=null) {
                // Taking the server object keeps fields this screen never edits, such as xzqhbm
                // and ldbm, for getPointData.
                detailed=datas
                binding.point.inputAddress.setInputText(datas.address)
                // Filled without notifying the route listeners, which would clear the stored
                // coordinates and stake again.
                binding.point.inputLxmc.setInputText(datas.routeName, false)
                binding.point.inputLxbm.setInputText(datas.routeCode, false)
                binding.point.inputZh.setInputText(datas.stake)
                // The text is "lon,lat", the same order updateLocation writes.
                binding.point.inputLatlon.setInputText(datas.lon+","+datas.lat)
                binding.point.inputReportPerson.setInputText(datas.reportPerson)
                binding.point.inputPhone.setInputText(datas.phone)

                fillDelegate?.setReportDamageDetailed(datas)

                // Kept apart from pointImgList, which updateImgData below extends with the same
                // entries.
                pointOriImgList=datas.reportPanoramaFileList

                //回显示
                updateImgData(datas.reportPanoramaFileList)
                //编辑进来时 设置相机水印数据
                setImgWaterRouteName(datas.routeName)
                setImgWaterZh(datas.stake)
                setImgWaterAddress(datas.address)
                // The coordinates are stored as strings and parsed to doubles here only for the
                // watermark.
                setImgWaterLatLon(
                    StringUtils.getDoubleByString(datas.lat),
                    StringUtils.getDoubleByString(datas.lon)
                )
            }else{
                toastError("回显详情失败")
            }
            LoggerUtils.logD(tag, "详情 data："+JsonAnalyzeUtils.fromObject2Json(datas))
        }
    }

    //需要回显的图片
    private fun updateImgData(imgList: List<MImageInfo>?){
        // Appends to pointImgList and does not replace it. For example, a report with 2 server
        // photos leaves pointImgList with 2 entries and the widget with 2 paths. It is called once
        // per mode.
        val list= LinkedList<String>()
        if (imgList != null && CollectionUtils.listHasValue(imgList)) {
            for (mImageInfo in imgList) {
                list.add(mImageInfo.filePath)
                pointImgList?.add(mImageInfo)
            }
        }
        //开启多图模式
        binding.point.photoList.setContinuousImg(true)
        binding.point.photoList.setData(list,true)
    }


    //设置输入框改变监听
    private fun setInputChangedListener(){
        //地址
        binding.point.inputAddress.setOnTextChangedListener { inputStr: String ->
            setImgWaterAddress(inputStr)
        }

        //道路名称
        binding.point.inputLxmc.setOnTextChangedListener { inputStr: String ->
                binding.point.inputLatlon.setInputText("")
                // Any edit to the route name drops the coordinates, stake and area code of the
                // previous route. These one-argument calls also run the stake and coordinate
                // listeners, which reset those watermark parts too.
                binding.point.inputZh.setInputText("")
                detailed.xzqhbm=""
                setImgWaterRouteName(inputStr)
        }

        //路线编码 编辑时清除坐标和桩号
        binding.point.inputLxbm.setOnTextChangedListener{
            // Same clearing as for the route name, but the route code has no watermark part.
            binding.point.inputLatlon.setInputText("")
            binding.point.inputZh.setInputText("")
            detailed.xzqhbm=""
        }

        //桩号
        binding.point.inputZh.setOnTextChangedListener { inputStr: String ->
            setImgWaterZh(inputStr)
        }

        //经纬度
        binding.point.inputLatlon.setOnTextChangedListener { str: String ->
            //重新设置水印经纬度
            val lat=binding.point.inputLatlon.lat
            val lon=binding.point.inputLatlon.lon
            setImgWaterLatLon(lat,lon)
            //获取天气
            fillDelegate?.getWeather()
        }

    }

    fun getPointData():ReportDamageDetailed?{
        // Used only when no route result has supplied xzqhbm.
        val defaultCode = if (userInfo != null) userInfo!!.areaId else ""

        val address = binding.point.inputAddress.getInputText()
        val roadName = binding.point.inputLxmc.getInputText()
        val roadCode = binding.point.inputLxbm.getInputText()
        val zh = binding.point.inputZh.getInputText()
        // The doubles are turned to strings, so detailed.lat and lon always hold the widget's
        // parsed values, even when the user typed the text.
        val lat = binding.point.inputLatlon.lat.toString()
        val lon = binding.point.inputLatlon.lon.toString()
        val reportPerson = binding.point.inputReportPerson.getInputText()
        val reportPhone = binding.point.inputPhone.getInputText()

        // The delegate returns a message for the first failing field. Null or empty means every
        // watched field passed.
        val checkFormCanSubmit = formDelegate?.checkFormCanSubmit()
        if (checkFormCanSubmit != null && !StringUtils.isEmpty(checkFormCanSubmit)) {
            toastInfo(checkFormCanSubmit)
            return null
        }

        // The fields are copied into detailed before the delegate and photo checks. A later null
        // return still leaves these values set.
        detailed.address=address
        detailed.routeName=roadName
        detailed.routeCode=roadCode
        detailed.stake=zh
        detailed.lat=lat
        detailed.lon=lon
        detailed.reportPerson=reportPerson
        detailed.phone=reportPhone


        // The result is null if fillDelegate is null or returns null. In that case the picker
        // values are not merged and the area code is not filled.
        return fillDelegate?.getReportDamageDetailed()?.let {
            // For example, a route typed by hand clears xzqhbm through the listener, so the user's
            // areaId is used here.
            if (StringUtils.isEmpty(detailed.xzqhbm)) {
                detailed.xzqhbm = defaultCode
            }
            detailed.unit=it.unit
            detailed.occurTime=it.occurTime
            detailed.occurReason=it.occurReason
            detailed.disName=it.disName

            //处理图片
            val imgs= ReportedDamageUtils.getActionList(pointOriImgList,pointImgList)
            if(!CollectionUtils.listHasValue(imgs)){
                toastInfo("请添加出险点照片")
                // This makes the whole getPointData return null.
                return@let null
            }
            detailed.reportPanoramaFileList=imgs
            LoggerUtils.logD(tag, "获取数据 imgList:"+JsonAnalyzeUtils.fromObject2Json(imgs))
            LoggerUtils.logD(tag, "获取数据 detailed:"+JsonAnalyzeUtils.fromObject2Json(detailed))
            LoggerUtils.logD(tag, "获取数据 defaultCode:$defaultCode")

            detailed
        }
    }

    private fun updateLocation(entity: LocationEntity, latlng: LatLng) {
        // For example, longitude 116.397128 and latitude 39.916527 give "116.397128,39.916527" in
        // the field.
        val lon: String = latlng.longitude.toString() + ""
        val lat: String = latlng.latitude.toString() + ""
        val crds: String = "$lon,$lat"

        binding.point.inputLatlon.setInputText(crds)


        setImgWaterLatLon(latlng.latitude,latlng.longitude)

        //省市区
        val address = entity.provinceName + entity.cityName + entity.townShipName

        binding.point.inputAddress.setInputText(address)
        setImgWaterAddress(address)
        LoggerUtils.logD(tag,"更新定位信息 entity："+JsonAnalyzeUtils.fromObject2Json(entity))
    }

    //根据坐标回显最近的路线
    private fun getNearRoute(latitude:Double, longitude:Double){
        // routeManager is set at the start of initFragmentView, so this only returns before that
        // point.
        if(routeManager==null){
            return
        }
        routeManager?.getNearRouteList(latitude,longitude,object :SearchRouteManager.ISearchRouteCallback{
            override fun onNearRoute(nearRoute: MRoadRoute?) {
                if(nearRoute!=null){
                    // Unlike a route picked from the list, the nearest route also sets ldbm and
                    // fills the stake.
                    detailed.xzqhbm=nearRoute.xzqh
                    detailed.ldbm=nearRoute.ldbm
                    // Filled without notifying the route listeners, so the stake and the
                    // coordinates of the fix stay.
                    binding.point.inputLxmc.setInputText(nearRoute.lxmc, false)
                    binding.point.inputLxbm.setInputText(nearRoute.lxbm, false)
                    binding.point.inputZh.setInputText(nearRoute.zh)
                    //设置水印
                    setImgWaterRouteName(nearRoute.lxmc)
                    setImgWaterZh(nearRoute.zh)
                }
            }
        })
    }

    /**
     * Each setter updates both the companion field and the photo widget, so the two watermark
     * copies stay equal.
     */
    fun setImgWaterRouteName(name:String){
        //路段名称
        ROUTE_NAME=name
        binding.point.photoList.setRouteName(name)
    }
    private fun setImgWaterZh(name:String){
        //桩号
        ZH=name
        binding.point.photoList.setZh(name)
    }
    private fun setImgWaterAddress(name:String){
        //地址
        ADDRESS=name
        binding.point.photoList.setAddress(name)
    }
    /**
     * Takes latitude first, while the coordinate field text is written longitude first.
     */
    private fun setImgWaterLatLon(lat:Double,lon:Double){
        //经纬度
        LAT=lat
        LON=lon
        binding.point.photoList.setLatLon(lat,lon)
    }

}

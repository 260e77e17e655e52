/*
 * Opens a detail screen for one survey point inside CommonContainFragActivity under the title
 * "关联信息", passing the route name, route code, zh and the point through the arguments Bundle.
 * initFragmentView reads those arguments back, keeps them in fields and attaches the still-empty
 * loss item adapter. onFirstResume then fills the header views and hands the point's pointCheckVos
 * to that adapter, so it relies on initFragmentView having already set binding and data.
 */
package com.mellano.module_common.business_module.point_info.fragment.survey

import android.content.Context
import android.os.Bundle
import android.view.View

import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.adapter.PointInfoSurveyLossItemAdapter
import com.mellano.module_common.business_module.point_info.entity.SurveyData
import com.mellano.module_common.databinding.FragPointInfoSurveyRecordDetailsBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * 查勘记录详情 Fragment
 */
class PointInfoSurveyRecordDetailsFragment:BusinessFragment() {

    companion object{

        /**
         * 显示界面
         */
        fun show(context: Context, routeName:String, routeCode:String,zh:String, data: SurveyData.SurveyBaseInfo.SurveyPoint){
            // The appended literal must be kept in step with this class's name, since the
            // container is given only this string.
            val classPackName = AppUtils.getClassPack(this::class.java)+".PointInfoSurveyRecordDetailsFragment"
            // These keys must match the ones read in initFragmentView; the point is stored with
            // putSerializable, so SurveyPoint has to stay Serializable.
            val param= Bundle().apply {
                putString("routeName",routeName)
                putString("routeCode",routeCode)
                putString("zh",zh)
                putSerializable("data",data)
            }
            CommonContainFragActivity.show(context, classPackName, "关联信息", param)
        }

    }

    private lateinit var binding:FragPointInfoSurveyRecordDetailsBinding

    //路线名字
    private var routeName:String=""
    //路径
    private var routeCode:String=""
    //断面
    private var zh:String=""

    //数据
    private var data: SurveyData.SurveyBaseInfo.SurveyPoint?=null

    //定损项
    private val lossItemAdapter by lazy {
        PointInfoSurveyLossItemAdapter()
    }


    private val tag="PointInfoSurveyRecordDetailsFragment"


    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_point_info_survey_record_details
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // view!! throws if the base class passes a null view.
        binding=FragPointInfoSurveyRecordDetailsBinding.bind(view!!)
        val param = requireArguments()
        // Each getString(...)!! throws if the screen was opened without show(), because the key
        // would be missing.
        routeName=param.getString("routeName")!!
        routeCode=param.getString("routeCode")!!
        zh=param.getString("zh")!!

        // The non-null cast throws if "data" is absent or of another type, so this.data is never
        // null once this method returns.
        val data = param.getSerializable("data") as SurveyData.SurveyBaseInfo.SurveyPoint
        // The JSON string is built only for the debug log below.
        val json=JsonAnalyzeUtils.fromObject2Json(data)
        this.data=data
        LoggerUtils.logD(tag,"接收 data："+json)

        // The adapter is attached empty here; its rows are supplied in onFirstResume.
        binding.lossItemRecyclerView.adapter=lossItemAdapter

    }

    override fun onFirstResume() {
        data?.let {
            binding.info.setTitle("$routeName：")
            // The route code and zh are shown on one line, separated by three spaces.
            binding.info.setContent("$routeCode   $zh")

            binding.policyNo.setContent(it.policyNo)
            binding.caseNo.setContent(it.caseNo)

            binding.reportTime.setLeftRightTitle("报案时间：")
            binding.reportTime.setLeftRightContent(it.reportTime)
            // The status text and colors are given as hex strings.
            binding.reportTime.setStatus(it.status,"#4D4D4D", "#FFFFFF")

            // The loss item rows come from the point's pointCheckVos list.
            lossItemAdapter.setData(it.pointCheckVos)

        }


    }
}

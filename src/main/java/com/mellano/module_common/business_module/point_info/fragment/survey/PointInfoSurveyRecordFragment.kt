/*
 * Shows the survey record list for one SurveyBaseInfo in CommonContainFragActivity under the title
 * "查勘记录". show() puts the object into the arguments Bundle, and initFragmentView reads it back,
 * logs it and attaches the adapter. onFirstResume then sets the header text and passes the object
 * with its pointLocationVos to the adapter.
 */
package com.mellano.module_common.business_module.point_info.fragment.survey

import android.content.Context
import android.os.Bundle
import android.view.View

import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.adapter.PointInfoSurveyRecordAdapter
import com.mellano.module_common.business_module.point_info.entity.SurveyData
import com.mellano.module_common.databinding.FragPointInfoSurveyRecordBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * 信息 查勘记录 Fragment
 */
class PointInfoSurveyRecordFragment:BusinessFragment() {


    companion object{

        /**
         * 显示界面
         */
        fun show(con: Context, data: SurveyData.SurveyBaseInfo){
            // The appended literal must be kept in step with this class's name, since the
            // container is given only this string.
            val classPackName = AppUtils.getClassPack(this::class.java)+".PointInfoSurveyRecordFragment"
            val param= Bundle().apply {
                putSerializable("data",data)
            }
            CommonContainFragActivity.show(con, classPackName, "查勘记录", param)
        }
    }

    private lateinit var binding:FragPointInfoSurveyRecordBinding

    //数据
    private var data: SurveyData.SurveyBaseInfo?=null

    private val tag="PointInfoSurveyRecordFragment"

    private val adapter by lazy {
        PointInfoSurveyRecordAdapter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_point_info_survey_record
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding=FragPointInfoSurveyRecordBinding.bind(view!!)
        val param = requireArguments()
        // The non-null cast throws if "data" is missing, so the field is set whenever this method
        // completes.
        val data = param.getSerializable("data") as SurveyData.SurveyBaseInfo
        // This JSON serves only the debug log line.
        val json=JsonAnalyzeUtils.fromObject2Json(data)
        this.data=data
        LoggerUtils.logD(tag,"接收 data："+json)

        // The adapter starts empty; its data arrives in onFirstResume.
        binding.recyclerView.adapter=adapter

    }

    override fun onFirstResume() {
       data?.let {

           binding.info.text=it.title_
           // The adapter receives both the whole SurveyBaseInfo and its pointLocationVos list.
           adapter.setData(it,it.pointLocationVos)
       }

    }


}

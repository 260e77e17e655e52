/*
 * Shows one risk point's details in a container activity. show packs an id and a type into the
 * arguments, initFragmentView reads them back, and onFirstResume fills the screen in the callback
 * of PointInfoModel's request. The type is used twice: first to pick the result out of the fetched
 * object, then to choose the type-specific rows through PointInfoUtils.
 */
package com.mellano.module_common.business_module.point_info.fragment.risk_point

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.PointInfoUtils
import com.mellano.module_common.business_module.point_info.entity.RiskPointDetails
import com.mellano.module_common.business_module.point_info.model.PointInfoModel
import com.mellano.module_common.databinding.FragPointInfoRiskPointDetailsBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.analyze.JsonAnalyzeUtils

class PointInfoRiskPointDetailsFragment : BusinessFragment() {
    override fun getFragmentLayoutId() = R.layout.frag_point_info_risk_point_details

    private val tag = PointInfoRiskPointDetailsFragment::class.java.simpleName
    private lateinit var binding: FragPointInfoRiskPointDetailsBinding
    private val model: PointInfoModel by lazy {
        PointInfoModel()
    }

    companion object {
        /**
         * Opens this fragment inside CommonContainFragActivity, passing a fixed title and the full
         * class name, which is built from the companion's package plus the simple name.
         */
        fun show(con: Context, id: String, type: String) {
            val fragmentName = AppUtils.getClassPack(Companion::class.java) +
                    "." + PointInfoRiskPointDetailsFragment::class.java.simpleName

            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("type", type)
            CommonContainFragActivity.show(con, fragmentName, "风险点详情", bundle)
        }
    }

    /**
     * Both start empty and are overwritten from the arguments in initFragmentView before
     * onFirstResume sends them to the model.
     */
    private var id = ""
    private var type = ""

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // Throws if the view is null, because the lateinit binding is needed by every later step.
        binding = view?.let { FragPointInfoRiskPointDetailsBinding.bind(it) }!!
        // Both keys are written by show; a missing key makes the !! throw instead of requesting
        // with an empty id.
        requireArguments().let { bundle ->
            id = bundle.getString("id")!!
            type = bundle.getString("type")!!
            LoggerUtils.logD(tag, "接收 id：$id type：$type")
        }
    }

    override fun onFirstResume() {
        // Null details are replaced by an empty object so getDetails always has a receiver. A null
        // result from getDetails is then the one signal for showing the empty layout instead of
        // the content.
        model.getRiskPointDetails(id, type) { details, errorMsg ->

            val detailsR = details ?: RiskPointDetails()
            val resultDetails = detailsR.getDetails(detailsR, type)

            //加载
            binding.loading.loadingLayout.visibility = View.GONE

            //空提示
            binding.empty.loadingEmptyLayout.visibility = if (resultDetails == null) View.VISIBLE else View.GONE
            // The error text is set even on success, when the empty layout is hidden anyway.
            binding.empty.loadingEmptyTextView.text = errorMsg

            //正常内容
            binding.content.visibility = if (resultDetails == null) View.GONE else View.VISIBLE

            if (resultDetails != null) {
                //基本信息
                binding.infoName.setContent(resultDetails.zaiHaiName)
                binding.infoNo.setContent(resultDetails.zaiHaiNo)
                binding.infoRouteName.setContent(resultDetails.roadName)
                binding.infoRouteNo.setContent(resultDetails.roadNo)
                binding.infoRouteLevel.setContent(resultDetails.roadDengji)
                binding.infoStartStake.setContent(resultDetails.startStake)
                binding.infoEndStake.setContent(resultDetails.endStake)
                binding.infoAreaCode.setContent(resultDetails.zoningCode)
                binding.infoUnit.setContent(resultDetails.guanYangOrg)

                //风险等级
                val zaiHaiGrade = resultDetails.zaiHaiGrade
                // The grade string is shown as is, with a colour chosen from that same string.
                binding.disLevel.setContent(zaiHaiGrade, PointInfoUtils.getRiskPointLevelColor(zaiHaiGrade))

                //独特信息
                binding.onlyTitle.setContent(PointInfoUtils.getRiskPointTitle(type))
                //独特信息
                binding.onlyOne.setTitle(PointInfoUtils.getRiskPointOneTitle(type))
                // Each type-specific row takes its title from the type alone and its value from
                // the type and the details together.
                binding.onlyOne.setContent(PointInfoUtils.getRiskPointOneContent(type, resultDetails))
                //独特信息
                binding.onlyHeight.setTitle(PointInfoUtils.getRiskPointHeightTitle(type))
                binding.onlyHeight.setContent(PointInfoUtils.getRiskPointHeightContent(type, resultDetails))
                //独特信息
                binding.onlyDegree.setTitle(PointInfoUtils.getRiskPointDegreeTitle(type))
                binding.onlyDegree.setContent(PointInfoUtils.getRiskPointDegreeContent(type, resultDetails))

                //特征信息
                binding.traitHas.setContent(resultDetails.happenedZaiHaiFou)
                binding.traitTime.setContent(resultDetails.lastOccurDate)
                binding.traitOnOff.setContent(resultDetails.crossState)
                binding.traitObject.setContent(resultDetails.harmObj)
            }

            // Logs the result as JSON, including when it is null.
            LoggerUtils.logD(tag, "详情 details：${JsonAnalyzeUtils.fromObject2Json(resultDetails)}")
        }

    }

}

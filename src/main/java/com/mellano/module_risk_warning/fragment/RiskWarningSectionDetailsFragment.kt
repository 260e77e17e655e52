/*
 * Shows one warning section (route) and its list of points. The section comes from a JSON copy of
 * RiskWarningSection, and the warning id comes from the fragment arguments. show packs both values
 * into a Bundle for CommonContainFragActivity. initFragmentView unpacks them, fills the header
 * views and attaches the point adapter, and then onFirstResume loads the points. binding and
 * sectionEntity are set in initFragmentView, so onFirstResume depends on that having run first.
 */
package com.mellano.module_risk_warning.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_risk_warning.R
import com.mellano.module_risk_warning.adapter.RiskWarningPointAdapter
import com.mellano.module_risk_warning.databinding.FragRiskWaringSectionDetailsBinding
import com.mellano.module_risk_warning.entity.RiskWarningSection
import com.mellano.module_risk_warning.model.RiskWarningModel
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * @类说明：预警区域(路线) 详情
 * <p>
 */
class RiskWarningSectionDetailsFragment : BusinessFragment() {

    companion object {

        /**
         * 显示预警详情界面
         */
        fun show(context: Context, warningId: String, json: String) {
            CommonContainFragActivity.show(
                context,
                AppUtils.getClassPack(RiskWarningSectionDetailsFragment.Companion.javaClass) + ".RiskWarningSectionDetailsFragment",
                "预警详情",
                Bundle().apply {
                    // These keys must match the ones read back in initFragmentView.
                    putString("warningId", warningId)
                    putString("json", json)
                })
        }
    }

    private lateinit var binding: FragRiskWaringSectionDetailsBinding

    private var warningId: String? = null
    private val model by lazy { RiskWarningModel() }
    private val adapter by lazy { RiskWarningPointAdapter(mContext) }

    /**
     * This starts as an empty instance, so missing or unparsable JSON leaves default fields
     * instead of a null entity.
     */
    private var sectionEntity: RiskWarningSection = RiskWarningSection()

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_risk_waring_section_details
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragRiskWaringSectionDetailsBinding.bind(view!!)
        // requireArguments throws when no arguments are set, and show always supplies them.
        val bundle = requireArguments()
        warningId = bundle.getString("warningId")
        val sectionEntityTemp = JsonAnalyzeUtils.fromJson2Bean(
            bundle.getString("json"), RiskWarningSection::class.java
        )
        if (sectionEntityTemp != null) {
            sectionEntity = sectionEntityTemp
        }
        // Only the two listed status values change the background; any other status keeps the
        // layout's own background.
        if ("生效中" == sectionEntity.status) {
            binding.statusLayout.setBackgroundResource(R.drawable.icon_risk_status_ing_bg)
        } else if ("已失效" == sectionEntity.status) {
            binding.statusLayout.setBackgroundResource(R.drawable.icon_risk_status_limit_bg)
        }
        binding.section.setContent(sectionEntity.section)
        binding.zh.setContent(sectionEntity.zh)
        binding.area.setContent(sectionEntity.areaName)
        binding.level.setContent(sectionEntity.warningLevelStr, "#FF2929")
        binding.pubTime.setContent(sectionEntity.warningReleaseTime)
        binding.warningStartTime.setContent(sectionEntity.warningStartTime)
        binding.warningEndTime.setContent(sectionEntity.warningEndTime)
        binding.warningResidueTime.setContent(sectionEntity.syTimeStr)
        // The affected-location count goes through replaceNullZero, then formatString joins it
        // with the count unit, and the result is drawn in orange.
        binding.riskNum.setContent(
            StringUtils.formatString(
                StringUtils.replaceNullZero(sectionEntity.affectedLocations), "个"
            ), "#FF8000"
        )
        binding.recyclerView.setAdapter(adapter)
    }

    override fun onFirstResume() {
        // The points are requested by warningId and the section's sectionCode. A null result or an
        // empty list hides the point list, and the message is ignored, so a failure shows no text
        // here.
        model.getPointList(warningId, sectionEntity.sectionCode) { result, _ ->
            if (result == null || !CollectionUtils.listHasValue(result.list)) {
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                adapter.setData(result.list)
            }
        }
    }


}

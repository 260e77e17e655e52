/*
 * Shows the map page for filling in a damage report: it binds the layout, sets the navigation
 * title from titleByShare and opens ReportedDamageFragment from the start button. Four point
 * layers are appended to the default switchable layer list. When one of them is tapped,
 * onSwitchItemClick shows or hides the matching delegate, matching on the same title strings used
 * when the layers were built.
 */
package com.mellano.module_reported_damage.ui.fragment

import android.os.Bundle
import android.view.View

import com.mellano.module_common.business_module.map.layer.SwitchLayer
import com.mellano.module_common.ui.fragment.CommonMapActionFragment
import com.mellano.module_reported_damage.R
import com.mellano.module_reported_damage.databinding.FragReportedDamageFillBinding
import com.mellano.module_reported_damage.ui.fragment.fill.ReportedDamageFragment
import com.peldavio.app.basics.utils.time.AntiShakeUtils

class ReportedDamageFillFragment : CommonMapActionFragment() {

    private lateinit var binding: FragReportedDamageFillBinding

    override fun getLayoutId(): Int {
        return R.layout.frag_reported_damage_fill
    }

    override fun initActionMapView(view: View, savedInstanceState: Bundle?) {
        binding = FragReportedDamageFillBinding.bind(view)
        val title = titleByShare
        setNavigationBarTitle(title)

        // Taps that AntiShakeUtils flags as invalid return early, so a flagged repeat tap opens
        // nothing.
        binding.btnStart.setOnClickListener { view ->
            if (AntiShakeUtils.isInvalidClick(view)) {
                return@setOnClickListener
            }
            ReportedDamageFragment.show(mContext, true, "")
        }
    }

    override fun setSwitchLayerList(): ArrayList<SwitchLayer> {
        // Starts from the base class defaults and appends to them; the titles set here are the
        // keys onSwitchItemClick matches on, so renaming one here needs the same change there.
        val layerList = setSwitchLayerDefaultList()
        val windSurveyPoint = SwitchLayer()
        windSurveyPoint.title = "风勘点"
        windSurveyPoint.resId = com.mellano.module_common.R.drawable.icon_wind_survey_point
        layerList.add(windSurveyPoint)

        val dangerPoint = SwitchLayer()
        dangerPoint.title = "出险点"
        dangerPoint.resId = com.mellano.module_common.R.drawable.icon_danger_point
        layerList.add(dangerPoint)

        val windRiskLayer = SwitchLayer()
        windRiskLayer.title = "风险点"
        windRiskLayer.resId = com.mellano.module_common.R.drawable.icon_risk_point
        layerList.add(windRiskLayer)

        val historyLayer = SwitchLayer()
        historyLayer.title = "历史灾毁点"
        historyLayer.resId = com.mellano.module_common.R.drawable.icon_failure_point
        layerList.add(historyLayer)
        return layerList
    }

    override fun onSwitchItemClick(title: String) {
        // super runs first, then isSelect decides: a selected layer has its delegate hidden with
        // hide(true), otherwise shown. Titles not listed in the when are handled by super alone.
        super.onSwitchItemClick(title)
        when (title) {
            "历史灾毁点" -> if (isSelect("历史灾毁点")) floodDelegate.hide(true) else floodDelegate.show()
            "出险点" -> if (isSelect("出险点")) pointDelegate.hide(true) else pointDelegate.show()
            "风勘点" -> if (isSelect("风勘点")) windPointDelegate.hide(true) else windPointDelegate.show()
            "风险点" -> if (isSelect("风险点")) riskPointDelegate.hide(true) else riskPointDelegate.show()
        }
    }

    override fun isUseViewModelPassValue(): Boolean {
        return true
    }
}

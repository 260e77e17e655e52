/*
 * Provides the survey module's map-based work page. initActionMapView binds the views and builds
 * ReportDamageDetailedDelegate with the map's Gaode coordinates. It then wires the report-damage
 * row and the start button, and acts once on SurveyMainActivity.PAGE_TYPE. onResume refreshes the
 * delegate's counts, and onDestroyView clears PAGE_TYPE and releases the delegate.
 * setSwitchLayerList and onSwitchItemClick share the four layer titles, which must match exactly
 * for a toggle to reach its overlay.
 */
package com.mellano.module_survey_task.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.mellano.module_common.business_module.map.layer.SwitchLayer
import com.mellano.module_common.business_module.point_info.PointInfoMainFragment
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.activity.CommonContainerFragActivity
import com.mellano.module_common.ui.fragment.CommonMapActionFragment
import com.mellano.module_survey_task.ModulePagers
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.databinding.FragSurveyWorkBinding
import com.mellano.module_survey_task.delegate.ReportDamageDetailedDelegate
import com.peldavio.app.basics.utils.time.AntiShakeUtils

import java.util.ArrayList

/**
 * 现场查勘首页
 */
class SurveyWorkFragment : CommonMapActionFragment() {
    private lateinit var binding: FragSurveyWorkBinding
    private var detailedDelegate: ReportDamageDetailedDelegate? = null

    override fun getLayoutId(): Int {
        return R.layout.frag_survey_work
    }

    override fun initActionMapView(view: View, savedInstanceState: Bundle?) {
        binding = FragSurveyWorkBinding.bind(view)
        // The lambda reads detailedDelegate when the row is clicked, so assigning the delegate on
        // the next lines still works.
        binding.llReportDamage.antiShakeClickListener {
            detailedDelegate?.loadDataList("")
        }
        detailedDelegate =
            ReportDamageDetailedDelegate(mContext, binding)
        // The coordinates are read from mapDelegate at this moment only.
        detailedDelegate?.initView(view, mapDelegate.gaoDeLat, mapDelegate.gaoDeLon)
        binding.btnStart.text = "开始查勘"
        binding.btnStart.setOnClickListener {
            // Clicks that AntiShakeUtils reports as invalid are dropped, so quick repeat taps do
            // not open several list pages.
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            val extras = Bundle().apply {
                // The container activity receives false under KEY_SHOW_BAR.
                putSerializable("KEY_SHOW_BAR", false)
            }
            CommonContainerFragActivity.show(it.context, ModulePagers.SURVEY_LIST, extras)
        }

        // Type 1 opens the survey list at once and type 2 loads the damage list; any other value,
        // including the default -1, does neither.
        if (SurveyMainActivity.PAGE_TYPE == 1) {
            val extras = Bundle().apply {
                putSerializable("KEY_SHOW_BAR", false)
            }
            CommonContainerFragActivity.show(mContext, ModulePagers.SURVEY_LIST, extras)
        } else if (SurveyMainActivity.PAGE_TYPE == 2) {
            detailedDelegate?.loadDataList("")
        }

        // The "\n" splits the label onto two lines next to the icon.
        setStandbyIconTwoLeft("点位\n信息", com.mellano.module_common.R.drawable.selector_map_point_info)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the counts also refresh after returning from the survey
        // list.
        detailedDelegate?.loadDataNum()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SurveyMainActivity.PAGE_TYPE = -1
        detailedDelegate?.onDestroyView()
    }

    override fun setSwitchLayerList(): ArrayList<SwitchLayer> {
        // The four layers are appended after the defaults in a fixed order; their titles are the
        // keys matched in onSwitchItemClick.
        val list = setSwitchLayerDefaultList()
        val layer1 = SwitchLayer()
        layer1.title = "风勘点"
        layer1.resId = com.mellano.module_common.R.drawable.icon_wind_survey_point
        list.add(layer1)

        val layer2 = SwitchLayer()
        layer2.title = "出险点"
        layer2.resId = com.mellano.module_common.R.drawable.icon_danger_point
        list.add(layer2)

        val layer3 = SwitchLayer()
        layer3.title = "风险点"
        layer3.resId = com.mellano.module_common.R.drawable.icon_risk_point
        list.add(layer3)

        val layer4 = SwitchLayer()
        layer4.title = "历史灾毁点"
        layer4.resId = com.mellano.module_common.R.drawable.icon_failure_point
        list.add(layer4)
        return list
    }

    override fun onSwitchItemClick(title: String) {
        super.onSwitchItemClick(title)
        // Each known title maps to one overlay delegate. The overlay is hidden when isSelect
        // returns true for that title and shown otherwise. Other titles are handled only by the
        // super call.
        when (title) {
            "历史灾毁点" -> {
                if (isSelect("历史灾毁点")) {
                    floodDelegate.hide(true)
                } else {
                    floodDelegate.show()
                }
            }
            "出险点" -> {
                if (isSelect("出险点")) {
                    pointDelegate.hide(true)
                } else {
                    pointDelegate.show()
                }
            }
            "风勘点" -> {
                if (isSelect("风勘点")) {
                    windPointDelegate.hide(true)
                } else {
                    windPointDelegate.show()
                }
            }

            "风险点" -> {
                if (isSelect("风险点")) {
                    riskPointDelegate.hide(true)
                } else {
                    riskPointDelegate.show()
                }
            }
        }
    }

    override fun onStandbyIconTwoClickLeft(imageView: ImageView) {
        // Unlike initView, this passes the GPS coordinates, with longitude before latitude.
        PointInfoMainFragment.show(
            mContext,
            mapDelegate.gpsLon,
            mapDelegate.gpsLat
        )
    }
}

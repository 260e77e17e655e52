/*
 * Shows the completion-acceptance home screen: a map fragment whose companion opens it inside the
 * shared container activity with the title passed as an argument. initActionMapView reads that
 * title back, wires the report-damage and start buttons, and creates the report-damage delegate
 * from the map's current coordinates. onResume, onDestroyView and the report-damage click all
 * reach the view through that nullable delegate. setSwitchLayerList adds four titled layers to the
 * default list, and onSwitchItemClick maps each of those titles to its own point delegate.
 */
package com.mellano.module_completion_acceptance.ui

import android.content.Context
import android.os.Bundle
import android.view.View

import com.mellano.module_common.business_module.map.layer.SwitchLayer
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_common.ui.fragment.CommonMapActionFragment
import com.mellano.module_completion_acceptance.R
import com.mellano.module_completion_acceptance.databinding.FragCompletionAcceptanceMainBinding
import com.mellano.module_completion_acceptance.delegate.CompletionAcceptanceReportDamageDelegate
import com.mellano.module_completion_acceptance.ui.list.CompletionAcceptanceListFragment
import com.peldavio.app.basics.utils.app.AppUtils

import java.util.ArrayList

class CompletionAcceptanceMainFragment : CommonMapActionFragment() {

    private lateinit var binding: FragCompletionAcceptanceMainBinding

    companion object {
        fun show(context: Context, title: String) {
            // The class path joins getClassPack's result for the companion class with this class's
            // simple name, separated by a dot.
            val classPath = AppUtils.getClassPack(Companion::class.java) + "." + CompletionAcceptanceMainFragment::class.java.simpleName
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_SHOW_BAR", false)
            // initActionMapView reads this key back with requireArguments(), so the key strings
            // must match.
            bundle.putString("title", title)
            CommonContainFragActivity.show(context, classPath, title, bundle)
        }
    }

    override fun getLayoutId(): Int = R.layout.frag_completion_acceptance_main

    override fun initActionMapView(view: View, savedInstanceState: Bundle?) {
        binding = FragCompletionAcceptanceMainBinding.bind(view)
        val title = requireArguments().getString("title")
        setNavigationBarTitle(title)
        // 上报灾情的回调
        binding.llReportDamage.antiShakeClickListener {
            // The delegate is assigned two lines below, but the lambda reads the field only at
            // click time, so by then it is already set.
            detailedDelegate?.loadDataList("")
        }
        detailedDelegate = CompletionAcceptanceReportDamageDelegate(mContext, binding)
        detailedDelegate?.initView(view, mapDelegate.gaoDeLat, mapDelegate.gaoDeLon)
        binding.btnStart.setOnClickListener {
            CompletionAcceptanceListFragment.show(mContext)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the counts are reloaded each time the
        // user returns from the list screen; the safe call skips the reload while the delegate is
        // still null.
        detailedDelegate?.loadDataNum()
    }

    /**
     * This stays null until initActionMapView runs, which is why every use goes through a safe
     * call.
     */
    private var detailedDelegate: CompletionAcceptanceReportDamageDelegate? = null

    override fun onDestroyView() {
        super.onDestroyView()
        detailedDelegate?.onDestroyView()
    }

    override fun setSwitchLayerList(): ArrayList<SwitchLayer> {
        // These titles must match the string cases in onSwitchItemClick exactly, or a tapped layer
        // matches no case and nothing is toggled.
        val list = setSwitchLayerDefaultList()
        list.add(SwitchLayer().apply {
            title = "风勘点"
            resId = com.mellano.module_common.R.drawable.icon_wind_survey_point
        })
        list.add(SwitchLayer().apply {
            title = "出险点"
            resId = com.mellano.module_common.R.drawable.icon_danger_point
        })
        list.add(SwitchLayer().apply {
            title = "风险点"
            resId = com.mellano.module_common.R.drawable.icon_risk_point
        })
        list.add(SwitchLayer().apply {
            title = "历史灾毁点"
            resId = com.mellano.module_common.R.drawable.icon_failure_point
        })
        return list
    }

    override fun onSwitchItemClick(title: String) {
        // super runs first, so isSelect below reads whatever selection state the parent leaves for
        // that title; when it returns true the layer's delegate is hidden, otherwise it is shown.
        super.onSwitchItemClick(title)
        when (title) {
            "风勘点" -> {
                if (isSelect("风勘点")) windPointDelegate.hide(true) else windPointDelegate.show()
            }
            "出险点" -> {
                if (isSelect("出险点")) pointDelegate.hide(true) else pointDelegate.show()
            }
            "风险点" -> {
                if (isSelect("风险点")) riskPointDelegate.hide(true) else riskPointDelegate.show()
            }
            "历史灾毁点" -> {
                if (isSelect("历史灾毁点")) floodDelegate.hide(true) else floodDelegate.show()
            }
        }
    }

    override fun isUseViewModelPassValue(): Boolean = true
}

/*
 * Lists the sub-items of a RiskPoint that the caller already holds, with no request made here.
 * show puts the object into the arguments, initFragmentView reads it back and attaches the
 * adapter, and onFirstResume either fills the adapter or shows an empty placeholder.
 */
package com.mellano.module_common.business_module.point_info.fragment.risk_point

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.adapter.PointInfoRiskPointAdapter
import com.mellano.module_common.business_module.point_info.entity.RiskPoint
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.analyze.JsonAnalyzeUtils

class PointInfoRiskPointFragment : BusinessFragment() {
    override fun getFragmentLayoutId() = R.layout.frag_common_list

    private val tag = PointInfoRiskPointFragment::class.java.simpleName
    private lateinit var binding: FragCommonListBinding
    private val adapter: PointInfoRiskPointAdapter by lazy {
        PointInfoRiskPointAdapter()
    }

    companion object {
        /**
         * The whole RiskPoint travels as a Serializable under the key "data", so it and its nested
         * items must serialize.
         */
        fun show(con: Context, data: RiskPoint) {
            val fragmentName = AppUtils.getClassPack(Companion::class.java) +
                    "." + PointInfoRiskPointFragment::class.java.simpleName

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            CommonContainFragActivity.show(con, fragmentName, "风险点", bundle)
        }
    }

    private var riskPoint: RiskPoint? = null

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragCommonListBinding.bind(it) }!!

        requireArguments().let { bundle ->
            riskPoint = bundle.getSerializable("data") as RiskPoint
            LoggerUtils.logD(tag, "接收 riskPoint：${JsonAnalyzeUtils.fromObject2Json(riskPoint)}")
        }

        binding.view.visibility = View.VISIBLE
        // The adapter is attached before it holds any data, so onFirstResume only has to add
        // items.
        binding.recyclerView.adapter = adapter
    }

    override fun onFirstResume() {
        // True only when riskPoint exists and listHasValue accepts its list; a null riskPoint or
        // an empty list leads to the placeholder.
        if (riskPoint?.let { CollectionUtils.listHasValue(it.riskPointsVoList) } == true) {
            // The !! cannot fail here because the check above already proved riskPoint non-null.
            adapter.addData(riskPoint!!.riskPointsVoList)
            binding.recyclerView.visibility = View.VISIBLE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.VISIBLE
            binding.empty.loadingEmptyTextView.text = "暂无数据"
        }
    }
}

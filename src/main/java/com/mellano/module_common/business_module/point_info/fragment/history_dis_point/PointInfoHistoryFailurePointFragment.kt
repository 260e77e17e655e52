/*
 * Lists the disaster points held in one HistoryFailurePoint that arrives as a Serializable
 * argument, without making any request. `show` stores the object under "data" and opens
 * CommonContainFragActivity with a title. `initFragmentView` binds the shared list layout, reads
 * the object back and attaches the adapter. `onFirstResume` then either fills the adapter from
 * `disasterPointVoList` or shows the empty layout.
 */
package com.mellano.module_common.business_module.point_info.fragment.history_dis_point

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.adapter.PointInfoHistoryFailurePointAdapter
import com.mellano.module_common.business_module.point_info.entity.HistoryFailurePoint
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * @Description: 历史灾毁点
 */
class PointInfoHistoryFailurePointFragment : BusinessFragment() {

    override fun getFragmentLayoutId(): Int = R.layout.frag_common_list

    private lateinit var binding: FragCommonListBinding

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragCommonListBinding.bind(it) }!!
        // 接收 historyFailurePoint
        val bundle = requireArguments()
        // The cast to a non-null type throws when no "data" entry exists, so a missing argument
        // fails here instead of reaching the empty state.
        historyFailurePoint = bundle.getSerializable("data") as HistoryFailurePoint
        LoggerUtils.logD(tag, "接收 historyFailurePoint：${JsonAnalyzeUtils.fromObject2Json(historyFailurePoint)}")
        binding.view.visibility = View.VISIBLE
        // The lazy adapter is created on this first access and is attached before any rows are
        // added to it.
        binding.recyclerView.adapter = adapter
    }

    private val tag = "PointInfoHistoryFailurePointFragment"
    private val adapter by lazy { PointInfoHistoryFailurePointAdapter() }
    private var historyFailurePoint: HistoryFailurePoint? = null

    override fun onFirstResume() {
        // Falls back to the empty layout with a fixed no-data text when there is no object or when
        // `listHasValue` rejects its list.
        if (historyFailurePoint == null || !CollectionUtils.listHasValue(historyFailurePoint!!.disasterPointVoList)) {
            binding.recyclerView.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.VISIBLE
            binding.empty.loadingEmptyTextView.text = "暂无数据"
        } else {
            // This is the only place rows reach the adapter; the whole list is added in one call.
            adapter.addData(historyFailurePoint!!.disasterPointVoList)
            binding.recyclerView.visibility = View.VISIBLE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }
    }

    companion object {
        fun show(con: Context, data: HistoryFailurePoint) {
            val fragName = "${AppUtils.getClassPack(Companion::class.java)}.PointInfoHistoryFailurePointFragment"
            val bundle = Bundle()
            // The key "data" must match the one `initFragmentView` reads, and the object must be
            // Serializable to fit in the Bundle.
            bundle.putSerializable("data", data)
            CommonContainFragActivity.show(con, fragName, "历史灾毁点", bundle)
        }
    }

}

/*
 * Shows one case's details. show() stores the case in a Bundle and opens the shared container
 * activity on the CASE_DETAIL page. initView reads the case back to fill the header. On first
 * resume, the model fetches the detail rows by caseNo_, and the callback swaps the loading layout
 * for either the list or the empty layout.
 */
package com.mellano.module_statistical_analysis.ui.ajjz.details

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import com.mellano.module_common.ui.activity.CommonContainerFragActivity
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.adapter.AjjzCaseDetailsAdapter
import com.mellano.module_statistical_analysis.databinding.FragAjjzInfoDetailsBinding
import com.mellano.module_statistical_analysis.entity.CaseStatisticAnalysisListVo
import com.mellano.module_statistical_analysis.enums.ModulePagers
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.mellano.module_statistical_analysis.util.StatisticalAnalysisUtil
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.garbelix.analyze.JsonAnalyzeUtils

class AjjZInfoDetailsFragment : BaseFragment() {
    private val tag: String = "AjjZInfoDetailsFragment"
    private var case: CaseStatisticAnalysisListVo? = null

    private lateinit var binding: FragAjjzInfoDetailsBinding
    private val adapter: AjjzCaseDetailsAdapter by lazy { AjjzCaseDetailsAdapter() }
    private val model: StatisticalAnalysisModel by lazy { StatisticalAnalysisModel() }

    companion object {
        private const val KEY_CASE = "KEY_CASE"
        /**
         * Callers open the page through this method so that the case is stored under KEY_CASE, the
         * key initView reads; putSerializable requires the case type to be Serializable.
         */
        fun show(context: Context, case: CaseStatisticAnalysisListVo) {
            val bundle = Bundle()
            bundle.putSerializable(KEY_CASE, case)
            CommonContainerFragActivity.show(context, ModulePagers.CASE_DETAIL, bundle)
        }
    }

    override fun getLayoutId(): Int = R.layout.frag_ajjz_info_details

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragAjjzInfoDetailsBinding.bind(view)
        binding.recyclerView.adapter = adapter
        // requireArguments throws if the fragment has no arguments. A missing entry leaves case
        // null, so the header stays unfilled and the later request sends an empty case number.
        case = requireArguments().getSerializable(KEY_CASE) as CaseStatisticAnalysisListVo?
        case?.let {
            initData(it)
        }
        LoggerUtils.logD(tag, "详情页面接收 case:${JsonAnalyzeUtils.fromObject2Json(case)}")
    }

    private fun initData(case: CaseStatisticAnalysisListVo) {
        // caseNo is parsed as HTML, so any tags in it are rendered as markup instead of shown as
        // text.
        binding.caseNo.text = Html.fromHtml(case.caseNo)
        binding.status.text = case.jtCaseStatus
        // An empty status hides the chip, but its colours are still looked up for that status.
        binding.status.visibility = if (!StringUtils.isEmpty(case.jtCaseStatus)) View.VISIBLE else View.GONE
        binding.status.setBackgroundColor(StatisticalAnalysisUtil.getTextBgColor(case.jtCaseStatus))
        binding.status.setTextColor(StatisticalAnalysisUtil.getTextColor(case.jtCaseStatus))
    }

    override fun onFirstResume() {
        // The request uses caseNo_, not the caseNo shown in the header. The callback ignores its
        // second argument, so a null or empty list shows the empty layout with no message.
        model.caseStatisticAnalysisDetails(case?.caseNo_ ?: "") { list, _ ->
            val listNotEmpty = list != null && list.size > 0
            if (listNotEmpty) {
                adapter.setData(list)
            }
            binding.load.loadingLayout.visibility = View.GONE
            binding.recyclerView.visibility = if (listNotEmpty) View.VISIBLE else View.GONE
            binding.empty.loadingEmptyLayout.visibility = if (listNotEmpty) View.GONE else View.VISIBLE
            LoggerUtils.logD(tag, "详情 list:${JsonAnalyzeUtils.fromObject2Json(list)}")
        }
    }
}

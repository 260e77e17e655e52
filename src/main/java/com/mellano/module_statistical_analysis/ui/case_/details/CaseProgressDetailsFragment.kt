/*
 * Shows the detail page for one case record. show puts the record in a Bundle and opens this
 * fragment by class name through a shared container activity. initFragmentView reads the record
 * back and fills in the case number and status badge. onFirstResume then requests the detail list
 * and replaces the loading view with either the list or the empty view.
 */
package com.mellano.module_statistical_analysis.ui.case_.details

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.adapter.CaseProgressDetailsAdapter
import com.mellano.module_statistical_analysis.databinding.FragCaseProgressDetailsBinding
import com.mellano.module_statistical_analysis.entity.CaseStatisticAnalysisListVo
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.mellano.module_statistical_analysis.util.StatisticalAnalysisUtil
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/** 案件进展情况-详情 */
class CaseProgressDetailsFragment : BusinessFragment() {

	companion object {
		fun show(con: Context, vo: CaseStatisticAnalysisListVo) {
			// The class name is getClassPack's result for the companion plus this class's simple
			// name, so renaming or moving the class means changing this string.
			val className: String = AppUtils.getClassPack(Companion::class.java) + ".CaseProgressDetailsFragment"
			val bundle: Bundle = Bundle()
			// This literal must equal KEY_CASE below, which is the key initFragmentView reads.
			bundle.putSerializable("KEY_CASE", vo)
			CommonContainFragActivity.show(con, className, "详情", bundle)
		}
	}

	private val KEY_CASE: String = "KEY_CASE"

	private lateinit var binding: FragCaseProgressDetailsBinding

	/**
	 * Stays null if the argument is missing; the header is then left unfilled and the request is
	 * sent with an empty case number.
	 */
	private var case: CaseStatisticAnalysisListVo? = null

	private val tag: String = "CaseProgressDetailsFragment"

	private val adapter: CaseProgressDetailsAdapter by lazy { CaseProgressDetailsAdapter() }
	private val model: StatisticalAnalysisModel by lazy { StatisticalAnalysisModel() }

	override fun getFragmentLayoutId(): Int = R.layout.frag_case_progress_details

	override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
		binding = FragCaseProgressDetailsBinding.bind(view!!)
		binding.recyclerView.setAdapter(adapter)
		// 获取数据
		case = requireArguments().getSerializable(KEY_CASE) as CaseStatisticAnalysisListVo?
		case?.let {
			initData(it)
		}
		LoggerUtils.logD(tag, "详情页面接收 case:${JsonAnalyzeUtils.fromObject2Json(case)}")
	}

	private fun initData(vo: CaseStatisticAnalysisListVo) {
		// caseNo is parsed as HTML for display, while the request in onFirstResume uses the
		// separate caseNo_ field.
		binding.caseNo.text = Html.fromHtml(vo.caseNo)
		binding.status.text = vo.jtCaseStatus
		// An empty status hides the badge, but its colours are still set from the same value.
		binding.status.visibility = if (StringUtils.isEmpty(vo.jtCaseStatus)) View.GONE else View.VISIBLE
		binding.status.setBackgroundColor(StatisticalAnalysisUtil.getTextBgColor(vo.jtCaseStatus))
		binding.status.setTextColor(StatisticalAnalysisUtil.getTextColor(vo.jtCaseStatus))
	}

	override fun onFirstResume() {
		model.caseStatisticAnalysisDetails(
			case?.caseNo_ ?: ""
		) { list, msg ->
			var isHaveDatas: Boolean = false
			if (list != null
				&& list.size > 0
			) {
				// The flag is set only for a non-null, non-empty list. Otherwise the adapter keeps
				// its contents and the empty layout is shown, and the loading layout is hidden in
				// every case.
				isHaveDatas = true
				adapter.setData(list)
			}
			// 加载布局隐藏
			binding.load.loadingLayout.visibility = View.GONE
			// 列表显示隐藏
			binding.recyclerView.visibility = if (isHaveDatas) {
				View.VISIBLE
			} else {
				View.GONE
			}
			// 暂无数据布局显示隐藏
			binding.empty.loadingEmptyLayout.visibility = if (isHaveDatas) {
				View.GONE
			} else {
				View.VISIBLE
			}
			LoggerUtils.logD(tag, "详情 list:${JsonAnalyzeUtils.fromObject2Json(list)}")
		}
	}
}

/*
 * Shared paged case list. Subclasses choose a status code and call loadData, which stores the
 * filters, shows the loading layout for page 1 and asks the model for one page. The callback
 * replaces the adapter rows on page 1 and appends them on later pages, then picks between the list
 * and the empty layout. The adapter calls back onLoadMore, which reuses the stored filters and
 * curStatus with the next page number. It also calls onItemClick, which opens the details page.
 */
package com.mellano.module_statistical_analysis.ui.ajjz.list

import android.os.Bundle
import android.view.View
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.adapter.AjjzCaseItemAdapter
import com.mellano.module_statistical_analysis.databinding.FragAjjzListBinding
import com.mellano.module_statistical_analysis.entity.CaseStatisticAnalysisListVo
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.mellano.module_statistical_analysis.ui.ajjz.details.AjjZInfoDetailsFragment
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.garbelix.analyze.JsonAnalyzeUtils

abstract class AjjzInfoBaseCaseFragment: BaseFragment(), AjjzCaseItemAdapter.Callback {
    private val tag: String = "AjjzInfoBaseCaseFragment"

    private lateinit var binding: FragAjjzListBinding

    private val adapter: AjjzCaseItemAdapter by lazy { AjjzCaseItemAdapter(this) }
    private val model: StatisticalAnalysisModel by lazy { StatisticalAnalysisModel() }

    /**
     * Page numbers start at 1. onLoadMore pre-increments this value, so the first load-more
     * requests page 2.
     */
    protected var page: Int = 1
    protected val size: Int = 40

    protected var year: String = CalendarUtils.getCurrentYearString()

    protected var areaCode: String = ""
    /**
     * This is set only inside the response callback, so onLoadMore repeats the status of the last
     * answered request.
     */
    private var curStatus: String = ""
    protected var search: String = ""

    override fun getLayoutId(): Int = R.layout.frag_ajjz_list

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragAjjzListBinding.bind(view)
        binding.listView.adapter = adapter
    }

    protected fun loadData(year: String, areaCode: String, status: String, search: String, page: Int, size: Int) {
        this.year = year
        this.areaCode = areaCode
        this.search = search

        // Only the first page hides the list behind the loading layout; later pages load beneath
        // the rows already shown.
        if (page == 1) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
            binding.flEmptyData.visibility = View.GONE
        }
        model.caseStatisticAnalysisList(search, status, year, areaCode, page, size) { data, msg ->
            val dataNotEmpty = if (data != null) {
                if (page == 1) adapter.setData(data) else adapter.addData(data)
                // A full page means more may follow. With size 40, a 40-row response turns
                // load-more on and a 25-row response turns it off.
                adapter.setHasMore(data.size >= size)
                data.size > 0
            } else {
                // A null result shows the model's message and counts as empty.
                toastError(msg)
                false
            }
            curStatus = status

            // Later pages keep the rows already in the adapter on screen.
            val showList = dataNotEmpty || page > 1
            binding.load.loadingLayout.visibility = View.GONE
            binding.listView.visibility = if (showList) View.VISIBLE else View.GONE
            binding.flEmptyData.visibility = if (showList) View.GONE else View.VISIBLE
            LoggerUtils.logD(tag, "加载数据 data：${JsonAnalyzeUtils.fromObject2Json(data)}")
        }
        LoggerUtils.logD(tag, "加载数据 year：$year search：$search areaCode：$areaCode")
        LoggerUtils.logD(tag, "加载数据 status：${JsonAnalyzeUtils.fromObject2Json(status)}")
    }

    override fun onItemClick(view: View, position: Int, entity: CaseStatisticAnalysisListVo) {
        AjjZInfoDetailsFragment.show(requireContext(), entity)
    }

    override fun onLoadMore() {
        loadData(year, areaCode, curStatus, search, ++page, size)
    }

}

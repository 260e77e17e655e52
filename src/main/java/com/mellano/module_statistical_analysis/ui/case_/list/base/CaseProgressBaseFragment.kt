/*
 * Fetches one status-filtered page of case-statistics rows from the model and switches a shared
 * layout between loading, list and empty views. Subclasses call loadData with their own status.
 * The base keeps the year, area and search it was given, and keeps the status once the response
 * arrives, so onLoadMore can request the next page with the same filters. Page 1 replaces the
 * adapter's rows, while later pages append to them. Tapping a row opens the details screen.
 */
package com.mellano.module_statistical_analysis.ui.case_.list.base

import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_statistical_analysis.adapter.CaseProgressAdapter
import com.mellano.module_statistical_analysis.entity.CaseStatisticAnalysisListVo
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.mellano.module_statistical_analysis.ui.case_.details.CaseProgressDetailsFragment
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * Describe：案件进程加载的基类
 */
open class CaseProgressBaseFragment
    : BusinessFragment(), CaseProgressAdapter.Callback {

    // This is set in initFragmentView. Calling loadData before the view is bound throws, because
    // binding is lateinit.
    private lateinit var binding: FragCommonListBinding
    // 日志TAG
    private val tag: String = "CaseProgressBaseFragment"
    // 适配器
    private val adapter by lazy { CaseProgressAdapter(this) }
    // 后台访问
    private val model by lazy { StatisticalAnalysisModel() }
    // 页码
    protected var page = 1
    // 每页记录数
    protected val size = 40
    // 年份
    protected var year: String = CalendarUtils.getCurrentYearString()
    // 地区代码
    protected var areaCode: String = ""
    // 当前案件进程
    private var curStatus: String = ""
    // 搜索内容
    protected var search: String = ""

    override fun getFragmentLayoutId() = R.layout.frag_common_list

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragCommonListBinding.bind(view!!)
        binding.recyclerView.adapter = adapter
    }

    /**
     * 加载后台数据
     *
     * @param year 选定的年份
     * @param areaCode 选定的地区范围
     * @param status 选定的案件进程
     * @param search 搜索的文字
     * @param page 搜索的页码
     * @param size 搜索每页的记录数
     */
    protected fun loadData(
        year: String,
        areaCode: String,
        status: String,
        search: String,
        page: Int,
        size: Int,
    ) {
        // Only the first page hides the list behind the loading view, so for later pages the
        // existing rows stay on screen while more arrive.
        if (page == 1) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }
        // 保存传递参数
        this.year = year
        // These are stored before the request is sent, so onLoadMore reuses them even when this
        // request fails. curStatus is set later, inside the callback.
        this.areaCode = areaCode
        this.search = search
        // 发起后台访问
        model.caseStatisticAnalysisList(search, status, year, areaCode, page, size) { list, errorMessage ->
            var hasData = false
            // A null list means failure: the error is toasted, hasData stays false, and on page 1
            // the empty view appears.
            list?.let {
                if (page == 1) {
                    adapter.setData(it)
                } else {
                    adapter.addData(it)
                }
                // A full page of rows keeps the adapter's more flag on; a short page turns it off.
                adapter.setHasMore(it.size >= size)
                hasData = it.size > 0
            } ?: run {
                toastError(errorMessage)
            }
            // 保存传递参数
            curStatus = status
            // Visibility follows this response's size on the first page; later pages keep the
            // rows already in the adapter on screen.
            val showList = hasData || page > 1
            // For example, page 1 with 0 rows shows the empty view, and page 3 with 0 rows keeps
            // the list that holds pages 1 and 2.
            binding.load.loadingLayout.visibility = View.GONE
            binding.llContent.visibility = if (showList) View.VISIBLE else View.GONE
            binding.empty.loadingEmptyLayout.visibility = if (showList) View.GONE else View.VISIBLE
            LoggerUtils.logD(tag, "加载数据 data：${JsonAnalyzeUtils.fromObject2Json(list)}")
        }
        LoggerUtils.logD(tag, "加载数据 year：$year search：$search areaCode：$areaCode")
        LoggerUtils.logD(
            tag, "加载数据 status：${
                JsonAnalyzeUtils.fromObject2Json(status)
            }"
        )
    }

    /**
     * 列表项点击事件
     */
    override fun onItemClick(view: View, position: Int, entity: CaseStatisticAnalysisListVo) {
        CaseProgressDetailsFragment.show(mContext, entity)
    }

    /**
     * 分页加载功能
     */
    override fun onLoadMore() {
        // The page is advanced before the request. For example, after a full page 1 of 40 rows,
        // this asks for page 2 with the stored filters.
        page += 1
        loadData(year, areaCode, curStatus, search, page, size)
    }

}

/*
 * Pages reported-damage records into a list filtered by a comma-separated status string, 40 rows
 * per request. loadData saves the filter and search text and calls the model. Its callback turns a
 * null result into an empty last page and passes it to updateData. updateData fills or appends to
 * the adapter, switches between the loading, content and empty views, and recomputes the checked
 * rows. Row actions from the adapter and the bottom select bar lead to delete or submit requests;
 * on success these reload page 1 and post a bus message. initFragmentView must run before any load
 * because binding is lateinit.
 */
package com.mellano.module_reported_damage.ui.fragment.list.base_keeper

import android.os.Bundle
import android.view.View
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_reported_damage.ReportedDamageUtils
import com.mellano.module_reported_damage.adapter.ReportedDamageBkAdapter
import com.mellano.module_reported_damage.model.ReportedDamageModel
import com.mellano.module_reported_damage.ui.fragment.details.ReportedDamageDetailsFragment
import com.mellano.module_reported_damage.ui.fragment.fill.ReportedDamageFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect
import com.garbelix.analyze.JsonAnalyzeUtils
import com.garbelix.network.okhttp.entity.imp.PageListResult

/**
 * 上报损毁 列表 基类
 */
open class ReportedDamageListBaseBKFragment(private val tab: String)
    : BusinessFragment(), ReportedDamageBkAdapter.Callback {
    private val tag = "ReportedDamageListBaseBKFragment"

    private lateinit var binding: FragCommonListBinding
    private val model by lazy { ReportedDamageModel() }
    private val adapter by lazy { ReportedDamageBkAdapter(tab, mContext, this) }

    private var commonBottomSelect: CustomBottomSelect? = null
    /**
     * Holds the rows currently checked; cancel-all sets it to null, and onSubmit does nothing
     * while it is null.
     */
    private var selectList: ArrayList<ReportDamageDetailed>? = null

    /**
     * One-based page counter shared with subclasses; updateData reads this field, not loadData's
     * parameter, so callers set it before loading.
     */
    protected var page: Int = 1
    protected val size: Int = 40
    protected var curSearch: String = ""
    /**
     * Status strings go to the model unchanged; allStatus is only the filter until the first
     * loadData call replaces curStatus.
     */
    protected var allStatus = "4,1,2,3,-1"             // 全部  所有 状态
    protected var unReportStatus = "4"          // 待上报
    protected var hasReportStatus = "1,2,3"       // 已上报
    protected var unSureStatus = "-1"              // 待确认
    private var curStatus = allStatus

    override fun getFragmentLayoutId() = com.mellano.module_common.R.layout.frag_common_list

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragCommonListBinding.bind(it) }!!
        binding.recyclerView.adapter = adapter
        binding.bottomSelect.visibility = View.VISIBLE
        commonBottomSelect = binding.bottomSelect
        commonBottomSelect!!.setTitle("上报审核", "您确定要上报审核？")
        commonBottomSelect!!.setCallback(mContext, object : CustomBottomSelect.IBottomSelectCallback {
            override fun onSelect(select: Boolean) {
                // Per allSelect, true means every row is already selected, so the bar's flag
                // toggles all rows off.
                allSelect(select)
            }

            override fun onSubmit() {
                if (selectList != null) submitData(selectList!!)
            }
        })
    }

    /**
     * 加载数据
     */
    protected fun loadData(status: String, search: String, page: Int, size: Int) {
        // Only a first-page load hides the list behind the loading layout; later pages keep the
        // existing rows on screen.
        if (page == 1) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }
        // Saved so load-more, delete and submit reuse the same filter and search.
        curStatus = status
        curSearch = search
        model.getReportedDamageList(status, search, page, size) { list, errorMsg ->
            val listResult = PageListResult<ReportDamageDetailed>()
            listResult.list = arrayListOf<ReportDamageDetailed>()
            // Default of an empty last page, so updateData always gets a non-null list and turns
            // hasMore off when the request fails.
            listResult.isLastPage = true
            if (list != null) {
                listResult.list = list.list
                listResult.isLastPage = list.isLastPage
            }
            updateData(errorMsg, listResult)
        }
        LoggerUtils.logD(tag, "加载数据 status：$status search：$search")
    }

    /**
     * 刷新数据
     */
    private fun updateData(
        errorMsg: String,
        data: PageListResult<ReportDamageDetailed>
    ) {
        // An empty errorMsg is taken as success; on failure the adapter keeps its rows.
        if (StringUtils.isEmpty(errorMsg)) {
            if (page == 1) adapter.setData(data.list)
            else adapter.addData(data.list)
            adapter.setHasMore(!data.isLastPage)
        } else {
            toastError(errorMsg)
        }
        // 根据数据，显示视图
        var isHasData = if (data.list!!.size > 0 || page > 1) true else false
        binding.load.loadingLayout.visibility = View.GONE
        binding.llContent.visibility = if (isHasData) View.VISIBLE else View.GONE
        binding.empty.loadingEmptyLayout.visibility = if (isHasData) View.GONE else View.VISIBLE
        // A failed later page winds the counter back so the next load-more asks for it again: page
        // 2 fails, page returns to 1, and onLoadMore's ++page requests 2 again.
        if (!StringUtils.isEmpty(errorMsg) && page > 1) page--

        // 更新选中状态. It follows the rows still checked in the adapter, so a later page keeps it.
        selectList = ReportedDamageUtils.getSelectData(adapter.getData())
        // The select bar shows only for the status "4" filter and only when there is something to
        // show.
        commonBottomSelect?.showLayout(canShowAllSelect() && isHasData)
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
        LoggerUtils.logD(tag, "刷新数据 data：${JsonAnalyzeUtils.fromObject2Json(data.list)}")

    }

    /**
     * 单选
     */
    override fun onSelect(
        view: View, position: Int,
        detailed: ReportDamageDetailed
    ) {
        // 更新选中状态
        detailed.isSelect = !detailed.isSelect
        // The row's flag is flipped first so getSelectData sees the new state.
        adapter.updateData(detailed, position)
        selectList = ReportedDamageUtils.getSelectData(adapter.getData())
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    /**
     * 填报
     */
    override fun onFill(
        view: View, position: Int,
        detailed: ReportDamageDetailed
    ) {
        ReportedDamageFragment.show(mContext, false, detailed.crowid)
    }

    /**
     * 上报审核
     */
    override fun onReportCheck(
        view: View, position: Int,
        detailed: ReportDamageDetailed
    ) {
        // 上报核查
        var dataList: ArrayList<ReportDamageDetailed> = arrayListOf<ReportDamageDetailed>()
        // A single row is wrapped in a list so it goes through the same submit path as a multi-row
        // submit.
        dataList.add(detailed)
        submitData(dataList)
    }

    /**
     * 详情
     */
    override fun onDetails(detailed: ReportDamageDetailed) {
        ReportedDamageDetailsFragment.show(mContext, detailed)
    }

    /**
     * 删除
     */
    override fun onDel(
        view: View, position: Int,
        detailed: ReportDamageDetailed
    ) {
        showLoadingDialog()
        model.delReportedDamage(detailed.crowid) { succeed, msg ->
            disLoadingDialog()
            // Comparing with true treats a null succeed as failure.
            if (succeed == true) {
                toastSuccess("删除成功")
                // Reloads from the first page with the same filter, then tells other lists through the bus.
                page = 1
                loadData(curStatus, curSearch, page, size)
                sendMsg()
            } else toastError(msg)
        }
        LoggerUtils.logD(tag, "删除 detailed：${JsonAnalyzeUtils.fromObject2Json(detailed)}")
    }

    override fun onLoadMore() {
        // The prefix increment advances the field before the request; updateData undoes it if the
        // request fails.
        loadData(curStatus, curSearch, ++page, size)
    }

    /**
     * 是否显示全选按钮
     */
    private fun canShowAllSelect() = "4" == curStatus

    /**
     * 全选
     */
    private fun allSelect(select: Boolean) {
        // When the adapter refuses select-all, neither the rows nor selectList change.
        if (!adapter.canAllSelect())
            return
        if (select) { // 已全选，执行取消全选
            var allCancelList = ReportedDamageUtils.cancelAllSelectDataBk(tab, adapter.getData())
            adapter.updateAllData(allCancelList)
            selectList = null
        } else {    // 没全选 执行全选
            var allList = ReportedDamageUtils.allSelectDataBk(tab, adapter.getData())
            adapter.updateAllData(allList)
            // 获取选中数据
            selectList = ReportedDamageUtils.getSelectData(adapter.getData())
        }
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    /**
     * 上报审核
     */
    private fun submitData(dataList: ArrayList<ReportDamageDetailed>) {
        // Empty input makes no request and shows no dialog.
        if (CollectionUtils.listSize(dataList) <= 0) return
        showLoadingDialog()
        var crowIds = ReportedDamageUtils.getFinishReportedCrowId(dataList)
        // On success the list reloads from page 1 so submitted rows leave the current filter's
        // results.
        model.reportReportedDamage(crowIds) { succeed, msg ->
            disLoadingDialog()
            if (succeed == true) {
                toastSuccess("上报审核成功")
                page = 1
                loadData(curStatus, curSearch, page, size)
                sendMsg()
            } else toastError(msg)
        }
        LoggerUtils.logD(tag, "上报审核 crowIds：$crowIds")
    }

    /**
     * 发送更新通知
     */
    private fun sendMsg() {
        // Posted on the main thread under a fixed key so any list observing it can refresh.
        LiveDataBus.getInstance().sendMsgInMainThread(
            "MSG_REPORT_LIST_ACTION_SUCCESS",
            LiveDataMsg()
        )
    }
}

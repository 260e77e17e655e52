/*
 * Lists damage reports for one status filter, pages them from ReportedDamageModel into
 * ReportedDamageAdapter, and switches between the loading, content and empty layouts. Subclasses
 * call loadData with their own status, and it stores curStatus and curSearch so that load-more and
 * later reloads reuse them. The adapter calls back here for select, fill, finish, back, details,
 * delete and load-more, and each successful change reloads page 1 and posts a LiveDataBus message.
 * A bottom bar offers select-all and batch submit, and it is shown only when curStatus equals
 * unReportStatus and rows exist. initFragmentView must run before loadData because binding is
 * lateinit.
 */
package com.mellano.module_reported_damage.ui.fragment.list.normal

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_reported_damage.ReportedDamageUtils
import com.mellano.module_reported_damage.adapter.ReportedDamageAdapter
import com.mellano.module_reported_damage.model.ReportedDamageModel
import com.mellano.module_reported_damage.ui.fragment.details.ReportedDamageDetailsFragment
import com.mellano.module_reported_damage.ui.fragment.fill.ReportedDamageFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.input.InputDialog
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect
import com.garbelix.analyze.JsonAnalyzeUtils
import com.garbelix.network.okhttp.entity.imp.PageListResult

/**
 * 报损列表基类
 */
open class ReportedDamageListBaseFragment(private val tab: String) : BusinessFragment(), ReportedDamageAdapter.Callback {
    private lateinit var binding: FragCommonListBinding
    private val tag = "ReportedDamageListBaseFragment"

    private val model by lazy { ReportedDamageModel() }
    /**
     * Created on first use, it casts mContext to Activity, so it must not be touched before the
     * fragment has an Activity context.
     */
    private val adapter by lazy { ReportedDamageAdapter(tab, mContext as Activity, this) }

    /**
     * The page number starts at 1, onLoadMore raises it before the request, and a failed request
     * lowers it again.
     */
    protected var page: Int = 1
    /**
     * Every request asks for 40 rows.
     */
    protected val size: Int = 40
    /**
     * Holds the last search passed to loadData, and subclasses reuse it on first resume.
     */
    protected var curSearch: String = ""

    /** 全部状态 **/
    protected var allStatus = "0,3,1,2,-1"

    /**
     * 待报损状态
     */
    protected var unReportStatus = "0,3"

    /**
     * 已报损状态
     */
    protected var hasReportStatus = "1,2"

    /**
     * 已退回
     */
    protected var unBackStatus = "-1"

    /**
     * 当前的条件
     */
    private var curStatus = allStatus

    /**
     * Null after cancel-all or before any load, otherwise it holds the rows ReportedDamageUtils
     * reports as selected, which batch submit sends.
     */
    private var selectList: ArrayList<ReportDamageDetailed>? = null

    private var commonBottomSelect: CustomBottomSelect? = null

    override fun getFragmentLayoutId(): Int {
        return com.mellano.module_common.R.layout.frag_common_list
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // The !! throws if the view is null, so the layout must be inflated first.
        binding = view?.let { FragCommonListBinding.bind(it) }!!
        binding.apply {
            recyclerView.adapter = adapter

            bottomSelect.visibility = View.VISIBLE
            commonBottomSelect = bottomSelect
            commonBottomSelect!!.apply {
                setTips("您确定要完成报损？")
                setCallback(mContext as Activity, object : CustomBottomSelect.IBottomSelectCallback {
                    override fun onSelect(isSelect: Boolean) {
                        // The bar's isSelect reaches allSelect as isCancel, so true clears every
                        // selection and false selects all.
                        allSelect(isSelect)
                    }

                    override fun onSubmit() {
                        // Submit does nothing while selectList is null.
                        selectList?.let {
                            submitData(it)
                        }
                    }
                })
            }
        }
    }

    protected fun loadData(status: String, search: String, page: Int, size: Int) {
        // Only a first-page load hides the list behind the loading layout, so load-more keeps the
        // current rows visible.
        if (page == 1) {
            binding.apply {
                load.loadingLayout.visibility = View.VISIBLE
                llContent.visibility = View.GONE
                empty.loadingEmptyLayout.visibility = View.GONE
            }
        }

        // These are stored before the request so that onLoadMore and the reloads after an action
        // repeat the same filter.
        curStatus = status
        curSearch = search

        model.getReportedDamageList(status, search, page, size) { result, error ->
            val data = PageListResult<ReportDamageDetailed>().apply {
                list = arrayListOf()
                isLastPage = true
                if (result != null) {
                    list = result.list
                    isLastPage = result.isLastPage
                }
            }
            updateData(error, data)
        }

        LoggerUtils.logD(tag, "加载数据 status：$status search：$search")
    }

    private fun updateData(error: String, data: PageListResult<ReportDamageDetailed>) {
        // An empty error string means success: page 1 replaces the adapter data and later pages
        // are appended.
        if (StringUtils.isEmpty(error)) {
            if (page == 1) {
                val dataList = data.list
                adapter.setData(dataList)
            } else {
                val dataList = data.list
                adapter.addData(dataList)
            }
            // More pages are offered only while the server does not mark this page as the last.
            adapter.setHasMore(!data.isLastPage)
        } else {
            // This rolls the page back so the next load-more asks again, for example a failed page
            // 3 sets page to 2 and the retry requests 3.
            if (page > 1) page--
            toastError(error)
        }

        // This counts all rows in the adapter, not just this page, so a failed later page still
        // shows the rows already loaded.
        val hasData = CollectionUtils.listSize(adapter.getData()) > 0
        binding.apply {
            load.loadingLayout.visibility = View.GONE
            llContent.visibility = if (hasData) View.VISIBLE else View.GONE
            empty.loadingEmptyLayout.visibility = if (hasData) View.GONE else View.VISIBLE
        }

        // The selection follows the rows still checked in the adapter, so a later page keeps it.
        selectList = ReportedDamageUtils.getSelectData(adapter.getData())
        // 底部全选可用性
        val showBottom = canShowAllSelect() && hasData
        // Only a load with unReportStatus shows the bar, and only when rows exist.
        commonBottomSelect?.showLayout(showBottom)
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    override fun onSelect(itemView: View, position: Int, entity: ReportDamageDetailed) {
        // The row is toggled, then the selection is rebuilt from every row so the bottom count
        // matches.
        entity.isSelect = !entity.isSelect
        adapter.updateData(entity, position)

        val selectList = ReportedDamageUtils.getSelectData(adapter.getData())
        this.selectList = selectList
        val selectSize = CollectionUtils.listSize(selectList)
        commonBottomSelect?.updateSelectStatus(selectSize)
    }

    override fun onFill(itemView: View, position: Int, entity: ReportDamageDetailed) {
        ReportedDamageFragment.show(mContext, false, entity.crowid)
    }

    override fun onFinish(itemView: View, position: Int, entity: ReportDamageDetailed) {
        // Finishing one row wraps it in a list and uses the same submit path as the batch action.
        val list: ArrayList<ReportDamageDetailed> = arrayListOf(entity)
        submitData(list)
    }

    override fun onBack(itemView: View, position: Int, entity: ReportDamageDetailed) {
        val config = DialogConfig.Builder()
            .setTitle("退回意见")
            .setEdittextHint("请输入退回意见")
            .setCancelable(true)
            .build()
        val inputDialog = InputDialog(mContext as Activity)
        inputDialog.apply {
            setDialogListener(object : IDialogCallback {
                override fun onSureClick(obj: Any?) {
                    val remark = obj as String
                    showLoadingDialog()
                    // The loading dialog is closed before the result is handled, on both outcomes.
                    model.getReportDamageDetailedBack(entity.crowid, remark) { isSuccess, error ->
                        disLoadingDialog()
                        if (isSuccess == true) {
                            toastSuccess("退回成功")
                            // This reloads from the first page, so the adapter data is replaced.
                            page = 1
                            loadData(curStatus, curSearch, page, size)
                            // The message is posted after the reload starts, so other lists
                            // listening on the bus can refresh too.
                            sendMsg()
                        } else {
                            toastError(error)
                        }
                    }
                }
            })
            showDialog(config)
        }
    }

    override fun onDetails(entity: ReportDamageDetailed) {
        ReportedDamageDetailsFragment.show(mContext, entity)
    }

    override fun onDel(itemView: View, position: Int, entity: ReportDamageDetailed) {
        showLoadingDialog()
        model.delReportedDamage(entity.crowid) { isSuccess, error ->
            disLoadingDialog()
            if (isSuccess == true) {
                toastSuccess("删除成功")
                page = 1
                loadData(curStatus, curSearch, page, size)
                sendMsg()
            } else {
                toastError(error)
            }
        }

        // This log runs as soon as the request is issued, before its result arrives.
        LoggerUtils.logD(tag, "删除 detailed：${JsonAnalyzeUtils.fromObject2Json(entity)}")
    }

    override fun onLoadMore() {
        // The pre-increment sends the next page, for example page 1 becomes 2 before the request.
        loadData(curStatus, curSearch, ++page, size)
    }

    /**
     * 仅待报损状态可以全选，其他状态不能全选
     */
    private fun canShowAllSelect(): Boolean {
        // This is a string comparison, so only a loadData call given the same text as
        // unReportStatus enables select-all.
        return unReportStatus == curStatus
    }

    /**
     * 全选
     */
    private fun allSelect(isCancel: Boolean) {
        // Nothing changes, and the count is left as it was, when the adapter refuses select-all.
        if (!adapter.canAllSelect()) return
        var selectList: ArrayList<ReportDamageDetailed>? = null
        if (isCancel) {
            val list: ArrayList<ReportDamageDetailed> = ReportedDamageUtils.cancelAllSelectData(tab, adapter.getData())
            adapter.updateAllData(list)
            // After cancel, selectList becomes null and the bar shows a count of 0.
            selectList = null
        } else {
            val list: ArrayList<ReportDamageDetailed> = ReportedDamageUtils.allSelectData(tab, adapter.getData())
            adapter.updateAllData(list)
            selectList = ReportedDamageUtils.getSelectData(adapter.getData())
        }
        this.selectList = selectList
        val selectSize = CollectionUtils.listSize(selectList)
        commonBottomSelect?.updateSelectStatus(selectSize)
    }

    private fun submitData(list: ArrayList<ReportDamageDetailed>) {
        val size = CollectionUtils.listSize(list)
        // A null or empty list sends no request.
        if (size <= 0) return

        showLoadingDialog()
        val crowIds = ReportedDamageUtils.getFinishReportedCrowId(list)
        model.finishReportedDamage(crowIds) { isSuccess, error ->
            disLoadingDialog()
            if (isSuccess == true) {
                toastSuccess("完成报损成功")
                page = 1
                // Here size is the row count of the submitted list, so this.size is needed to keep
                // the 40-row page size.
                loadData(curStatus, curSearch, page, this.size)
                sendMsg()
            } else {
                toastError(error)
            }
        }

        LoggerUtils.logD(tag, "完成报损 crowIds：$crowIds")
    }

    private fun sendMsg() {
        val msg = LiveDataMsg()
        // The LiveDataMsg carries no data, and listeners react only to this key.
        LiveDataBus.getInstance().sendMsgInMainThread("MSG_REPORT_LIST_ACTION_SUCCESS", msg)
    }
}

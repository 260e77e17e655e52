/*
 * Shows a paged list of completion acceptance records, filtered by a status array and a search
 * string, and handles the actions on each row. loadData asks the model for a page, turns the reply
 * into a PageListResult and hands it to updateData, which fills the adapter and switches between
 * the loading, content and empty layouts. The selection is kept in selectList and its count is
 * mirrored in the bottom select bar; bulk submit and the per-row finish both go through
 * submitData. Results of deletes, finishes and the item screen reach the host through callBack.
 * initFragmentView must run before any load or action, because binding is lateinit.
 */
package com.mellano.module_completion_acceptance.ui.list.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.R
import com.mellano.module_common.business_module.case_match.entity.CaseMatch
import com.mellano.module_common.business_module.case_match.model.CaseMatchModel
import com.mellano.module_common.business_module.case_match.view.CaseMatchPopupWindow
import com.mellano.module_common.business_module.down_data.delegate.DownDelegate
import com.mellano.module_common.business_module.down_data.entity.DownParameter
import com.mellano.module_common.business_module.preview_pdf.PreviewPdfFragment
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_completion_acceptance.CompletionAcceptanceUtils
import com.mellano.module_completion_acceptance.adapter.CompletionAcceptanceAdapter
import com.mellano.module_completion_acceptance.entity.CompletionAcceptance
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceCaseNoMatch
import com.mellano.module_completion_acceptance.model.CompletionAcceptanceModel
import com.mellano.module_completion_acceptance.ui.loss_item.CompletionAcceptanceItemFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect
import com.garbelix.network.okhttp.entity.imp.PageListResult
import java.util.Arrays

/**
 * The adapter is given this fragment as its Callback, so row taps arrive in the overridden on*
 * methods below; callBack may be null, and every use goes through a safe call.
 */
open class CompletionAcceptanceBaseFragment(var callBack: ICommonCallback?) : BusinessFragment(),
    CompletionAcceptanceAdapter.Callback {

    private val tag = "CompletionAcceptanceBaseFragment"

    private val model by lazy { CompletionAcceptanceModel() }

    /**
     * Assigned only in initFragmentView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragCommonListBinding

    /**
     * Anchor view for the case-match popup; onMatch does nothing while it is null.
     */
    private var fatherView: View? = null
    private var popupWindow: CaseMatchPopupWindow? = null
    private var downDelegate: DownDelegate? = null

    private val adapter: CompletionAcceptanceAdapter by lazy {
        CompletionAcceptanceAdapter(
            mContext,
            this
        )
    }
    private var commonBottomSelect: CustomBottomSelect? = null
    /**
     * Null or empty means nothing is selected; its size drives the counter on the bottom bar.
     */
    private var selectList: ArrayList<CompletionAcceptance>? = null

    /**
     * One-based page index: 1 replaces the adapter contents and anything higher appends;
     * onLoadMore raises it before loading.
     */
    protected var page = 1

    protected val size = 40

    protected var curSearch: String = ""

    /**
     * The filter presets are compared by content in canShowAllSelect, so any array equal to
     * hasStatus hides the bulk-select bar.
     */
    protected var allStatus: Array<Int> = arrayOf(1, 2, 3, 4)
    protected var unStatus: Array<Int> = arrayOf(1, 2)
    protected var hasStatus: Array<Int> = arrayOf(3)
    protected var reStatus: Array<Int> = arrayOf(4)

    /**
     * Last filter used, so that onLoadMore repeats the same query; it starts as allStatus.
     */
    private var curStatus: Array<Int> = allStatus


    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_common_list
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // view!! throws if the framework passes a null view.
        binding = FragCommonListBinding.bind(view!!)
        fatherView = view

        binding.recyclerView.adapter = adapter

        popupWindow = CaseMatchPopupWindow(
            mContext,
            CaseMatchModel.ModelEnum.COMPLETION_ACCEPTANCE,
        )

        downDelegate = DownDelegate(DownDelegate.DownModule.COMPLETE_ACCEPTANCE)

        commonBottomSelect = binding.bottomSelect.apply {
            setVisibility(View.VISIBLE)
            setTitle("完成核验", "您确定要完成核验？")
            setCallback(mContext, object : CustomBottomSelect.IBottomSelectCallback {
                override fun onSelect(select: Boolean) {
                    // Neither select-all nor clear-all runs when the adapter reports that bulk
                    // selection is not possible.
                    if (!adapter.canAllSelect()) {
                        return
                    }
                    // The flag is the bar's current state: true clears every row and drops the
                    // selection, false marks every row and rebuilds selectList from the adapter
                    // data.
                    if (select) {
                        adapter.updateAllData(CompletionAcceptanceUtils.cancelAllSelectData(adapter.getData()))
                        selectList = null
                    } else {
                        adapter.updateAllData(CompletionAcceptanceUtils.allSelectData(adapter.getData()))
                        selectList = CompletionAcceptanceUtils.getSelectData(adapter.getData())
                    }
                    commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
                }

                override fun onSubmit() {
                    // Submitting with nothing selected (selectList null) sends no request.
                    selectList?.let {
                        submitData(it)
                    }
                }
            })
        }
    }

    /**
     * updateData branches on the page field, not on this argument, so callers set the field to the
     * same value first; only page 1 hides the current content behind the spinner, and load-more
     * keeps the rows on screen.
     */
    protected fun loadData(status: Array<Int>, search: String, page: Int, size: Int) {
        if (page == 1) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }
        // The filter is remembered before the request so that a later onLoadMore reuses it.
        curStatus = status
        curSearch = search
        model.getList(status, search, page, size) { data: PageListResult<CompletionAcceptance>?, error ->
            val info = PageListResult<CompletionAcceptance>().apply {
                list = ArrayList()
                isLastPage = true
            }
            if (data != null) {
                info.list = data.list
                info.isLastPage = data.isLastPage
            }
            updateData(error, info)
        }
        // Logged as soon as the request is issued, before the reply arrives.
        LoggerUtils.logD(tag, "加载数据 status：${status} search：${search}")
    }

    private fun updateData(error: String?, data: PageListResult<CompletionAcceptance>) {
        if (StringUtils.isEmpty(error)) {
            if (page == 1) {
                adapter.setData(data.list)
            } else {
                adapter.addData(data.list)
            }
            // More pages are offered only while the server does not mark this page as the last.
            adapter.setHasMore(!data.isLastPage())
        } else {
            // On error the adapter keeps its rows, but the layouts below are still switched.
            toastError(error)
        }

        // On page 1 visibility follows the page just received; later pages use the adapter's total.
        val show = if (page == 1) data.list.size > 0 else adapter.getData().size > 0
        // Example: page 3 returns 0 rows while the adapter holds 80, so the content stays visible.
        binding.load.loadingLayout.visibility = View.GONE
        binding.llContent.visibility = if (show) View.VISIBLE else View.GONE
        binding.empty.loadingEmptyLayout.visibility = if (show) View.GONE else View.VISIBLE
        // Loading page 1 clears the selection; later pages keep it and the bottom counter.
        if (page == 1) {
            selectList = null
        }
        // The bulk-select bar appears only when the filter is not hasStatus and the list has
        // items.
        commonBottomSelect?.showLayout(canShowAllSelect() && show)
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
        // A failed later page steps the page back, so the next load-more asks for it again.
        if (!StringUtils.isEmpty(error) && page > 1) page--
    }


    /**
     * The selection is rebuilt from all adapter rows after each toggle, not adjusted one row at a
     * time.
     */
    override fun onSelect(view: View, position: Int, acceptance: CompletionAcceptance) {
        acceptance.isSelect = !acceptance.isSelect
        adapter.updateData(acceptance, position)
        selectList = CompletionAcceptanceUtils.getSelectData(adapter.getData())
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    /**
     * A single-row finish goes through the same path as a bulk submit, with a one-element list.
     */
    override fun onFinish(view: View, position: Int, acceptance: CompletionAcceptance) {
        val list: ArrayList<CompletionAcceptance> = ArrayList<CompletionAcceptance>().apply {
            add(acceptance)
        }
        submitData(list)
    }

    /**
     * A new popup callback is registered on every call, so a match result always goes to the row
     * whose position was tapped last.
     */
    override fun onMatch(view: View, position: Int, acceptance: CompletionAcceptance) {
        if (fatherView == null || popupWindow == null) {
            return
        }
        val caseMatch = CaseMatch().apply {
            matchRouteCode = acceptance.matchRouteCode
            matchZh = acceptance.matchZh
            matchJd = acceptance.matchJd
            matchWd = acceptance.matchWd
        }
        popupWindow?.run {
            setCallback(object : CaseMatchPopupWindow.CaseMatchPopupWindowCallback {
                override fun onMatchCaseNo(caseNo: String?) {
                    caseMatchData(position, acceptance, caseNo ?: "")
                }

                override fun onSearchCaseNo(caseNo: String?) {
                    // The search is handed to the host; this fragment does not run it.
                    callBack?.onSearch(caseNo)
                }
            })
            showPopupWindow(fatherView)
            resetData(caseMatch)
            getCaseNoBefore("")
        }
    }

    override fun onPreview(view: View, position: Int, acceptance: CompletionAcceptance) {
        previewData(acceptance.id)
    }

    /**
     * Verification and details open the same item screen with this fragment as target; its result
     * returns in onActivityResult.
     */
    override fun onVerification(view: View, position: Int, acceptance: CompletionAcceptance) {
        CompletionAcceptanceItemFragment.show(mContext, this@CompletionAcceptanceBaseFragment, acceptance)
    }

    override fun onDetails(view: View, position: Int, acceptance: CompletionAcceptance) {
        CompletionAcceptanceItemFragment.show(mContext, this@CompletionAcceptanceBaseFragment, acceptance)
    }

    /**
     * On success the row is removed locally instead of reloading, and the empty layout is shown
     * once the last row is gone.
     */
    override fun onDel(view: View, position: Int, acceptance: CompletionAcceptance) {
        showLoadingDialog()
        model.delete(acceptance.id) { success, error ->
            disLoadingDialog()
            if (success == true) {
                adapter.removeData(acceptance)
                if (adapter.getData().isEmpty()) {
                    binding.empty.loadingEmptyLayout.visibility = View.VISIBLE
                    binding.load.loadingLayout.visibility = View.GONE
                    binding.llContent.visibility = View.GONE
                }
                toastSuccess("删除成功")
                callBack?.onActionSuccess("删除核验成功")
            } else {
                toastError(error)
            }
        }
    }

    override fun onDown(view: View, acceptance: CompletionAcceptance) {
        val delegate = downDelegate ?: return
        // With no case number, the current time names the downloaded file.
        val caseName: String? = if (StringUtils.isEmpty(acceptance.caseNo)) {
            CalendarUtils.getCurrentTime()
        } else {
            acceptance.caseNo
        }
        delegate.down(
            mContext,
            DownParameter().apply {
                this.id = acceptance.id
            },
            "${caseName}_完工核验"
        )
    }

    /**
     * If this page fails, updateData steps page back so the same page is requested again.
     */
    override fun onLoadMore() {
        page++
        loadData(curStatus, curSearch, page, size)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ITEM_RESULT_CODE is handled; requestCode is ignored, and the host is told only when
        // the result sets needUpdate.
        when (resultCode) {
            CompletionAcceptanceItemFragment.ITEM_RESULT_CODE -> {
                if (data != null) {
                    val needUpdate = data.getBooleanExtra("needUpdate", false)
                    if (needUpdate) {
                        callBack?.onActionSuccess("操作损失项成功")
                    }
                    LoggerUtils.logD(tag, "onActivityResult方法 needUpdate:${needUpdate}")
                }
            }
        }
    }

    /**
     * Compares contents: curStatus [3] gives false and the bar is hidden; [1, 2] gives true.
     */
    private fun canShowAllSelect(): Boolean {
        return !Arrays.equals(hasStatus, curStatus)
    }

    /**
     * On a non-null match the row takes the new case number and status "2" and only that row is
     * redrawn, with no reload.
     */
    private fun caseMatchData(
        position: Int,
        acceptance: CompletionAcceptance,
        caseNo: String
    ) {
        showLoadingDialog()
        model.caseNoMatch(acceptance.id, caseNo) { match: CompletionAcceptanceCaseNoMatch?, error: String? ->
            disLoadingDialog()
            if (match != null) {
                acceptance.caseNo = caseNo
                acceptance.status = "2"
                adapter.updateData(acceptance, position)
            } else {
                toastError(error)
            }
        }
    }

    /**
     * All finish requests are sent at once, without waiting for each other; done, failed and
     * failError are locals shared by every callback. Example: three rows where the second fails
     * gives done 3 on the last callback, failed true and an error toast. The local size shadows
     * the page-size field.
     */
    private fun submitData(list: ArrayList<CompletionAcceptance>) {
        val size = CollectionUtils.listSize(list)
        if (size <= 0) {
            return
        }
        var index = 0
        var done = 0
        var failed = false
        var failError: String? = null
        while (index < size) {
            // The callback that completes last closes the loading dialog and reports the
            // combined result of all requests.
            // Called once per item, while the dialog is closed only once, after every callback.
            showLoadingDialog()
            model.finish(list[index++].id) {
                success: Boolean?, error: String? ->
                done++
                if (success != true && !failed) {
                    failed = true
                    failError = error
                }
                if (done == size) {
                    disLoadingDialog()
                    if (!failed) {
                        toastSuccess("完成核验成功")
                        callBack?.onActionSuccess("完成核验成功")
                    } else {
                        toastError(failError)
                    }
                }
            }
        }
    }

    /**
     * A null path shows a fixed message, and the model's error text is not displayed.
     */
    private fun previewData(id: String) {
        showLoadingDialog()
        model.preview(id) { filePath: String?, error: String? ->
            disLoadingDialog()
            if (filePath != null) {
                PreviewPdfFragment.show(mContext, "预览核验单", filePath)
            } else {
                toastError("核验单路径为空，不可预览")
            }
        }
    }
}

/*
 * Shows one paged list of loss-assessment cases, filtered by a set of status codes and a search
 * string, and switches between a loading view, the content and an empty view. Subclasses pick the
 * status set and call loadData. Adapter callbacks drive the rest: opening details, confirming a
 * finish, downloading and loading more pages. A bus message reloads page 1. The fields page,
 * curStatus and curSearch hold the state these calls share. initFragmentView must run before any
 * loadData call, because it sets binding and the download delegate.
 */
package com.mellano.module_case_loss_assess.ui.fragment.list

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.mellano.module_case_loss_assess.adapter.CaseLossAssessAdapter
import com.mellano.module_case_loss_assess.entity.CaseLossAssess
import com.mellano.module_case_loss_assess.model.CaseLossAssessModel
import com.mellano.module_case_loss_assess.ui.fragment.CaseLossAssessListFragment
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.R
import com.mellano.module_common.business_module.down_data.delegate.DownDelegate
import com.mellano.module_common.business_module.down_data.entity.DownParameter
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.garbelix.network.okhttp.entity.imp.PageListResult

open class CaseLossAssessBaseFragment(private var tab: String?, var callBack: ICommonCallback?) :
    BusinessFragment(), CaseLossAssessAdapter.Callback {
    /**
     * Set in initFragmentView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragCommonListBinding
    private var downDelegate: DownDelegate? = null
    private val tag = "CaseLossAssessBaseFragment"
    private val model by lazy {
        CaseLossAssessModel()
    }
    /**
     * Built on first use in initFragmentView, which passes it the tab label, the context and this
     * fragment as the callback.
     */
    private val adapter by lazy {
        CaseLossAssessAdapter(tab, mContext, this)
    }
    /**
     * 1-based. onLoadMore raises it, subclasses and the bus message reset it, and a failed later
     * page lowers it again.
     */
    protected var page = 1
    protected val size = 40
    protected var curSearch: String = ""
    /**
     * These codes go to model.getList unchanged; each subclass passes one of these sets.
     */
    protected var allStatus: Array<Int> = arrayOf(1, 2, 3, 4)
    protected var unDsStatus: Array<Int> = arrayOf(1, 2)
    protected var hasDsStatus: Array<Int> = arrayOf(3)
    protected var reDsStatus: Array<Int> = arrayOf(4)
    /**
     * Remembers the last status set, so load-more and the bus reload query the same filter.
     */
    private var curStatus: Array<Int> = allStatus// 默认全部

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_common_list
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragCommonListBinding.bind(view!!)
        binding.recyclerView.adapter = adapter

        // 下载
        downDelegate = DownDelegate(DownDelegate.DownModule.CASE_LOSS_ASSESS)

        getLiveDataMsg()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the same key that getLiveDataMsg subscribes to, which happens again each time the
        // view is rebuilt.
        LiveDataBus.getInstance().clearMap("MSG_ASSESS_UPDATE_SUCCESS")
    }

    /**
     * load data
     *
     * @param status
     * @param search
     * @param page
     * @param size
     */
    protected fun loadData(status: Array<Int>, search: String, page: Int, size: Int) {
        // Only a first page hides the list behind the loading view; later pages load while the
        // rows already shown stay visible.
        if (page == 1) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }
        // Stored before the request, so onLoadMore and the bus reload can repeat this query.
        curStatus = status
        curSearch = search
        model.getList(status, search, page, size) { data: PageListResult<CaseLossAssess>?, error ->
            val tempData = PageListResult<CaseLossAssess>()
            tempData.list = arrayListOf()
            tempData.isLastPage = true
            if (data != null) {
                tempData.list = data.list
                tempData.isLastPage = data.isLastPage
            }
            updateData(error, tempData)
        }

        LoggerUtils.logD(tag, "加载数据 status：${status} search：${search}")

    }

    /**
     * update data
     *
     * @param error
     * @param data
     */
    private fun updateData(error: String, data: PageListResult<CaseLossAssess>) {
        // An empty error string means success: page 1 replaces the rows, later pages append. On
        // error only a toast is shown and the adapter is left as it was.
        if (StringUtils.isEmpty(error)) {
            if (page == 1) {
                adapter.setData(data.list)
            } else {
                adapter.addData(data.list)
            }

            adapter.setHasMore(!data.isLastPage)
        } else {
            toastError(error)
        }

        // A first page follows the list in this response; later pages keep the list already shown.
        val isContent = data.list.size > 0 || page > 1
        // Example: a first page that fails or returns 0 rows shows the empty view. Page 3
        // returning 0 rows keeps the content visible. If page 3 fails, page drops back to 2, so
        // the next onLoadMore asks for 3 again.
        binding.load.loadingLayout.visibility = View.GONE
        binding.llContent.visibility =
            if (isContent) View.VISIBLE else View.GONE
        binding.empty.loadingEmptyLayout.visibility =
            if (isContent) View.GONE else View.VISIBLE
        // A failed later page steps the page back, so the next load-more asks for it again.
        if (!StringUtils.isEmpty(error) && page > 1) page--
    }

    /**
     * on go
     *
     * @param view
     * @param position
     * @param caseLossAssess
     */
    override fun onGo(view: View, position: Int, caseLossAssess: CaseLossAssess) {
        // Opens the same screen as onDetails.
        CaseLossAssessListFragment.show(
            mContext,
            caseLossAssess
        )
    }

    /**
     * on finish
     *
     * @param view
     * @param position
     * @param caseLossAssess
     */
    override fun onFinish(view: View, position: Int, caseLossAssess: CaseLossAssess) {
        val dialog =
            ToastDialog(mContext as Activity?)
        dialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(`object`: Any) {
                // Shown before the request and dismissed in the callback whether the request
                // succeeds or fails.
                showLoadingDialog()
                model.finish(caseLossAssess.caseNo) { data: Boolean?, error: String? ->
                    disLoadingDialog()
                    // A null result counts as failure, the same as false.
                    if (data == true) {
                        toastSuccess("完成定损成功")
                        // The Has and Re subclasses pass a null callback, so for them no one is
                        // told of the success and the list is not reloaded here.
                        callBack?.onActionSuccess("完成定损")
                    } else {
                        toastError(error)
                    }
                }
            }
        })
        dialog.showDialog(
            DialogConfig.Builder()
                .setContent("您确定要完成定损？")
                .setCancel("取消")
                .build()
        )
    }

    /**
     * on detail
     *
     * @param view
     * @param position
     * @param caseLossAssess
     */
    override fun onDetails(view: View, position: Int, caseLossAssess: CaseLossAssess) {
        CaseLossAssessListFragment.show(
            mContext,
            caseLossAssess
        )
    }

    /**
     * on down
     *
     * @param view
     * @param caseLossAssess
     */
    override fun onDown(view: View, caseLossAssess: CaseLossAssess) {
        // No download is possible before initFragmentView has created the delegate.
        if (downDelegate == null) {
            return
        }

        // The file name falls back to the current time when caseNo is empty, but the parameter
        // still carries caseNo as it is.
        val fileName = if (StringUtils.isEmpty(caseLossAssess.caseNo)) {
            CalendarUtils.getCurrentTime()
        } else {
            caseLossAssess.caseNo
        }

        val parameter = DownParameter()
        parameter.caseNo = caseLossAssess.caseNo
        downDelegate!!.down(mContext, parameter, "${fileName}_案件定损")
    }

    /**
     * on load more
     */
    override fun onLoadMore() {
        // Raised before the request. updateData lowers it again if this page fails.
        page++
        loadData(curStatus, curSearch, page, size)
    }

    /**
     * @Description: 监听损失项更新消息并刷新列表
     */
    private fun getLiveDataMsg() {
        // Any non-null message reloads page 1 with the last status set and search, so edits made
        // elsewhere show up in this list.
        LiveDataBus.getInstance().receivedMsg(
            "MSG_ASSESS_UPDATE_SUCCESS",
            this
        ) { msg ->
            if (msg == null) {
                return@receivedMsg
            }

            // 编辑损失项 成功
            page = 1
            loadData(curStatus, curSearch, page, size)

            LoggerUtils.logD(
                tag,
                "编辑损失项成功成功..."
            )
        }
    }

}

/*
 * Shows the WindPatrol records of one tab as a paged list, which it fetches through
 * WindPatrolModel and draws with WindPatrolAdapter. The adapter calls back here for edit, delete,
 * select and details. loadData starts a fetch, and updateData then either replaces or appends rows
 * before refreshing the bottom bar. selectList is shared by row taps, select-all and submit, and
 * it is recounted from the adapter rows after each change. Subclasses decide when loadData runs.
 */
package com.mellano.module_wind_patrol.ui.fragment.mine.upload

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.ui.fragment.CommonListFragment
import com.mellano.module_wind_patrol.WindPatrolUtils
import com.mellano.module_wind_patrol.adapter.WindPatrolAdapter
import com.mellano.module_wind_patrol.entity.WindPatrol
import com.mellano.module_wind_patrol.model.WindPatrolModel
import com.mellano.module_wind_patrol.ui.fragment.details.WindPatrolDetailsFragment
import com.mellano.module_wind_patrol.ui.fragment.work.fill.WindPatrolFillFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.network.okhttp.entity.imp.PageListResult

/**
 * tab is passed both to the adapter and to model.getList, so it decides which records are fetched;
 * callBack is told after at least one row has uploaded.
 */
open class WindPatrolBaseUploadFragment(private val tab: String, var callBack: ICommonCallback?) :
    CommonListFragment(), WindPatrolAdapter.Callback {

    private val model by lazy { WindPatrolModel() }

    private val adapter by lazy { WindPatrolAdapter(mContext, tab, this) }

    /**
     * null means nothing is selected, and onBottomSubmit then does nothing.
     */
    private var selectList: ArrayList<WindPatrol>? = null

    override fun showBottomSelect(): Boolean {
        return "未上传" == tab
    }

    /**
     * 底部点击选择 全选
     */
    override fun onBottomSelect(select: Boolean) {
        // The flag is read as the current state: true clears every selection and false selects
        // every row.
        allSelect(select)
    }

    /**
     * 底部点击提交
     */
    override fun onBottomSubmit() {
        selectList?.run { submitData(this) }
    }


    override fun initListFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
    }

    /**
     * 加载数据
     */
    protected fun loadData(search: String, page: Int, size: Int) {
        // Only the first page shows the loading status; later pages load beneath the rows already
        // shown.
        if (page == 1) {
            loadStatus()
        }
        // Stored so that load-more and the fill-screen refresh reuse the same query.
        curSearch = search
        model.getList(
            mContext,
            tab,
            search,
            page, size
        ) { result, s -> updateData(s, result) }
        LoggerUtils.log("加载数据 tab：$tab search：$search")
    }

    /**
     * 更新列表数据及底部选择栏状态
     */
    private fun updateData(error: String, data: PageListResult<WindPatrol>) {
        // This reads the page field, which callers set before loadData: onLoadMore increments it
        // and refreshes reset it to 1.
        if (page == 1) {
            adapter.setData(data.list)
        } else {
            adapter.addData(data.list)
        }
        adapter.setHasMore(!data.isLastPage)
        // The rows shown decide, so an empty later page keeps the earlier pages visible.
        val hasData = CollectionUtils.listSize(adapter.getData()) > 0
        // Page 1 drops the pending selection; an appended page keeps it and recounts it from the
        // rows.
        selectList = if (page == 1) null else WindPatrolUtils.getSelectData(adapter.getData())
        commonBottomSelect?.showLayout(hasData)
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
        dataStatus(error, hasData)
    }

    /**
     * 分页加载
     */
    override fun onLoadMore() {
        // The prefix increment changes the field before the call, so updateData sees page 2 or
        // later and appends.
        loadData(curSearch, ++page, size)
    }


    /**
     * 编辑
     */
    override fun onEditor(view: View, position: Int, windPatrol: WindPatrol) {
        // The fill screen's result comes back through onActivityResult below.
        WindPatrolFillFragment.show(mContext, this, "风勘巡查", windPatrol.localId)
    }

    override fun onItemDel(position: Int, windPatrol: WindPatrol) {
        showLoadingDialog("数据删除中...")
        model.deleteLocalEntity(mContext, windPatrol.localId) { b, s ->
            disLoadingDialog()
            if (b == true) {
                toastSuccess("删除成功")
                adapter.removeData(windPatrol)
                // An empty result is pushed when the last row goes, so the bottom bar hides and
                // the empty status shows.
                if (adapter.getData().isEmpty()) {
                    updateData("", PageListResult<WindPatrol>())
                }
            } else {
                toastError("删除失败")
            }
        }
    }

    /**
     * 选择工作
     */
    override fun onSelect(view: View, position: Int, windPatrol: WindPatrol) {
        windPatrol.isSelect = !windPatrol.isSelect
        adapter.updateData(windPatrol, position)
        // The selection is recounted from all rows, not patched, so it always matches what the
        // adapter holds.
        selectList = WindPatrolUtils.getSelectData(adapter.getData())
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    /**
     * 详情
     */
    override fun onDetails(view: View, position: Int, windPatrol: WindPatrol) {
        WindPatrolDetailsFragment.show(mContext, windPatrol.crowid)
    }

    /**
     * 全选
     */
    private fun allSelect(isSelected: Boolean) {
        // true means every row is currently selected, so the selection is cleared instead.
        if (isSelected) {
            selectList = null
            adapter.updateAllData(WindPatrolUtils.cancelAllSelectData(adapter.getData()))
        } else {
            adapter.updateAllData(WindPatrolUtils.allSelectData(adapter.getData()))
            selectList = WindPatrolUtils.getSelectData(adapter.getData())
        }
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    private fun submitData(list: ArrayList<WindPatrol>) {
        // Each callback compares its running count against this total.
        val size = CollectionUtils.listSize(list)
        if (size <= 0) {
            return
        }
        showLoadingDialog()
        var done = 0
        var uploaded = 0
        // Only the first failure's message is kept; later failures do not replace it.
        var showError: (() -> Unit)? = null
        for (i in 0 until size) {
            val entity = list[i]
            // Each row is sent as its own request, and the results may arrive in any order. For
            // example, with 3 rows of which 2 succeed, the third response sees done == 3 and
            // uploaded == 2. It fires callBack and shows the error instead of the success toast.
            model.submitData(mContext, true, entity) { success, msg ->
                if (success == true) {
                    uploaded++
                } else if (showError == null) {
                    showError = { toastError(msg) }
                }
                // Only the last callback to arrive hides the dialog and reports success or the
                // first error, so results for earlier items are never shown on their own.
                done++
                if (done == size) {
                    disLoadingDialog()
                    // Uploaded rows are deleted locally, so the lists are refreshed whenever any
                    // row went up, even if another failed.
                    if (uploaded > 0) {
                        callBack?.onActionSuccess("风勘巡查-未上传")
                    }
                    val error = showError
                    if (error == null) {
                        toastSuccess("上传成功")
                    } else {
                        error()
                    }
                }
            }
        }
    }


    /**
     *  刷新数据
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fill screen's result code with needUpdate true reloads, from page 1, with the
        // saved search.
        if (WindPatrolFillFragment.FILL_RESULT_CODE == resultCode && data != null) {
            val needUpdate = data.getBooleanExtra("needUpdate", false)
            if (needUpdate) {
                page = 1
                loadData(curSearch, page, size)
            }
        }
    }
}

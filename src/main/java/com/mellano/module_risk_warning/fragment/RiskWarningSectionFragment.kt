/*
 * Shows a paged, searchable list of warning sections for one warning, following
 * RiskWarningFragment but without a type filter. The inherited json value is given to the adapter
 * as its warning id and is sent with every getSectionList request.
 */
package com.mellano.module_risk_warning.fragment

import android.os.Bundle
import android.view.View

import com.mellano.module_common.ui.fragment.CommonListWithBarFragment
import com.mellano.module_risk_warning.adapter.RiskWarningSectionAdapter
import com.mellano.module_risk_warning.model.RiskWarningModel

/**
 * @类说明：预警区域(路线)
 * <p>
 */
class RiskWarningSectionFragment : CommonListWithBarFragment(), RiskWarningSectionAdapter.Callback {

    /**
     * This is needed because RiskWarningServiceImpl evaluates
     * RiskWarningSectionFragment.javaClass, which refers to this companion object.
     */
    companion object {

    }

    private val adapter by lazy { RiskWarningSectionAdapter(mContext, this) }
    private val model by lazy { RiskWarningModel() }

    override fun initListFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding.recyclerView.setAdapter(adapter)
        json?.let {
            adapter.setWarningId(it)
        }
        initNavigationBarSearch(view)
        setNavigationBarSearchHint("请输入路线名称/路段编码/预警等级")
    }

    override fun onNavigationBarSearchSearch(search: String) {
        page = 1
        loadData(search)
    }

    override fun onFirstResume() {
        loadData("")
    }

    override fun onLoadMore() {
        page++
        loadData(curSearch)
    }


    /**
     * 获取数据
     *
     * @param queryString 搜索内容
     */
    private fun loadData(queryString: String) {
        // Unlike in RiskWarningFragment, loadStatus runs for every page, including load-more
        // requests.
        loadStatus()
        curSearch = queryString
        // Page 1 replaces the rows and later pages are appended, so callers set page before
        // calling loadData.
        model.getSectionList(queryString, json, page, size) { result, msg ->
            if (page == 1) {
                adapter.setData(result.list)
            } else {
                adapter.addData(result.list)
            }
            adapter.setHasMore(!result.isLastPage)
            dataStatus(msg, adapter.itemCount > 0)
        }
    }


}

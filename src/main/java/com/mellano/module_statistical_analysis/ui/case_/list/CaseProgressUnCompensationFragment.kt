/*
 * Shows the case-progress list filtered by the fixed status "4". Loading, paging and views are
 * handled by the base fragment, which the first resume calls with its stored filters.
 */
package com.mellano.module_statistical_analysis.ui.case_.list

import com.mellano.module_statistical_analysis.ui.case_.list.base.CaseProgressBaseFragment

/**
 * Describe：未赔付
 */
class CaseProgressUnCompensationFragment : CaseProgressBaseFragment() {

    override fun onFirstResume() {
        load(year, areaCode, search)
    }

    /**
     * 更新输入搜索文字后的，搜索事件
     *
     * @param year 选定的年份
     * @param areaCode 选定的地区范围
     * @param search 搜索的文字
     */
    fun updateData(year: String, areaCode: String, search: String) {
        page = 1
        load(year, areaCode, search)
    }

    private fun load(year: String, areaCode: String, search: String) {
        // Uses the base's current page, so after updateData this is page 1, and onLoadMore later
        // advances it through the base instead.
        super.loadData(year, areaCode, "4", search, page, size)
    }

}

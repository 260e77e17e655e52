/*
 * Shows the case-progress list filtered by the fixed status "1". All fetching and display go
 * through the base fragment, using the year, area and search it currently holds.
 */
package com.mellano.module_statistical_analysis.ui.case_.list

import com.mellano.module_statistical_analysis.ui.case_.list.base.CaseProgressBaseFragment

/**
 * Describe：未报案
 */
class CaseProgressUnReportFragment : CaseProgressBaseFragment() {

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
        // Without this reset, a new search made after scrolling would request a later page and
        // append it to the previous search's rows.
        page = 1
        load(year, areaCode, search)
    }

    private fun load(year: String, areaCode: String, search: String) {
        super.loadData(year, areaCode, "1", search, page, size)
    }

}

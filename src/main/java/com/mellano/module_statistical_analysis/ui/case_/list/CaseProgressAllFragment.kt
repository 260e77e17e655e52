package com.mellano.module_statistical_analysis.ui.case_.list

import com.mellano.module_statistical_analysis.ui.case_.list.base.CaseProgressBaseFragment

/**
 * Describe：全部
 */
class CaseProgressAllFragment : CaseProgressBaseFragment() {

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
        // Passes an empty status, while each other tab passes a fixed status code. updateData
        // sets the page back to 1 first.
        super.loadData(year, areaCode, "", search, page, size)
    }

}

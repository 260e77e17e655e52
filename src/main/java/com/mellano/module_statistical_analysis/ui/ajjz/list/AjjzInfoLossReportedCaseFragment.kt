/*
 * Lists cases with status "1" through the base loader, both on first resume and whenever
 * updateData passes a new year, area and search.
 */
package com.mellano.module_statistical_analysis.ui.ajjz.list

open class AjjzInfoLossReportedCaseFragment: AjjzInfoBaseCaseFragment() {

    override fun onFirstResume() {
        load(year, areaCode, search)
    }

    fun updateData(year: String, areaCode: String, search: String) {
        load(year, areaCode, search)
    }

    private fun load(year: String, areaCode: String, search: String) {
        loadData(year, areaCode, "1", search, page, size)
    }

}

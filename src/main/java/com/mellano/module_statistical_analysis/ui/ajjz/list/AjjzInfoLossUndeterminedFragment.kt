/*
 * Loads the case list for the fragment's own fixed status argument "3", on first resume and again
 * whenever the parent pushes a new year, area or search term.
 */
package com.mellano.module_statistical_analysis.ui.ajjz.list

/**
 *----------Description----------
 * 案件基础信息———待确损
 *-------------------------------
 */
open class AjjzInfoLossUndeterminedFragment : AjjzInfoBaseCaseFragment() {

    override fun onFirstResume() {
        // Uses the year, area code and search values the base fragment already holds, so the first
        // load happens without any call from the parent.
        load(year, areaCode, search)
    }

    fun updateData(year: String, areaCode: String, search: String) {
        load(year, areaCode, search)
    }

    private fun load(year: String, areaCode: String, search: String) {
        // The status argument is fixed here, and the base class keeps the paging values.
        loadData(year, areaCode, "3", search, page, size)
    }

}

package com.mellano.module_reported_damage.ui.fragment.list.base_keeper

/**
 * Lists only reported entries, loading with the current search on first resume and from page 1 on
 * each new search.
 */
class ReportedDamageHasReportBKFragment : ReportedDamageListBaseBKFragment("已上报") {

    override fun onFirstResume() {
        load(curSearch)
    }

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String){
        loadData(hasReportStatus, search, page, size)
    }

}

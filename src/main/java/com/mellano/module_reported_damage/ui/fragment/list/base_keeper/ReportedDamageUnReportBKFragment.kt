/*
 * Pending-report tab: on first resume it loads status "4" with the saved search, and updateData
 * restarts from page 1.
 */
package com.mellano.module_reported_damage.ui.fragment.list.base_keeper

/**
 * 上报损毁 列表 待上报
 */
class ReportedDamageUnReportBKFragment : ReportedDamageListBaseBKFragment("待上报") {
    //Fragment对用户可见时执行
    override fun onFirstResume() {
        load(curSearch)
    }

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(unReportStatus, search, page, size)
    }
}

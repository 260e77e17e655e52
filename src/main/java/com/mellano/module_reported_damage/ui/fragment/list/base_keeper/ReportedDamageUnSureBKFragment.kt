/*
 * Pending-confirmation tab: on first resume it loads status "-1" with the saved search, and
 * updateData restarts from page 1.
 */
package com.mellano.module_reported_damage.ui.fragment.list.base_keeper

/**
 * 上报损毁 列表 待确认
 */
class ReportedDamageUnSureBKFragment : ReportedDamageListBaseBKFragment("待确认") {
    //Fragment对用户可见时执行
    override fun onFirstResume() {
        load(curSearch)
    }

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(unSureStatus, search, page, size)
    }
}

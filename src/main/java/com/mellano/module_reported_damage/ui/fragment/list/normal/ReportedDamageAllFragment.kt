/*
 * Shows every report by passing allStatus to the base loader, and restarts at page 1 whenever the
 * search text changes.
 */
package com.mellano.module_reported_damage.ui.fragment.list.normal

/**
 * 全部列表显示
 */
class ReportedDamageAllFragment : ReportedDamageListBaseFragment("全部") {

    override fun onFirstResume() {
        load(curSearch)
    }

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(allStatus, search, page, size)
    }
}

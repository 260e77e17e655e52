/*
 * Lists reports of every status, loading with the current search on first resume and from page 1
 * on each new search.
 */
package com.mellano.module_reported_damage.ui.fragment.list.base_keeper

class ReportedDamageAllBkFragment : ReportedDamageListBaseBKFragment("全部") {

    override fun onFirstResume() {// 生命周期执行 onResume 多次 只执行一次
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

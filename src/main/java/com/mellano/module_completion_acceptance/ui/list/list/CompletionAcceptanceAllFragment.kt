/*
 * Loads the base list filtered by allStatus: the first resume uses curSearch, and updateData
 * resets page to 1 before loading a new search through loadData.
 */
package com.mellano.module_completion_acceptance.ui.list.list

import com.mellano.module_common.ICommonCallback

open class CompletionAcceptanceAllFragment(callBack: ICommonCallback? = null) : CompletionAcceptanceBaseFragment(callBack) {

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

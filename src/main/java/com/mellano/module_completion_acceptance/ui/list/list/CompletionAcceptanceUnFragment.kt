/*
 * Loads the base list filtered by unStatus and passes on an optional callback: the first resume
 * uses curSearch, and updateData resets page to 1 for a new search.
 */
package com.mellano.module_completion_acceptance.ui.list.list

import com.mellano.module_common.ICommonCallback

open class CompletionAcceptanceUnFragment(callBack: ICommonCallback? = null) : CompletionAcceptanceBaseFragment(callBack) {

    override fun onFirstResume() {
        load(curSearch)
    }

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(unStatus, search, page, size)
    }
}

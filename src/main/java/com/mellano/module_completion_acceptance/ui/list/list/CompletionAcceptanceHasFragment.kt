/*
 * Loads the base list filtered by hasStatus, with a null callback: the first resume uses
 * curSearch, and updateData restarts at page 1 for a new search.
 */
package com.mellano.module_completion_acceptance.ui.list.list

open class CompletionAcceptanceHasFragment : CompletionAcceptanceBaseFragment(null) {

    override fun onFirstResume() {
        load(curSearch)
    }

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(hasStatus, search, page, size)
    }
}

/*
 * Lists only cases with status 4, loading them on first resume. It passes no callback, so
 * finishing a case notifies no one.
 */
package com.mellano.module_case_loss_assess.ui.fragment.list

open class CaseLossAssessReFragment : CaseLossAssessBaseFragment("", null) {

    override fun onFirstResume() {
        load(curSearch)
    }

    /**
     * update data
     *
     * @param search
     */
    fun updateData(search: String) {
        // Page 1 makes the new search replace the list.
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(reDsStatus, search, page, size)
    }
}

/*
 * Lists cases of every status (1 to 4): the first resume loads with the current search, and
 * updateData starts a new search.
 */
package com.mellano.module_case_loss_assess.ui.fragment.list

import com.mellano.module_common.ICommonCallback

open class CaseLossAssessAllFragment(callBack: ICommonCallback? = null) :
    CaseLossAssessBaseFragment("", callBack) {

    override fun onFirstResume() {
        load(curSearch)
    }

    /**
     * update data
     *
     * @param search
     */
    fun updateData(search: String) {
        // Resetting to page 1 makes the list replace its rows rather than append to them.
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(allStatus, search, page, size)
    }
}

/*
 * Lists cases with status 1 or 2, passing the adapter its tab label and an optional callback.
 * Loading starts on first resume.
 */
package com.mellano.module_case_loss_assess.ui.fragment.list

import com.mellano.module_common.ICommonCallback

open class CaseLossAssessUnFragment(callBack: ICommonCallback? = null) :
    CaseLossAssessBaseFragment("待定损", callBack) {

    override fun onFirstResume() {
        load(curSearch)
    }

    /**
     * update data
     *
     * @param search
     */
    fun updateData(search: String) {
        // Resetting to page 1 makes the new search replace the list rather than append to it.
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(unDsStatus, search, page, size)
    }
}

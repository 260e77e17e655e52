/*
 * Lists re-surveys in the unreviewed status codes, reloading from page 1 whenever the search
 * changes.
 */
package com.mellano.module_disaster_re_survey.ui.fragment.list

open class DisasterReSurveyUnFragment : DisasterReSurveyBaseFragment() {
    override fun onFirstResume() = load(curSearch)

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(unStatus, search, page, size)
    }
}

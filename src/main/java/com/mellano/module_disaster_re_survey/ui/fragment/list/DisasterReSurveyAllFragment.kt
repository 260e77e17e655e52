/*
 * Shows the unfiltered re-survey list through the base list screen, restarting at page 1 whenever
 * the search changes.
 */
package com.mellano.module_disaster_re_survey.ui.fragment.list

open class DisasterReSurveyAllFragment : DisasterReSurveyBaseFragment() {
    override fun onFirstResume() = load(curSearch)

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(allStatus, search, page, size)
    }
}

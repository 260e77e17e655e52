/*
 * Lists only re-surveys with the reviewed status code, reloading from page 1 whenever the search
 * changes.
 */
package com.mellano.module_disaster_re_survey.ui.fragment.list

import android.view.View
import com.mellano.module_disaster_re_survey.entity.DisasterReSurvey
import com.mellano.module_disaster_re_survey.ui.fragment.details.DisasterReSurveyDetailsFragment

open class DisasterReSurveyHasFragment : DisasterReSurveyBaseFragment() {
    override fun onFirstResume() = load(curSearch)

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(hasStatus, search, page, size)
    }

    /**
     * Opens the details screen for the row's location, the same call the base class makes.
     */
    override fun onDetails(view: View, position: Int, data: DisasterReSurvey) {
        DisasterReSurveyDetailsFragment.show(view.context,data.locationId)
    }
}

package com.mellano.module_survey_task.survey.survey_list

/**
 * List of cases for all statuses: both first resume and updateData reset page to 1 and reload with
 * allStatus.
 */
open class SurveyListAllFragment : SurveyListBaseFragment(){

    override fun onFirstResume() {
        load(curYear, curSearch)
    }

    fun updateData(year : String, search : String){
        load(year, search)
    }

    private fun load(year: String, search: String){
        page = 1
        loadData(year, allStatus, search, page, size)
    }

}

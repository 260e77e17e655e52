/*
 * List of done cases: both first resume and updateData reset page to 1 and reload with doneStatus.
 */
package com.mellano.module_survey_task.survey.survey_list

class SurveyListDoneFragment : SurveyListBaseFragment(){

    override fun onFirstResume() {
        load(curYear, curSearch)
    }

    fun updateData(year : String, search : String){
        load(year, search)
    }

    private fun load(year: String, search: String){
        page = 1
        loadData(year, doneStatus, search, page, size)
    }

}

/*
 * List of cases to refill: both first resume and updateData reset page to 1 and reload with
 * reFillStatus.
 */
package com.mellano.module_survey_task.survey.survey_list

class SurveyListReFillFragment : SurveyListBaseFragment(){

    override fun onFirstResume() {
        load(curYear, curSearch)
    }

    fun updateData(year : String, search : String){
        load(year, search)
    }

    private fun load(year: String, search: String){
        page = 1
        loadData(year, reFillStatus, search, page, size)
    }

}

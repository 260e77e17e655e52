/*
 * Deletes one survey case through the fragment's model, then on the main thread reloads the list
 * with the fragment's current year, status, search, page and size, and posts a
 * SurveyCaseSaveEvent.
 */
package com.mellano.module_survey_task.survey.survey_list

import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.event.SurveyCaseSaveEvent
import com.peldavio.tools.event.MessageController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeleteCaseAction(val fragment: SurveyListBaseFragment, private val case : MSurveyCase) {

    fun run(scope : CoroutineScope) {
        // The delete runs on the caller's thread before the launch, so the reload only starts
        // after it returns.
        fragment.model.deleteSurveyTask(case.crowid)
        scope.launch(Dispatchers.Main){
            fragment.loadData(fragment.curYear, fragment.curStatus, fragment.curSearch, fragment.page, fragment.size)
            // 发送案件保存消息
            val event = SurveyCaseSaveEvent(MSurveyCase())
            MessageController.getInstance().post2main(event)
        }
    }

}

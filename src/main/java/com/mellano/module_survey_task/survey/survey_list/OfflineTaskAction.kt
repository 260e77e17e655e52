/*
 * Loads locally stored data for a case by its crowid and, when any exists, passes it with filePath
 * to the fragment's offline-task delegate.
 */
package com.mellano.module_survey_task.survey.survey_list

import com.mellano.module_survey_task.delegate.LoadOfflineTaskDelegate
import com.mellano.module_survey_task.entity.MSurveyCase

// 离线调查任务逻辑
internal class OfflineTaskAction(
    private val fragment: SurveyListBaseFragment,
    private val case: MSurveyCase,
    private val filePath: String,
    ) {
    suspend fun run() {
        val result = fragment.loadLocalData(case.crowid)
        if (result.isEmpty()) {
            return
        }
        // The delegate must be set before run is called; if it is null, the !! throws.
        val delegate: LoadOfflineTaskDelegate = fragment.loadOfflineDelegate!!
        delegate.loadOfflineTask(case, result, filePath)
    }
}

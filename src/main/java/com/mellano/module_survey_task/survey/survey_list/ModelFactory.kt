/*
 * Function object that builds a new SurveyTaskModel each time it is invoked.
 */
package com.mellano.module_survey_task.survey.survey_list

import com.mellano.module_survey_task.model.SurveyTaskModel

// 通过委托属性
internal object ModelFactory : () -> SurveyTaskModel  {
    override fun invoke(): SurveyTaskModel {
        return SurveyTaskModel()
    }
}

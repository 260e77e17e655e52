/*
 * Two-choice dialog callback that opens SurveyChainFragment: cancel opens case with no operate
 * status given, while confirm opens data in REEDIT status.
 */
package com.mellano.module_survey_task.survey.survey_list

import android.view.View

import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.survey.OperateStatus
import com.mellano.module_survey_task.survey.SurveyChainFragment
import com.peldavio.app.dialog.widget.api.IDialogCallback

class FillDialogCallback(private val view : View, private val case : MSurveyCase,private val data : MSurveyCase) : IDialogCallback {

    /**
     * view is used only for its context to launch the fragment.
     */
    override fun onCancelClick(obj: Any?) {
        SurveyChainFragment.show(view.context, case)
    }

    override fun onSureClick(obj: Any) {
        SurveyChainFragment.show(view.context, data, OperateStatus.REEDIT)
    }
}

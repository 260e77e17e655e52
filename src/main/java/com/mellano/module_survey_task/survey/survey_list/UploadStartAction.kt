/*
 * Marks one case as uploading: shows the loading dialog when the fragment has an activity, sets an
 * in-progress message, blocks further upload actions, and refreshes only that adapter row.
 */
package com.mellano.module_survey_task.survey.survey_list

import com.mellano.module_survey_task.entity.MSurveyCase

// 上传操作开始
internal class UploadStartAction(private val fragment: SurveyListBaseFragment, private val case : MSurveyCase, private val position: Int) {

    fun run() {
        if (fragment.activity != null){
            fragment.loadingDialog.showDialog()
        }
        case.uploadErrorToast = "上传中..."
        case.isUploadCanAction = false
        // 刷新单个
        fragment.adapter.updateData(case, position)
    }

}

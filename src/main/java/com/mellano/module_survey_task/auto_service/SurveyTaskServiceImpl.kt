/*
 * Registers this class through AutoService as the ISurveyTaskService implementation, so it can be
 * found by service lookup. Each method only forwards its arguments to a static show helper on a
 * survey-task screen.
 */
package com.mellano.module_survey_task.auto_service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.mellano.module_common.auto_service.module.ISurveyTaskService
import com.mellano.module_survey_task.detail.HistoryPointDetailsFragment
import com.mellano.module_survey_task.main.SurveyMainActivity
import com.google.auto.service.AutoService

@AutoService(ISurveyTaskService::class)
class SurveyTaskServiceImpl :ISurveyTaskService{


    /**
     * 查看某个察勘任务
     * @param type 任务类型
     */
    override fun show(context: Context, type: Int) {
        SurveyMainActivity.show(context, type)
    }

    /**
     * Opens the history point detail fragment from the given activity, passing crowId through
     * unchanged.
     */
    override fun showDetail(activity: FragmentActivity, crowId: String) {
        HistoryPointDetailsFragment.show(activity, crowId)
    }
}

package com.mellano.module_disaster_re_survey.auto_service

import android.content.Context

import com.mellano.module_common.auto_service.module.IDisasterReSurveyService
import com.mellano.module_disaster_re_survey.ui.DisasterReSurveyMainActivity
import com.google.auto.service.AutoService

/**
 * AutoService registers this class as an IDisasterReSurveyService provider, so the home icon finds
 * it through ServiceLoader without depending on this module.
 */
@AutoService(IDisasterReSurveyService::class)
class DisasterReSurveyServiceImpl : IDisasterReSurveyService {

    override fun show(context: Context, title: String) {
        DisasterReSurveyMainActivity.show(context, title)
    }
}

package com.mellano.module_case_loss_assess.auto_service

import android.content.Context

import com.mellano.module_case_loss_assess.ui.CaseLossAssessMainActivity
import com.mellano.module_common.auto_service.module.ICaseLossAssessService
import com.google.auto.service.AutoService

/**
 * AutoService registers this class as an ICaseLossAssessService provider, so the home icon finds
 * it through ServiceLoader without depending on this module.
 */
@AutoService(ICaseLossAssessService::class)
class CaseLossAssessServiceImpl : ICaseLossAssessService {

    override fun show(context: Context, title: String) {
        CaseLossAssessMainActivity.show(context, title)
    }
}

package com.mellano.module_reported_damage.auto_service

import android.content.Context

import com.mellano.module_common.auto_service.module.IReportedDamageService
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_reported_damage.ui.ReportedDamageMainActivity
import com.mellano.module_reported_damage.ui.fragment.details.ReportedDamageDetailsFragment
import com.google.auto.service.AutoService

/**
 * Entry point other modules reach through IReportedDamageService; each call only forwards its
 * arguments to this module's activity or details fragment. AutoService registers it as the
 * IReportedDamageService provider, so ServiceLoader finds it.
 */
@AutoService(IReportedDamageService::class)
class ReportedDamageServiceImpl : IReportedDamageService {

    override fun show(
        context: Context,
        title: String,
        position: Int
    ) {
        ReportedDamageMainActivity.show(context, title, position)
    }

    override fun showDetail(activity: BaseActivity, detailed: ReportDamageDetailed) {
        ReportedDamageDetailsFragment.show(activity, detailed)
    }
}

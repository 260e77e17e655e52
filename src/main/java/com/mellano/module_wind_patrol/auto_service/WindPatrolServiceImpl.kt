/*
 * Implements IWindPatrolService and registers it with AutoService, so the module can be found
 * through ServiceLoader. Each call hands off to a screen in this module.
 */
package com.mellano.module_wind_patrol.auto_service

import android.content.Context

import com.mellano.module_common.auto_service.module.IWindPatrolService
import com.mellano.module_wind_patrol.ui.WindPatrolMainActivity
import com.mellano.module_wind_patrol.ui.fragment.details.WindPatrolDetailsFragment
import com.google.auto.service.AutoService

@AutoService(IWindPatrolService::class)
class WindPatrolServiceImpl : IWindPatrolService {

    override fun show(context: Context, title: String) {
        WindPatrolMainActivity.show(
            context, title
        )
    }

    /**
     * Opens the details screen for one record, identified by crowId.
     */
    override fun showDetail(context: Context, crowId: String) {
        WindPatrolDetailsFragment.show(context, crowId)
    }
}

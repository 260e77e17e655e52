/*
 * Registers an IRoadCollectService implementation through AutoService, whose show call opens
 * RoadMainActivity from the given context.
 */
package com.mellano.module_road_collect.auto_service

import android.content.Context
import com.mellano.module_common.auto_service.module.IRoadCollectService
import com.mellano.module_road_collect.main.RoadMainActivity
import com.google.auto.service.AutoService

@AutoService(IRoadCollectService::class)
class RoadCollectServiceImpl : IRoadCollectService {

    override fun show(context: Context) {
        RoadMainActivity.show(context)
    }

}

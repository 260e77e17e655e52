/*
 * Registers the IRiskWarningService implementation that opens the risk warning screens. Each
 * method passes CommonListWithBarFragment.show the context, a fragment name and the title. The
 * fragment name is the AppUtils.getClassPack result for that fragment followed by its simple name.
 */
package com.mellano.module_risk_warning.auto_service

import android.content.Context

import com.mellano.module_common.auto_service.module.IRiskWarningService
import com.mellano.module_common.ui.fragment.CommonListWithBarFragment
import com.mellano.module_risk_warning.fragment.RiskWarningFragment
import com.mellano.module_risk_warning.fragment.RiskWarningSectionFragment
import com.google.auto.service.AutoService
import com.peldavio.app.basics.utils.app.AppUtils

/**
 * AutoService generates the service-loader entry for IRiskWarningService, so this class can be
 * found through the interface without a direct reference.
 */
@AutoService(IRiskWarningService::class)
class RiskWarningServiceImpl : IRiskWarningService {

    override fun show(context: Context, title: String) {
        CommonListWithBarFragment.show(
            context,
            AppUtils.getClassPack(RiskWarningFragment.javaClass) + ".RiskWarningFragment",
            title
        )
    }

    override fun showSectionList(context: Context, title: String, id: String) {
        CommonListWithBarFragment.show(
            context,
            AppUtils.getClassPack(RiskWarningSectionFragment.javaClass) + ".RiskWarningSectionFragment",
            title,
            id
        )
    }

}

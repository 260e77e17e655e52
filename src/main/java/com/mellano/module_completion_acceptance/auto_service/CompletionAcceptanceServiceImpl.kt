package com.mellano.module_completion_acceptance.auto_service

import android.content.Context

import com.mellano.module_common.auto_service.module.ICompletionAcceptanceService
import com.mellano.module_completion_acceptance.ui.CompletionAcceptanceMainFragment
import com.mellano.module_completion_acceptance.ui.list.CompletionAcceptanceListFragment
import com.google.auto.service.AutoService

/**
 * AutoService registers this class as an ICompletionAcceptanceService provider, so the home icon
 * and the home task counter find it through ServiceLoader without depending on this module.
 */
@AutoService(ICompletionAcceptanceService::class)
class CompletionAcceptanceServiceImpl : ICompletionAcceptanceService {

    override fun showList(context: Context) {
        CompletionAcceptanceListFragment.show(context)
    }

    override fun show(context: Context, title: String) {
        CompletionAcceptanceMainFragment.show(context, title)
    }
}

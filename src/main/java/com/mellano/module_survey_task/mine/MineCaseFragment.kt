/*
 * Shows one survey case as a pager of unconfirmed and confirmed loss pages. show() packs the case
 * into a Bundle for the container activity, and initView stores it in the view model before the
 * base class builds the view.
 */
package com.mellano.module_survey_task.mine

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.mellano.module_common.adapter.IFragPager
import com.mellano.module_common.ui.activity.CommonContainerFragActivity
import com.mellano.module_common.ui.fragment.CommonMineFragment
import com.mellano.module_survey_task.ModulePagers
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.viewmodel.MineCaseViewModel

class MineCaseFragment : CommonMineFragment() {

    /**
     * Loss pages hosted as children find this instance through parentFragment, and with it the
     * case.
     */
    private val caseViewModel: MineCaseViewModel by viewModels()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Throws when the arguments or KEY_CASE are absent, so open this screen through show().
        val msc = requireArguments().getSerializable(KEY_CASE) as MSurveyCase
        caseViewModel.case = msc
        super.initView(view, savedInstanceState)
    }

    override fun getPagers(): Array<IFragPager> {
        return arrayOf(
                ModulePagers.UNCONFIRMED_LOSS,
                ModulePagers.CONFIRMED_LOSS,
        )
    }

    companion object {
        private const val KEY_CASE = "KEY_CASE"

        fun show(context: Context, case: MSurveyCase) {
            val bundle = Bundle().apply {
                putSerializable(KEY_CASE, case)
            }
            CommonContainerFragActivity.show(context, ModulePagers.MINE_CASE_DETAIL, bundle)
        }

    }
}

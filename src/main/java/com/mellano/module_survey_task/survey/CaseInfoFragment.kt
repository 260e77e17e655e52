/*
 * Shows case details from the survey chain view model in the included case info layout. Because
 * the view model is scoped to the parent fragment, or to the activity when there is none, the case
 * shown is the one already held by that shared owner's view model.
 */
package com.mellano.module_survey_task.survey

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.databinding.FragCaseInfoBinding
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel

class CaseInfoFragment: BaseFragment(){
    override fun getLayoutId(): Int = R.layout.frag_case_info

    // Shared with the parent fragment, or the activity when there is none
    private val chainViewModel: SurveyChainViewModel by viewModels(ownerProducer = {
        parentFragment ?: requireActivity()
    })

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = FragCaseInfoBinding.bind(view)
        SurveyTaskUtil.bindCaseInfo(
            binding.caseInfo,
            chainViewModel.case
        )
    }
}

/*
 * Shows confirmed losses for a case. initView binds the layout and hands it to a
 * LossConfirmedListDelegate, which works on a MineCaseViewModel shared with the parent fragment or
 * activity. The first onResume starts the only automatic load.
 */
package com.mellano.module_survey_task.mine

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.databinding.FragLossConfirmedBinding
import com.mellano.module_survey_task.delegate.LossConfirmedListDelegate
import com.mellano.module_survey_task.viewmodel.MineCaseViewModel

class LossConfirmedFragment : BaseFragment() {

    /**
     * The owner is the parent fragment when there is one, so sibling pages share one view model
     * instance.
     */
    private val caseViewModel: MineCaseViewModel by viewModels(ownerProducer = { parentFragment ?: requireActivity() })
    private val listDelegate by lazy {
        LossConfirmedListDelegate(requireActivity() as BaseActivity, caseViewModel)
    }

    private var firstResume = true

    override fun getLayoutId(): Int {
        return R.layout.frag_loss_confirmed
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = FragLossConfirmedBinding.bind(view)
        listDelegate.setup(binding)
    }

    override fun onResume() {
        super.onResume()
        // Later resumes skip loading, so returning to this page keeps the current list.
        if (firstResume) {
            firstResume = false
            listDelegate.loadData()
        }
    }
}

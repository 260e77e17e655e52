/*
 * Shows unconfirmed losses for a case through a LossUnconfirmedListDelegate. The delegate gets the
 * bound layout in initView and a MineCaseViewModel owned by the parent fragment, or by the
 * activity if there is none, and it loads data once on the first onResume.
 */
package com.mellano.module_survey_task.mine

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.databinding.FragLossUnconfirmedBinding
import com.mellano.module_survey_task.delegate.LossUnconfirmedListDelegate
import com.mellano.module_survey_task.viewmodel.MineCaseViewModel

class LossUnconfirmedFragment : BaseFragment() {

    private val caseViewModel: MineCaseViewModel by viewModels(ownerProducer = { parentFragment ?: requireActivity() })
    private val listDelegate by lazy {
        // The host activity must be a BaseActivity, or creating the delegate throws a
        // ClassCastException on first access in initView.
        LossUnconfirmedListDelegate(requireActivity() as BaseActivity, caseViewModel)
    }
    private var firstResume = true

    override fun getLayoutId(): Int {
        return R.layout.frag_loss_unconfirmed
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = FragLossUnconfirmedBinding.bind(view)
        listDelegate.setup(binding)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            listDelegate.loadData()
        }
    }
}

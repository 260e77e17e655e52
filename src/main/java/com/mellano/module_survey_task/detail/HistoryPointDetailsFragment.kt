/*
 * Shows the details of one history point. The companion show() puts the point id into a Bundle and
 * opens this page inside CommonContainerFragActivity. initView reads the id back from the
 * arguments. The first onFirstResume checks the id, shows a loading dialog and asks
 * SurveyTaskModel for the detail. In the callback, a non-null result goes to
 * HistoryPointDetailsDelegate to fill the bound views; otherwise the returned message is toasted.
 */
package com.mellano.module_survey_task.detail

import android.content.Context
import android.os.Bundle
import android.view.View

import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_common.ui.activity.CommonContainerFragActivity
import com.mellano.module_survey_task.ModulePagers
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.databinding.FragHistoryPointDetailsBinding
import com.mellano.module_survey_task.delegate.HistoryPointDetailsDelegate
import com.mellano.module_survey_task.entity.MHistoryPointDetail
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog

class HistoryPointDetailsFragment : BaseFragment() {
    private var binding: FragHistoryPointDetailsBinding? = null
    private var crowId: String? = null
    private val model: SurveyTaskModel by lazy { SurveyTaskModel() }
    private val listDelegate: HistoryPointDetailsDelegate by lazy { HistoryPointDetailsDelegate() }

    override fun getLayoutId(): Int {
        return R.layout.frag_history_point_details
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragHistoryPointDetailsBinding.bind(view)
        val extras = requireArguments()
        // This is null when the argument is absent; onFirstResume turns both null and empty into
        // an error toast.
        crowId = extras.getString(KEY_ENTITY)
    }

    override fun onFirstResume() {
        super.onFirstResume()
        val activity = requireActivity()
        // Returning here means no dialog is shown and no load starts for a missing id.
        if (StringUtils.isEmpty(crowId)) {
            toastError("入参异常")
            return
        }
        val loadingDialog = LoadingDialog(activity)
        loadingDialog.showDialog()
        crowId?.let {
            // The dialog is dismissed first in the callback, so it closes on both success and
            // failure.
            model.loadHistoryPointDetail(it) { result: MHistoryPointDetail?, msg ->
                loadingDialog.disDialog()
                if (result != null) {
                    // The binding is set only in initView; if it is still null, a loaded result is
                    // dropped without an error.
                    binding?.let {
                        listDelegate.setup(it, result)
                    }
                } else {
                    toastError(msg)
                }
            }
        }
    }

    companion object {
        private const val KEY_ENTITY = "KEY_ENTITY"
        fun show(context: Context, crowId: String) {
            val extras = Bundle().apply {
                putSerializable(KEY_ENTITY, crowId)
            }
            CommonContainerFragActivity.show(context, ModulePagers.HISTORY_POINT_DETAIL, extras)
        }
    }
}

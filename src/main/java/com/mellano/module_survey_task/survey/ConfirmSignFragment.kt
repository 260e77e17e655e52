/*
 * Runs the confirm-and-sign step of a survey case. A list delegate collects the selected losses
 * and opinions. When its confirm callback passes the delegate's check, the case is uploaded if a
 * network is available and saved locally otherwise. A successful upload deletes the stored task
 * and clears the list, while a failed one offers a local save through a dialog.
 */
package com.mellano.module_survey_task.survey

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.databinding.FragConfirmSignBinding
import com.mellano.module_survey_task.delegate.ConfirmSignListDelegate
import com.mellano.module_survey_task.event.SurveyCaseUploadEvent
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel
import com.peldavio.app.basics.utils.network.NetWorkUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch as launchScope

class ConfirmSignFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, or to the activity when there is none, so this step shares
     * the case and opinions with the rest of the survey flow.
     */
    private val chainViewModel: SurveyChainViewModel by viewModels({ parentFragment ?: requireActivity() })
    internal val model: SurveyTaskModel by lazy { SurveyTaskModel() }
    private val listDelegate: ConfirmSignListDelegate by lazy {
        ConfirmSignListDelegate(requireActivity() as BaseActivity, chainViewModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_confirm_sign
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        FragConfirmSignBinding.bind(view).let { binding ->

            listDelegate.setup(this@ConfirmSignFragment, binding, chainViewModel.surveyOpinions) {
                // A true result from checkParams ends the confirm here, and only false goes on to
                // submit or save.
                if (listDelegate.checkParams()) return@setup

                confirm()
            }
        }
    }

    private fun confirm() {
        if (NetWorkUtils.isNetworkAvailable(requireContext())) {
            submit()
        } else {
            save()
        }
    }

    private fun submit() {
        val dialog = LoadingDialog(requireActivity())
        dialog.showDialog()

        val msc = chainViewModel.case
        model.upload(
            requireActivity(),
            msc, listDelegate.getSelectedLoss(), listDelegate.getOpinions(), SurveyCaseUploadEvent.From.CONFIRMED_SIGN
        ) { success, msg ->
            dialog.disDialog()

            // Success is read from a non-empty success message rather than a flag, so a null or
            // empty message takes the failure branch.
            if (!TextUtils.isEmpty(success)) {
                // 删除已完成案件
                launch(Dispatchers.IO) {
                    // Runs on IO and removes the stored task by the case's crowid.
                    model.deleteSurveyTask(msc.crowid)
                }

                toastSuccess(success ?: "上传成功")
                listDelegate.setLossData(LinkedList())

            } else {
                ToastDialog(activity).apply {
                    setDialogListener(object : IDialogCallback {
                        override fun onSureClick(obj: Any) {
                            // Tapping the sure button keeps the entered data by saving it locally.
                            save()
                        }
                    })
                    showDialog(DialogConfig.Builder().setTitle("上传失败").setContent(msg).setSure("知道了").build())
                }
            }
        }
    }

    internal fun save() {
        val msc = chainViewModel.case
        // Selections are read on the calling thread before the IO switch, so the delegate is not
        // touched from the background.
        val selectedLoss = listDelegate.getSelectedLoss()
        val opinions = listDelegate.getOpinions()
        launch(Dispatchers.IO) {
            model.save(msc, selectedLoss, opinions)

            // Switches back to Main for the toast, because the save ran on IO.
            launchScope(Dispatchers.Main) {
                toastSuccess("已暂存本地")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads the losses on every resume, so the list reflects any changes made while the
        // fragment was paused.
        loadData()
    }

    private fun loadData() {
        chainViewModel.getSelectedLoss(true) {
            listDelegate.setLossData(it)
        }
    }
}

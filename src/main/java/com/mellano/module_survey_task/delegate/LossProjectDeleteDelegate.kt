/*
 * Asks the user to confirm deleting an accident point or a loss item, then deletes it on the
 * server, with each flow exposed as a suspend call that returns true only when the deletion went
 * through. The public methods show a confirmation dialog and suspend until the user answers. On
 * confirm they launch a main-thread coroutine that calls a private server helper, which shows a
 * loading dialog and turns the network callback into a Boolean. A failed call shows the server
 * message as an error toast and resumes false.
 */
package com.mellano.module_survey_task.delegate

import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.network.api.imp.INetworkCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LossProjectDeleteDelegate(private val activity: BaseActivity) {

    /**
     * Created on first use, so building the delegate does no model setup.
     */
    private val model by lazy {
        SurveyTaskModel()
    }

    /**
     * Resumes true only when the callback delivers exactly true; null and false both count as
     * failure. The loading dialog is dismissed before resuming in either case.
     */
    private suspend fun deletePointInServer(accidentPointId: String) = suspendCancellableCoroutine<Boolean> {
        val dialog = LoadingDialog(activity)
        dialog.showDialog()
        model.deletePointInServer(accidentPointId, object : INetworkCallback<Boolean> {
            override fun onComplete(o: Boolean?, msg: String?) {
                dialog.disDialog()
                if (o == true) {
                    it.resume(true)
                } else {
                    ToastShow.error(activity, msg)
                    it.resume(false)
                }
            }
        })
    }

    private suspend fun deleteLossInServer(remove: VAccidentPoint) = suspendCancellableCoroutine<Boolean> {
        val dialog = LoadingDialog(activity)
        dialog.showDialog()
        // Expects the first child to be an MLossProject; an empty child list or another type
        // throws here, before any request is sent.
        val lossProject = remove.child[0] as MLossProject
        model.deleteLossInServer(
            lossProject.accidentPointId,
            lossProject.checkCrowid,
            object : INetworkCallback<Boolean> {
                override fun onComplete(o: Boolean?, msg: String?) {
                    dialog.disDialog()
                    if (o == true) {
                        it.resume(true)
                    } else {
                        ToastShow.error(activity, msg)
                        it.resume(false)
                    }
                }
            })
    }


    /**
     * Cancelling resumes false without contacting the server; confirming resumes with whatever
     * deletePointInServer reports.
     */
    suspend fun deletePoint(accidentPointId: String) =
        suspendCancellableCoroutine<Boolean> {
            val dialog = ToastDialog(activity)
            dialog.setDialogListener(object : IDialogCallback {
                override fun onCancelClick(o: Any?) {
                    it.resume(false)
                }

                override fun onSureClick(o: Any) {
                    // The nested coroutine is needed because the server helper suspends, while
                    // this callback is a plain function.
                    activity.launch(Dispatchers.Main) {
                        it.resume(deletePointInServer(accidentPointId))
                    }
                }
            })
            dialog.showDialog(
                DialogConfig.Builder().setContent("删除该出险点后，出险点下的所有损失项也将一并删除，是否继续删除？").setCancel("取消").build()
            )
        }

    /**
     * Follows the same confirm-then-delete flow as deletePoint, but removes one loss item of the
     * given point.
     */
    suspend fun delete(remove : VAccidentPoint, last : Boolean) =
        suspendCancellableCoroutine<Boolean> {
            val dialog = ToastDialog(activity)
            dialog.setDialogListener(object : IDialogCallback {
                override fun onCancelClick(o: Any?) {
                    it.resume(false)
                }

                override fun onSureClick(o: Any) {
                    activity.launch(Dispatchers.Main) {
                        // Local accident points have nothing to remove on the server
                        if (SurveyTaskUtil.isLocalAccPoint(remove.current)) {
                            it.resume(true)
                            return@launch
                        }
                        it.resume(deleteLossInServer(remove))
                    }
                }
            })
            dialog.showDialog(
                DialogConfig.Builder().setContent("删除损失项后无法恢复，确认删除？")
                    .setCancel("取消").build()
            )
        }

}

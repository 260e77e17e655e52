/*
 * Network callback that drives a download dialog: progress updates move the dialog's progress, and
 * on finish the dialog is dismissed before showing either the saved path or an error toast.
 */
package com.mellano.module_survey_task.survey.survey_list

import com.peldavio.app.dialog.widget.down.DownLoadDialog
import com.garbelix.network.api.NetworkCallback

import java.io.File

// 下载业务任务数据的回调，显示进度，成功后弹出窗口提示
class DownOnLineCallback(
    private val downLoadDialog : DownLoadDialog,
    private val fragment: SurveyListBaseFragment,
    ): NetworkCallback<Any>() {

    override fun onProgress(curProgress: Long, totalCount: Long) {
        downLoadDialog.updateProgress(curProgress)
    }

    override fun onDownLoadSuccess(file: File?) {
        downLoadDialog.dismiss()
        // A null file or the fragment's canceledUpdate flag ends here, so a cancelled download
        // gets no prompt.
        if (fragment.canceledUpdate || file == null) {
            return
        }

        // 下载成功的文件路径
        val path = file.absolutePath
        fragment.downTaskToast(path)
    }

    override fun onFailed(msg: String?) {
        downLoadDialog.dismiss()
        fragment.toastError("下载失败")
    }

}

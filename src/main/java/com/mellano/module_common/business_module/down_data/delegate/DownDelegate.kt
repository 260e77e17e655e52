/*
 * Runs the download of a data package as a .zip file. down asks the user for a file name in an
 * input dialog, downData shows a progress dialog and has DownModel download into a file in the
 * download folder, and downToast shows the saved path and offers to open the document picker and
 * copy the path. downModule chooses the icon and texts of the name dialog and is also handed to
 * the model. canceledUpdate is shared between the progress dialog's cancel button and the success
 * callback, so a cancelled download shows no path dialog. Storage permission is checked before
 * downloading; when it is missing it is only requested, and the download is not started.
 */
package com.mellano.module_common.business_module.down_data.delegate

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.mellano.module_common.R
import com.mellano.module_common.business_module.down_data.entity.DownParameter
import com.mellano.module_common.business_module.down_data.model.DownModel
import com.peldavio.app.basics.utils.file.FileUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.os.AndroidOsUtils
import com.peldavio.app.basics.utils.permission.PermissionUtil
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.down.DownLoadDialog
import com.peldavio.app.dialog.widget.input.InputDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.network.api.NetworkCallback

import java.io.File

open class DownDelegate (private var downModule: DownModule) {
    private val tag = "DownDelegate"
    private val model = DownModel()
    /**
     * Reset to false when each downData call starts, set to true by the cancel button, and read in
     * onDownLoadSuccess.
     */
    var canceledUpdate = false

    /**
     * 下载
     */
    fun down(activity: Activity, parameter: DownParameter, fileName: String){
        // With no suggested name, no dialog is shown at all.
        if(StringUtils.isEmpty(fileName)){
            return
        }
        val dialog = InputDialog(activity)
        dialog.setDialogListener(object : IDialogCallback{
            override fun onSureClick(value: Any) {
                // The value is the name the user entered; the .zip extension is added later in
                // downData.
                val newFileName = value as String
                // When permission is missing, it is only requested, and this confirmation starts
                // nothing.
                if (PermissionUtil.hasStoragePermission(activity)) {
                    downData(activity,parameter,newFileName)
                } else {
                    PermissionUtil.requestStoragePermissions(activity, 100)
                }
            }
        })

        // FIELD_SURVEY and CASE_LOSS_ASSESS_ATTACHMENT keep these defaults: image -1 and an empty
        // title and hint text.
        var img = -1
        var title = ""
        var toast = ""
        if(downModule == DownModule.CASE_LOSS_ASSESS){
            img = R.drawable.icon_load_case_loss_assess
            title = "下载定损数据"
            toast = "定损数据包"
        }else if(downModule == DownModule.COMPLETE_ACCEPTANCE){
            img = R.drawable.icon_load_complete_acceptance
            title = "下载完工核验数据"
            toast = "完工核验数据包"
        }

        // The input is prefilled with the suggested name, limited to 30 characters, and shown with
        // a .zip suffix.
        val dialogConfig = DialogConfig.Builder()
            .setTitle(title)
            .setSure("确定")
            .setCancel("取消")
            .setEdittextHint("请输入下载文件保存名称")
            .setEdittextValue(fileName)
            .setEdittextLength(30)
            .setSuffix(".zip")
            .setImgSrc(img)
            .setImgToast(toast)
            .build()
        dialog.showDialog(dialogConfig)
    }

    fun downData(activity: Activity, parameter: DownParameter, fileName: String) {
        val dialog = DownLoadDialog(activity)
        dialog.setDialogListener(object : IDialogCallback{
            override fun onSureClick(value: Any) {
                // The flag is set before cancelling the model, so a success callback that arrives
                // later does not show the path dialog.
                canceledUpdate = true
                model.cancelDownLoad()
            }
        })
        val dialogConfig = DialogConfig.Builder()
            .setTitle("温馨提示：数据下载中请勿退出")
            .setSure("取消")
            .setSureColor("#666666")
            .build()
        dialog.showDialog(dialogConfig)
        // Each download starts out uncancelled.
        canceledUpdate = false
        // The target is the folder path from FileUtils.setDownPath plus the cleaned name and
        // ".zip". If createFileByPath returns null, the progress dialog is closed and nothing is
        // downloaded.
        val defaultFile = FileUtils.createFileByPath(FileUtils.setDownPath("公路灾毁保险") + StringUtils.replaceNullBlank(fileName) + ".zip") ?: run {
            dialog.dismiss()
            return
        }
        if (PermissionUtil.hasStoragePermission(activity)) {
            model.downloadDataPacket(activity,downModule, parameter, fileName, defaultFile,object : NetworkCallback<Any>() {
                override fun onProgress(curProgress: Long, totalCount: Long) {
                    // Only the current progress reaches the dialog; totalCount is not passed on.
                    dialog.updateProgress(curProgress)
                }

                override fun onDownLoadSuccess(file: File?) {
                    dialog.dismiss()
                    // No path dialog is shown after a cancel or when no file comes back.
                    if (!canceledUpdate && file != null) {
                        downToast(activity,file.absolutePath)
                    }
                }

                override fun onFailed(msg: String?) {
                    dialog.dismiss()
                    // The user sees a fixed failure text; msg is not displayed.
                    ToastShow.error(activity,"下载失败")
                }
            })
        } else {
            // The progress dialog was already shown, so it is closed before permission is
            // requested.
            dialog.dismiss()
            PermissionUtil.requestStoragePermissions(activity, 100)
        }
    }

    fun downToast(activity: Activity, path: String){
        if(StringUtils.isEmpty(path)){
            return
        }
        // Both values come from the absolute path of the downloaded file.
        val downPath = getDownPath(path)
        val fileName = getDownPathFileName(path)
        val dialog = ToastDialog(activity)
        dialog.setDialogListener(object : IDialogCallback{
            override fun onSureClick(value: Any) {

                // "%2f" is an encoded "/". The URI points the document picker at the download
                // folder, and the save path is also copied to the clipboard.
                val uri = Uri.parse(
                    "content://com.android.externalstorage.documents/document/primary:" +
                            "%2fDownload%2f" +
                            "公路灾毁保险" +
                            "%2f" +
                            "%2f" +
                            fileName +
                            "%2f"
                )
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                intent.putExtra("android.provider.extra.INITIAL_URI", uri)
                activity.startActivity(intent)
                // Copies downPath, the part of the path starting at "Download", not the full
                // absolute path.
                AndroidOsUtils.copyToClipboard(activity,downPath)
            }
        })
        val dialogConfig = DialogConfig.Builder()
            .setContent("数据下载成功\n 文件保存路径如下\n${downPath}\n您可以复制路径到粘贴板")
            .setSure("复制")
            .setCancel("取消")
            .build()
        dialog.showDialog(dialogConfig)

        LoggerUtils.logD(tag,"案件分享提示 path：$path fileName:$fileName")

    }

    open fun getDownPath(path: String):String{
        if(StringUtils.isEmpty(path)){
            return ""
        }
        // "/storage/emulated/0/Download/X/a.zip" splits into two pieces, giving
        // "Download/X/a.zip". If "Download" is missing, appears twice, or ends the path (the empty
        // last piece is dropped), the piece count differs from 2 and the whole path is returned.
        val split = path.split("Download".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return if (split.size == 2) {
            "Download" + split[1]
        } else {
            path
        }
    }

    open fun getDownPathFileName(path: String):String{
        if(StringUtils.isEmpty(path)){
            return ""
        }
        // ".../Download/<folder>/a.zip" splits into [".../Download/", "/a.zip"], and dropping the
        // first character gives "a.zip". A piece that is just "/" is kept as it is, and any other
        // piece count returns the whole path.
        var split = path.split("公路灾毁保险".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        var fileName = path
        if(split.size == 2){
            fileName = split[1]
            if(!StringUtils.isEmpty(fileName)){
                if(fileName.length > 1){
                    fileName = fileName.substring(1)
                }
            }
        }
        return fileName
    }

    /**
     * Only CASE_LOSS_ASSESS and COMPLETE_ACCEPTANCE get their own dialog icon and texts in down;
     * every value is passed to the model.
     */
    enum class DownModule{
        FIELD_SURVEY,
        CASE_LOSS_ASSESS,
        CASE_LOSS_ASSESS_ATTACHMENT,
        COMPLETE_ACCEPTANCE
    }

}

/*
 * Dialog callback that, on confirm, opens the system document picker at a folder under the
 * Download directory named after fileName, then copies fileName to the clipboard.
 */
package com.mellano.module_survey_task.survey.survey_list

import android.content.Intent
import android.net.Uri

import com.peldavio.app.basics.utils.os.AndroidOsUtils
import com.peldavio.app.dialog.widget.api.IDialogCallback

class DownTaskToastCallback(private val fileName : String, private val fragment: SurveyListBaseFragment) : IDialogCallback {

    override fun onSureClick(obj: Any) {
        // 打开缓存的下载的那个Download
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:" +
                "%2fDownload%2f公路灾毁保险%2f%2f$fileName%2f")
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            setType("*/*")
            putExtra("android.provider.extra.INITIAL_URI", uri)
        }
        fragment.startActivity(intent)
        AndroidOsUtils.copyToClipboard(fragment.activity, fileName)
    }
}

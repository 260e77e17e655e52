/*
 * Runs the damage-report popup for the completion-acceptance screen. It shows a count badge, loads
 * paged report lists into the popup, and turns the reports the user selects into a case under a
 * task name they type. initView must run first, because it stores the anchor view and creates the
 * popup that the other methods reach through popupWindow. The page counter and the last search
 * text are shared state: the popup callbacks change them and loadDataList reads them. A search or
 * back action restarts at page 1, while load-more moves to the next page. Results come back
 * through model callbacks, which update the badge, the popup and the loading dialog.
 */
package com.mellano.module_completion_acceptance.delegate

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_completion_acceptance.databinding.FragCompletionAcceptanceMainBinding
import com.mellano.module_completion_acceptance.model.CompletionAcceptanceModel
import com.mellano.module_completion_acceptance.view.popup_window.ReportDamageDetailedPopupWindow
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.input.InputDialog
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 *    @description 报损
 */
class CompletionAcceptanceReportDamageDelegate(
    private val activity: FragmentActivity,
    private val binding: FragCompletionAcceptanceMainBinding
) {

    private val tag = "CompletionAcceptanceReportDamageDelegate"

    /**
     * Created in initView and null before it, so the safe calls on it do nothing until then.
     */
    private var popupWindow: ReportDamageDetailedPopupWindow? = null

    private var view: View? = null
    /**
     * Holds the last search text from the popup, so load-more and back requests keep the current
     * filter.
     */
    private var text: String? = null

    /**
     * Page numbers start at 1. Dismiss, search and back reset the page to 1, and load-more adds
     * one.
     */
    private var page = 1
    /**
     * Number of records asked for on each request.
     */
    private val size = 40

    private val model: CompletionAcceptanceModel by lazy { CompletionAcceptanceModel() }

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(activity) }

    /**
     * The coordinates go only to the popup's constructor.
     */
    fun initView(view: View, lat: Double, lon: Double) {
        this.view = view
        popupWindow =
            ReportDamageDetailedPopupWindow(activity, activity, lat, lon)
    }

    fun onDestroyView() {
        popupWindow?.onDestroy()
    }

    /**
     * 加载数量
     */
    fun loadDataNum() {
        model.getReportDamageDetailedNum { num, _ ->
            if (num != null && num > 0) {
                binding.tvReportDamage.visibility = View.VISIBLE
                // The badge caps at three digits: 1200 shows "999+" and 5 shows "5". A null or
                // zero count hides the badge instead.
                binding.tvReportDamage.text = if (num > 999) {
                    "999+"
                } else {
                    num.toString()
                }
            } else {
                binding.tvReportDamage.visibility = View.GONE
            }
            // The popup receives 0 when the count is null, so its number always gets updated.
            popupWindow?.updateNum(num ?: 0)
        }
        LoggerUtils.logD(tag, "加载数量...")
    }

    /**
     * 加载数据
     */
    fun loadDataList(search: String) {
        // The loading dialog is shown only for an empty search, but it is dismissed after every
        // result.
        if (StringUtils.isEmpty(search)) {
            loadingDialog.showDialog()
        }
        model.getReportDamageDetailed(search, page, size) { result, _ ->
            if (result != null && CollectionUtils.listHasValue(result.list)) {
                // Page 1 replaces the popup content and shows the popup again, while later pages
                // are appended to it.
                if (page == 1) {
                    showPopupWindow(result.list)
                } else {
                    popupWindow?.addData(result.list)
                }
                // Tells the popup whether load-more should stay active, based on the result's
                // isLastPage flag.
                popupWindow?.setHasMore(!result.isLastPage)
            } else {
                // A null or empty first page clears the shown list; a failed later page keeps the
                // list and steps the page back.
                if (page > 1) {
                    --page
                } else {
                    popupWindow?.clearData()
                }
                // The same toast appears for a failed first page and a failed later page.
                ToastShow.info(activity, "暂无案件报损数据")
            }
            loadingDialog.disDialog()
        }
        LoggerUtils.logD(tag, "加载数据 search：$search")
    }

    private fun showPopupWindow(list: List<ReportDamageDetailed>) {
        // If the activity is no longer alive, the first-page data is dropped and nothing is shown.
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) {
            return
        }
        popupWindow!!.setData(list)
        // The callback is installed again each time a first page arrives, and every handler
        // changes the shared page and text.
        popupWindow!!.setCallback(object :
            ReportDamageDetailedPopupWindow.ReportDamageDetailedPopupWindowCallback {
            override fun onDismiss() {
                page = 1
            }

            override fun onSearch(search: String?) {
                text = search
                page = 1
                loadDataList(search ?: "")
            }

            override fun onLoadMore() {
                page += 1
                // Uses the stored text rather than a value from the popup, so the extra pages
                // match the last search.
                loadDataList(this@CompletionAcceptanceReportDamageDelegate.text ?: "")
            }

            override fun onSubmit(list: List<ReportDamageDetailed>?) {
                list?.let {
                    submit(it)
                }
            }

            // Back refreshes the badge count and reloads the first page with the current filter.
            override fun onBack() {
                loadDataNum()
                page = 1
                loadDataList(this@CompletionAcceptanceReportDamageDelegate.text ?: "")
            }
        })
        if (ActivityStatusUtils.isActivityIsAlive(activity) && view != null) {
            popupWindow!!.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            // Dims the activity to half alpha while the popup is shown.
            ActivityStatusUtils.setBackgroundAlpha(activity, 0.5f)
        }
    }

    /**
     * 提交数据转案
     */
    private fun submit(list: List<ReportDamageDetailed>) {
        // A null-free but empty list opens no dialog, so nothing is submitted.
        if (CollectionUtils.listHasValue(list)) {
            val dialog = InputDialog(activity)
            dialog.setDialogListener(object : IDialogCallback {
                override fun onSureClick(inputObject: Any) {
                    // The name may be empty, since the dialog allows empty input.
                    val name = inputObject as String
                    val dialog = ToastDialog(activity)
                    dialog.setDialogListener(object : IDialogCallback {
                        override fun onSureClick(obj: Any) {
                            // Submission needs two steps: first the task name, then a
                            // confirmation, and only then does submitData run.
                            submitData(name, list)
                        }
                    })
                    dialog.showDialog(
                        DialogConfig.Builder()
                            .setContent("您确定转案件并核验？")
                            .setCancel("取消")
                            .build()
                    )
                }
            })
            dialog.showDialog(
                DialogConfig.Builder()
                    .setTitle("创建任务")
                    .setEdittextCanEmpty(true)
                    .setCancel("取消")
                    .setEdittextHint("请输入任务名称")
                    .build()
            )
        }
    }

    /**
     * 提交转案件 并核验
     */
    fun submitData(taskName: String, list: List<ReportDamageDetailed>) {
        loadingDialog.showDialog()
        model.getReportDamageDetailed2Case(taskName, list) { result, message ->
            loadingDialog.disDialog()
            // A null result counts as a failure, and the model's message is shown.
            if (result == true) {
                // On success the badge count is refreshed and the popup is closed.
                loadDataNum()
                popupWindow?.dismiss()
                ToastShow.success(activity, "转案件并核验成功")
            } else {
                ToastShow.error(activity, message)
            }
        }
        LoggerUtils.logD(tag, "提交 taskName：$taskName")
        // Logs the whole submitted list as JSON.
        LoggerUtils.logD(tag, "提交 list：${JsonAnalyzeUtils.fromObject2Json(list)}")
    }
}

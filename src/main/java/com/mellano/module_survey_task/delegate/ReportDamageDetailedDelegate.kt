/*
 * Drives the damage-report detail feature on the survey work screen: it shows a count badge, pages
 * damage entries into a popup, and turns the selected entries into a survey case. initView must
 * run first, because it stores the anchor view and builds the popup that the count and list
 * callbacks update. loadDataList fetches pages of 40 and either shows the popup (page 1) or
 * appends to it. The popup's callback then drives search, load-more, back and submit, all sharing
 * the page and text fields. Submitting goes through a name input dialog and a confirmation dialog
 * before submitData calls the model.
 */
package com.mellano.module_survey_task.delegate

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_survey_task.SurveyTaskButtonCode
import com.mellano.module_survey_task.databinding.FragSurveyWorkBinding
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.view.popup_window.ReportDamageDetailedPopupWindow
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
import com.garbelix.network.okhttp.entity.imp.PageListResult

/**
 * 报损明细
 */
class ReportDamageDetailedDelegate(activity: FragmentActivity, binding: FragSurveyWorkBinding) {
    private val tag="ReportDamageDetailedDelegate"
    private val activity: FragmentActivity
    private val binding: FragSurveyWorkBinding
    private val model by lazy { SurveyTaskModel() }
    /**
     * One-based page counter. Search, dismiss and back reset it to 1, load-more raises it, and an
     * empty later page steps it back.
     */
    private var page = 1
    private val size = 40
    /**
     * Last search text from the popup, reused by load-more and back so paging keeps the same
     * filter; null is sent as an empty string.
     */
    private var text: String? = null
    private var view: View? = null
    private var popupWindow: ReportDamageDetailedPopupWindow? = null
    private val loadingDialog:LoadingDialog by lazy { LoadingDialog(activity) }

    init {
        this.activity = activity
        this.binding = binding
    }

    /**
     * 初始化部分控件
     */
    fun initView(view: View,lat:Double,lon:Double) {
        this.view = view
        // The entry row shows only when the button code allows it.
        binding.llReportDamage.visibility = if (SurveyTaskButtonCode.isShowButton("insureapp:chakan:task:loss")) View.VISIBLE else View.GONE
        popupWindow = ReportDamageDetailedPopupWindow(activity, activity,lat,lon)
    }

    fun onDestroyView(){
        popupWindow?.onDestroy()
    }

    /**
     * 加载数量
     */
    fun loadDataNum() {
        model.getReportDamageDetailedNum { len: Int?, s: String? ->
            if (len != null && len > 0) {
                binding.tvReportDamage.visibility = View.VISIBLE
                // Counts above 1000 are capped in the badge, e.g. 1500 shows "999+" while 12 shows
                // "12".
                binding.tvReportDamage.text = if (len > 1000) "999+" else len.toString()
            } else {
                binding.tvReportDamage.visibility = View.GONE
            }
            //未经过初始化，就设置了数量
            popupWindow?.updateNum(if (len == null) 0 else len)
        }
        LoggerUtils.logD(tag,"加载数量...")
    }

    /**
     * 加载数据列表
     */
    fun loadDataList(search: String) {
        // Only an empty search shows the loading dialog, while disDialog in the callback runs
        // either way.
        if (StringUtils.isEmpty(search)) {
            loadingDialog.showDialog()
        }
        model.getReportDamageDetailed(search, page, size) { data: PageListResult<ReportDamageDetailed?>?, s: String? ->
            if (data != null && CollectionUtils.listHasValue(data.list)) {
                // Page 1 replaces the popup's data and opens it; later pages are appended to the
                // open list.
                if (page == 1) {
                    //第一页
                    showPopupWindow(data.list)
                } else {
                    popupWindow?.addData(data.list)
                }
                // The popup's load-more is enabled only while the result is not the last page.
                popupWindow?.setHasMore(!data.isLastPage)
            } else {
                // A null or empty first page clears the shown list; a failed later page keeps the
                // list and steps the page back. Both show an info toast.
                if (page > 1) {
                    --page
                } else {
                    popupWindow?.clearData()
                }
                ToastShow.info(activity, "暂无案件报损数据")
            }
            loadingDialog.disDialog()
        }
        LoggerUtils.logD(tag,"加载数据"+" search："+search)
    }

    /**
     * 显示弹框
     */
    private fun showPopupWindow(list: List<ReportDamageDetailed?>) {
        //查看Activity是否存活
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) {
            // If the activity is gone, the popup is neither filled nor shown.
            return
        }
        popupWindow!!.setData(list)
        // The callback is set again each time a first page arrives, so it always refers to this
        // delegate's shared page and text.
        popupWindow!!.setCallback(object : ReportDamageDetailedPopupWindow.ReportDamageDetailedPopupWindowCallback {
            override fun onDismiss() {
                // Dismissing resets only the page, so the next opening starts at page 1 but keeps
                // the previous search text.
                page=1
            }

            override fun onSearch(search: String?) {
                text = search
                page = 1
                loadDataList(search?:"")
            }

            override fun onLoadMore() {
                // The page is raised before loading; if that page comes back empty, loadDataList
                // decrements it again.
                ++page
                loadDataList(text?:"")
            }

            override fun onSubmit(list: List<ReportDamageDetailed?>?) {
                if(list!=null){
                    submit(list)
                }
            }
            override fun onBack() {
                // Going back refreshes the badge count and reloads the first page with the last
                // search text.
                loadDataNum()
                page = 1
                loadDataList(text?:"")
            }
        })
        if (ActivityStatusUtils.isActivityIsAlive(activity) && view != null) {
            // Opens at the bottom centre of the view from initView and dims the activity to half
            // opacity.
            popupWindow!!.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            ActivityStatusUtils.setBackgroundAlpha(activity, 0.5f)
        }
    }

    /**
     * 提交
     */
    private fun submit(list:List<ReportDamageDetailed?>) {
        if(CollectionUtils.listHasValue(list)){
            val inputDialog = InputDialog(activity)
            inputDialog.setDialogListener(object : IDialogCallback {
                override fun onSureClick(inputObject: Any) {
                    // The input may be empty because the dialog allows an empty edit text, so
                    // taskName can be an empty string.
                    val taskName= inputObject as String
                    val confirmDialog = ToastDialog(activity)
                    confirmDialog.setDialogListener(object : IDialogCallback {
                        override fun onSureClick(answer: Any) {
                            // Runs only after both the name dialog and the confirmation dialog are
                            // accepted.
                            submitData(taskName,list)
                        }
                    })
                    confirmDialog.showDialog(DialogConfig.Builder().setContent("您确定转案件并查勘？").setCancel("取消").build())
                }
            })
            inputDialog.showDialog(DialogConfig.Builder().setTitle("创建任务")
                .setEdittextCanEmpty(true).setEdittextHint("请输入任务名称").build())

        }
    }

    /**
     * On success the badge is refreshed and the popup dismissed; on failure the model's message s
     * is shown as an error toast.
     */
    fun submitData(taskName:String,list: List<ReportDamageDetailed?>){
        loadingDialog.showDialog()
        model.getReportDamageDetailed2Case(taskName,list) { result: Boolean?, s: String? ->
            loadingDialog.disDialog()
            if(result==true){
                loadDataNum()
                popupWindow?.dismiss()
                ToastShow.success(activity,"转案件并查勘成功")
            }else{
                ToastShow.error(activity,s)
            }
        }
        LoggerUtils.logD(tag,"提交"+" taskName："+taskName)
        // Logs the whole submitted list serialized as JSON.
        LoggerUtils.logD(tag,"提交"+" list："+ JsonAnalyzeUtils.fromObject2Json(list))
    }
}

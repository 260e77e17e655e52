/*
 * Lists the loss-assessment items of one case, filtered by fill status, and manages that case's
 * attachments. show() puts the case's status, number and source into arguments that
 * initListFragmentView reads back. The first resume, each new status pick and each update from the
 * details screen run getPointLossList, which switches between the loading, empty and list views.
 * The navigation bar's right button fetches attachments into a popup; its upload, delete and
 * download callbacks go through a confirmation dialog in actionAttachment, guarded by the shared
 * actionIng flag.
 */
package com.mellano.module_case_loss_assess.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mellano.module_case_loss_assess.CaseLossAssessUtils
import com.mellano.module_case_loss_assess.adapter.CaseLossAssessPointAdapter
import com.mellano.module_case_loss_assess.entity.CaseLossAssess
import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails
import com.mellano.module_case_loss_assess.model.CaseLossAssessModel
import com.mellano.module_common.business_module.attachment.AttachmentPopupWindow
import com.mellano.module_common.business_module.attachment.entity.Attachment
import com.mellano.module_common.business_module.down_data.delegate.DownDelegate
import com.mellano.module_common.business_module.down_data.entity.DownParameter
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_common.ui.fragment.CommonListWithBarFragment
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * Implements the adapter's Callback so that taps on list rows reach onPointItemClick.
 */
class CaseLossAssessListFragment : CommonListWithBarFragment(),
    CaseLossAssessPointAdapter.Callback {

    companion object {
        /**
         * Opens this fragment inside CommonContainFragActivity. The bundle keys here must match
         * the ones initListFragmentView reads, or those fields stay null.
         */
        fun show(context: Context, caseLossAssess: CaseLossAssess) {
            // Builds the fragment's full class name from the companion's package plus the simple
            // class name, and passes it as a path string to the container activity.
            val packName = AppUtils.getClassPack(CaseLossAssessListFragment.Companion::class.java)
            val claszName = ".CaseLossAssessListFragment"
            val frangPath = packName + claszName
            val bundle = Bundle()
            // Turns off the container's own bar; this fragment sets up its navigation bar itself.
            bundle.putBoolean("BUNDLE_SHOW_BAR", false)
            bundle.putString("caseStatus", caseLossAssess.status)
            bundle.putString("caseNo", caseLossAssess.caseNo)
            bundle.putString("source", caseLossAssess.source)
            CommonContainFragActivity.show(context, frangPath, "案件定损", bundle)
        }
    }

    private var caseStatus: String? = null
    private var caseNo: String? = null
    private var source: String? = null

    private val model: CaseLossAssessModel by lazy {
        CaseLossAssessModel()
    }
    private var wheel: SingleWheel? = null
    private var attachmentPopupWindow: AttachmentPopupWindow? = null
    private var downDelegate: DownDelegate? = null
    private val statusList: ArrayList<WheelEntity> = ArrayList()
    /**
     * Starts empty, so the first pick on the wheel always differs from it and triggers a load. The
     * first load also passes this empty value to getFillStatusCode.
     */
    private var status: String = ""
    /**
     * True from a confirmed attachment action until that action's result or hand-off; while set,
     * further upload, delete and download taps are ignored.
     */
    private var actionIng = false
    /**
     * Counter used to tell the latest list request from older ones still in flight.
     */
    private var listRequestId = 0

    private val adapter: CaseLossAssessPointAdapter by lazy {
        CaseLossAssessPointAdapter(mContext, this)
    }

    override fun initListFragmentView(view: View?, savedInstanceState: Bundle?) {
        val bundle = requireArguments()
        caseStatus = bundle.getString("caseStatus")
        caseNo = bundle.getString("caseNo")
        source = bundle.getString("source")

        LoggerUtils.logD(logTag,
            "接收 caseStatus：${caseStatus} caseNo：${caseNo} source：${source}")
        setNavigationBarRight("附件")

        initNavigationBarSearch(view)
        setNavigationBarSearchType(1, "请选择填报状态")

        // Each entry's key and label are the same text, so the key handed back by the wheel is
        // also the value shown in the search field.
        statusList.add(0, WheelEntity("全部", "全部"))
        statusList.add(1, WheelEntity("未定损", "未定损"))
        statusList.add(2, WheelEntity("定损中", "定损中"))
        statusList.add(3, WheelEntity("已完成", "已完成"))


        wheel = SingleWheel(mContext)
        wheel!!.apply {
            setWheelViewBaseData("选择填报状态")
            // The current status is passed as the wheel's initial selection.
            setWheelViewData(statusList, status, object : BasePopupWindow.IWheelCallBack {
                override fun onSingleSuccess(key: String, msg: Any) {
                    // Ignores an empty key and a re-pick of the current status, so the list
                    // reloads only when the filter actually changes.
                    if (!StringUtils.isEmpty(key) && key != status) {
                        status = key
                        setNavigationBarSearchSelectValue(key)
                        getPointLossList()
                    }
                }
            })
        }

        initAttachmentPopupWindow()
        binding.recyclerView.adapter = adapter
        // The adapter receives the source only when the arguments contain one.
        if (source != null) adapter.updateSource(source!!)

        downDelegate = DownDelegate(DownDelegate.DownModule.CASE_LOSS_ASSESS_ATTACHMENT)
    }


    override fun onNavigationBarRightClick(view: View) {
        getAttachmentList()
    }

    /**
     * Tapping the search field opens the status wheel instead of a text search.
     */
    override fun onNavigationBarSearchSelect(value: String) {
        wheel?.showPopupWindow(fatherView)
    }

    override fun onFirstResume() {
        getPointLossList()
    }

    private fun getPointLossList() {
        // Removes the old rows right away so they don't stay visible under the new filter while
        // the request runs.
        adapter.clearData()
        // Example: two quick status changes issue requests 1 and 2; if request 1 answers last, its
        // requestId no longer equals listRequestId and its data is dropped.
        val requestId = ++listRequestId
        binding.loading.loadingLayout.visibility = View.VISIBLE
        binding.empty.loadingEmptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        model.details(
            CaseLossAssessUtils.getFillStatusCode(status),
            caseNo,
            source) { data, _ ->
            // Only the latest request's response updates the list.
            if (requestId != listRequestId) return@details
            binding.loading.loadingLayout.visibility = View.GONE
            // A null or empty result shows the empty layout; in both branches the loading layout
            // is already hidden.
            if (data == null || data.size <= 0) {
                binding.empty.loadingEmptyLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                adapter.addData(data)
                binding.recyclerView.visibility = View.VISIBLE
                binding.empty.loadingEmptyLayout.visibility = View.GONE
            }
            LoggerUtils.logD(tag, "获取出险点&损失项列表 data：${JsonAnalyzeUtils.fromObject2Json(data)}")
        }
    }

    override fun onPointItemClick(point: CaseLossAssessDetails) {
        // Null case fields become empty strings before they are passed to the details screen.
        CaseLossAssessDetailsFragment.show(mContext,this,source ?: "",caseNo ?: "",caseStatus ?: "",point)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to request code 0 with the details screen's result code and an Intent; the
        // list reloads and the update message is sent only when that Intent's needUpdate extra is
        // true.
        if (requestCode == 0 &&
            resultCode == CaseLossAssessDetailsFragment.DETAILS_RESULT_CODE &&
            data != null) {
            val needUpdate = data.getBooleanExtra("needUpdate", false)
            if (needUpdate) {
                getPointLossList()
                sendMsg()
            }
        }
        LoggerUtils.logD(tag, "onActivityResult requestCode:${requestCode} resultCode:${resultCode}")
    }

    private fun getAttachmentList() {
        // Skips the fetch when the fragment has no view. The callback reads view again because the
        // view may be gone by the time the response arrives.
        if (view == null) {
            return
        }

        showLoadingDialog("附件获取中...")
        // Asks for page 1 with a page size of 999999. Whatever comes back, the popup opens, with
        // an empty list if there is no data.
        model.getAttachmentList(caseNo,1,999999) { data, _ ->
            disLoadingDialog()
            if (data == null || !CollectionUtils.listHasValue(data.list))
                view?.let { showAttachmentPopupWindow(it, emptyList()) }
            else
                view?.let { showAttachmentPopupWindow(it, data.list) }
        }
    }

    private fun initAttachmentPopupWindow() {
        attachmentPopupWindow = AttachmentPopupWindow(mContext, this)
        attachmentPopupWindow!!.setCallback(object : AttachmentPopupWindow.AttachmentPopupWindowCallback {
            override fun onUpload(attachmentList: List<Attachment>?) {
                // An empty or null selection does nothing; the actionIng check happens only after
                // a non-empty list is seen.
                if (attachmentList != null && CollectionUtils.listHasValue(attachmentList)) {
                    if (actionIng) {
                        return
                    }
                    actionAttachment(0, "确定要上传附件？", attachmentList)
                }
            }

            override fun onDetails(view: View?, position: Int, attachment: Attachment?) {
            }

            override fun onDel(view: View?, position: Int, attachment: Attachment?) {
                if (actionIng) {
                    return
                }
                if (attachment == null) {
                    return
                }
                // Wraps the single attachment in a list so delete and download share
                // actionAttachment with upload; those two paths read only index 0.
                val delList: ArrayList<Attachment> = ArrayList()
                delList.add(attachment)
                actionAttachment(1, "确定要删除此附件？", delList)
            }

            override fun onDown(view: View?, position: Int, attachment: Attachment?) {
                if (actionIng) {
                    return
                }
                if (attachment == null) {
                    return
                }
                val downList: ArrayList<Attachment> = ArrayList()
                downList.add(attachment)
                actionAttachment(2, "确定要下载此附件？", downList)
            }

        })
    }

    private fun showAttachmentPopupWindow(view: View, attachmentList: List<Attachment>) {
        // Does not show the popup if the hosting activity is no longer alive, which can happen
        // when the response arrives late.
        if (!ActivityStatusUtils.isActivityIsAlive(mContext)) {
            return
        }
        attachmentPopupWindow!!.updateUI(attachmentList)
        attachmentPopupWindow!!.showPopupWindow(view)
    }

    /**
     * type selects the action: 0 uploads the whole list, 1 deletes and 2 downloads the first
     * attachment. tips is the confirmation text.
     */
    private fun actionAttachment(type: Int, tips: String, attachmentList: List<Attachment>) {
        ToastDialog(mContext).apply {
            setDialogListener(object : IDialogCallback {
                override fun onSureClick(obj: Any) {
                    // Set only once the user confirms. While it is true, further upload, delete
                    // and download taps return early. The upload and delete callbacks clear it
                    // when the request finishes; a download clears it once DownDelegate has it.
                    actionIng = true
                    when (type) {
                        0 -> {
                            showLoadingDialog("附件上传中")
                            // Needs mContext to be an Activity; the cast throws otherwise.
                            model.uploadAttachment(
                                mContext as Activity,
                                caseNo,
                                attachmentList) { data, error ->
                                actionIng = false
                                disLoadingDialog()
                                if (data == true) {
                                    // After a successful upload the popup's data is reset; a
                                    // failed upload shows the returned error.
                                    attachmentPopupWindow?.resetData()
                                    toastSuccess("上传成功")
                                } else {
                                    toastError(error)
                                }
                            }
                        }
                        1 -> {
                            //附件删除
                            showLoadingDialog("附件删除中")
                            model.delAttachment(attachmentList[0].fileId) { data, error ->
                                actionIng = false
                                disLoadingDialog()
                                if (data == true) {
                                    // A successful delete closes the popup rather than refreshing
                                    // it, so the user reopens it to see the current list.
                                    attachmentPopupWindow?.dismissPopupWindow()
                                    toastSuccess("删除成功")
                                } else {
                                    toastError(error)
                                }
                            }

                        }
                        2 -> {
                            if (downDelegate == null) {
                                return
                            }
                            val parameter = DownParameter()
                            parameter.caseNo = caseNo
                            parameter.fileId = attachmentList[0].fileId
                            // The download goes to DownDelegate with the current time. The flag is
                            // cleared right after the call, not when the download ends.
                            downDelegate!!.down(mContext as Activity, parameter, CalendarUtils.getCurrentTime())
                            actionIng = false
                        }
                    }
                }
            })
            // The dialog has a cancel button; nothing runs and actionIng is left unchanged unless
            // the user confirms.
            showDialog(DialogConfig.Builder()
                .setContent(tips)
                .setCancel("取消")
                .build())
        }

    }

    /**
     * Posts an empty LiveDataMsg under the MSG_ASSESS_UPDATE_SUCCESS key on the main thread;
     * subscribers of that key receive it after a detail update.
     */
    private fun sendMsg() {
        val msg = LiveDataMsg()
        LiveDataBus.getInstance().sendMsgInMainThread("MSG_ASSESS_UPDATE_SUCCESS", msg)
    }
}

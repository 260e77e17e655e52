/*
 * Shows a paged list of survey tasks that merges local offline tasks and locally stored unuploaded
 * tasks with pages fetched from the server, then handles each row action the SurveyAdapter reports
 * back: select, download, upload, case match, fill, view details and delete. loadData stores the
 * current year, status and search filter and the page counter, and later reloads after a delete or
 * a bulk submit reuse them. updateData is the single place that fills the adapter, toggles the
 * loading, list and empty views, and resets the bottom selection bar. onFill remembers the tapped
 * case and its row, and the LiveDataBus listeners registered in initView later update that row
 * when a fill or save message arrives. Any change to the list is broadcast on one bus key so other
 * screens can refresh.
 */
package com.mellano.module_survey_task.survey.survey_list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.mellano.module_common.business_module.case_match.entity.CaseMatch
import com.mellano.module_common.business_module.case_match.model.CaseMatchModel
import com.mellano.module_common.business_module.case_match.view.CaseMatchPopupWindow
import com.mellano.module_common.business_module.down_data.delegate.DownDelegate
import com.mellano.module_common.business_module.down_data.entity.DownParameter
import com.mellano.module_common.business_module.down_data.model.DownModel
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.adapter.SurveyAdapter
import com.mellano.module_survey_task.databinding.FragSurveyListBinding
import com.mellano.module_survey_task.delegate.LoadOfflineTaskDelegate
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.event.SurveyCaseUploadEvent
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.survey.OperateStatus
import com.mellano.module_survey_task.survey.SurveyChainFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.file.FileUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.network.NetWorkUtils
import com.peldavio.app.basics.utils.permission.PermissionUtil
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.down.DownLoadDialog
import com.peldavio.app.dialog.widget.input.InputDialog
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect
import com.garbelix.analyze.JsonAnalyzeUtils
import com.garbelix.network.api.NetworkCallback
import com.garbelix.network.okhttp.entity.imp.PageListResult
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Subclasses decide when to call loadData and with which filters; every row action arrives through
 * the SurveyAdapter.Callback overrides below.
 */
abstract class SurveyListBaseFragment : BaseFragment(), SurveyAdapter.Callback {

    private val tag = "SurveyListBaseFragment"

    /**
     * Created on first use with requireActivity(), so it must not be touched before the fragment
     * is attached.
     */
    internal val loadingDialog by lazy { LoadingDialog(requireActivity()) }
    internal val model by lazy { SurveyTaskModel() }
    private val downModel by lazy { DownModel() }
    /**
     * Built lazily and first touched in initView, where it is attached to the RecyclerView.
     */
    internal val adapter by lazy { SurveyAdapter(requireActivity(), this) }
    /**
     * Stays -1 until onFill stores a row; the bus listeners pass it straight to
     * adapter.updateData.
     */
    private var surveyCasePosition = -1
    /**
     * One-based page counter. onLoadMore increments it, a failed later page steps it back, and
     * deletes or submits reset it to 1.
     */
    internal var page = 1
    /**
     * Number of rows requested per server page.
     */
    internal val size = 40
    internal var curYear: String = CalendarUtils.getCurrentYearString()
    internal var curSearch = ""
    /**
     * These filter arrays are compared by content, not identity. Offline tasks are merged in only
     * for allStatus or unFillStatus, and the bottom bar is hidden for doneStatus.
     */
    protected var allStatus = arrayOf(1, 2, 3, 4)
    protected var unFillStatus = arrayOf(1, 2)
    protected var doneStatus = arrayOf(4)
    protected var reFillStatus = arrayOf(3)
    internal var curStatus = allStatus
    /**
     * Set to true when the user cancels an online download, and cleared again each time a new
     * download starts.
     */
    internal var canceledUpdate = false

    private lateinit var fatherView: View
    private lateinit var binding: FragSurveyListBinding
    /**
     * Assigned in initView. Several calls check it for null before showing dialogs.
     */
    internal var activity: FragmentActivity? = null
    /**
     * The case most recently opened through onFill; the bus listeners update it in place.
     */
    private var surveyCase: MSurveyCase? = null
    private var popupWindow: CaseMatchPopupWindow? = null
    private var commonBottomSelect: CustomBottomSelect? = null
    /**
     * Rows currently ticked. It is rebuilt from the adapter on each toggle and set to null by
     * updateData and by cancel-all.
     */
    private var selectList: ArrayList<MSurveyCase>? = null
    /**
     * Replaced by a new delegate for each offline download.
     */
    internal var loadOfflineDelegate: LoadOfflineTaskDelegate? = null

    override fun getLayoutId(): Int {
        return R.layout.frag_survey_list
    }

    /**
     * Must run before loadData, because binding is lateinit and updateData uses it. Registering
     * the bus listeners here ties them to this fragment as owner.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        this.fatherView = view
        binding = FragSurveyListBinding.bind(view)
        activity = requireActivity()
        binding.recyclerView.setAdapter(adapter)
        popupWindow = CaseMatchPopupWindow(activity, CaseMatchModel.ModelEnum.SURVEY_TASK)
        // The bar's select toggle goes to allSelect and its submit button goes to submitData.
        commonBottomSelect = binding.bottomSelect.apply {
            setCallback(activity, object : CustomBottomSelect.IBottomSelectCallback {
                override fun onSelect(select: Boolean) {
                    allSelect(select)
                }

                override fun onSubmit() {
                    submitData()
                }
            })
        }

        getLiveDataMsg()
    }

    /**
     * Clears the two keys registered in getLiveDataMsg once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiveDataBus.getInstance().clearMap("MSG_SURVEY_START_FILL_SUCCESS")
        LiveDataBus.getInstance().clearMap("MSG_SURVEY_START_SAVE_SUCCESS")
    }

    /**
     * On page 1 only the spinner is shown, so later pages append without hiding the list. The
     * coroutine first reads local tasks, then either shows only the offline tasks (no network) or
     * requests the server page. Either path passes the result to updateData.
     */
    internal fun loadData(year: String, status: Array<Int>, search: String, page: Int, size: Int) {
        if (page == 1) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }

        // The filters are recorded inside the coroutine, after both local reads finish. Reloads
        // and load-more therefore reuse the values from the most recent call.
        launch(Dispatchers.Main) {
            val offlineSurveyTaskList = loadOfflineSurveyTasks("")
            val unTakSurveyTaskList = loadUploadSurveyTasks("")
            // With no network the offline tasks form the whole list, marked as the last page so
            // load-more stops.
            val emptyData = PageListResult<MSurveyCase>()
            emptyData.list = offlineSurveyTaskList
            emptyData.isLastPage = true
            curYear = year
            curSearch = search
            curStatus = status
            // addOffline is false here because the offline tasks already are the list; an empty
            // unuploaded list means no local copies are merged.
            if (!NetWorkUtils.isNetworkAvailable(activity)) {
                updateData(
                    false,
                    status,
                    "",
                    emptyData,
                    offlineSurveyTaskList,
                    ArrayList()
                )
                return@launch
            } else {
                // The callback can carry both data and an error. updateData shows the error and
                // leaves the adapter as it is whenever the error string is not empty.
                model.loadSurveyTaskList(year, status, search, page, size) { data, error ->
                    if (data != null) {
                        updateData(
                            true,
                            status,
                            error,
                            data,
                            offlineSurveyTaskList,
                            unTakSurveyTaskList
                        )
                    } else {
                        // A null response becomes an empty last page. This still clears the first
                        // page, stops further paging and lets the error be shown. A failed later
                        // page steps the counter back, so the next load-more asks for it again.
                        if (page > 1) this@SurveyListBaseFragment.page = page - 1
                        val noData = PageListResult<MSurveyCase>()
                        noData.list = ArrayList()
                        noData.isLastPage = true
                        updateData(
                            true,
                            status,
                            error,
                            noData,
                            offlineSurveyTaskList,
                            unTakSurveyTaskList
                        )
                    }
                }
            }
        }
        // These logs run as soon as the coroutine is launched, before any data has arrived.
        LoggerUtils.logD(tag, "加载数据 year：${year} search：${search}")
        LoggerUtils.logD(tag, "加载数据 status：${JsonAnalyzeUtils.fromObject2Json(status)}")
    }

    /**
     * 添加离线案件数据
     */
    private fun updateData(
        addOffline: Boolean,
        status: Array<Int>,
        error: String,
        data: PageListResult<MSurveyCase>,
        offlineSurveyTaskList: List<MSurveyCase>,
        unTakSurveyTaskList: List<MSurveyCase>
    ) {
        // The spinner is hidden on every outcome, including errors, because the visibility of the
        // list and empty views is recomputed below.
        binding.load.loadingLayout.visibility = View.GONE
        if (StringUtils.isEmpty(error)) {
            if (page == 1) {
                // Offline tasks are put at the top of the first page only for online results.
                // Example: curStatus [1,2], 3 offline tasks and 40 server rows give 43 rows,
                // offline first, before getFinalSurveyTaskList combines them with the unuploaded
                // list.
                if (addOffline && CollectionUtils.listHasValue(offlineSurveyTaskList) && data.list != null) {
                    if (curStatus.contentEquals(allStatus) || curStatus.contentEquals(
                            unFillStatus
                        )
                    ) {
                        data.list.addAll(0, offlineSurveyTaskList)
                    }
                }
                // The first page replaces the adapter contents; later pages are appended.
                adapter.setData(
                    SurveyTaskUtil.getFinalSurveyTaskList(
                        data.list,
                        unTakSurveyTaskList
                    )
                )
            } else {
                adapter.addData(
                    SurveyTaskUtil.getFinalSurveyTaskList(
                        data.list,
                        unTakSurveyTaskList
                    )
                )
            }
            // Load-more stays enabled until the server marks a page as the last one.
            adapter.setHasMore(!data.isLastPage)
        } else {
            toastError(error)
        }

        // The check uses the whole adapter contents, not just this page, so an empty later page
        // still keeps the list visible.
        val hasData = CollectionUtils.listSize(adapter.getData()) > 0
        binding.run {
            binding.recyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
            binding.empty.loadingEmptyLayout.visibility = if (hasData) View.GONE else View.VISIBLE
        }
        // The selection is forgotten and the bar's count is reset to 0 after every refresh.
        selectList = null
        // The bulk bar appears only when rows exist and the status filter is not exactly [4].
        if (!doneStatus.contentEquals(status) && hasData) {
            commonBottomSelect?.showLayout(true)
        } else {
            commonBottomSelect?.showLayout(false)
        }
        commonBottomSelect?.updateSelectStatus(0)
        LoggerUtils.logD(tag, "刷新数据 data：${JsonAnalyzeUtils.fromObject2Json(data.list)}")
    }

    /**
     * Flips one row's tick, then recomputes the selection from all adapter rows so the bar's count
     * matches the list.
     */
    override fun onSelect(view: View, position: Int, msc: MSurveyCase) {
        msc.isSelect = !msc.isSelect
        adapter.updateData(msc, position)

        selectList = SurveyTaskUtil.getSelectData(adapter.getData())
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    /**
     * The default name is the case number, or the current time when there is none, shown as
     * "<name>_现场查勘" with a .zip suffix and a 30-character limit. Without storage permission the
     * app asks for it with request code 100, and the user has to confirm the dialog again.
     */
    override fun onDown(view: View, msc: MSurveyCase) {
        val initName = if (StringUtils.isEmpty(msc.caseNo)) CalendarUtils.getCurrentTime() else msc.caseNo
        InputDialog(activity).apply {
            setDialogListener(object : IDialogCallback {
                override fun onSureClick(input: Any) {
                    val fileName = input as String
                    if (PermissionUtil.hasStoragePermission(activity)) {
                        if (SurveyTaskUtil.isOfflineTask(msc)) {
                            if (activity != null) loadingDialog.showDialog()
                            loadOfflineDelegate = LoadOfflineTaskDelegate(requireActivity() as BaseActivity)
                            // The offline package path is the survey task folder plus the name
                            // after StringUtils.replaceNullBlank.
                            val offlineZipPath =
                                SurveyTaskUtil.getSurveyTaskPath() + StringUtils.replaceNullBlank(
                                    fileName
                                )
                            FileUtils.createSaveFile(offlineZipPath)
                            // loadLocalData suspends until the accident points are read on IO. The
                            // success toast and closing the loading dialog come only after
                            // loadOfflineTask returns.
                            launch(Dispatchers.Main) {
                                // 读取本地事故点数据并导出离线任务包
                                val accidentPoints = loadLocalData(msc.crowid)
                                loadOfflineDelegate?.loadOfflineTask(msc, accidentPoints, offlineZipPath)
                                downTaskToast(offlineZipPath)
                                loadingDialog.disDialog()
                            }
                        } else {
                            downOnLineTask(msc.crowid, fileName)
                        }
                    } else {
                        activity?.let { PermissionUtil.requestStoragePermissions(it, 100) }
                    }
                }
            })
        }.showDialog(
            DialogConfig.Builder()
                .setTitle("下载查勘数据")
                .setSure("确定")
                .setCancel("取消")
                .setEdittextHint("请输入下载文件保存名称")
                .setEdittextValue("${initName}_现场查勘")
                .setEdittextLength(30)
                .setSuffix(".zip")
                .setImgSrc(R.drawable.icon_load_survey)
                .setImgToast("查勘数据包")
                .build()
        )
    }

    /**
     * The progress dialog has a single button that acts as cancel: it flags canceledUpdate and
     * stops the download in downModel. DownOnLineCallback receives the dialog and this fragment so
     * it can report progress and finish.
     */
    private fun downOnLineTask(crowId: String, fileName: String) {
        val downDialog = DownLoadDialog(activity).apply {
            setDialogListener(object : IDialogCallback {
                override fun onSureClick(input: Any?) {
                    canceledUpdate = true
                    downModel.cancelDownLoad()
                }
            })
        }
        val downDialogConfig = DialogConfig.Builder()
            .setTitle("温馨提示：查勘任务下载中请勿退出")
            .setSure("取消")
            .setSureColor("#666666")
            .build()
        downDialog.showDialog(downDialogConfig)
        // Reset after the dialog is shown, so a cancel from an earlier download does not carry
        // over.
        canceledUpdate = false

        // Unlike the offline package, this path appends .zip to the entered name. Nothing is
        // downloaded if no file comes back.
        val file = FileUtils.createFileByPath(
            SurveyTaskUtil.getSurveyTaskPath() + StringUtils.replaceNullBlank(fileName) + ".zip"
        )

        file?.let {
            if (PermissionUtil.hasStoragePermission(activity)) {
                val downParameter = DownParameter()
                downParameter.surveyIds = crowId
                downModel.downloadDataPacket(
                    activity,
                    DownDelegate.DownModule.FIELD_SURVEY,
                    downParameter,
                    fileName,
                    file,
                    DownOnLineCallback(downDialog, this)
                )
            } else {
                activity?.let { PermissionUtil.requestStoragePermissions(it, 100) }
            }
        }
    }

    /**
     * 下载成功提示
     */
    internal fun downTaskToast(path: String) {
        if (StringUtils.isEmpty(path)) return
        val showPath = SurveyTaskUtil.getDownPath(path)
        val fileName = SurveyTaskUtil.getDownPathFileName(path)
        val toast = ToastDialog(activity)
        toast.setDialogListener(object : IDialogCallback {
            override fun onSureClick(input: Any?) {
                // 复制到粘贴板
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the displayed folder path, not the full file path, as plain text with no
                // label.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, showPath))
            }
        })
        toast.showDialog(
            DialogConfig.Builder()
                .setTitle("温馨提示")
                .setContent("查勘任务下载成功\n 文件保存路径如下\n${showPath}\n您可以复制路径到粘贴板")
                .setSure("复制")
                .setCancel("取消")
                .build()
        )
        LoggerUtils.logD(tag, "案件分享提示 path：$path fileName:$fileName")
    }

    /**
     * 上传
     */
    override fun onUpload(view: View, position: Int, msc: MSurveyCase) {
        var form = SurveyCaseUploadEvent.From.SURVEY_LIST_UPLOAD_LINE
        if (SurveyTaskUtil.isOfflineTask(msc)) {
            form = SurveyCaseUploadEvent.From.SURVEY_LIST_UPLOAD_OFFLINE
        }
        // The accident points and opinions are read on IO. A separate main-thread job shows the
        // loading dialog and disables the row's upload button while the upload is running.
        launch(Dispatchers.IO) {
            val list = model.loadVAccidentPoint(msc.crowid)
            val vSurveyOpinions = model.loadSurveyOpinions(msc.crowid)
            launch(Dispatchers.Main) {
                loadingDialog.showDialog()
                msc.isUploadCanAction = false
                adapter.updateData(msc, position)
            }
            model.upload(
                requireActivity(), msc, list, vSurveyOpinions, form
            ) { success, error ->
                loadingDialog.disDialog()
                // A non-empty success string counts as success. The crowid goes through
                // SurveyTaskUtil.getCrowId, the local temporary flag is cleared and the row is
                // told to ask for a case match; both outcomes enable the upload button again.
                if (!TextUtils.isEmpty(success)) {
                    msc.crowid = SurveyTaskUtil.getCrowId(msc.crowid)
                    msc.isHasLocalTemStorage = false
                    msc.uploadErrorToast = "请进行案件匹配"
                    msc.isUploadCanAction = true
                    adapter.updateData(msc, position)
                    toastSuccess("上传成功")
                } else {
                    msc.uploadErrorToast = "上传失败，请重新上传"
                    msc.isUploadCanAction = true
                    adapter.updateData(msc, position)
                    toastError(error)
                }
            }
        }
    }

    /**
     * 案件匹配
     */
    override fun onMatch(view: View, position: Int, msc: MSurveyCase) {
        if (popupWindow == null) return
        // Seeds the popup with the route, stake and coordinate fields already stored on the case.
        val caseMatch = CaseMatch().apply {
            matchRouteCode = msc.matchRouteCode
            matchZh = msc.matchZh
            matchJd = msc.matchJd
            matchWd = msc.matchWd
        }
        popupWindow!!.setCallback(object :
            CaseMatchPopupWindow.CaseMatchPopupWindowCallback {
            override fun onMatchCaseNo(caseNo: String?) {
                loadingDialog.showDialog()
                model.caseNoMatch(msc.crowid, caseNo) { data, error ->
                    if (data != null) {
                        val serverCaseNo = data.caseNo
                        // The server's case number wins when present. Example: server returns
                        // blank, user typed X, so the row gets X.
                        val mCaseNo = if (!StringUtils.isEmpty(serverCaseNo)) serverCaseNo else caseNo
                        msc.apply {
                            policyNo = data.policyNo
                            insurance = data.insurant
                            this.caseNo = mCaseNo
                            caseReportTime = data.reportTime
                            person = data.reportPerson
                            phone = data.phone
                            createByName = data.surveyor
                            uploadErrorToast = ""
                            // A matched case is set to status "2" and its upload error hint is
                            // cleared.
                            status = "2"
                        }
                        adapter.updateData(msc, position)
                        toastSuccess("案件匹配成功")
                    } else {
                        toastError(error)
                    }
                    loadingDialog.disDialog()
                }
            }

            override fun onSearchCaseNo(caseNo: String?) {
                // A search only broadcasts the typed number over the bus; the list itself is not
                // reloaded here.
                sendMsg(caseNo ?: "")
            }
        })
        popupWindow!!.showPopupWindow(fatherView)
        popupWindow!!.resetData(caseMatch)
        popupWindow!!.getCaseNoBefore("")
    }

    /**
     * 开始填报/重新填报
     */
    override fun onFill(view: View, position: Int, msc: MSurveyCase) {
        launch(Dispatchers.Main) {
            surveyCase = msc
            surveyCasePosition = position
            // An offline task is reopened from its stored local record when one is found by
            // crowid. Otherwise the case opens in the default mode.
            if (SurveyTaskUtil.isOfflineTask(msc)) {
                val list = loadOfflineSurveyTasks(msc.crowid)
                if (list.isNotEmpty()) {
                    SurveyChainFragment.show(view.context, list[0], OperateStatus.REEDIT)
                } else {
                    SurveyChainFragment.show(view.context,msc)
                }
            } else {
                val list = loadUploadSurveyTasks(msc.crowid)
                // An online task with an unuploaded local copy asks before restoring. Only the
                // confirm button has a listener, so declining opens nothing from here.
                if (list.isNotEmpty()) {
                    val taskByCaseId = list[0]
                    val toastDialog = ToastDialog(activity)
                    toastDialog.setDialogListener(object : IDialogCallback {
                        override fun onSureClick(input: Any?) {
                            // 从本地暂存恢复
                            SurveyChainFragment.show(view.context, taskByCaseId, OperateStatus.REEDIT)
                        }
                    })
                    toastDialog.showDialog(
                        DialogConfig.Builder()
                            .setTitle("温馨提示")
                            .setContent("案件：${msc.caseNo} 存在暂存记录，是否从本地暂存恢复？")
                            .setSure("是")
                            .setCancel("否")
                            .build()
                    )
                } else {
                    SurveyChainFragment.show(view.context,msc)
                }
            }
        }
    }

    /**
     * 查看结果
     */
    override fun onDetails(view: View, position: Int, msc: MSurveyCase) {
        SurveyChainFragment.show(view.context,msc,OperateStatus.DETAILS)
    }

    override fun onDel(view: View, position: Int, msc: MSurveyCase) {
        val toastDialog = ToastDialog(activity)
        toastDialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(input: Any) {
                // Checks that the position is still valid in the adapter before deleting, since
                // the list may have changed while the dialog was open.
                if (CollectionUtils.canOperations(adapter.getData(), position)) {
                    // Offline tasks are deleted only from local storage on IO; other tasks are
                    // deleted on the server. Both paths reload from page 1 with the current
                    // filters and broadcast the change.
                    if (SurveyTaskUtil.isOfflineTask(msc)) {
                        launch(Dispatchers.IO) {
                            model.deleteSurveyTask(msc.crowid)
                            withContext(Dispatchers.Main) {
                                toastSuccess("删除任务成功")
                                page = 1
                                loadData(curYear, curStatus, curSearch, page, size)
                                sendMsg("")
                            }
                        }
                    } else {
                        if (activity != null) loadingDialog.showDialog()
                        model.delSurveyTask(msc.crowid) { data, _ ->
                            if (data == true) {
                                toastSuccess("删除任务成功")
                                page = 1
                                loadData(curYear, curStatus, curSearch, page, size)
                                sendMsg("")
                            } else {
                                toastError("删除任务失败")
                            }
                            loadingDialog.disDialog()
                        }
                    }
                    LoggerUtils.logD(tag, "删除 case：${JsonAnalyzeUtils.fromObject2Json(msc)}")
                }
            }
        })
        toastDialog.showDialog(
            DialogConfig.Builder()
                .setTitle("温馨提示")
                .setContent("您确定删除此查勘任务？")
                .setSure("是")
                .setCancel("否")
                .build()
        )
    }

    /**
     * true是取消全选
     */
    private fun allSelect(allSelect: Boolean) {
        // Does nothing when the adapter does not allow select-all. Choosing true clears every tick
        // and sets the count to 0; false ticks every row and rebuilds the selection from the
        // adapter.
        if (!adapter.canAllSelect()) return
        if (allSelect) {
            val selectData = SurveyTaskUtil.cancelAllSelectData(adapter.getData())
            adapter.updateAllData(selectData)
            selectList = null
        } else {
            val selectData = SurveyTaskUtil.allSelectData(adapter.getData())
            adapter.updateAllData(selectData)
            selectList = SurveyTaskUtil.getSelectData(adapter.getData())
        }
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    /**
     * 提交查勘
     */
    private fun submitData() {
        // Returns when nothing is selected. count includes null entries, which the loop below
        // skips.
        if (selectList.isNullOrEmpty()) return
        val count = CollectionUtils.listSize(selectList)
        if (activity != null) loadingDialog.showDialog()
        // One request is sent per selected case. Only the callback that completes the last
        // outstanding request closes the loading dialog and reports success or failure.
        val total = selectList?.count { it != null } ?: 0
        var finished = 0
        var failed = false
        for (i in 0 until count) {
            // Null entries are skipped and are not counted as outstanding requests.
            val msc = selectList?.get(i) ?: continue
            model.completeSurveyCase(msc.caseNo, msc.crowid) { data, _ ->
                // The model answers false, not null, when a request fails.
                if (data != true) failed = true
                finished++
                if (finished == total) {
                    loadingDialog.disDialog()
                    // One failed request is enough to show the failure toast and skip the reload
                    // from page 1.
                    if (!failed) {
                        toastSuccess("查勘成功")
                        page = 1
                        loadData(curYear, curStatus, curSearch, page, size)
                        sendMsg("")
                    } else {
                        toastError("查勘失败")
                    }
                }
            }
        }
    }

    /**
     * 初始化监听事件
     */
    private fun getLiveDataMsg() {
        LiveDataBus.getInstance().receivedMsg(
            "MSG_SURVEY_START_FILL_SUCCESS", this
        ) { msg ->
            msg?.let { liveMsg ->
                surveyCase?.let {
                    // After a fill succeeds, an offline task's crowid goes through
                    // SurveyTaskUtil.getCrowId before the row is refreshed.
                    if (SurveyTaskUtil.isOfflineTask(surveyCase!!)) {
                        surveyCase!!.crowid = SurveyTaskUtil.getCrowId(surveyCase!!.crowid)
                    }
                    // Both listeners copy the route name and code from the message and set status
                    // "2". Only a fill success broadcasts the change.
                    surveyCase!!.status = "2"
                    surveyCase!!.routeName = liveMsg.routeName
                    surveyCase!!.routeCode = liveMsg.routeCode
                    adapter.updateData(surveyCase!!, surveyCasePosition)
                    sendMsg("")
                }
                LoggerUtils.logD(
                    tag, "开始填报-填报成功 msg：${JsonAnalyzeUtils.fromObject2Json(liveMsg)}"
                )
            }
        }

        LiveDataBus.getInstance().receivedMsg(
            "MSG_SURVEY_START_SAVE_SUCCESS", this
        ) { msg ->
            msg?.let { liveMsg ->
                surveyCase?.let {
                    surveyCase!!.status = "2"
                    surveyCase!!.routeName = liveMsg.routeName
                    surveyCase!!.routeCode = liveMsg.routeCode
                    // A save keeps the work local, so online tasks are marked as having a
                    // temporary copy; onFill then offers to restore it.
                    if (!SurveyTaskUtil.isOfflineTask(surveyCase!!)) surveyCase!!.isHasLocalTemStorage = true
                    adapter.updateData(surveyCase!!, surveyCasePosition)
                }
                LoggerUtils.logD(
                    tag, "开始填报-保存成功 msg：${JsonAnalyzeUtils.fromObject2Json(liveMsg)}"
                )
            }
        }
    }

    /**
     * Posts on the main thread with the search field set to caseNo. Callers pass an empty string
     * after a list change, or the typed number from the match popup.
     */
    private fun sendMsg(caseNo: String) {
        val msg = LiveDataMsg().apply {
            search = caseNo
        }
        LiveDataBus.getInstance().sendMsgInMainThread(
            "MSG_SURVEY_FINISH_DEL_SUCCESS", msg
        )
    }

    /**
     * Increments before loading; if the request fails, loadData steps the page back so the same
     * page is asked for again.
     */
    override fun onLoadMore() {
        page++
        loadData(curYear, curStatus, curSearch, page, size)
    }

    /**
     * 加载离线任务
     */
    private suspend fun loadOfflineSurveyTasks(crowId: String): List<MSurveyCase> {
        return suspendCancellableCoroutine { continuation ->
            launch(Dispatchers.IO) {
                val list = model.loadSurveyTask(
                    crowId,
                    ""
                )
                continuation.resume(SurveyTaskUtil.getOfflineTaskList(list))
            }
        }
    }

    /**
     * 加载未上传任务
     */
    private suspend fun loadUploadSurveyTasks(crowId: String): List<MSurveyCase> {
        return suspendCancellableCoroutine { continuation ->
            launch(Dispatchers.IO) {
                val list = model.loadSurveyTask(
                    crowId,
                    ""
                )
                continuation.resume(SurveyTaskUtil.getUnUploadTaskList(list))
            }
        }
    }

    /**
     * Suspends until the accident points for crowId are read on IO; onDown uses them to build the
     * offline package.
     */
    internal suspend fun loadLocalData(crowId: String): MutableList<VAccidentPoint> {
        return suspendCancellableCoroutine { continuation ->
            launch(Dispatchers.IO) {
                continuation.resume(model.loadVAccidentPoint(crowId))
            }
        }
    }

    companion object {

        /**
         * 离线任务crowId标记
         */
        const val OFFLINE_TASK_CROW_ID_FLAG = "offline_"
    }
}

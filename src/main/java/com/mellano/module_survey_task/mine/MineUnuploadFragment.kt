/*
 * Shows the locally saved survey cases that have not been uploaded yet, and lets the user search,
 * delete, re-edit or upload each one. loadData reads cases through the model on the IO dispatcher
 * and filters them with SurveyTaskUtil. It then hands the list to the shared adapter, whose
 * onBindViewHolder callback draws each row and wires its buttons. Deleting or successfully
 * uploading a case removes its row and toggles the empty-data view. The fragment registers with
 * MessageController in initView and unregisters in onDestroyView, and in between it reacts to save
 * and upload events by reloading the list or deleting drafts.
 */
package com.mellano.module_survey_task.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mellano.module_common.adapter.CommonListAdapter
import com.mellano.module_common.extention.adjustMarginMineFragment
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.databinding.FragSurveyMineUnuploadBinding
import com.mellano.module_survey_task.databinding.ItemSurveyMineUnuploadBinding
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.event.SurveyCaseSaveEvent
import com.mellano.module_survey_task.event.SurveyCaseUploadEvent
import com.mellano.module_survey_task.event.SurveyCaseUploadEvent.From
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.survey.OperateStatus
import com.mellano.module_survey_task.survey.SurveyChainFragment
import com.peldavio.app.basics.utils.network.NetWorkUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.tools.event.MessageController
import com.peldavio.tools.event.Subscribe
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

open class MineUnuploadFragment : BaseFragment(), CommonListAdapter.Callback<MSurveyCase> {

    /**
     * Lazily created and shared by the load, delete and upload paths, so every call goes through
     * one model instance.
     */
    protected val model by lazy { SurveyTaskModel() }
    protected val adapter by lazy { CommonListAdapter(this) }

    protected lateinit var binding: FragSurveyMineUnuploadBinding
    /**
     * Read only once in initView, so the upload button's visibility reflects the network state
     * when the view was created, not later changes.
     */
    private var hasNetwork = true

    override fun getLayoutId(): Int {
        return R.layout.frag_survey_mine_unupload
    }

    override fun onLoadMore() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragSurveyMineUnuploadBinding.bind(view)
        hasNetwork = NetWorkUtils.isNetworkAvailable(activity)
        binding.header.tvTips.visibility = if (showTips()) View.VISIBLE else View.GONE
        // Each search click reloads with whatever text is currently in the search box.
        binding.header.searchView.setOnSearchClickListener {
            loadData()
        }
        binding.listView.setAdapter(adapter)
        MessageController.getInstance().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Only loads when the list is empty. A list that is already filled is kept and changes
        // only through deletes, uploads and subscribed events.
        if (adapter.list.isEmpty()) {
            loadData()
        }
    }

    protected open fun showTips(): Boolean {
        return true
    }

    protected open fun loadData() {
        launch(Dispatchers.Main) {
            val searchText = binding.header.searchView.getInputText()
            val searchLength = searchText.length
            // Inputs of 1 to 3 characters are rejected with a toast asking for the last four
            // digits of the case number. For example, "12" stops here, while "" or "1234" goes on
            // to query.
            if (searchLength in 1..3) {
                toastError("请输入案件号后四位")
                return@launch
            }
            val list = loadSurveyTasks(searchText)
            adapter.setData(list)
            // Every matching case arrives in one batch, so paging is closed at once, which matches
            // the empty onLoadMore.
            adapter.isLastPage(true)
            binding.flEmptyData.visibility = if (adapter.list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private suspend fun loadSurveyTasks(caseNo: String) =
        suspendCancellableCoroutine<List<MSurveyCase>> {
            launch(Dispatchers.IO) {
                val dbCasesList = model.loadSurveyTask("", caseNo)
                val filterSurveyCaseList = SurveyTaskUtil.getMineUnUploadTaskList(dbCasesList)
                it.resume(filterSurveyCaseList)
            }
        }

    private suspend fun deleteSurveyTask(crowId: String) =
        suspendCancellableCoroutine<Unit> {
            launch(Dispatchers.IO) {
                model.deleteSurveyTask(crowId)
                it.resume(Unit)
            }
        }

    override fun getItemLayoutId(): Int {
        return R.layout.item_survey_mine_unupload
    }

    /**
     * Each row shows its option buttons and hides the arrow, and a row or its offline badge is
     * shown only when its data is present.
     */
    override fun onBindViewHolder(holder: CommonListAdapter.VH, data: MSurveyCase, position: Int) {
        val binding = ItemSurveyMineUnuploadBinding.bind(holder.itemView)
        binding.llOptions.visibility = View.VISIBLE
        binding.arrowImg.visibility = View.GONE
        binding.offlineImg.visibility = if (SurveyTaskUtil.isOfflineTask(data)) {
            View.VISIBLE
        } else View.GONE

        //案件号
        val caseNo = data.getCaseNo()
        binding.caseNo.setContentNumLastBigBold(
            caseNo,
            data.getCaseNoBefore(),
            data.getCaseNoLast(),
            1.1f
        )
        binding.caseNoLayout.visibility =
            if (StringUtils.isEmpty(caseNo)) View.GONE else View.VISIBLE
        //调查事项
        binding.taskName.text = data.surveyInfoName
        binding.taskNameLayout.visibility = //是否显示
            if (SurveyTaskUtil.showTaskName(data)) View.VISIBLE else View.GONE
        //查勘地址
        val address = data.getAddress()
        binding.address.text = address
        binding.addressLayout.visibility =
            if (StringUtils.isEmptyAndContainsBlank(address)) View.GONE else View.VISIBLE
        //查勘时间
        binding.time.text = data.createDate
        binding.timeLayout.visibility =
            if (StringUtils.isEmpty(data.createDate)) View.GONE else View.VISIBLE
        //调查人员
        binding.surveyPeople.text = data.createByName
        binding.surveyPeopleLayout.visibility =
            if (StringUtils.isEmpty(data.createByName)) View.GONE else View.VISIBLE
        //删除
        binding.btnDelete.antiShakeClickListener {
            // The delete runs only from the dialog's confirm callback.
            showDeleteDialog {
                delete(data)
            }
        }
        //修改
        binding.btnEdit.antiShakeClickListener {
            // Opens the survey chain in re-edit mode for this case.
            SurveyChainFragment.show(it.context, data, OperateStatus.REEDIT)
        }
        //上传
        binding.btnUpload.visibility = if (hasNetwork) View.VISIBLE else View.GONE
        binding.btnUpload.antiShakeClickListener {
            upload(data)
        }
        holder.itemView.adjustMarginMineFragment(position)
    }

    /**
     * Suspends until the database row is gone, then removes the item from the adapter, so the list
     * never shows a row that a reload would not return. This runs after the confirm dialog and
     * after a successful upload.
     */
    internal fun delete(data: MSurveyCase) {
        launch {
            val crowId = data.crowid
            deleteSurveyTask(crowId)
            adapter.removeData(data)
            binding.flEmptyData.visibility = if (adapter.list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun showDeleteDialog(callback: () -> Unit) {
        ToastDialog(activity).apply {
            // Only the confirm button invokes the callback; cancelling just closes the dialog.
            setDialogListener(object : IDialogCallback {
                override fun onSureClick(obj: Any) {
                    callback()
                }
            })
        }.showDialog(
            DialogConfig.Builder()
                .setContent("删除后无法恢复，是否继续？")
                .setCancel("取消")
                .build()
        )
    }

    private fun upload(data: MSurveyCase) {
        // Shown before the IO work starts and dismissed inside the upload callback on both success
        // and failure.
        val loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.showDialog("数据上传中...", false)
        launch(Dispatchers.IO) {
            val accidentPoints =
                model.loadVAccidentPoint(data.crowid)
            val surveyOpinions =
                model.loadSurveyOpinions(data.crowid)
            // Points and opinions are loaded by crowid before the upload. The
            // From.UN_UPLOADED_LIST tag lets onUpload ignore the resulting event.
            model.upload(
                requireActivity(),
                data,
                accidentPoints,
                surveyOpinions,
                From.UN_UPLOADED_LIST
            ) { result, error ->
                if (!TextUtils.isEmpty(result)) {
                    toastSuccess("上传成功")
                    delete(data)
                } else {
                    toastError(error)
                }
                loadingDialog.disDialog()
            }
        }
    }

    @Subscribe
    fun onSave(event: SurveyCaseSaveEvent) {
        loadData()
    }

    @Subscribe
    open fun onUpload(event: SurveyCaseUploadEvent) {
        when (event.from) {
            // Offline drafts are stored under a prefixed id; for example, crowId "42" deletes
            // "offline_42". The reload waits for the delete because deleteSurveyTask suspends.
            From.SURVEY_LIST_UPLOAD_OFFLINE -> {
                launch {
                    deleteSurveyTask("offline_${event.crowId}")
                    loadData()
                }
            }

            From.SURVEY_LIST_UPLOAD_LINE -> {
                // Online uploads delete the draft under the raw crowId before reloading.
                launch {
                    deleteSurveyTask(event.crowId)
                    loadData()
                }
            }

            // upload() deletes the draft and removes its row; a reload here could read it back
            // before the delete is done.
            From.UN_UPLOADED_LIST -> {}

            else -> {
                // Any other source just refreshes the list.
                loadData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView, so no events reach this fragment after its views
        // are gone.
        MessageController.getInstance().unregister(this)
    }
}

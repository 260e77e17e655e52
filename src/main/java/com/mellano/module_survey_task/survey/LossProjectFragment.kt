/*
 * Shows the loss-project list for the survey case held in the shared chain view model. A
 * sort/query delegate collects filter choices and passes them to a list delegate, which loads
 * points and reports changed data back. Changed data is uploaded when the network is available and
 * the task is not offline, and otherwise saved locally. The bottom bar offers select-all, merge
 * and sign, and the list delegate's selection callback decides whether merge and sign are shown as
 * enabled. Between initView and onDestroyView the fragment is registered on MessageController for
 * upload and save events, which refresh the list and forward route info over LiveDataBus.
 */
package com.mellano.module_survey_task.survey

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.mellano.module_common.GlobalSingleton
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.databinding.FragLossProjectBinding
import com.mellano.module_survey_task.delegate.LossProjectListDelegate
import com.mellano.module_survey_task.delegate.LossProjectSortDelegate
import com.mellano.module_survey_task.entity.MAccidentPoint
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.event.SurveyCaseSaveEvent
import com.mellano.module_survey_task.event.SurveyCaseUploadEvent
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.mellano.module_survey_task.view.dialog.SelectPointDialog
import com.mellano.module_survey_task.viewmodel.SurveyChainViewModel
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.network.NetWorkUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.view.ViewUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.tools.event.MessageController
import com.peldavio.tools.event.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LossProjectFragment : BaseFragment() {

    private lateinit var binding: FragLossProjectBinding

    /**
     * Lazy, so requireActivity runs only on first use after attach. The same dialog instance is
     * shown and dismissed by submit, showMergeDialog and loadPointLossItemList.
     */
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }
    internal val model by lazy { SurveyTaskModel() }

    /**
     * Null until initView copies it from chainViewModel; the click handlers and the upload
     * callback dereference it with !!, so they throw if the view model had no case.
     */
    internal var case_: MSurveyCase? = null
    /**
     * Scoped to the parent fragment when there is one, else to the activity, so this fragment and
     * its siblings share one case, status and selection state.
     */
    private val chainViewModel: SurveyChainViewModel by viewModels({ parentFragment ?: requireActivity() })

    private val sortDelegate by lazy {
        LossProjectSortDelegate(requireActivity() as BaseActivity)
    }

    private val listDelegate by lazy {
        LossProjectListDelegate(requireActivity() as BaseActivity, chainViewModel,
            object : LossProjectListDelegate.ISelectCallback {
                // Merge counts as enabled only when exactly one point and at least one loss are
                // selected: counts 1 and 3 enable it, while 2 and 3 do not. Sign is enabled when
                // lossRemoveCount is above zero.
                override fun onSelect(pointSelectCount: Int, lossSelectCount: Int, lossRemoveCount: Int) {
                    updateMerge(pointSelectCount == 1 && lossSelectCount > 0)
                    updateSign(lossRemoveCount > 0)

                    LoggerUtils.log("回调 pointSelectCount：${pointSelectCount} lossSelectCount:${lossSelectCount} lossRemoveCount:$lossRemoveCount")
                }
            })
    }

    override fun getLayoutId() = R.layout.frag_loss_project

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragLossProjectBinding.bind(view)

        // Must run before the delegates start loading, because submit, save and the bottom-bar
        // visibility below all read case_.
        case_ = chainViewModel.case
        // The sort delegate's callback hands every filter value straight to
        // listDelegate.requestPoint; this also creates the lazy listDelegate on first access.
        sortDelegate.setup(view, binding.sortLayer, binding.queryLayer) { isDefault, tempStorage, sortType, ldbm, firstType, secondType ->
            listDelegate.requestPoint(isDefault, tempStorage, sortType, ldbm, firstType, secondType)
        }
        // Every data change reported by the list delegate is routed through onDataChanged, which
        // chooses between upload and local save.
        listDelegate.setup(this, binding) {
            onDataChanged(it)
        }

        // 回显的时不需要筛选框
        if (chainViewModel.isReEdit()) {
            // When re-editing, the sort/query header is hidden and the list container gets a top
            // margin in its place.
            binding.flSortQuery.visibility = View.GONE
            val topM = resources.getDimensionPixelSize(com.peldavio.tools.R.dimen.dp_16)
            ViewUtils.setMarginTop(binding.flListContainer, topM)
        }

        // Starts the first load; it reaches requestPoint through the sort delegate callback
        // registered above.
        sortDelegate.doSortOrQuery(true, false)

        binding.flAdd.antiShakeClickListener {
            AddNewFragment.show(requireActivity() as BaseActivity, case_!!)
        }
        // Adding new items is hidden only in DETAILS status.
        binding.flAdd.visibility = if (chainViewModel.status != OperateStatus.DETAILS) View.VISIBLE else View.GONE

        // The check view's selected state decides whether to clear or select all; the selection
        // itself lives in chainViewModel.
        binding.lossBottom.ivCheck.antiShakeClickListener {
            if (it.isSelected) {
                chainViewModel.unselectAllLoss()

            } else {
                chainViewModel.selectAllLoss(requireActivity())

            }
        }

        // 合并
        binding.lossBottom.mergeLl.antiShakeClickListener {
            // canAction filters the selection before acting, because updateMerge only restyles the
            // button and never disables the click.
            chainViewModel.getSelectedLoss(false) { list ->
                if (SurveyTaskUtil.canAction(list)) {
                    showMergeDialog(
                        case_!!.caseNo,
                        case_!!.crowid,
                        list
                    )
                }
            }
        }

        // 签署
        binding.lossBottom.signLl.antiShakeClickListener {
            chainViewModel.getSelectedLoss(true) { list ->
                if (SurveyTaskUtil.canAction(list)) {
                    // Broadcasts the selected flag on MSG_SURVEY_SIGN; updateSign later clears it
                    // with an empty flag.
                    sendMsg("选中")
                }
            }
        }
        // The bottom action bar is hidden in DETAILS status or for offline tasks, whatever the
        // network state.
        binding.flBottom.visibility = if (chainViewModel.status == OperateStatus.DETAILS || SurveyTaskUtil.isOfflineTask(case_)) View.GONE else View.VISIBLE
        binding.lossBottom.tvMoney.visibility = if (GlobalSingleton.getInstance().fieldSurveyMoney) View.VISIBLE else View.GONE

        // Registration is tied to the view lifecycle and is undone in onDestroyView, so no event
        // handler touches the binding after the view is gone.
        MessageController.getInstance().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageController.getInstance().unregister(this)
    }

    private fun onDataChanged(list: List<VAccidentPoint>) {
        // Both conditions are needed for an upload: online with an offline task, or offline with
        // any task, falls through to save.
        if (NetWorkUtils.isNetworkAvailable(requireContext()) && !SurveyTaskUtil.isOfflineTask(case_)) {
            submit(list)
        } else {
            save(list)
        }
    }

    // 提交
    private fun submit(list: List<VAccidentPoint> = listDelegate.getSelectedLoss()) {
        case_?.let {
            loadingDialog.showDialog()
            model.upload(requireActivity(), it, list, null, SurveyCaseUploadEvent.From.LOSS_LIST) { result, msg ->
                loadingDialog.disDialog()
                // An empty result means the upload failed. Confirming the failure dialog saves
                // the same list locally, so the edits are kept.
                if (!TextUtils.isEmpty(result)) {
                    // After a successful upload, the local copy stored under the case's crowid is
                    // deleted on the IO dispatcher.
                    launch(Dispatchers.IO) {
                        model.deleteSurveyTask(case_!!.crowid)
                    }
                    toastSuccess("上传成功")
                } else {
                    val dialog = ToastDialog(requireActivity())
                    dialog.setDialogListener(object : IDialogCallback {
                        // Confirming the failure dialog saves the same list locally.
                        override fun onSureClick(obj: Any) {
                            save(list)
                        }
                    })
                    dialog.showDialog(
                        DialogConfig.Builder()
                            .setTitle("上传失败")
                            .setContent(msg)
                            .setSure("知道了")
                            .build()
                    )
                }
            }
        }
    }

    // 暂存
    internal fun save(list: List<VAccidentPoint> = listDelegate.getSelectedLoss()) {
        // The model save runs on IO and the toast on Main; the toast still appears when case_ is
        // null and nothing was saved.
        launch(Dispatchers.IO) {
            case_?.let {
                model.save(it, list, null)
            }
            launch(Dispatchers.Main) {
                toastSuccess("已暂存本地")
            }
        }
    }

    @Subscribe
    fun onUpload(event: SurveyCaseUploadEvent) {
        // Events that come from other sources fall into the empty else branch and are ignored.
        when (event.from) {
            SurveyCaseUploadEvent.From.ADD_NEW_POINT -> {
                // A point added elsewhere is inserted into the shared view model rather than
                // reloaded.
                chainViewModel.addNewPoint(event.point)
            }
            SurveyCaseUploadEvent.From.LOSS_LIST -> {
                // After a successful upload from this list, a re-edit session becomes an ordinary
                // FILL session.
                if (chainViewModel.status == OperateStatus.REEDIT) {
                    chainViewModel.status = OperateStatus.FILL
                }
                sortDelegate.doSortOrQuery(false, false)

                var msg = LiveDataMsg()
                msg.setRouteName(event.routeName)
                msg.setRouteCode(event.routeCode)
                // Passes the event's route name and code to listeners of the start-fill success
                // message.
                LiveDataBus.getInstance().sendMsgInMainThread("MSG_SURVEY_START_FILL_SUCCESS", msg)
            }
            SurveyCaseUploadEvent.From.CONFIRMED_SIGN -> {
                sortDelegate.doSortOrQuery(false, false)

                var msg = LiveDataMsg()
                LiveDataBus.getInstance().sendMsgInMainThread("MSG_SURVEY_SIGN_SURE_CANCEL", msg)
            }
            else -> {}
        }
    }

    @Subscribe
    fun onSave(event: SurveyCaseSaveEvent) {
        // Refreshes with the second flag set to true, unlike the upload handlers, then forwards
        // the route info.
        sortDelegate.doSortOrQuery(false, true)

        var msg = LiveDataMsg()
        msg.setRouteName(event.routeName)
        msg.setRouteCode(event.routeCode)
        LiveDataBus.getInstance().sendMsgInMainThread("MSG_SURVEY_START_SAVE_SUCCESS", msg)
    }

    /**
     * Only changes the text colour and icon tint; it never enables or disables the click listener.
     */
    internal fun updateMerge(isEnable: Boolean) {
        if (isEnable) {
            binding.lossBottom.mergeTv.setTextColor(Color.parseColor("#3D3D3D"))
            ViewUtils.setImageViewColor(binding.lossBottom.mergeIv, 50)
        } else {
            binding.lossBottom.mergeTv.setTextColor(Color.parseColor("#666666"))
            ViewUtils.setImageViewColor(binding.lossBottom.mergeIv, 0)
        }
    }

    internal fun updateSign(isEnable: Boolean) {
        if (isEnable) {
            binding.lossBottom.signTv.setTextColor(Color.parseColor("#3D3D3D"))
            ViewUtils.setImageViewColor(binding.lossBottom.signIv, 50)
        } else {
            binding.lossBottom.signTv.setTextColor(Color.parseColor("#666666"))
            ViewUtils.setImageViewColor(binding.lossBottom.signIv, 0)
            // Losing sign eligibility also broadcasts an empty flag, so listeners drop any earlier
            // selected state.
            sendMsg("")
        }
    }

    private fun showMergeDialog(
        caseNo: String,
        surveyId: String,
        list: List<VAccidentPoint>
    ) {
        val activity = requireActivity()
        // The activity is checked here and again in the callback, because it may be finished
        // before the asynchronous result arrives.
        if (!ActivityStatusUtils.isActivityIsAlive(activity)) return
        loadingDialog.showDialog()
        model.loadAccidentPointList(
            activity,
            false,
            caseNo,
            surveyId,
            "2",
            "",
            "",
            "",
            1,
            9999999
        ) { result, tips ->
            loadingDialog.disDialog()
            // A null result or an empty list shows the model's tips as an error, and no dialog is
            // created.
            if (result != null && CollectionUtils.listHasValue(result.list)) {
                if (ActivityStatusUtils.isActivityIsAlive(activity)) {
                    val config = DialogConfig.Builder()
                        .setTitle("合并出险点")
                        .setToast("合并出险点会将所选择的出险点信息及损失项合并到目标出险点，并删除原出险点，该操作不可逆，请谨慎作。")
                        .setContent("请选择一个目标出险点")
                        .setCancel("取消")
                        .setSure("确定")
                        .build()
                    val dialog = SelectPointDialog(activity, object : SelectPointDialog.ISelectPointCallback {
                        override fun onSure(point: MAccidentPoint?) {
                            // A confirm with no chosen target does nothing.
                            if (point == null) return
                            loadPointLossItemList(point, list)
                        }
                    })
                    // The dialog offers only the points that getCanActionPointList keeps from the
                    // full list against the selection; if none remain, an info toast is shown
                    // instead.
                    val actionList = SurveyTaskUtil.getCanActionPointList(result.list, list)
                    if (CollectionUtils.listHasValue(actionList)) {
                        dialog.showDialog(config)

                        // The list is pushed into the already-shown dialog 500 ms later, posted
                        // through a view in this fragment.
                        binding.lossBottom.mergeLl.postDelayed({
                            dialog.updateList(actionList)
                        }, 500)
                    } else {
                        toastInfo("暂无可合并的出险点")
                    }
                }
            } else {
                toastError(tips)
            }
        }
    }

    /**
     * Fetches the target point's existing loss items, appends the loss items of every selected
     * point that has children, and hands the combined VAccidentPoint to chainViewModel.mergePoint.
     */
    internal fun loadPointLossItemList(
        target: MAccidentPoint,
        originalList: List<VAccidentPoint>
    ) {
        loadingDialog.showDialog()
        // Used when the load fails and the model returns empty tips.
        var errorTips = "目标出险点无损失项"
        case_?.let {
            model.loadLossProjectList(activity, it.caseNo, target.crowid, 1, 99999999) { result, tips ->
                loadingDialog.disDialog()
                if (result != null) {
                    // Starts empty when the target has no loss items, so the merge still goes
                    // ahead with only the selected children. When the result has items, its own
                    // list is reused and grown.
                    var lossList: MutableList<MLossProject> = mutableListOf()
                    if (CollectionUtils.listHasValue(result.list)) {
                        lossList = result.list
                    }

                    if (CollectionUtils.listHasValue(originalList)) {
                        val appendList = mutableListOf<MAccidentPoint>()
                        // Example: with selected points A (two children), B (none) and C (one
                        // child), append becomes [A, C], origin is C and three loss items are
                        // added. B is skipped.
                        for (item in originalList) {
                            if (CollectionUtils.listHasValue(item.child)) {
                                // current is assumed non-null for every selected point that has
                                // children.
                                appendList.add(item.current!!)
                                target.append = appendList
                                target.origin = item.current
                                target.modifyTimestamps = System.currentTimeMillis()
                                lossList.addAll(item.child)
                            }
                        }
                    }
                    chainViewModel.mergePoint(VAccidentPoint(target, lossList))
                } else {
                    if (!StringUtils.isEmpty(tips)) {
                        errorTips = tips!!
                    }
                    toastError(errorTips)
                }
            }
        }
    }

    /**
     * Posts the flag on MSG_SURVEY_SIGN on the main thread; "选中" marks a selection and the empty
     * string clears it.
     */
    private fun sendMsg(flag: String) {
        val msg = LiveDataMsg()
        msg.setFlag(flag)
        LiveDataBus.getInstance().sendMsgInMainThread("MSG_SURVEY_SIGN", msg)
    }
}

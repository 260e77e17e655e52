/*
 * Shows the loss items of one accident point in a survey case and lets the user edit them inside a
 * generic container activity opened by the companion's show(). initView reads the case, the point
 * and the recover and editable flags from the arguments, then hands the list UI to a
 * LossProjectDetailsDelegate. onFirstResume fills that delegate from the point's own children,
 * from local storage when recovering, or from the server. Saving checks and totals the items
 * through the delegate, returns the total as a result and finishes the activity. In editable mode,
 * back presses open an exit confirmation dialog instead of closing.
 */
package com.mellano.module_survey_task.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.webkit.ValueCallback
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_common.ui.activity.CommonContainerFragActivity
import com.mellano.module_survey_task.ModulePagers
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.databinding.FragLossProjectDetailsBinding
import com.mellano.module_survey_task.delegate.LossProjectDetailsDelegate
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.mellano.module_survey_task.model.SurveyTaskModel
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.os.DisplayUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton
import com.garbelix.analyze.JsonAnalyzeUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

class LossProjectDetailsFragment : BaseFragment() {
    private lateinit var case: MSurveyCase
    private lateinit var point: VAccidentPoint
    private lateinit var binding: FragLossProjectDetailsBinding
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }
    private val model by lazy { SurveyTaskModel() }
    private val tag = "LossProjectDetailsFragment"
    /**
     * Created in initView; the later non-null assertions rely on initView having run first.
     */
    private var detailsDelegate: LossProjectDetailsDelegate? = null
    /**
     * When true, items missing from the point are read through the model's local lookup instead of
     * the paged server request.
     */
    private var recover = false

    override fun getLayoutId(): Int {
        return R.layout.frag_loss_project_details
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragLossProjectDetailsBinding.bind(view)
        val arguments = requireArguments()
        // A missing or wrongly typed argument makes these casts throw, so show() must always be
        // used to open this page.
        case = arguments.getSerializable(KEY_CASE) as MSurveyCase
        point = arguments.getSerializable(KEY_CURRENT) as VAccidentPoint
        recover = arguments.getBoolean(KEY_RECOVER)
        val editable = arguments.getBoolean(KEY_EDITABLE)
        val activity = requireActivity() as BaseActivity
        detailsDelegate = LossProjectDetailsDelegate(this, activity, case)
        detailsDelegate!!.setup(binding, point.current, editable)
        // Adding an item also scrolls the list toward its end so the new row comes into view.
        binding.flAdd.antiShakeClickListener {
            detailsDelegate!!.addLossProject()
            scroll2last()
        }
        binding.btlOptions.setCallback(object : CustomBottomButton.ICustomBottomCallback {
            override fun onLeftClick() {
                (context as? BaseActivity)?.onBackPressed()
            }

            override fun onRightClick() {
                save()
            }
        })
        // Replaces the default back behaviour: editable pages ask for confirmation, read-only ones
        // close at once.
        requireActivity().onBackPressedDispatcher.addCallback {
            if (editable) {
                SurveyTaskUtil.showExitSafeDialog(requireActivity() as BaseActivity)
            } else {
                requireActivity().finish()
            }
        }
        // The add button and the bottom bar only exist for editing.
        binding.flAdd.isVisible = editable
        binding.btlOptions.isGone = !editable
    }

    override fun onFirstResume() {
        loadPointLossItemList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        detailsDelegate?.onDestroy()
    }

    private fun loadPointLossItemList() {
        // Children already carried by the point win over any loading; if the delegate is null this
        // check is skipped and loading still runs.
        detailsDelegate?.let {
            if (CollectionUtils.listHasValue(point.child)) {
                it.setLossItemData(point.child)
                return
            }
        }
        // A null point id is sent as an empty string rather than skipping the load.
        val crowid = point.current.crowid ?: ""
        if (recover) {
            launch(Dispatchers.Main) {
                val lossItems = loadLossItemData(crowid)
                // Empty results leave the delegate's current items untouched.
                if (CollectionUtils.listHasValue(lossItems) && detailsDelegate != null) {
                    detailsDelegate?.setLossItemData(lossItems)
                }
            }
        } else {
            if (activity != null) {
                loadingDialog.showDialog()
            }
            model.loadLossProjectList(
                activity,
                case.caseNo,
                crowid,
                1,
                99999999
            ) { response, error ->
                loadingDialog.disDialog()
                if (response != null && CollectionUtils.listHasValue(response.list)) {
                    detailsDelegate?.setLossItemData(response.list)
                }
            }
        }
    }

    private fun save() {
        // Saving stops here whenever the delegate's checkParams() reports true.
        if (detailsDelegate?.checkParams() == true) {
            return
        }
        // The total is taken now, so later list changes during the delay do not reach the result.
        val result = detailsDelegate?.getTotal()
        launch(Dispatchers.Main) {
            loadingDialog.showDialog()
            // The loading dialog stays up for 200 ms, then the total is returned under KEY_ENTITY
            // with RESULT_OK and the host activity finishes.
            binding.root.postDelayed({
                loadingDialog.disDialog()
                val intent = Intent().apply {
                    putExtra(KEY_ENTITY, result)
                }
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }, 200L)
        }
        // Logs at once, before the delayed result is delivered.
        LoggerUtils.logD(
            tag,
            "详情 保存 result：${JsonAnalyzeUtils.fromObject2Json(result)}"
        )
    }

    /**
     * Bridges the model's lookup into a suspend call: the query runs on the IO dispatcher and
     * resumes the caller with its list.
     */
    private suspend fun loadLossItemData(
        pointId: String
    ) = suspendCancellableCoroutine<List<MLossProject>> {
        launch(Dispatchers.IO) {
            it.resume(model.getLossItemByVAccidentPoint(pointId))
        }

    }

    /**
     * One-shot listener: when the first scroll comes to rest it removes itself and scrolls on by
     * half the screen height, e.g. 960 px on a 1920 px tall screen.
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.listView.removeOnScrollListener(this)
                    val screenSize = DisplayUtils.getScreenSize(requireContext())
                    recyclerView.smoothScrollBy(0, screenSize.y / 2)
                }
            }
        }

    private fun scroll2last() {
        binding.listView.postDelayed({
            // Removing first keeps the listener from being registered twice when add is tapped
            // quickly.
            binding.listView.removeOnScrollListener(scrollListener)
            // The extra half-screen scroll is only armed while the list can still move downward.
            if (binding.listView.canScrollVertically(1)) {
                binding.listView.addOnScrollListener(scrollListener)
            }
            // Targets the item before the last, e.g. position 8 when the adapter holds 10 items.
            binding.listView.smoothScrollToPosition(binding.listView.adapter!!.itemCount - 2)
        }, 370)
    }

    companion object {
        private const val KEY_CASE = "KEY_CASE"
        private const val KEY_CURRENT = "KEY_CURRENT"
        private const val KEY_RECOVER = "KEY_RECOVER"
        private const val KEY_EDITABLE = "KEY_EDITABLE"
        const val KEY_ENTITY = "KEY_ENTITY"

        fun show(
            activity: BaseActivity,
            case: MSurveyCase,
            current: VAccidentPoint,
            recover: Boolean,
            editable: Boolean,
            requestCode: Int,
            callback: ValueCallback<Pair<Int, Intent?>?>
        ) {
            val bundle = Bundle()
            // A JSON round trip gives the fragment its own copy of the point, so edits made here
            // do not change the caller's object.
            val copy = JsonAnalyzeUtils.fromJson2Bean(
                JsonAnalyzeUtils.fromObject2Json(current),
                VAccidentPoint::class.java
            )
            bundle.putSerializable(KEY_CASE, case)
            bundle.putSerializable(KEY_CURRENT, copy)
            bundle.putBoolean(KEY_RECOVER, recover)
            bundle.putBoolean(KEY_EDITABLE, editable)
            CommonContainerFragActivity.showForResult(
                activity,
                ModulePagers.LOSS_PROJECT_DETAILS.title,
                ModulePagers.LOSS_PROJECT_DETAILS,
                bundle,
                requestCode,
                callback
            )
            // Gives the container the same back rule as the fragment's own handler: confirm when
            // editable, otherwise finish.
            CommonContainerFragActivity.setCallBack(object :
                CommonContainerFragActivity.IActivityFragmentCallback {
                override fun onBack(activity: BaseActivity?) {
                    activity?.let {
                        if (editable) {
                            SurveyTaskUtil.showExitSafeDialog(it)
                        } else {
                            it.finish()
                        }
                    }
                }
            })
        }
    }
}

/*
 * Creates a verification task from a form with two modes, switched by a two-option selector: match
 * an existing case number, or enter a task name and pick a route. The left option shows the
 * case-number field and hides the name and route fields. The right option does the opposite. The
 * case-match popup writes the chosen case number into the form and opens on its own 500 ms after
 * the first resume. The route popup stores routeName and routeCode in fields for later. createTask
 * checks the fields for the current mode and then calls the model. On success it sets result code
 * 1234 with a needUpdate extra and closes the activity, so the caller that opened this screen
 * through showForResult can refresh.
 */
package com.mellano.module_completion_acceptance.ui.create_task

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.mellano.module_common.business_module.case_match.model.CaseMatchModel
import com.mellano.module_common.business_module.case_match.view.CaseMatchPopupWindow
import com.mellano.module_common.business_module.road.search_route.SearchRouteManager
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_completion_acceptance.R
import com.mellano.module_completion_acceptance.databinding.FragCompletionAcceptanceTaskBinding
import com.mellano.module_completion_acceptance.model.CompletionAcceptanceModel
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.view.widget.view_group.form.CustomFormSelector

class CompletionAcceptanceTaskFragment : BusinessFragment() {

    private lateinit var binding: FragCompletionAcceptanceTaskBinding

    companion object {
        /**
         * This code is passed to setResult on success, so the caller must compare against this
         * constant.
         */
        const val CREATE_TASK_RESULT_CODE = 1234

        // 打开创建任务界面
        fun show(con: Context, fra: Fragment) {
            CommonContainFragActivity.showForResult(
                con, fra,
                "${AppUtils.getClassPack(Companion::class.java)}.${CompletionAcceptanceTaskFragment::class.java.simpleName}",
                "创建核验任务"
            )
        }
    }

    // 任务业务类
    private val model by lazy { CompletionAcceptanceModel() }

    override fun getFragmentLayoutId(): Int = R.layout.frag_completion_acceptance_task

    /**
     * This keeps the view given to initFragmentView so showMatchPopupWindow has an anchor, and it
     * stays null until then.
     */
    private var view: View? = null

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragCompletionAcceptanceTaskBinding.bind(view!!)
        this.view = view
        // The cast throws if mContext is not an Activity, and routeManager stays null until this
        // line runs.
        routeManager = SearchRouteManager(mContext as Activity)
        binding.run {
            match.setCallback(object : CustomFormSelector.ICallback {
                override fun onSelect(leftSelect: Boolean, rightSelect: Boolean) {
                    // Choosing the left option passes true, which shows caseNo and hides taskName
                    // and route, while the right option passes false and reverses all three.
                    if (leftSelect) {
                        isMatchCaseNo(true)
                    } else if (rightSelect) {
                        isMatchCaseNo(false)
                    }
                }
            })
            // This selects index 0, the left option, as the starting choice.
            match.setSelector(0)
        }
        binding.run {

            // 选择案件对话框
            caseNo.setOnClickListener {
                if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
                showMatchPopupWindow()
            }

            // 选择核验路线点击事件
            route.setOnClickListener {
                if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
                showRoutePopupWindow(view)
            }

            // 创建核验任务
            create.setOnClickListener {
                if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
                createTask()
            }
        }
    }

    override fun onFirstResume() {
        // The 500 ms delay is posted on the caseNo view, so the popup opens after the first resume
        // rather than during it.
        binding.caseNo.postDelayed({
            showMatchPopupWindow()
        }, 500)
    }

    private fun isMatchCaseNo(match: Boolean) {
        binding.caseNo.visibility = if (match) View.VISIBLE else View.GONE
        binding.taskName.visibility = if (match) View.GONE else View.VISIBLE
        binding.route.visibility = if (match) View.GONE else View.VISIBLE
    }

    private fun showMatchPopupWindow() {
        // This returns without showing anything if initFragmentView has not yet stored the anchor
        // view.
        if (view == null) return
        val me = CaseMatchModel.ModelEnum.COMPLETION_ACCEPTANCE_TASK
        val window = CaseMatchPopupWindow(mContext as Activity, me)
        window.setCallback(object : CaseMatchPopupWindow.CaseMatchPopupWindowCallback {
            override fun onMatchCaseNo(caseNo: String?) {
                binding.caseNo.inputText = caseNo
            }
        })
        window.showPopupWindow(view)
        // The popup is shown first, and only then are resetData(null) and getCaseNoBefore("")
        // called on it.
        window.resetData(null)
        window.getCaseNoBefore("")
    }

    /**
     * 画线管理类
     */
    private var routeManager: SearchRouteManager? = null

    /**
     * 显示选择线路的popupwindow
     */
    private fun showRoutePopupWindow(view: View?) {
        // Clicks before initFragmentView creates the manager do nothing.
        if (routeManager != null) {
            routeManager!!.showRoutePopupWindow(view, object : SearchRouteManager.ISearchRouteCallback {
                override fun onListRoute(routeInfo: SearchRouteInfo?) {
                    // A null route leaves the earlier routeName, routeCode and field text in
                    // place.
                    if (routeInfo != null) {
                        routeName = routeInfo.routeName
                        routeCode = routeInfo.routeCode
                        binding.route.inputText = routeInfo.info
                    }
                }
            })
        }
    }

    /**
     * These three fields are kept across calls: routeName and routeCode hold the last route
     * picked, and verificationName holds the last name read in the no-match branch. All three are
     * passed to createTask in either branch.
     */
    private var verificationName: String? = null
    private var routeName: String? = null
    private var routeCode: String? = null

    private fun createTask() {

        // 是否匹配案件
        val selector = binding.match.selector
        if (StringUtils.isEmpty(selector)) {
            toastInfo("请选择是否匹配案件")
            return
        }
        // caseNo stays empty unless the selector text equals "是", which is the only case where the
        // case-number branch runs.
        var caseNo = ""

        // 匹配案件
        if ("是" == selector) {

            // 案件号
            caseNo = binding.caseNo.getInputText()
            if (StringUtils.isEmpty(caseNo)) {
                toastInfo("请选择案件号")
                return
            }
        } else {

            // 核验任务名称
            verificationName = binding.taskName.inputText
            if (StringUtils.isEmpty(verificationName)) {
                toastInfo("请输入任务名称")
                return
            }

            // 路线名称
            if (StringUtils.isEmpty(routeName, routeCode)) {
                toastInfo("请选择路线")
                return
            }
        }

        // 创建核验任务
        showLoadingDialog("核验任务创建中...")
        // The loading dialog opened just above is closed at the start of the callback, whatever
        // the outcome.
        model.createTask(caseNo, verificationName, routeName, routeCode) { isSuccess, msg ->
            disLoadingDialog()
            // A null isSuccess counts as failure.
            if (isSuccess == true) {
                toastSuccess("创建核验任务成功")
                val intent = Intent().apply {
                    putExtra("needUpdate", true)
                }
                // setResult must come before backActivity, or the caller would not receive the
                // result code and extra.
                mContext.setResult(CREATE_TASK_RESULT_CODE, intent)
                backActivity()
            } else {
                // The message comes from the model as given and may be null.
                toastError(msg)
            }
        }
    }
}

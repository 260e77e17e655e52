/*
 * Shows one loss-assessment case's details inside a container activity, lets the user edit its
 * loss items and saves the edits. The companion's show packs the source, case number, status and
 * details into a Bundle and opens the container for a result. initFragmentView reads those
 * arguments back and wires the expandable sections, the bottom buttons and back handling.
 * onFirstResume then fills the point section and the item adapter. Each money change reported by
 * the adapter refreshes the total subtitle through setMoney. A confirmed, successful save returns
 * DETAILS_RESULT_CODE with a needUpdate flag.
 */
package com.mellano.module_case_loss_assess.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.mellano.module_case_loss_assess.CaseLossAssessUtils
import com.mellano.module_case_loss_assess.R
import com.mellano.module_case_loss_assess.adapter.CaseLossAssessLossItemDetailsAdapter
import com.mellano.module_case_loss_assess.databinding.FragCaseLossAssessDetailsBinding
import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails
import com.mellano.module_case_loss_assess.model.CaseLossAssessModel
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton
import com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * @description: 损失评估详情
 *
 */
class CaseLossAssessDetailsFragment : BusinessFragment() {
    private val model by lazy { CaseLossAssessModel() }
    private lateinit var binding: FragCaseLossAssessDetailsBinding
    private val tag = CaseLossAssessDetailsFragment::class.java.simpleName
    private var source: String? = null
    private var caseNo: String? = null
    private var caseStatus: String? = null
    private var details: CaseLossAssessDetails? = null
    private var oriDetails: CaseLossAssessDetails? = null
    /**
     * Created on first use. Its money-change callback recomputes the total subtitle from the
     * adapter's current list, and a null list leaves the subtitle unchanged.
     */
    private val adapter: CaseLossAssessLossItemDetailsAdapter by lazy {
        CaseLossAssessLossItemDetailsAdapter(
            mContext,
            object : CaseLossAssessLossItemDetailsAdapter.IMoneyChangeCallback {
                override fun moneyChange(list: MutableList<CaseLossAssessDetails.LossItem>?) {
                    list?.let { setMoney(list) }
                }

            })
    }

    companion object {
        /**
         * Passed to setResult only after a successful save, together with an intent whose
         * "needUpdate" extra is true.
         */
        const val DETAILS_RESULT_CODE = 1234
        fun show(
            context: Context,
            fragment: Fragment,
            source: String,
            caseNo: String,
            status: String,
            details: CaseLossAssessDetails,
        ) {
            // The class name is built from a package obtained through AppUtils plus this
            // fragment's simple name. It is handed to the container with the status-based title
            // and the argument bundle.
            val className = AppUtils.getClassPack(javaClass) + ".${CaseLossAssessDetailsFragment::class.java.simpleName}"
            val title = CaseLossAssessUtils.getDetailsTitle(status)
            val bundle = Bundle()
            // These keys must match the ones read in initFragmentView: "source", "caseNo",
            // "caseStatus" and "detailsKey".
            bundle.putString("source", source)
            bundle.putString("caseNo", caseNo)
            bundle.putString("caseStatus", status)
            bundle.putSerializable("detailsKey", details)
            CommonContainFragActivity.showForResult(context, fragment, className, title, bundle)
            // Registered after the container is opened. Its back handler shows the exit dialog for
            // this status instead of closing directly.
            CommonContainFragActivity.setCallBack(object :
                CommonContainFragActivity.ICallback {
                override fun onBack(activity: Activity?) {
                    activity?.let {
                        CaseLossAssessUtils.showExitDialog(activity, status)
                    }
                }
            })
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_case_loss_assess_details
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragCaseLossAssessDetailsBinding.bind(view!!)
        requireArguments().apply {
            source = getString("source")
            caseNo = getString("caseNo")
            caseStatus = getString("caseStatus")
            // Both fields read the same "detailsKey" entry. The non-null cast means a missing
            // entry throws here. oriDetails is used only for the initial total at the call to
            // setMoney below.
            oriDetails = getSerializable("detailsKey") as CaseLossAssessDetails
            details = getSerializable("detailsKey") as CaseLossAssessDetails
        }
        LoggerUtils.logD(tag, "接收 source：$source caseNo：$caseNo caseStatus：$caseStatus")
        LoggerUtils.logD(tag, "接收 details：${JsonAnalyzeUtils.fromObject2Json(details)}")

        binding.lossInfo.setAdapter(adapter)
        // Null source or status reaches the adapter as an empty string.
        adapter.updateContent(source.orEmpty(), caseStatus.orEmpty())
        binding.pointTitle.setCallback(object : CustomExpandTitle.IExpandCallback {
            override fun onExpand(expand: Boolean) {
                binding.pointInfo.showLayout(expand)
                binding.pointView.visibility = if (expand) View.VISIBLE else View.GONE
            }

        })
        // When caseStatus is exactly "3", the point section starts expanded and the bottom buttons
        // are hidden. Any other value, including null, starts collapsed with the buttons shown.
        binding.pointTitle.setExpand("3" == caseStatus)
        binding.pointInfo.showLayout("3" == caseStatus)
        binding.pointView.visibility = if ("3" == caseStatus) View.VISIBLE else View.GONE

        binding.lossTitle.setTitle(CaseLossAssessUtils.getItemTitleWithOut(source))
        binding.lossTitle.setCallback(object : CustomExpandTitle.IExpandCallback {
            override fun onExpand(expand: Boolean) {
                binding.lossInfo.setVisibility(if (expand) View.VISIBLE else View.GONE)
            }

        })

        // Sets the total subtitle from the received items before the adapter holds any data.
        oriDetails?.let { setMoney(it.appLossCheckVos) }

        binding.bottom.setCallback(object : CustomBottomButton.ICustomBottomCallback {
            override fun onLeftClick() {
                CaseLossAssessUtils.showExitDialog(mContext, caseStatus)
            }

            override fun onRightClick() {
                save()
            }

        })
        binding.bottomLayout.visibility = if ("3" == caseStatus) View.GONE else View.VISIBLE

        // Intercepts the system back press so that it also goes through the exit dialog.
        mContext.onBackPressedDispatcher.addCallback {
            CaseLossAssessUtils.showExitDialog(mContext, caseStatus)
        }
    }

    /**
     * Loading is deferred to the first resume, so every view and callback above is already wired
     * when data arrives.
     */
    override fun onFirstResume() {
        getDetails()
    }

    /**
     * The total comes from CaseLossAssessUtils.getPointMoney and is formatted by
     * StringUtils.showMoney. It is wrapped as "定损总金额：" + amount + "元" and shown as the loss
     * title's subtitle.
     */
    fun setMoney(list: List<CaseLossAssessDetails.LossItem>) {
        val point = CaseLossAssessUtils.getPointMoney(list)
        val formatMoney = StringUtils.showMoney(point)
        val title = StringUtils.formatString(
            "定损总金额：",
            StringUtils.formatString(formatMoney, "元")
        )
        binding.lossTitle.setSubTitle(title, false)
    }

    private fun getDetails() {
        // A null details is replaced with an empty object, so the point section still receives
        // content and the item check below simply hides the loss layout.
        if (details == null) {
            details = CaseLossAssessDetails()
        }
        binding.pointInfo.setContent(details)
        // Items are added to the adapter only when the list has values; otherwise the whole loss
        // layout is hidden.
        if (CollectionUtils.listHasValue(details!!.appLossCheckVos)) {
            binding.lossLayout.setVisibility(View.VISIBLE)
            adapter.addData(details!!.appLossCheckVos)
        } else {
            binding.lossLayout.setVisibility(View.GONE)
        }
    }

    /**
     * 保存
     */
    private fun save() {
        // Captures details in a non-null local; without details nothing is saved.
        val details = details ?: return
        val editor = CaseLossAssessUtils.getCaseLossAssessEditor(
            mContext,
            caseNo,
            details,
            adapter.getList()
        )
        // A null editor means no dialog and no request. The log at the end still runs.
        if (editor != null) {
            val dialog = ToastDialog(mContext)
            dialog.setDialogListener(object : IDialogCallback {
                override fun onSureClick(`object`: Any) {
                    showLoadingDialog()
                    // The loading dialog is dismissed before the result is checked. A null
                    // isSuccess counts as failure and shows errMsg.
                    model.editor(editor) { isSuccess, errMsg ->
                        disLoadingDialog()
                        if (isSuccess == true) {
                            toastSuccess("保存成功")
                            val intent = Intent()
                            intent.putExtra("needUpdate", true)
                            // The result intent tells the opener to refresh before this screen is
                            // left via backActivity.
                            mContext.setResult(DETAILS_RESULT_CODE, intent)
                            backActivity()
                        } else {
                            toastError(errMsg)
                        }
                    }
                }
            })
            dialog.showDialog(
                DialogConfig.Builder()
                    .setContent("您确定要保存数据？")
                    .setCancel("取消")
                    .build()
            )
        }
        // Logs the built editor right away, before the user confirms or the request returns, and
        // whether or not it is null.
        LoggerUtils.logD(tag, "保存 editor:${JsonAnalyzeUtils.fromObject2Json(editor)}")
    }
}

/*
 * Shows one damage report's details inside a container activity. The companion's show() packs the
 * record into the arguments, initFragmentView reads it back and wires the expandable sections, and
 * onFirstResume fetches a fresh copy by crowid to fill the info, point and loss views. When the
 * record's isCanBack is true, the right bar button opens an input dialog, and its text is sent
 * with the return request. On success a bus message is posted and the activity is closed. The
 * dataLoading flag keeps that button inert until the first fetch callback has run.
 */
package com.mellano.module_reported_damage.ui.fragment.details

import android.content.Context
import android.os.Bundle
import android.view.View

import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_reported_damage.R
import com.mellano.module_reported_damage.ReportedDamageUtils
import com.mellano.module_reported_damage.adapter.LossItemAdapter
import com.mellano.module_reported_damage.databinding.FragReportedDamageDetailsBinding
import com.mellano.module_reported_damage.model.ReportedDamageModel
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.input.InputDialog
import com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle
import com.garbelix.analyze.JsonAnalyzeUtils

/** 案件报损-详情 */
class ReportedDamageDetailsFragment:BusinessFragment() {

    private val tag = "ReportedDamageDetailsFragment"

    companion object {

        fun show(context: Context,detailed: ReportDamageDetailed) {

            // The fully qualified name is built from the companion's package plus the simple class
            // name, and passed to CommonContainFragActivity.show as the fragment to host.
            val className = AppUtils.getClassPack(Companion::class.java) + ".ReportedDamageDetailsFragment"

            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY,detailed)
            bundle.putBoolean("BUNDLE_SHOW_BAR",false)

            CommonContainFragActivity.show(context, className, "案件报损详情", bundle)
        }

        private const val BUNDLE_KEY = "detailsKey"
    }

    private lateinit var binding: FragReportedDamageDetailsBinding

    private var detailed:ReportDamageDetailed? = null

    private val model: ReportedDamageModel by lazy { ReportedDamageModel() }

    override fun getFragmentLayoutId(): Int {
       return R.layout.frag_reported_damage_details
    }

    override fun initFragmentView(fragmentRootView: View?, savedInstanceState: Bundle?) {
        binding = FragReportedDamageDetailsBinding.bind(fragmentRootView!!)

        setNavigationBarTitle("案件报损详情")

        val bundle = requireArguments()
        // The cast is to a non-null type, so a missing or different value under BUNDLE_KEY throws
        // here; the fragment must be opened through show().
        detailed = bundle.getSerializable(BUNDLE_KEY) as  ReportDamageDetailed

        LoggerUtils.logD(tag,"接收 detailed：" + JsonAnalyzeUtils.fromObject2Json(detailed))

        // An empty title is passed when isCanBack is false or null.
        setNavigationBarRight(if (detailed?.isCanBack == true) "退回" else "")

        binding.lossInfo.adapter = lossItemAdapter

        // Collapsing the point section hides both its content and its pointView together, so the
        // two stay in step.
        binding.pointTitle.setCallback(object : CustomExpandTitle.IExpandCallback {
            override fun onExpand(isExpand: Boolean) {
                binding.pointInfo.showLayout(isExpand)
                binding.pointView.visibility = if (isExpand) View.VISIBLE else View.GONE
            }
        })

        binding.lossTitle.setCallback(object : CustomExpandTitle.IExpandCallback {
            override fun onExpand(isExpand: Boolean) {
                binding.lossInfo.visibility = if (isExpand) View.VISIBLE else View.GONE
            }
        })
    }

    override fun setNavigationBarBackImage(): Int {
      return  com.mellano.module_common.R.drawable.icon_back_black
    }

    /**
     * Starts true, so a tap on the right button before the first details response returns early;
     * it is set true again each time getDetails runs.
     */
    private var dataLoading = true

    override fun onNavigationBarRightClick(view: View) {
        if (dataLoading) return
        if (detailed == null) return
        back()
    }

    override fun onFirstResume() {
        getDetails()
    }

    private fun getDetails() {
        if (detailed == null) return
        dataLoading = true
        showLoadingDialog()
        // The record's crowid is passed with the non-null assertion, which is safe to reach only
        // because of the null check above.
        model.getReportedDamageDetails(detailed!!.crowid) { data, error ->
            dataLoading = false
            disLoadingDialog()

            // Falls back to the record passed in when the fetch yields no data, so the views are
            // still filled from the arguments.
            val bean = data ?: detailed

            binding.info.setContent(ReportedDamageUtils.getDetailsTips(bean), bean)

            binding.pointInfo.setContent(bean)

            // bean can be null only when both the fetched data and the passed record are null;
            // then the loss section keeps its layout visibility.
            if (bean != null) {
                if (CollectionUtils.listHasValue(bean.reportItemList)) {

                    binding.lossLayout.visibility = View.VISIBLE

                    // The loss list is display-only here, and rows go through getShowLossItemList
                    // before reaching the adapter.
                    lossItemAdapter.setCanEditor(false)
                    lossItemAdapter.addData(ReportedDamageUtils.getShowLossItemList(bean.reportItemList))
                } else {
                    binding.lossLayout.visibility = View.GONE
                }
            }


            LoggerUtils.logD(tag, "详情 data：" + JsonAnalyzeUtils.fromObject2Json(data))
        }

    }

    /**
     * Lazy, so mContext is first read when initFragmentView assigns the adapter.
     */
    private val lossItemAdapter: LossItemAdapter by lazy { LossItemAdapter(mContext) }

    private fun back() {
        val dialog = InputDialog(mContext)
        dialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(o: Any?) {
                // The cast assumes the input dialog hands back its text as a String.
                val text = o as String
                if (detailed == null) return
                showLoadingDialog("数据退回中...")
                model.getReportDamageDetailedBack(detailed!!.crowid,text){ isSuccess, msg ->

                    disLoadingDialog()

                    // Skips the toast, bus message and close when the hosting activity is no
                    // longer alive.
                    if (!ActivityStatusUtils.isActivityIsAlive(mContext)) return@getReportDamageDetailedBack

                    if (isSuccess == true) {
                        toastSuccess("退回成功")

                        // Posted before backActivity so that listeners are notified while this
                        // screen is closing.
                        sendMsg()

                        backActivity()

                    } else {
                        toastError(msg)
                    }

                }
            }
        })
        dialog.showDialog(DialogConfig.Builder().setTitle("退回意见")
            .setEdittextHint("请输入退回意见")
            .setCancel("取消")
            .setCancelable(true)
            .build())
    }

    /** 通知报损已退回 */
    private fun sendMsg() {
        val msg = LiveDataMsg()
        // Subscribers match on this key; the message itself carries no payload set here.
        LiveDataBus.getInstance().sendMsgInMainThread("MSG_SURVEY_BACK_REPORTED",msg)
    }

}

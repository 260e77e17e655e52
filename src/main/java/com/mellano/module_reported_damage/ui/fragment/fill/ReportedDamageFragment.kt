/*
 * Hosts a two-page damage-report form: the arguments' new-or-edit flag and id go into the view
 * model, and a ViewPager2 shows a location page and a loss-items page that only the tab bar can
 * switch. The right bottom button gathers both pages' data, asks for confirmation, builds an
 * upload entity through ReportedDamageUtils and submits it through ReportedDamageModel. On success
 * it posts a message on LiveDataBus and calls backActivity(). The left button, the system back and
 * the container's back callback all open the same exit dialog. The companion show() packs the
 * arguments and opens this fragment inside CommonContainFragActivity.
 */
package com.mellano.module_reported_damage.ui.fragment.fill

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_reported_damage.R
import com.mellano.module_reported_damage.ReportedDamageUtils
import com.mellano.module_reported_damage.databinding.FragReportedDamageBinding
import com.mellano.module_reported_damage.model.ReportedDamageModel
import com.mellano.module_reported_damage.viewmodel.ReportedDamageFillViewModel
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout

class ReportedDamageFragment : BusinessFragment(), CustomTabLayout.ITabLayoutCallback {

    private lateinit var binding: FragReportedDamageBinding

    private val tag: String = "ReportedDamageFragment"
    private val viewModel: ReportedDamageFillViewModel by viewModels()

    /**
     * The adapter hands back these instances on first creation; save() reads data from the pages the
     * child fragment manager actually holds, which replace these after a restore.
     */
    private val point = ReportedDamagePointFragment()
    private val lossItem = ReportedDamageLossItemFragment()

    /**
     * Defaults to true and keeps that value when "fillStatusKey" is absent; it is passed unchanged
     * to submitReportedDamage.
     */
    private var newCreateStatus: Boolean = true

    private val model = ReportedDamageModel()

    override fun getFragmentLayoutId(): Int = R.layout.frag_reported_damage

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragReportedDamageBinding.bind(view!!)

        // requireArguments() throws if no Bundle was set; show() always sets one, and missing keys
        // fall back to true and "".
        requireArguments().let {
            newCreateStatus = it.getBoolean("fillStatusKey", true)
            val crowId = it.getString("fillIdKey", "")

            viewModel.status = newCreateStatus
            viewModel.crowId = crowId

            LoggerUtils.logD(tag, "接收 newCreateStatus：$newCreateStatus crowId:$crowId")
        }

        val fragments = arrayOf<Fragment>(
            point,
            lossItem,
        )

        // Position maps straight to the array index, so position 0 is the location page and 1 the
        // loss-items page, matching onTabSelected.
        val fragmentStateAdapter = object : FragmentStateAdapter(this@ReportedDamageFragment) {

            override fun getItemCount(): Int = fragments.size

            override fun createFragment(pos: Int): Fragment {
                return fragments[pos]
            }
        }

        //关闭滑动切换
        binding.viewPager.run {
            adapter = fragmentStateAdapter
            isUserInputEnabled = false
            // With two pages and a limit of 2, both pages stay created, so save() can find each
            // one in childFragmentManager even if its tab was never opened.
            offscreenPageLimit = 2
        }

        // The tab texts must equal TAB_POINT and TAB_LOSS_ITEM, because onTabSelected picks the
        // page by comparing the text.
        binding.tab.setTabLayout(
            1, arrayOf(TAB_POINT, TAB_LOSS_ITEM).toMutableList(), this
        )

        binding.bottom.setCallback(object : CustomBottomButton.ICustomBottomCallback {
            override fun onLeftClick() {
                ReportedDamageUtils.showExitDialog(mContext as Activity)
            }

            override fun onRightClick() {
                save()
            }
        })

        //监听返回
        val callback = mContext.onBackPressedDispatcher
        // The callback is registered on the host activity's dispatcher, so back shows the exit
        // dialog instead of leaving directly.
        callback.addCallback {
            ReportedDamageUtils.showExitDialog(mContext as Activity)
        }
    }

    /**
     * Any text other than the two constants, including null, leaves the current page unchanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        if (text == TAB_POINT) {
            binding.viewPager.currentItem = 0
        } else if (text == TAB_LOSS_ITEM) {
            binding.viewPager.currentItem = 1
        }
    }

    /**
     * Each page is looked up by type among the child fragments, and the field instance is only a
     * fallback, so the data comes from the page that is actually on screen.
     */
    private fun save() {
        val pointData = (childFragmentManager.fragments
            .filterIsInstance<ReportedDamagePointFragment>().firstOrNull() ?: point).getPointData()
        val lossItemData = (childFragmentManager.fragments
            .filterIsInstance<ReportedDamageLossItemFragment>().firstOrNull() ?: lossItem).getLossItemData()

        // Without location data nothing happens: no dialog and no submit. Loss-item data may still
        // be null and is passed on as it is.
        if (pointData == null) {
            return
        }

        val dialog = ToastDialog(mContext as Activity)
        dialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(data: Any) {
                val baseUpload = ReportedDamageUtils.getUploadEntity(
                    pointData, lossItemData
                )

                showLoadingDialog("数据保存中...")
                model.submitReportedDamage(
                    mContext as Activity, newCreateStatus, baseUpload
                ) { success, msg ->
                    disLoadingDialog()
                    // success is compared with true, so a null result counts as a failure and
                    // shows msg.
                    if (success == true) {
                        toastSuccess("保存成功")
                        // The message is posted before backActivity(), so listeners are told about
                        // the save while this screen is being left.
                        sendMsg()
                        backActivity()
                    } else {
                        toastError(msg)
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

    fun sendMsg() {
        val msg = LiveDataMsg()
        // The LiveDataMsg carries no data; receivers react only to the
        // "MSG_REPORT_LIST_ACTION_SUCCESS" key.
        LiveDataBus.getInstance().sendMsgInMainThread("MSG_REPORT_LIST_ACTION_SUCCESS", msg)
    }

    companion object {

        const val TAB_POINT = "出险地点"
        const val TAB_LOSS_ITEM = "损失项目"

        fun show(context: Context, isNewCreate: Boolean, crowId: String) {
            // The companion's package plus the class's simple name gives the fully qualified name
            // that the container activity uses to create this fragment.
            val classPack = AppUtils.getClassPack(
                Companion::class.java
            ) + ".ReportedDamageFragment"

            val bundle = Bundle()
            bundle.putBoolean("fillStatusKey", isNewCreate)
            bundle.putString("fillIdKey", crowId)

            CommonContainFragActivity.show(context, classPack, "案件报损", bundle)
            // The container's back callback is set right after show(); a null activity is ignored,
            // and any other activity gets the exit dialog.
            CommonContainFragActivity.setCallBack(object : CommonContainFragActivity.ICallback {
                override fun onBack(activity: Activity?) {
                    if (activity != null) {
                        ReportedDamageUtils.showExitDialog(activity)
                    }
                }
            })
        }
    }
}

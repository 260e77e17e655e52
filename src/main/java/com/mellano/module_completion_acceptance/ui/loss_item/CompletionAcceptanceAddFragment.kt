/*
 * Adds or edits one loss item on a container screen that show opens for a result, passing the item
 * and an editor flag as arguments. initFragmentView reads the arguments, hands the binding to
 * CompletionAcceptanceLossItemDelegate, and sends the exit button and back press to the exit
 * dialog. onFirstResume then has the delegate either fetch a point or reload the item. Saving
 * takes the delegate's data, asks for confirmation, submits through the model and, on success,
 * returns ADD_RESULT_CODE with needUpdate.
 */
package com.mellano.module_completion_acceptance.ui.loss_item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_completion_acceptance.CompletionAcceptanceUtils
import com.mellano.module_completion_acceptance.R
import com.mellano.module_completion_acceptance.databinding.FragCompletionAcceptanceAddBinding
import com.mellano.module_completion_acceptance.delegate.CompletionAcceptanceLossItemDelegate
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItem
import com.mellano.module_completion_acceptance.model.CompletionAcceptanceModel
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton
import com.garbelix.analyze.JsonAnalyzeUtils

class CompletionAcceptanceAddFragment : BusinessFragment() {

    private val tag = "CompletionAcceptanceAddFragment"
    private lateinit var binding: FragCompletionAcceptanceAddBinding

    private val model by lazy { CompletionAcceptanceModel() }
    private var delegate: CompletionAcceptanceLossItemDelegate? = null

    private var item: CompletionAcceptanceLossItem? = null
    private var canEditor: Boolean = true

    companion object {

        /**
         * Result code set on the host activity after a successful save, along with a needUpdate
         * extra of true, so the caller can tell it should refresh.
         */
        const val ADD_RESULT_CODE = 1234

        fun show(con: Context, fra: Fragment, item: CompletionAcceptanceLossItem, editor: Boolean) {
            // The container gets this string rather than a class, so it must stay in step with
            // this class's package and name.
            val frag = AppUtils.getClassPack(Companion::class.java) + ".CompletionAcceptanceAddFragment"
            val bundle = Bundle()
            bundle.putSerializable("item", item)
            bundle.putBoolean("editor", editor)
            CommonContainFragActivity.showForResult(con, fra, frag, "修复项目", bundle)
            CommonContainFragActivity.setCallBack(object : CommonContainFragActivity.ICallback {
                override fun onBack(activity: Activity?) {
                    activity?.let {
                        CompletionAcceptanceUtils.showExitDialog(it, editor)
                    }
                }
            })
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_completion_acceptance_add
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragCompletionAcceptanceAddBinding.bind(it) }!!

        val bundle = requireArguments()
        // A missing item argument gives null, and then both initView and the loading in
        // onFirstResume are skipped.
        item = bundle.getSerializable("item") as CompletionAcceptanceLossItem?
        canEditor = bundle.getBoolean("editor")
        LoggerUtils.logD(tag, "接收 item：${JsonAnalyzeUtils.fromObject2Json(item)}")
        LoggerUtils.logD(tag, "接收 canEditor：${canEditor}")

        delegate = CompletionAcceptanceLossItemDelegate(mContext as Activity, binding, canEditor, model)
        item?.let { delegate?.initView(it) }
        binding.bottom.setCallback(object : CustomBottomButton.ICustomBottomCallback {
            override fun onLeftClick() {
                CompletionAcceptanceUtils.showExitDialog(mContext as Activity, canEditor)
            }

            override fun onRightClick() {
                save()
            }
        })
        // Read-only screens hide the bottom bar, so neither the exit button nor save can be
        // reached, while back press still shows the exit dialog.
        binding.bottomLayout.visibility = if (canEditor) View.VISIBLE else View.GONE

        mContext.onBackPressedDispatcher.addCallback {
            CompletionAcceptanceUtils.showExitDialog(mContext as Activity, canEditor)
        }
    }

    override fun onFirstResume() {
        // New items need a point fetched first, and existing ones are reloaded by id, caseNo and
        // verificationName.
        item?.let {
            delegate?.let { del ->
                if (it.isNewAdd) {
                    del.getPoint()
                }else{
                    del.echoLossItem(it.id, it.caseNo, it.verificationName)
                }
            }
        }
    }

    /**
     * 保存
     */
    private fun save(){
        // A null result from the delegate skips the dialog and the submit entirely, but the log
        // below still runs.
        val lossItemData = delegate?.getCompletionAcceptanceLossItem()
        lossItemData?.let { data ->
            val dialog = ToastDialog(mContext as Activity)
            dialog.setDialogListener(object : IDialogCallback {
                override fun onSureClick(obj: Any) {
                    showLoadingDialog()
                    // Runs only after the user confirms, and the loading dialog is dismissed in
                    // the callback whatever the outcome.
                    model.submitLossItem(mContext as Activity, data) { success, message ->
                        disLoadingDialog()
                        // A null success counts as failure and shows the model's message.
                        if (success == true) {
                            toastSuccess("保存成功")
                            val intent = Intent()
                            intent.putExtra("needUpdate", true)
                            // The result is set before backActivity so that the caller receives
                            // needUpdate when this screen closes.
                            mContext.setResult(ADD_RESULT_CODE, intent)
                            backActivity()
                        }else{
                            toastError(message)
                        }
                    }
                }
            })
            dialog.showDialog(DialogConfig.Builder().setContent("您确定要保存数据？").setCancel("取消").build())
        }
        // Runs right after the dialog is shown, not after the submit, so it logs the data whether
        // or not it is saved.
        LoggerUtils.logD(tag, "保存 lossItemData:${JsonAnalyzeUtils.fromObject2Json(lossItemData)}")
    }
}

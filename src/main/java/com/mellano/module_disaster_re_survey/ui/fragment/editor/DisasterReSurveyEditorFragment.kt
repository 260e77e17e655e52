/*
 * Shows and submits the post-disaster re-survey editor for one risk point. The companion show()
 * packs locationId, caseNo and cs into a Bundle and opens this fragment inside
 * CommonContainFragActivity. initFragmentView reads those arguments back and wires up the
 * collapsible sections, the bottom buttons and back handling. On first resume getEditor loads the
 * details, fills the point and loss sections, and seeds the re-survey form with the next count.
 * save asks the user to confirm, submits the form, then broadcasts a bus message and closes the
 * screen.
 */
package com.mellano.module_disaster_re_survey.ui.fragment.editor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_disaster_re_survey.DisasterReSurveyUtils
import com.mellano.module_disaster_re_survey.R
import com.mellano.module_disaster_re_survey.adapter.DisasterReSurveyLossItemAdapter
import com.mellano.module_disaster_re_survey.databinding.FragDisasterReSurveyEditorBinding
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyEditor
import com.mellano.module_disaster_re_survey.model.DisasterReSurveyModel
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
import com.garbelix.communication.live_data.LiveDataBus

/**
 * 灾后复勘：复勘信息编辑
 */
class DisasterReSurveyEditorFragment : BusinessFragment() {
    private val tag = "DisasterReSurveyEditorFragment"

    private lateinit var binding: FragDisasterReSurveyEditorBinding
    /**
     * Created lazily, so the model is first built when getEditor runs on first resume.
     */
    private val model:DisasterReSurveyModel by lazy {
        DisasterReSurveyModel()
    }

    private var locationId: String? = null   // 传过来的风险点ID：必传
    private var caseNo: String? = null  //案例 id ：必传
    private var cs: String? = null  //上次复勘次数：必传

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_disaster_re_survey_editor
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // The trailing !! throws if the view is null, so this relies on the layout already being
        // inflated.
        binding = view?.let { FragDisasterReSurveyEditorBinding.bind(it) }!!
        val bundle = requireArguments()
        locationId = bundle.getString("locationId")
        caseNo = bundle.getString("caseNo")
        cs = bundle.getString("cs")
        LoggerUtils.logD(tag,"接收 locationId："+ locationId +" caseNo:"+caseNo+" cs:"+cs)

        // This first access creates the lazy adapter declared near the end of the class.
        binding.lossInfo.adapter = lossItemAdapter

        binding.pointTitle.setCallback(object :CustomExpandTitle.IExpandCallback{ //点位信息
            override fun onExpand(expand: Boolean) {
                binding.pointInfo.showLayout(expand)
                binding.pointView.isVisible = expand
            }
        })
        // Point and loss start collapsed; the title and the content views are set directly so they
        // agree before any tap.
        binding.pointTitle.setExpand(false)
        binding.pointInfo.showLayout(false)
        binding.pointView.isGone = true

        binding.lossTitle.setCallback(object :CustomExpandTitle.IExpandCallback{  //损失情况
            override fun onExpand(expand: Boolean) {
                binding.lossInfo.isVisible = expand
            }
        })
        binding.lossTitle.setExpand(false)
        binding.lossInfo.isGone = true

        // No initial collapse is applied here, so the re-survey form keeps whatever visibility the
        // layout gives it.
        binding.reSurveyTitle.setCallback(object :CustomExpandTitle.IExpandCallback{  //复勘信息
            override fun onExpand(expand: Boolean) {
                binding.reSurvey.isVisible = expand
            }
        })

        binding.bottom.setCallback(object : CustomBottomButton.ICustomBottomCallback{
            override fun onLeftClick() {
                DisasterReSurveyUtils.showExitDialog(mContext)
            }

            override fun onRightClick() {
                save()
            }
        })
        // The system back press shows the same exit dialog as the left button instead of closing
        // at once.
        mContext.onBackPressedDispatcher.addCallback {
            DisasterReSurveyUtils.showExitDialog(mContext)
        }
    }

    override fun onFirstResume() {
        getEditor()
    }

    private fun getEditor(){
        showLoadingDialog()
        // locationId is passed as read from the arguments and may be null if the caller omitted
        // it.
        model.editor(locationId){ details,msg->
            disLoadingDialog()
            if (details != null){
                binding.pointInfo.setContent(details)
                // The loss section appears only when appCheckVos has entries; otherwise it stays
                // hidden.
                if (CollectionUtils.listHasValue(details.appCheckVos)){
                    binding.lossLayout.isVisible = true
                    lossItemAdapter.setData(details.appCheckVos)
                }else{
                    binding.lossLayout.isGone = true
                }
                val editor = DisasterReSurveyEditor()
                editor.locationId = locationId
                editor.caseNo = caseNo
                // The new record's count is one past the previous one, e.g. cs "3" becomes "4".
                editor.cs = "${StringUtils.getIntByString(cs) + 1}"
                binding.reSurvey.setContent(editor)
            }else{
                // On failure the form is not seeded, so binding.reSurvey.data may stay empty and
                // save will then skip submission.
                toastError(msg)
                binding.lossLayout.isGone = true
            }
        }
    }

    private fun save(){
        //复勘信息
        val editor = binding.reSurvey.data
        // With no form data, no dialog is shown and nothing is sent.
        if (editor !=null){
            val dialog = ToastDialog(mContext)
            dialog.setDialogListener(object :IDialogCallback{
                override fun onSureClick(value: Any) {
                    showLoadingDialog()
                    // Submission happens only after the user confirms; cancelling leaves
                    // everything unchanged.
                    model.submit(mContext,editor){success,msg->
                        disLoadingDialog()
                        // Comparing with true treats a null result as a failure.
                        if (success == true){
                            toastSuccess("保存成功")
                            sendMsg()
                        }else{
                            toastError(msg)
                        }

                    }
                }
            })
            dialog.showDialog(DialogConfig.Builder().setContent("您确定要提交数据？").setCancel("取消").build())
        }
        // This logs on every save attempt, before the user confirms, even when editor is null.
        LoggerUtils.logD(tag,"保存 editor:"+JsonAnalyzeUtils.fromObject2Json(editor))
    }

    private fun sendMsg(){
        val msg = LiveDataMsg()
        //设置 LiveDataBus 数据
        LiveDataBus.getInstance().sendMsgInMainThread("MSG_DISASTER_RE_SURVEY", msg)
        backActivity()
    }

    private val lossItemAdapter by lazy {
        DisasterReSurveyLossItemAdapter()
    }

    companion object{
        fun show(context: Context, id:String, caseNo:String, cs:String){
            // The package comes from the companion's class and the simple name is hard-coded, so
            // renaming this fragment requires updating this string.
            val fragClass = AppUtils.getClassPack(this::class.java) + ".DisasterReSurveyEditorFragment"
            val param = Bundle()
            param.putString("locationId",id)
            param.putString("caseNo",caseNo)
            param.putString("cs",cs)
            CommonContainFragActivity.show(context,fragClass,"灾后复勘",param)
            // The callback is registered on the container after it is launched, so the container's
            // own back action also routes to the exit dialog.
            CommonContainFragActivity.setCallBack(object :CommonContainFragActivity.ICallback{
                override fun onBack(activity: Activity?) {
                    activity?.let {
                        DisasterReSurveyUtils.showExitDialog(it)
                    }

                }
            })
        }
    }
}

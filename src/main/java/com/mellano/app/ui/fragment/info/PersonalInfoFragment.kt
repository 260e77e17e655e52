/*
 * Shows a personal profile screen that fills its form fields from the model on first resume and
 * lets the user edit and submit name and email. The lateinit binding and the form delegate are
 * both created in initFragmentView, so that call must happen before onFirstResume or update use
 * them. On submit, update checks the delegate's form message and then the email format. It sets
 * updateIng to block repeat submits until the model callback clears it. On success it stores the
 * new name in UserManager and closes the screen.
 */
package com.mellano.app.ui.fragment.info

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.app.model.AppModel
import com.mellano.insurance.R
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.safeproduction.databinding.FragPersonalInfoBinding
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.view.widget.view_group.form.delegate.CustomFormDelegate
import com.garbelix.analyze.JsonAnalyzeUtils

class PersonalInfoFragment : BusinessFragment() {

    companion object {
        fun show(con: Context) {
            // The container activity opens the fragment by class name, built from the companion's
            // package plus this literal, so the literal must match this class's simple name.
            CommonContainFragActivity.show(con, AppUtils.getClassPack(javaClass) + ".PersonalInfoFragment", "个人资料")
        }
    }

    private lateinit var binding: FragPersonalInfoBinding
    private val model = AppModel()
    private var formDelegate: CustomFormDelegate? = null
    /**
     * True only while an update request is in flight, so extra taps during the request are
     * ignored.
     */
    private var updateIng = false

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_personal_info
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragPersonalInfoBinding.bind(view!!)
        // Only name and email are registered, so only these two fields are checked by
        // checkFormCanSubmit; the other fields are filled in but never submitted.
        formDelegate = CustomFormDelegate(binding.name, binding.email)

        binding.update.setOnClickListener {
            // Debounces rapid taps on top of update's own in-flight guard.
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            update()
        }
    }

    override fun onFirstResume() {
        // A null result leaves every field as an empty string; msg is not used here.
        model.getPersonalInfo { t, msg ->
            binding.name.setInputText(t?.userName ?: "")
            binding.loginName.setInputText(t?.accountName ?: "")
            binding.phone.setInputText(t?.phone ?: "")
            binding.email.setInputText(t?.emailAddress ?: "")
            binding.area.setInputText(t?.areaName ?: "")
            binding.unit.setInputText(t?.orgName ?: "")

            LoggerUtils.log("个人资料 data：${JsonAnalyzeUtils.fromObject2Json(t)}")
        }
    }

    private fun update() {
        if (updateIng) {
            return
        }
        if (formDelegate == null) {
            return
        }
        // A non-empty message means a registered field failed its check, so it is toasted and
        // nothing is sent.
        val checkMsg = formDelegate!!.checkFormCanSubmit()
        if (!StringUtils.isEmpty(checkMsg)) {
            toastInfo(checkMsg)
            return
        }
        val name = binding.name.inputText
        val email = binding.email.inputText
        if (!StringUtils.isEmail(email)) {
            toastInfo("请填写有效的邮箱")
            binding.email.setToast("请填写有效的邮箱", "#FF0000")
            return
        } else {
            // Clears a red hint left by an earlier invalid email.
            binding.email.setToast("", "#FF0000")
        }

        updateIng = true
        showLoadingDialog("信息更新中...")
        model.updatePersonalInfo(name, email) { isSuccess, msg ->
            updateIng = false
            disLoadingDialog()
            if (isSuccess) {
                //更新用户相关信息
                UserManager.updateUserInfo_Name(name)
                toastSuccess("更新成功")
                backActivity()
            } else {
                toastError(msg)
            }
        }
    }
}

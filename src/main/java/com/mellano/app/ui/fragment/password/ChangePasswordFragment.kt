/*
 * Presents a password-change screen: three input fields are wrapped by an input delegate, clicks
 * are debounced, and change() validates in stages before calling the model. First the delegate's
 * own check runs, then the password rule is applied to each field, then the new and confirm values
 * are compared. A changeIng flag blocks a second submission while the request is pending and is
 * cleared in the callback. On success the confirmed password is stored, the user info is cleared,
 * the login screen is opened as a new task and this screen closes; on failure the response is
 * shown as an error.
 */
package com.mellano.app.ui.fragment.password

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.mellano.app.model.AppModel
import com.mellano.app.ui.activity.LoginActivity
import com.mellano.insurance.R
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.safeproduction.databinding.FragChangePasswordBinding
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.view.widget.view_group.input.delegate.CustomInputDelegate

class ChangePasswordFragment : BusinessFragment() {

    private val model = AppModel()
    private lateinit var binding: FragChangePasswordBinding
    private var inputDelegate: CustomInputDelegate? = null

    override fun getFragmentLayoutId(): Int = R.layout.frag_change_password

    override fun initFragmentView(v: View?, savedInstanceState: Bundle?) {
        binding = FragChangePasswordBinding.bind(v!!)
        // change() only runs when this delegate is non-null, so it must be set before the change
        // button can act.
        inputDelegate = CustomInputDelegate(binding.oldPwd, binding.newPwd, binding.surePwd)

        binding.toast.text = "密码规则：8-18位，大小写字母、数字及特殊字符（_~@#\$^）中的至少三种组合"

        binding.forget.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            ForgetPasswordFragment.show(mContext)
        }

        binding.change.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            change()
        }
    }

    /**
     * Set just before the request and reset at the start of its callback, so taps during loading
     * return at once.
     */
    private var changeIng = false
    private fun change() {
        if (changeIng) return
        inputDelegate?.let {
            // A non-empty tip from the delegate stops submission before any rule checks run.
            val tip = it.checkInputCanSubmit()
            if (!StringUtils.isEmpty(tip)) {
                toastInfo(tip)
                return
            }
            val oldPwd = binding.oldPwd.getInputText()
            val newPwd = binding.newPwd.getInputText()
            val surePwd = binding.surePwd.getInputText()

            // Fields are checked in order: old, new, confirm. The first failing field gets the
            // rule text as its inline hint and ends the call. Each field that passes has its hint
            // cleared.
            if (!StringUtils.isPwdLegal(oldPwd)) {
                val tipStr = "密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合"
                toastInfo(tipStr)
                binding.oldPwd.setToast(tipStr)
                return
            } else {
                binding.oldPwd.setToast("")
            }

            if (!StringUtils.isPwdLegal(newPwd)) {
                val tipStr = "密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合"
                toastInfo(tipStr)
                binding.newPwd.setToast(tipStr)
                return
            } else {
                binding.newPwd.setToast("")
            }

            if (!StringUtils.isPwdLegal(surePwd)) {
                val tipStr = "密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合"
                toastInfo(tipStr)
                binding.surePwd.setToast(tipStr)
                return
            } else {
                binding.surePwd.setToast("")
            }

            // Reached only when all three fields pass the rule, so the mismatch message appears
            // only for passwords that meet the rule.
            if (!TextUtils.equals(newPwd, surePwd)) {
                toastInfo("新密码和确认密码不一致")
                return
            }

            changeIng = true
            showLoadingDialog("密码修改中...")
            model.changePassword(oldPwd, newPwd, surePwd) { success, response ->
                changeIng = false
                disLoadingDialog()
                if (success) {
                    // 用新密码，顶替老密码，传递下去，给到下一个页面，登录用
                    SharedPreferencesManager.saveValue(mContext, "KEY_LAST_PASSWORD", surePwd)
                    // 修改密码成功，直接退出登录
                    UserManager.setUserInfo(mContext, null)
                    // The login screen is started before backActivity(), so it is already open
                    // when this screen's activity closes.
                    LoginActivity.showNewTask(mContext, "密码修改成功，请用新密码重新登录")
                    backActivity()
                } else {
                    toastError(response)
                }
            }
        }
    }

    companion object {
        // 显示页面，不需要参数传递
        fun show(con: Context) {
            CommonContainFragActivity.show(
                con,
                "${AppUtils.getClassPack(Companion::class.java)}.ChangePasswordFragment",
                "密码修改"
            )
        }
    }
}

/*
 * Drives a password-reset screen where the user enters a phone number, requests a verification
 * code, then types a new password twice. A click on the code button runs sendCode, which checks
 * the phone, asks AppModel for a code and, on a non-null reply, disables the button and starts a
 * countdown that re-enables it when it ends. A click on the reset button runs reset, which
 * validates every field before calling AppModel.resetPassword, then clears the session and opens
 * login on success. resetIng, timeCount and countDownTimerManager carry state between these
 * callbacks, and onDestroy stops the current timer.
 */
package com.mellano.app.ui.fragment.password

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.mellano.app.entity.PasswordCode
import com.mellano.app.model.AppModel
import com.mellano.app.ui.activity.LoginActivity
import com.mellano.insurance.R
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.safeproduction.databinding.FragForgetPasswordBinding
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.basics.utils.time.CountDownTimerManager
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.view.widget.view_group.input.delegate.CustomInputDelegate

class ForgetPasswordFragment : BusinessFragment() {
    private lateinit var binding: FragForgetPasswordBinding

    private val model = AppModel()

    /**
     * Set while a reset request is in flight so that repeated clicks do not send a second request;
     * it is cleared as soon as the callback runs.
     */
    private var resetIng = false
    /**
     * Countdown length handed to CountDownTimerManager, replaced only when the server reports a
     * positive validTime.
     */
    private var timeCount = 600
    private var countDownTimerManager: CountDownTimerManager? = null
    private var inputDelegate: CustomInputDelegate? = null

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragForgetPasswordBinding.bind(it) }!!
        // 输入框提交校验
        inputDelegate = CustomInputDelegate(
            binding.phone, binding.code,
            binding.newPwd, binding.surePwd
        )
        // 设置获取验证码
        binding.code.setRightClickListener {
            // Clicks that AntiShakeUtils rejects are dropped, so fast repeated taps do not request
            // several codes.
            if (AntiShakeUtils.isInvalidClick(it)) return@setRightClickListener
            sendCode()
        }
        // 设置密码规则
        binding.toast.setText("密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合")
        // 设置重置
        binding.reset.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            reset()
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_forget_password
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimerManager?.cancelTime()
    }

    private fun sendCode() {
        // 验证手机号
        val phone = binding.phone.inputText
        if (!StringUtils.isPhone(phone)) {
            toastInfo("请使用有效手机号进行密码重置")
            binding.phone.setToast("请使用有效手机号进行密码重置")
            return
        }
        binding.phone.setToast("")

        // 验证是否绑定自己的手机号
        if (UserManager.isLogin(mContext)) {
            val userPhone = UserManager.getPhone()
            // The phone check applies only when the user is logged in and has a stored phone; if
            // the stored phone is empty, any valid number is accepted.
            if (!StringUtils.isEmpty(userPhone) && !userPhone.equals(phone)) {
                toastInfo("输入手机号和当前登录账号绑定的手机号码不一致")
                binding.phone.setToast("输入手机号和当前登录账号绑定的手机号码不一致")
                return
            }
        }
        binding.phone.setToast("")

        // The loading dialog is dismissed at the start of the callback, so it closes whether the
        // request succeeds or fails.
        showLoadingDialog("验证码发送中...")
        // 请求验证码
        model.sendCode(phone) { code: PasswordCode?, msg: String? ->
            disLoadingDialog()
            // 发送成功后开始倒计时，按钮不可点击
            var message = msg
            var success: Boolean
            if (code != null) {
                // Prefer the server's own message over msg, but only when it is not empty.
                if (!StringUtils.isEmpty(code.message)) {
                    message = code.message
                }

                if (code.validTime > 0) {
                    // A validTime of 5 gives 5 * 60 = 300; a value of 0 or less keeps the previous
                    // timeCount, which starts at 600.
                    timeCount = code.validTime * 60
                }
                countDown()

                success = true
            } else {
                success = false
            }

            // Success disables the code button, and failure leaves it clickable so the user can
            // try again.
            codeCanEditor(!success)

            toastDialog(message!!)
        }
    }

    private fun countDown() {
        countDownTimerManager = CountDownTimerManager(object : CountDownTimerManager.CountDownTimerCallback {
            override fun onTimeDoIng(time: Long) {
                binding.code.updateRight(time.toString() + "秒后重试")
            }

            // When the countdown ends, the button goes back to its clickable style and label.
            override fun onTimeDone() {
                codeCanEditor(true)
            }
        }, timeCount)
        countDownTimerManager!!.startTime()
    }

    private fun reset() {
        // Ignores clicks while an earlier reset is still waiting for its reply.
        if (resetIng) return

        val delegate = inputDelegate ?: return
        // The delegate's check runs first, and a non-empty result is the error to show. Each later
        // check returns at the first failure and clears the field's hint once it passes.
        val checkResult = delegate.checkInputCanSubmit()
        if (!StringUtils.isEmpty(checkResult)) {
            toastInfo(checkResult)
            return
        }

        val phone = binding.phone.inputText
        val code = binding.code.inputText
        val pwd = binding.newPwd.inputText
        val surePwd = binding.surePwd.inputText
        if (!StringUtils.isPhone(phone)) {
            toastInfo("请使用有效手机号进行密码重置")
            binding.phone.setToast("请使用有效手机号进行密码重置")
            return
        }
        binding.phone.setToast("")

        if (!StringUtils.isPwdLegal(pwd)) {
            toastInfo("密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合")
            binding.newPwd.setToast("密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合")
            return
        }
        binding.newPwd.setToast("")

        if (!StringUtils.isPwdLegal(surePwd)) {
            toastInfo("密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合")
            binding.surePwd.setToast("密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合")
            return
        }
        binding.surePwd.setToast("")

        // Both passwords have already passed isPwdLegal separately, so this check only needs to
        // confirm that they match.
        if (!TextUtils.equals(pwd, surePwd)) {
            toastInfo("新密码和确认密码不一致")
            return
        }

        resetIng = true
        showLoadingDialog("密码重置中...")
        model.resetPassword(phone, code, pwd, surePwd) { success, msg ->
            resetIng = false
            disLoadingDialog()
            if (success) {
                // 将当前密码存储下来
                SharedPreferencesManager.saveValue(mContext, "KEY_LAST_PASSWORD", surePwd)
                // 清除登录缓存
                UserManager.setUserInfo(mContext, null)
                // 重新登陆
                LoginActivity.showNewTask(mContext, "密码重置成功，请用新密码重新登录")
                // Closes the hosting activity after the login screen has been launched.
                backActivity()
            } else {
                toastError(msg)
            }
        }
    }

    /**
     * 设置获取验证码按钮状态
     * @param canPress true 可以点击 false 不可以点击
     */
    private fun codeCanEditor(canPress: Boolean) {
        // The clickable state uses the blue drawable, and the waiting state uses the lighter one
        // from the widget library. The text color is white in both states.
        val background = if (canPress) R.drawable.shape_blue_r5 else com.view.widget.R.drawable.shape_shallow_blue_r5
        val rightInfo = if (canPress) "获取验证码" else "秒后重试"
        val drawable = ResourcesCompat.getDrawable(resources, background, null)
        val color = Color.parseColor("#FFFFFF")

        binding.code.setRight(canPress, drawable, color, rightInfo)
    }

    private fun toastDialog(content: String) {
        // Assumes mContext is an Activity, since the cast has no check.
        ToastDialog(mContext as Activity).showDialog(
            DialogConfig.Builder()
                .setContent(content)
                .setSure("确定")
                .build()
        )
    }

    companion object {
        fun show(con: Context) {
            // The target class name is built from the companion's package plus the fragment's
            // simple name, and this string is handed to CommonContainFragActivity along with the
            // screen title.
            CommonContainFragActivity.show(
                con,
                AppUtils.getClassPack(ForgetPasswordFragment.Companion::class.java) + ".ForgetPasswordFragment",
                "密码重置"
            )
        }
    }
}

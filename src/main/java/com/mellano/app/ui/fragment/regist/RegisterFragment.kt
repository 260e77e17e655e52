/*
 * Runs the account registration screen, collecting name, phone, password, captcha, area, unit and
 * email, and sending them to AppModel. The single Register instance is filled in stages. The area
 * picker writes areaId and areaLevel, the unit picker writes orgId, and register() copies the
 * remaining text fields at submit time. Units depend on the chosen area, so picking an area clears
 * the cached unit list. The next unit tap then fetches units for the new area and reopens the
 * picker. A failed submit reloads the captcha image, and a successful one closes the hosting
 * activity once the dialog is confirmed.
 */
package com.mellano.app.ui.fragment.regist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import com.mellano.app.entity.Register
import com.mellano.app.model.AppApi
import com.mellano.app.model.AppModel
import com.mellano.app.ui.activity.LoginActivity
import com.mellano.insurance.R
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.safeproduction.databinding.FragRegisterBinding
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.os.AndroidOsUtils
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.view.widget.view_group.input.delegate.CustomInputDelegate
import com.peldavio.app.wheel.widget.imp.CityWheel
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.CityEntity
import com.peldavio.app.wheel.widget.imp.entity.CityResult
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.garbelix.analyze.JsonAnalyzeUtils
import java.util.UUID

class RegisterFragment : BusinessFragment(), OnClickListener {
    private lateinit var binding: FragRegisterBinding
    private val tag = "RegisterFragment"
    private val model: AppModel = AppModel()
    private var inputDelegate: CustomInputDelegate? = null

    /**
     * Shared accumulator written by the area callback, the unit callback and register(), so its
     * fields can hold values from earlier selections.
     */
    private val register = Register()

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // The `!!` throws if the framework passes a null view, so binding is always set once this
        // returns.
        binding = view?.let { FragRegisterBinding.bind(it) }!!

        binding.codeInput.setCodeClickListener {
            updateCodeImg()
        }

        val cityAssetsStr = AndroidOsUtils.getAssetJson(mContext, "city.json")
        val cityEntityList = JsonAnalyzeUtils.fromJson2List(cityAssetsStr, CityEntity::class.java)

        val cityWheel =
            CityWheel(mContext, object : BasePopupWindow.IWheelCallBack {
                override fun onCitySuccess(cityResult: CityResult) {
                    binding.areaInput.setInputText(cityResult.result)
                    // Units belong to an area, so the old unit text and cache are dropped;
                    // unitList set to null makes the next unit tap call getRegisterUnit again.
                    unit = ""
                    unitList = null
                    binding.unitInput.setInputText("")
                    // The area id is the picker code with six zeros appended, e.g. "1234" becomes
                    // "1234000000".
                    register.areaId = cityResult.resultCode + "000000"
                    register.areaLevel = cityResult.areaLevel
                    LoggerUtils.logD(tag, "选择区域 cityResult：$cityResult")
                }
            })
        cityWheel.setWheelViewBaseData("选择区域", true, true)
        cityWheel.setWheelViewData(cityEntityList, "", "", "", 5)
        binding.areaInput.setSelectClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setSelectClickListener
            }
            cityWheel.showPopupWindow(binding.root)
        }

        binding.unitInput.setEditorRightClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setEditorRightClickListener
            }
            selectRegisterUnit()
        }
        // selectRegisterUnit returns early while this is still null, so unit taps only work after
        // view setup.
        unitSingleWheel = SingleWheel(mContext)
        unitSingleWheel!!.setWheelViewBaseData("选择单位")

        // checkInputCanSubmit on this delegate covers all seven inputs and returns an error text,
        // or an empty one when everything can be submitted.
        inputDelegate = CustomInputDelegate(
            *arrayOf(
                binding.nameInput, binding.phoneInput, binding.pwdInput,
                binding.codeInput, binding.areaInput, binding.unitInput, binding.emailInput
            )
        )

        binding.register.setOnClickListener(this)
        binding.login.setOnClickListener(this)
    }

    override fun onFirstResume() {
        val areaName = SharedPreferencesManager.getStringValue(mContext, "KEY_AREA_NAME")
        binding.areaTv.text = StringUtils.formatString(areaName, "农村公路灾毁保险平台")
        binding.areaTv.visibility = if (StringUtils.isEmpty(areaName)) View.GONE else View.VISIBLE
        // First captcha load; later loads come from the code-input tap and failed registrations.
        updateCodeImg()
    }

    override fun onClick(v: View) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return
        }
        if (v.id == R.id.register) {
            register()
        } else if (v.id == R.id.login) {
            LoginActivity.show(mContext, "")
            backActivity()
        }
    }

    /**
     * Does nothing when the code input has no image view; otherwise it clears the old image before
     * loading a new one.
     */
    private fun updateCodeImg() {
        if (binding.codeInput.imageView == null) {
            return
        }
        ImageLoaderManager.with(mContext)
            .clear(binding.codeInput.imageView)
        binding.codeInput.imageView.refreshDrawableState()
        // A random UUID query parameter makes the URL differ on every call, so the loader does not
        // reuse a previously fetched captcha.
        ImageLoaderManager
            .with(mContext)
            .load("${AppApi.getCode()}?img=${UUID.randomUUID()}")
            .placeholder(R.drawable.icon_img_big_default)
            .error(R.drawable.icon_img_big_default)
            .into(binding.codeInput.imageView)
    }

    private var unit = ""
    private var unitList: ArrayList<WheelEntity>? = null
    private var unitSingleWheel: SingleWheel? = null
    /**
     * Two-step flow: with a cached list the picker opens directly; without one, getRegisterUnit
     * fetches the list and calls back into this method on success.
     */
    private fun selectRegisterUnit() {
        if (unitSingleWheel == null) {
            return
        }
        if (CollectionUtils.listHasValue(unitList)) {
            unitSingleWheel!!.setWheelViewData(unitList, unit,
                object : BasePopupWindow.IWheelCallBack {
                    override fun onSingleSuccess(value: String, position: Any) {
                        unit = value
                        binding.unitInput.setInputText(value)
                        // The picked entry's position value is stored as the organisation id sent
                        // on submit.
                        register.orgId = position as String
                    }
                })
            unitSingleWheel!!.showPopupWindow(binding.root)
        } else {
            getRegisterUnit()
        }
    }

    /**
     * Needs an area first, because the request is keyed by register.areaId. The loading dialog is
     * dismissed in the callback on both outcomes. Null entries are skipped. An empty or null
     * result leaves unitList as it was, so the next tap fetches again.
     */
    private fun getRegisterUnit() {
        if (StringUtils.isEmpty(register.areaId)) {
            toastInfo("请先选择区域")
            return
        }
        showLoadingDialog("单位获取中...")
        model.getRegisterUnit(register.areaId) { list, tips ->
            disLoadingDialog()
            if (CollectionUtils.listHasValue(list)) {
                unitList = ArrayList()
                for (unit in list!!) {
                    if(unit == null) { continue }
                    val wheelEntity = WheelEntity()
                    wheelEntity.tag = unit.id
                    wheelEntity.title = unit.orgName
                    unitList!!.add(wheelEntity)
                }
                selectRegisterUnit()
            } else {
                toastError("该区域暂无单位数据")
            }
        }
    }

    /**
     * Blocks a second submit while a request is in flight; it is set just before the request and
     * cleared first in the callback.
     */
    private var isRegisterIng = false
    private fun register() {
        if (isRegisterIng || inputDelegate == null) {
            return
        }
        // 检查数据
        val checkError = inputDelegate!!.checkInputCanSubmit()
        if (!StringUtils.isEmpty(checkError)) {
            toastInfo(checkError)
            return
        }

        // These fields are written before validation, so a failed check below still leaves them
        // updated on the shared entity.
        register.platformId = UserManager.getPlatformId()
        register.userName = binding.nameInput.getInputText()
        register.orgName = binding.unitInput.getInputText()
        register.code = binding.codeInput.getInputText()
        register.isApp = "1"

        // Checks run in order phone, password, email. The first failure shows a toast and an
        // inline message under that input, then stops. Each passing check clears its inline
        // message before its value is stored.
        var str: String = binding.phoneInput.getInputText()
        if (!StringUtils.isPhone(str)) {
            str = "请使用有效手机号进行注册"
            toastInfo(str)
            binding.phoneInput.setToast(str)
            return
        }
        binding.phoneInput.setToast("")
        register.phone = str

        str = binding.pwdInput.getInputText()
        if (!StringUtils.isPwdLegal(str)) {
            str = "密码规则：8-18位，大小写字母、数字及特殊字符（_~@#$^）中的至少三种组合"
            toastInfo(str)
            binding.pwdInput.setToast(str)
            return
        }
        binding.pwdInput.setToast("")
        register.password = str

        str = binding.emailInput.getInputText()
        if (!StringUtils.isEmail(str)) {
            str = "请使用有效邮箱进行注册"
            toastInfo(str)
            binding.emailInput.setToast(str)
            return
        }
        binding.emailInput.setToast("")
        register.emailAddress = str

        isRegisterIng = true
        // The `false` argument is passed to the loading dialog together with the text; the
        // callback below dismisses it on both outcomes.
        showLoadingDialog("注册中...", false)
        model.register(register) { success, tips ->
            isRegisterIng = false
            disLoadingDialog()
            // On success the server tips are replaced by a fixed message; on failure the tips are
            // shown and the captcha is reloaded. A null tips value falls back to "注册失败".
            var str = tips
            if (success) {
                str = "注册成功后，用户登录信息会发送您的邮箱，请注意查收！"
            } else {
                updateCodeImg()
            }
            toastDialog(str ?: "注册失败", success)
        }
    }

    /**
     * Confirming the dialog leaves the screen only when success is true; after a failure the user
     * stays on the form.
     */
    private fun toastDialog(content: String, success: Boolean) {
        val toastDialog = ToastDialog(mContext)
        toastDialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(`object`: Any) {
                if (success) {
                    backActivity()
                }
            }
        })
        toastDialog.showDialog(DialogConfig.Builder().setContent(content).setSure("确定").build())
    }

    companion object {
        fun show(con: Context) {
            // Builds the fragment's class name from the companion's package plus
            // "RegisterFragment" for the container activity, and passes a bundle flag that hides
            // its bar.
            val className = "${AppUtils.getClassPack(Companion::class.java)}.RegisterFragment"
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_SHOW_BAR", false)
            CommonContainFragActivity.show(con, className, "", bundle)
        }
    }

    /**
     * Layout inflated by BusinessFragment; initFragmentView binds FragRegisterBinding to this
     * view, so the two must match.
     */
    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_register
    }
}

/*
 * Shows three notification switches, for case reports, weather warnings and disaster warnings,
 * each shown or hidden once in initFragmentView by looking up its code in the global button
 * config. Each switch callback only sets its own switch to the selected state. Nothing is sent to
 * the model here, and onFirstResume does nothing. isShowButton shows a switch unless the config
 * has a matching entry whose hasRight is not "1".
 */
package com.mellano.app.ui.fragment.notice

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.app.model.AppModel
import com.mellano.insurance.R
import com.mellano.module_common.GlobalSingleton
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.safeproduction.databinding.FragNoticeSettingBinding
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.item.CustomItemSwitch
import com.garbelix.analyze.JsonAnalyzeUtils

class NoticeSettingFragment : BusinessFragment() {

    companion object {
        //报数据消息推送开通按钮code
        const val BS_BTN_CODE = "message:case:report"
        //气象预警消息推送开通按钮code
        const val QX_BTN_CODE = "message:weather:warning"
        //灾害预警消息推送开通按钮code
        const val ZH_BTN_CODE= "message:disaster:warning"

        fun show(con: Context) {
            CommonContainFragActivity.show(con, AppUtils.getClassPack(javaClass) + ".NoticeSettingFragment", "消息通知设置")
        }
    }

    private lateinit var binding: FragNoticeSettingBinding
    private val model = AppModel()

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_notice_setting
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragNoticeSettingBinding.bind(view!!)

        //报数状态
        binding.bsNotice.visibility = if (isShowButton(BS_BTN_CODE)) View.VISIBLE else View.GONE
        // mContext must be an Activity here or the cast throws; the callback only mirrors the
        // selection onto the switch without saving it.
        binding.bsNotice.setCallback(mContext as Activity, object : CustomItemSwitch.ISwitchCallback {
            override fun onSelect(select: Boolean) {
                binding.bsNotice.setSwitch(select)
            }
        })

        //气象预警状态
        binding.qxNotice.visibility = if (isShowButton(QX_BTN_CODE)) View.VISIBLE else View.GONE
        binding.qxNotice.setCallback(mContext as Activity, object : CustomItemSwitch.ISwitchCallback {
            override fun onSelect(select: Boolean) {
                binding.qxNotice.setSwitch(select)
            }
        })

        //灾害预警状态
        binding.zhNotice.visibility = if (isShowButton(ZH_BTN_CODE)) View.VISIBLE else View.GONE
        binding.zhNotice.setCallback(mContext as Activity, object : CustomItemSwitch.ISwitchCallback {
            override fun onSelect(select: Boolean) {
                binding.zhNotice.setSwitch(select)
            }
        })
    }

    /**
     * No saved switch states are loaded, so the switches keep whatever state the layout gives
     * them.
     */
    override fun onFirstResume() {

    }

    /**
     * 是否显示消息按钮
     */
    private fun isShowButton(code: String): Boolean {
        // The config is read again and logged on every call, so once per switch.
        val config = GlobalSingleton.getInstance().msgNoticeBtnConfigList
        LoggerUtils.log("消息通知配置：${JsonAnalyzeUtils.fromObject2Json(config)}")
        // An empty or missing config, or an empty code, shows the switch, so all three appear when
        // no config is present.
        if (!CollectionUtils.listHasValue(config) || StringUtils.isEmpty(code)) {
            //是空时，默认显示
            return true
        }
        // The first entry whose powerCode matches decides, and null entries are skipped: hasRight
        // "1" shows the switch, while "0" or null hides it.
        for (icon in config) {
            if (icon != null) {
                if (code == icon.powerCode) {
                    //"1"显示
                    return "1" == icon.hasRight
                }
            }
        }
        //没有查询到，默认显示
        return true
    }
}

/*
 * Shows a statistics screen of premium and compensation figures, filtered by one year and one
 * administrative area. initView builds a year wheel and an area picker; each confirmed pick
 * updates the fragment's year or area fields and calls getData. getData fires the summary-card
 * request plus four delegate requests, all sharing the same model, year and area code. The
 * delegates are bound to the view binding in initView, and the first load waits for onFirstResume.
 */
package com.mellano.module_statistical_analysis.ui.main

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.mellano.module_common.business_module.area.controller.AreaSelectController
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.databinding.FragTblpBinding
import com.mellano.module_statistical_analysis.delegate.insure_claim.BfJnAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.insure_claim.MonthPkAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.insure_claim.PkAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.insure_claim.TbFgmAnalysisDelegate
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.garbelix.analyze.JsonAnalyzeUtils
import java.util.ArrayList

class TblpInfoFragment : BaseFragment() {
    private lateinit var binding: FragTblpBinding
    private val tag = "TblpInfoFragment"
    /**
     * Read once when the fragment is constructed; if it is null, currAreaCode and currAreaName
     * stay null and null is sent as the area.
     */
    private val userInfo = UserManager.getUserInfo()

    private var currAreaCode: String? = null
    private var currAreaName: String? = null

    private var firstAreaName: String? = null
    private var secondAreaName: String? = null

    private var selectAreaTree: AreaSelectController? = null


    // 日期选择
    private var year: String = CalendarUtils.getCurrentYearString()
    private var yearWheel: SingleWheel? = null
    /**
     * Wheel choices are filled in initView: "全部" first, then the current year Y and Y-1, Y-2, Y-3,
     * five entries in all.
     */
    private val yearList = ArrayList<WheelEntity>()

    private val model = StatisticalAnalysisModel()

    private val tbfgm = TbFgmAnalysisDelegate()
    private val bfjn = BfJnAnalysisDelegate()
    private val pk = PkAnalysisDelegate()
    private val monthPk = MonthPkAnalysisDelegate()

    override fun getLayoutId(): Int {
        return R.layout.frag_tblp
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragTblpBinding.bind(view)

        val currYear = CalendarUtils.getCurrentYear()
        // Explicit indexes 0 to 4 rely on the list being empty here.
        yearList.add(0, WheelEntity("全部", ""))
        yearList.add(1, WheelEntity("$currYear", ""))
        yearList.add(2, WheelEntity("${currYear - 1}", ""))
        yearList.add(3, WheelEntity("${currYear - 2}", ""))
        yearList.add(4, WheelEntity("${currYear - 3}", ""))

        yearWheel = SingleWheel(activity as Activity)
        yearWheel!!.setWheelViewBaseData("选择年份")
        // The current year field is passed as the initial selection. The callback reloads only for
        // a non-empty pick that differs from year, so picking the same year again sends no
        // requests.
        yearWheel!!.setWheelViewData(yearList, year, object : BasePopupWindow.IWheelCallBack {
            override fun onSingleSuccess(data: String, tag: Any) {
                if (!StringUtils.isEmpty(data)) {
                    if (data != year) {
                        year = data
                        binding.screen.yearTv.text = StringUtils.formatString(data, "年度")
                        getData()
                    }
                }
            }

        })

        binding.screen.yearTv.text = StringUtils.formatString(year, "年度")
        binding.screen.yearLl.setOnClickListener {
            // Taps that AntiShakeUtils flags as invalid are dropped, so rapid repeated taps do not
            // stack popups.
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            yearWheel?.showPopupWindow(view)
        }

        if (userInfo != null) {
            currAreaCode = userInfo.areaId
            currAreaName = userInfo.areaName
        }

        // 行政区划选择
        selectAreaTree = AreaSelectController(
            requireActivity(), binding.root, "选择行政区划"
        )
        // Both names are still null at this point, since no area has been picked yet.
        selectAreaTree?.setData(
            "",
            firstAreaName,
            secondAreaName,
            object : AreaSelectController.IAreaSelectCallback {
                override fun onSelect(
                    leftName: String?,
                    leftCode: String?,
                    rightName: String?,
                    rightCode: String?
                ) {
                    // The second-level code wins when non-empty, else the first-level code, else
                    // "". For example, leftCode "A" and rightCode "" give currAreaCode "A". The
                    // name follows the same rule below.
                    if (!StringUtils.isEmpty(rightCode)) {
                        currAreaCode = rightCode
                    } else {
                        currAreaCode = leftCode ?: ""
                    }
                    if (!StringUtils.isEmpty(rightName)) {
                        currAreaName = rightName
                    } else {
                        currAreaName = leftName ?: ""
                    }
                    // These keep the last picked level names, stored as "" instead of null.
                    firstAreaName = leftName ?: ""
                    secondAreaName = rightName ?: ""
                    binding.screen.areaTv.text = currAreaName
                    getData()
                }
            })
        binding.screen.areaLl.setOnClickListener {
            if (!AntiShakeUtils.isInvalidClick(it)) {
                selectAreaTree?.selectArea()
            }
        }
        binding.screen.areaTv.text = currAreaName

        // 图表初始化
        tbfgm.initData(requireContext(),binding)
        bfjn.initData(requireContext(),binding)
        pk.initData(requireContext(),binding)
        monthPk.initData(requireContext(),binding)
    }

    override fun onFirstResume() {
        super.onFirstResume()
        getData()
    }

    /**
     * Every request reads year and currAreaCode at call time, so one picker change refreshes the
     * card and all four charts together.
     */
    private fun getData() {
        // 获取统计数据
        getStatisticData()
        getTbFgmData()
        // 缴纳情况分析
        getBfjnqkfxData()
        // 赔款情况分析
        getPkData()
        // 赔款月度情况分析
        getMonthPkData()
    }

    private fun getStatisticData() {
        model.loadInsureClaimSituationTotal(
            year,
            currAreaCode
        ) { data, errorMsg ->
            if (data != null) {
                // Rate fields pass through data.getRate first; all card values go through
                // replaceNullZero before display.
                binding.tblValue.setDoubleValue(StringUtils.replaceNullZero(data.getRate(data.insureRate)))
                binding.tbjeValue.setDoubleValue(StringUtils.replaceNullZero(data.totalPremiumAmount))
                binding.sbsfValue.setDoubleValue(StringUtils.replaceNullZero(data.realPayPremiumAmount))
                binding.yjbkValue.setDoubleValue(StringUtils.replaceNullZero(data.totalCompensationAmount))
                binding.jdpflValue.setDoubleValue(StringUtils.replaceNullZero(data.getRate(data.simplePayoutRate)))

                // tbfgm receives the insure rate from this summary call as well as loading its own
                // data in getTbFgmData.
                tbfgm.setData(data.getRate(data.insureRate))
            }
            // The log line runs even when data is null; errorMsg is not used, so a failed load
            // leaves the card unchanged.
            LoggerUtils.logD(tag, "卡片数据 data：" + JsonAnalyzeUtils.fromObject2Json(data))
        }
    }

    private fun getTbFgmData() {
        // This wrapper and the three below it just forward the shared model, year and area code to
        // their delegates.
        tbfgm.getData(model,year,currAreaCode)
    }

    private fun getBfjnqkfxData() {
        bfjn.getData(model,year,currAreaCode)
    }

    private fun getPkData() {
        pk.getData(model,year,currAreaCode)
    }

    private fun getMonthPkData() {
        monthPk.getData(model,year,currAreaCode)
    }


}

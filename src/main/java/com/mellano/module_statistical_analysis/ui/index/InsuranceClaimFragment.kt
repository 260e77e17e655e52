/*
 * Shows the insurance-claim statistics page with the same structure: the layout is bound, year and
 * area filter buttons open their pickers, and four chart delegates receive the binding. getData
 * runs on first resume and after each year or area change. It fills five summary cards from
 * insureTotal and asks each delegate to load its section for the current year and area code. The
 * insurance-rate chart delegate can also be fed from the card response. The binding is lateinit
 * and must be set in initStaFragmentView before any callback uses it.
 */
package com.mellano.module_statistical_analysis.ui.index

import android.os.Bundle
import android.view.View
import com.mellano.module_common.manager.UserManager
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.databinding.FragInsuranceClaimBinding
import com.mellano.module_statistical_analysis.delegate.insure_claim.BfJnAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.insure_claim.MonthPkAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.insure_claim.PkAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.insure_claim.TbFgmAnalysisDelegate
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.mellano.module_statistical_analysis.ui.index.base.StatisticalListBaseFragment
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * 保险理赔
 */
class InsuranceClaimFragment : StatisticalListBaseFragment() {

    /**
     * Assigned only in initStaFragmentView; callbacks that run before it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragInsuranceClaimBinding
    private val tag = "InsuranceClaimFragment"

    /**
     * Shared by the card request and all four delegates.
     */
    private var model = StatisticalAnalysisModel()

    /**
     * 投保覆盖面
     */
    private var tbfgm = TbFgmAnalysisDelegate()

    /**
     * 报损进展情况分析
     */
    private var bfjn = BfJnAnalysisDelegate()

    /**
     * 赔款分析
     */
    private var pk = PkAnalysisDelegate()

    /**
     * 月份赔款分析
     */
    private var monthPk = MonthPkAnalysisDelegate()

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_insurance_claim
    }

    override fun initStaFragmentView(view: View?, savedInstanceState: Bundle?) {
        // The non-null assertion throws NullPointerException if the view is null.
        binding = FragInsuranceClaimBinding.bind(view!!)
        binding.screen.selectYear.setOnClickListener { v ->
            if (!AntiShakeUtils.isInvalidClick(v)) {
                // 防抖动
                yearWheel?.showPopupWindow(view)
            }
        }
        // The initial label carries the "年度" suffix, while later selections show the result text
        // unchanged.
        binding.screen.selectYear.setTextTitle(StringUtils.formatString(year, "年度"))
        binding.screen.selectArea.setOnClickListener { v ->
            if (!AntiShakeUtils.isInvalidClick(v)) {
                // Opens the area picker only when AntiShakeUtils does not flag the click as
                // invalid.
                selectAreaTree?.selectArea()
            }
        }
        binding.screen.selectArea.setTextTitle(currAreaName)
        initSelectAreaView(binding.root)

        // 投保覆盖面
        tbfgm.initData(mContext, binding)
        // 报损进展情况分析
        bfjn.initData(mContext, binding)
        // 赔款分析
        pk.initData(mContext, binding)
        // 月份赔款分析
        monthPk.initData(mContext, binding)
    }

    override fun onFirstResume() {
        getData()
    }

    override fun onSelectYear(result: String) {
        binding.screen.selectYear.setTextTitle(result)
        getData()
    }

    override fun onSelectArea(result: String) {
        binding.screen.selectArea.setTextTitle(result)
        getData()
    }

    /**
     * Every section is reloaded together with the same year and currAreaCode, even if only one
     * filter changed.
     */
    private fun getData() {
        // 保险理赔总统计卡片数据
        getStatisticData()
        // 投保覆盖面
        getTbFgmData()
        // 报损进展情况分析
        getBfjnqkfxData()
        // 赔款分析
        getPkData()
        // 月份赔款分析
        getMonthPkData()
    }

    private fun getStatisticData() {
        // A null response leaves all cards unchanged and skips the chart update below.
        model.insureTotal(year, currAreaCode) { response, _ ->
            response?.let {
                // The two rate cards pass their raw fields through getRate, while the three amount
                // cards display their fields directly; all five go through replaceNullZero.
                binding.tblValue.setDoubleValue(StringUtils.replaceNullZero(it.getRate(it.insureRate)))
                binding.tbjeValue.setDoubleValue(
                    StringUtils.replaceNullZero(
                        it.totalPremiumAmount
                    )
                )
                binding.sbsfValue.setDoubleValue(
                    StringUtils.replaceNullZero(
                        it.realPayPremiumAmount
                    )
                )
                binding.yjbkValue.setDoubleValue(
                    StringUtils.replaceNullZero(
                        it.totalCompensationAmount
                    )
                )
                binding.jdpflValue.setDoubleValue(StringUtils.replaceNullZero(it.getRate(it.simplePayoutRate)))
                // 当前选择了 市级用户，显示投保图数据
                if (!UserManager.isDistrictAndCounty(currAreaCode)) {
                    tbfgm.setData(it.getRate(it.insureRate))
                }
            }
            // Logs the serialized response even when it is null.
            LoggerUtils.logD(tag, "卡片数据 data：${JsonAnalyzeUtils.fromObject2Json(response)}")
        }
    }

    private fun getTbFgmData() {
        // tbfgm's own request runs independently of insureTotal, so at city level both can set its
        // data.
        tbfgm.getData(model, year, currAreaCode)
    }

    private fun getBfjnqkfxData() {
        bfjn.getData(model, year, currAreaCode)
    }

    private fun getPkData() {
        pk.getData(model, year, currAreaCode)
    }

    private fun getMonthPkData() {
        monthPk.getData(model, year, currAreaCode)
    }
}

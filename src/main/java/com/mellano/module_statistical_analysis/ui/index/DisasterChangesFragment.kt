/*
 * Shows the disaster-change statistics page: binds the layout, wires the year and area filter
 * buttons behind a click-debounce check, and hands the binding to four chart delegates. Every load
 * goes through getData, on first resume and after each year or area change. getData requests the
 * summary card totals from the shared model and asks each delegate to load its own section for the
 * current year and area code. The binding is lateinit, so initStaFragmentView must run before any
 * callback touches it.
 */
package com.mellano.module_statistical_analysis.ui.index

import android.os.Bundle
import android.view.View
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.databinding.FragDisasterChangesBinding
import com.mellano.module_statistical_analysis.delegate.disaster_change.DisasterDegreeAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.disaster_change.DisasterDisAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.disaster_change.DisasterTypeAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.disaster_change.MonthDangerAnalysisDelegate
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.mellano.module_statistical_analysis.ui.index.base.StatisticalListBaseFragment
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * 灾害变化
 */
class DisasterChangesFragment : StatisticalListBaseFragment() {

    /**
     * Assigned only in initStaFragmentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragDisasterChangesBinding
    private val tag = "DisasterChangesFragment"

    /**
     * One model instance serves the card requests and all four delegates, which receive it in
     * their getData calls.
     */
    private var model = StatisticalAnalysisModel()

    /**
     * 灾害风本市变化
     */
    private var disDis = DisasterDisAnalysisDelegate()

    /**
     * 各级别
     */
    private var disDegree = DisasterDegreeAnalysisDelegate()

    /**
     * 灾害类型分析
     */
    private var disType = DisasterTypeAnalysisDelegate()

    /**
     * 月份受灾面积分析
     */
    private var monthDanger = MonthDangerAnalysisDelegate()

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_disaster_changes
    }

    override fun initStaFragmentView(view: View?, savedInstanceState: Bundle?) {
        // The non-null assertion makes a null view throw NullPointerException here.
        binding = FragDisasterChangesBinding.bind(view!!)
        // The year popup opens only when AntiShakeUtils does not flag the click as invalid, so
        // rapid repeated taps do not stack popups.
        binding.screen.selectYear.setOnClickListener { v ->
            if (!AntiShakeUtils.isInvalidClick(v)) {
                // 防抖动
                yearWheel?.showPopupWindow(view)
            }
        }
        // The initial label joins the year with the "年度" suffix, while onSelectYear later shows
        // the result text as given.
        binding.screen.selectYear.setTextTitle(StringUtils.formatString(year, "年度"))

        binding.screen.selectArea.setOnClickListener { v ->
            if (!AntiShakeUtils.isInvalidClick(v)) {
                // 防抖动
                selectAreaTree?.selectArea()
            }
        }
        binding.screen.selectArea.setTextTitle(currAreaName)
        initSelectAreaView(binding.root)

        // 灾害风本市变化
        disDis.initData(mContext, binding)

        // 各级别
        disDegree.initData(mContext, binding)
        // 灾害类型分析
        disType.initData(mContext, binding)
        // 月灾害面积分析
        monthDanger.initData(mContext, binding)
    }

    override fun onFirstResume() {
        getData()
    }

    /**
     * Relabels the year button and reloads every section, not only the one that changed.
     */
    override fun onSelectYear(result: String) {
        binding.screen.selectYear.setTextTitle(result)
        getData()
    }

    override fun onSelectArea(result: String) {
        binding.screen.selectArea.setTextTitle(result)
        getData()
    }


    /**
     * All five requests use the same year and currAreaCode at call time, so every section reflects
     * one filter state.
     */
    private fun getData() {
        // 获取灾害统计数据
        getStatisticData()
        // 灾害风本市变化
        getDisasterFbData()
        // 各级别
        getDisasterDegreeData()
        // 灾害类型分析
        getDisasterTypeData()
        // 月灾害面积分析
        getMonthDangerData()
    }

    private fun getStatisticData() {
        // When the response is null the three card values keep what they showed before; each field
        // passes through StringUtils.replaceNullZero before display.
        model.getDisTotal(year, currAreaCode) { response, _ ->
            response?.let { data ->
                binding.cxdzsValue.setIntValue(StringUtils.replaceNullZero(data.locationTotal))
                binding.ssxslValue.setIntValue(StringUtils.replaceNullZero(data.lossNumberTotal))
                binding.moneyValue.setDoubleValue(StringUtils.replaceNullZero(data.payoutTotalAmount))
            }
            // Logs the serialized response whether or not it was null.
            LoggerUtils.logD(tag, "卡片数据 data：${JsonAnalyzeUtils.fromObject2Json(response)}")
        }
        // The loss-report count comes from a second request, getDisTotal_, started right after the
        // first one is issued.
        getStatisticBsData()
    }

    /**
     * 报损
     */
    private fun getStatisticBsData() {
        model.getDisTotal_(year, currAreaCode) { response, _ ->
            response?.let { data ->
                binding.bsdValue.setIntValue(StringUtils.replaceNullZero(data.allNum))
            }
            LoggerUtils.logD(tag, "卡片数据_报损 data：${JsonAnalyzeUtils.fromObject2Json(response)}")
        }
    }

    private fun getDisasterFbData() {
        disDis.getData(model, year, currAreaCode)
    }

    private fun getDisasterDegreeData() {
        disDegree.getData(model, year, currAreaCode)
    }

    private fun getDisasterTypeData() {
        disType.getData(model, year, currAreaCode)
    }

    private fun getMonthDangerData() {
        monthDanger.getData(model, year, currAreaCode)
    }
}

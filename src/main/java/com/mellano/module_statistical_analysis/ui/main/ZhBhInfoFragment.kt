/*
 * Shows combined disaster-change statistics, filtered by one year and one administrative area.
 * initView binds the layout and builds a year wheel and an area selector. Their callbacks change
 * year or currAreaCode and then call getData. onFirstResume triggers the first load. getData makes
 * two model calls for the summary cards and asks four delegates for their charts, passing each the
 * shared model, year and currAreaCode. The delegates receive the binding in initData, so initView
 * must run before any getData.
 */
package com.mellano.module_statistical_analysis.ui.main

import android.os.Bundle
import android.view.View
import com.mellano.module_common.business_module.area.controller.AreaSelectController
import com.mellano.module_common.entity.UserInfo
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.databinding.FragZhbhBinding
import com.mellano.module_statistical_analysis.delegate.disaster_change.DisasterDegreeAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.disaster_change.DisasterDisAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.disaster_change.DisasterTypeAnalysisDelegate
import com.mellano.module_statistical_analysis.delegate.disaster_change.MonthDangerAnalysisDelegate
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.garbelix.analyze.JsonAnalyzeUtils

//综合变化统计

class ZhBhInfoFragment : BaseFragment(){

    private val tag = "ZhBhInfoFragment"
    private lateinit var binding: FragZhbhBinding
    /**
     * Read once, when the fragment is constructed; if it is null, currAreaCode stays null and the
     * area label starts empty.
     */
    private val userInfo: UserInfo? = UserManager.getUserInfo()

    /**
     * Sent unchanged to every query; it starts as the current year and is replaced by the wheel's
     * selected value.
     */
    private var year = CalendarUtils.getCurrentYearString()
    private var yearWheel: SingleWheel? = null
    private var yearList: ArrayList<WheelEntity> = ArrayList()

    private var currAreaCode: String? = null
    private var currAreaName: String? = null
    /**
     * Record the left and right names of the last area selection, with an empty string for a side
     * that came back null.
     */
    private var firstAreaName: String? = null
    private var secondAreaName: String? = null
    private var selectAreaTree: AreaSelectController? = null

    private val model = StatisticalAnalysisModel()
    private val disDis = DisasterDisAnalysisDelegate()
    private val disDegree = DisasterDegreeAnalysisDelegate()
    private val disType = DisasterTypeAnalysisDelegate()
    private val monthDanger = MonthDangerAnalysisDelegate()

    override fun getLayoutId(): Int {
        return R.layout.frag_zhbh
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragZhbhBinding.bind(view)

        //初始化年
        val currentYear: Int = CalendarUtils.getCurrentYear()
        // Five entries, with "全部" first, then the current year and the three before it, so a
        // current year N gives N, N-1, N-2 and N-3.
        yearList.add(0, WheelEntity("全部",""))
        yearList.add(1, WheelEntity(currentYear.toString(),""))
        yearList.add(2, WheelEntity((currentYear - 1).toString(),""))
        yearList.add(3, WheelEntity((currentYear - 2).toString(),""))
        yearList.add(4, WheelEntity((currentYear - 3).toString(),""))
        yearWheel = SingleWheel(activity)
        yearWheel!!.setWheelViewBaseData("选择年份")
        // The current year value is passed in as the wheel's initial selection.
        yearWheel!!.setWheelViewData(yearList, year, object : BasePopupWindow.IWheelCallBack {
            override fun onSingleSuccess(value: String, `object`: Any) {
                if (!StringUtils.isEmpty(value)) {
                    // An empty value is ignored, and so is picking the same value again, so
                    // reopening the wheel without a change never refetches.
                    if (value != year) {
                        year = value
                        binding.screen.yearTv.text = StringUtils.formatString(year, "年度")
                        getData()
                    }
                }
            }
        })
        binding.screen.yearTv.text = StringUtils.formatString(year, "年度")
        binding.screen.yearLl.setOnClickListener {
            // isInvalidClick drops rapid repeated taps so the popup is not opened twice.
            if(AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            yearWheel?.showPopupWindow(view)
        }

        //初始化选择行政区域
        if (userInfo != null) {
            // Without a user, no default area is set and the queries receive a null area code.
            currAreaCode = userInfo.areaId
            currAreaName = userInfo.areaName
        }
        selectAreaTree = AreaSelectController(
            requireActivity(),
            binding.root,
            "选择行政区划"
        )
        selectAreaTree!!.setData("", firstAreaName, secondAreaName,  object:  AreaSelectController.IAreaSelectCallback{
            override fun onSelect(
                leftName: String?,
                leftCode: String?,
                rightName: String?,
                rightCode: String?
            ) {
                // The right (second-level) code wins when it is non-empty, otherwise the left code
                // is used, with null turned into "". For example, left code "1" with right code
                // null gives "1"; right code "12" gives "12".
                currAreaCode = if (!StringUtils.isEmpty(rightCode)) {
                    rightCode
                } else if (leftCode == null) {
                    ""
                } else {
                    leftCode
                }
                // The name uses the same precedence as the code, so the label always matches the
                // code being queried.
                currAreaName = if (!StringUtils.isEmpty(rightName)) {
                    rightName
                } else if (leftName == null) {
                    ""
                } else leftName
                firstAreaName = if (leftName == null) {
                    ""
                } else leftName
                secondAreaName = if (rightName == null) {
                    ""
                } else rightName
                // The label is updated before the refetch so it shows the new area while the data
                // loads.
                binding.screen.areaTv.text = currAreaName
                getData()
            }
        })

        binding.screen.areaLl.setOnClickListener {
            if(AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            selectAreaTree?.selectArea()
        }
        // Initial label comes from the user's area name and is null when there is no user.
        binding.screen.areaTv.text = currAreaName

        // All four delegates share this one binding and must be initialised here, before
        // onFirstResume calls getData.
        disDis.initData(requireContext(), binding)
        disDegree.initData(requireContext(), binding)
        disType.initData(requireContext(), binding)
        monthDanger.initData(requireContext(), binding)

    }

    override fun onFirstResume() {
        super.onFirstResume()
        // The first load happens here instead of in initView, so the views and delegates are
        // already set up.
        getData()
    }

    /**
     * Sends each request in turn. Each fills only its own views in its own callback, so they do
     * not depend on each other.
     */
    private fun getData(){
        //卡片数据
        getStatisticData()
        //灾害分布
        getDisasterFbData()
        //灾害等级
        getDisasterDegreeData()
        //灾害类型
        getDisasterTypeData()
        //月度灾情
        getMonthDangerData()
    }

    //卡片数据
    private fun getStatisticData() {
        // Cards are only overwritten when a result arrives; a null result keeps the previous
        // numbers, but it is still logged.
        model.getDisasterDestructionChangeTotal(
            year,
            currAreaCode
        ) { comprehensiveVO, _ ->
            if (comprehensiveVO != null) {
                binding.cxdzsValue.setIntValue(StringUtils.replaceNullZero(comprehensiveVO.locationTotal));
                binding.ssxslValue.setIntValue(StringUtils.replaceNullZero(comprehensiveVO.lossNumberTotal));
                binding.moneyValue.setDoubleValue(StringUtils.replaceNullZero(comprehensiveVO.payoutTotalAmount));
            }

            LoggerUtils.logD(
                tag,
                "卡片数据 data：" + JsonAnalyzeUtils.fromObject2Json(comprehensiveVO)
            )
        }

        // A separate request fills the bsdValue card, so it can update independently of the other
        // three cards.
        model.getDisasterDestructionChangeTotal_(
            year,
            currAreaCode
        ) { comprehensiveVO, _ ->
            if (comprehensiveVO != null) {
                binding.bsdValue.setIntValue(StringUtils.replaceNullZero(comprehensiveVO.allNum));
            }

            LoggerUtils.logD(
                tag,
                "卡片数据_报损 data：" + JsonAnalyzeUtils.fromObject2Json(comprehensiveVO)
            )
        }
    }

    //灾害分布
    private fun getDisasterFbData() {
        // Each delegate receives the shared model plus the current filters and renders into the
        // binding given in initData.
        disDis.getData(model, year, currAreaCode)
    }

    //灾害等级
    private fun getDisasterDegreeData() {
        disDegree.getData(model, year, currAreaCode)
    }

    //灾害类型
    private fun getDisasterTypeData(){
        disType.getData(model, year, currAreaCode)
    }

    //月度灾情
    private fun getMonthDangerData(){
        monthDanger.getData(model, year, currAreaCode)
    }

}

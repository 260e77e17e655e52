/*
 * Base fragment for statistics list screens that gives each one a year picker and an area picker,
 * and reports each choice through overridable hooks. initFragmentView fills the year wheel, seeds
 * the current area from UserManager, then calls initStaFragmentView. The area picker exists only
 * after a subclass calls initSelectAreaView. Each callback updates the shared fields before
 * calling onSelectYear or onSelectArea, so a hook can read them.
 */
package com.mellano.module_statistical_analysis.ui.index.base

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mellano.module_common.business_module.area.controller.AreaSelectController
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BusinessFragment
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity

abstract class StatisticalListBaseFragment : BusinessFragment() {

    private val yearList: MutableList<WheelEntity> = mutableListOf()
    /**
     * Starts at the current year, so picking that year on the wheel is ignored until another year
     * has been chosen.
     */
    protected var year: String = CalendarUtils.getCurrentYearString()
    protected var yearWheel: SingleWheel? = null


    /**
     * The last chosen names, which are handed back to the area controller whenever
     * initSelectAreaView builds it.
     */
    private var firstAreaName: String? = null
    private var secondAreaName: String? = null
    protected var selectAreaTree: AreaSelectController? = null


    protected var currAreaCode: String? = null
    protected var currAreaName: String? = null

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        val currentYear = CalendarUtils.getCurrentYear()

        // The list is rebuilt on every view creation: one leading entry, then the current year and
        // the three years before it, so a current year N gives N, N-1, N-2 and N-3.
        yearList.clear()
        yearList.add(0, WheelEntity("全部", ""))
        yearList.add(1, WheelEntity(currentYear.toString(), ""))

        yearList.add(2, WheelEntity((currentYear - 1).toString(), ""))

        yearList.add(3, WheelEntity((currentYear - 2).toString(), ""))

        yearList.add(4, WheelEntity((currentYear - 3).toString(), ""))

        // The host context must be an Activity, or this cast fails.
        yearWheel = SingleWheel(mContext as Activity)
        yearWheel!!.setWheelViewBaseData("选择年份")
        yearWheel!!.setWheelViewData(yearList, year, object : BasePopupWindow.IWheelCallBack {
            override fun onSingleSuccess(value: String, obj: Any) {
                // Empty values and the year already held are dropped, so the hook fires only on a
                // real change.
                if (!TextUtils.isEmpty(value) && value != year) {
                    year = value
                    onSelectYear(StringUtils.formatString(value, "年度"))
                }
            }
        })

        // These are set before initStaFragmentView so that subclasses can use the user's own area
        // for their first load.
        currAreaCode = UserManager.getAreaId()
        currAreaName = UserManager.getAreaName()
        initStaFragmentView(view, savedInstanceState)
    }

    protected open fun initStaFragmentView(view: View?, savedInstanceState: Bundle?) {

    }

    protected open fun onSelectYear(result: String) {

    }

    protected open fun onSelectArea(result: String) {

    }

    protected fun initSelectAreaView(view: View) {
        selectAreaTree = AreaSelectController(
            mContext as Activity, view, "选择行政区划"
        )
        selectAreaTree!!.setData(
            "", firstAreaName, secondAreaName, object : AreaSelectController.IAreaSelectCallback {
                override fun onSelect(leftName: String?, leftCode: String?, rightName: String?, rightCode: String?) {

                    // A second-level selection wins when present; otherwise the first level is
                    // used, so a left code 10 with an empty right code gives 10.
                    currAreaCode = if (!TextUtils.isEmpty(rightCode)) {
                        rightCode
                    } else {
                        leftCode ?: ""
                    }
                    currAreaName = if (!TextUtils.isEmpty(rightName)) {
                        rightName
                    } else {
                        leftName ?: ""
                    }
                    firstAreaName = leftName ?: ""
                    secondAreaName = rightName ?: ""
                    // currAreaName cannot be null here, so the hook always runs, possibly with an
                    // empty name.
                    currAreaName?.let { onSelectArea(it) }
                }
            }
        )
    }
}

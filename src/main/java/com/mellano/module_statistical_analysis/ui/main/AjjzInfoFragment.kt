/*
 * Shows case statistics for one year and one area: summary cards at the top, and six tabbed pages
 * of case lists, each tab showing a count. The year picker, the area picker and the search box all
 * change the shared fields year, currAreaCode and search, and then call the refresh methods.
 * getStatisticData fills the cards, updateNum fills the tab counts, and updateFragment pushes the
 * filters into every child page. The list of child pages, the tab labels and the index mapping in
 * onTabSelected must keep the same order.
 */
package com.mellano.module_statistical_analysis.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellano.module_common.business_module.area.controller.AreaSelectController
import com.mellano.module_common.manager.UserManager
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.databinding.FragAjjzBinding
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.mellano.module_statistical_analysis.ui.ajjz.list.AjjzInfoAllCaseFragment
import com.mellano.module_statistical_analysis.ui.ajjz.list.AjjzInfoClosedCaseFragment
import com.mellano.module_statistical_analysis.ui.ajjz.list.AjjzInfoLossCompensatedFragment
import com.mellano.module_statistical_analysis.ui.ajjz.list.AjjzInfoLossDeterminedFragment
import com.mellano.module_statistical_analysis.ui.ajjz.list.AjjzInfoLossReportedCaseFragment
import com.mellano.module_statistical_analysis.ui.ajjz.list.AjjzInfoLossUndeterminedFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.basics.utils.time.CalendarUtils
import com.peldavio.app.view.widget.view_group.search.CustomSearch
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 *----------Description----------
 * 案件基础信息->主界面
 *-------------------------------
 */
open class AjjzInfoFragment : BaseFragment(), CustomTabLayout.ITabLayoutCallback {

    companion object {
        /**
         * Each label serves as the tab text and as the key that onTabSelected and setTabItemNum
         * match against.
         */
        const val TAB_ALL = "全部"
        const val TAB_BS = "待报损"
        const val TAB_DS = "待定损"
        const val TAB_QS = "待确损"
        const val TAB_PF = "待赔付"
        const val TAB_JA = "已结案"
    }

    private val tag = "AjjzInfoFragment"
    private lateinit var binding: FragAjjzBinding
    private var firstAreaName: String? = null
    private var secondAreaName: String? = null
    private var currAreaName: String? = null
    /**
     * Stays null when there is no logged-in user; updateFragment turns null into "" before passing
     * it to the child pages.
     */
    private var currAreaCode: String? = null

    private val userInfo = UserManager.getUserInfo()
    private var selectAreaTree: AreaSelectController? = null
    private var year: String = CalendarUtils.getCurrentYearString()
    private var yearWheel: SingleWheel? = null
    private val yearList = ArrayList<WheelEntity>()
    /**
     * Null until the first search; updateFragment sends "" in its place.
     */
    private var search: String? = null

    private val model: StatisticalAnalysisModel = StatisticalAnalysisModel()

    private var all: AjjzInfoAllCaseFragment = AjjzInfoAllCaseFragment()
    private var bs: AjjzInfoLossReportedCaseFragment = AjjzInfoLossReportedCaseFragment()
    private var ds: AjjzInfoLossDeterminedFragment = AjjzInfoLossDeterminedFragment()
    private var qs: AjjzInfoLossUndeterminedFragment = AjjzInfoLossUndeterminedFragment()
    private var pf: AjjzInfoLossCompensatedFragment = AjjzInfoLossCompensatedFragment()
    /**
     * These instances can be replaced by restored pages in initView(view, savedInstanceState), so
     * updateFragment always calls whatever they currently point to.
     */
    private var ja: AjjzInfoClosedCaseFragment = AjjzInfoClosedCaseFragment()

    override fun getLayoutId(): Int = R.layout.frag_ajjz

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragAjjzBinding.bind(view)

        val currentYear: Int = CalendarUtils.getCurrentYear()

        // The wheel offers TAB_ALL followed by the four most recent years: for a current year N,
        // the choices are TAB_ALL, N, N-1, N-2 and N-3.
        yearList.add(0, WheelEntity(TAB_ALL, ""))
        yearList.add(1, WheelEntity(currentYear.toString(), ""))
        yearList.add(2, WheelEntity("${currentYear - 1}", ""))
        yearList.add(3, WheelEntity("${currentYear - 2}", ""))
        yearList.add(4, WheelEntity("${currentYear - 3}", ""))

        yearWheel = SingleWheel(activity)
        yearWheel?.setWheelViewBaseData("选择年份")
        yearWheel?.setWheelViewData(yearList, year, object : BasePopupWindow.IWheelCallBack {
            override fun onSingleSuccess(text: String, obj: Any) {
                // An empty pick, or a pick equal to the current year, does nothing, so the server
                // is not queried again for the same filters.
                if (!StringUtils.isEmpty(text) && text != year) {
                    // Picking the TAB_ALL entry stores that label as the year, and it is passed
                    // unchanged to every request.
                    year = text
                    binding.screen.yearTv.text = StringUtils.formatString(year, "年度")
                    getStatisticData()
                    updateNum(year)
                    updateFragment()
                }
            }
        })
        binding.screen.yearTv.text = StringUtils.formatString(year, "年度")
        binding.screen.yearLl.setOnClickListener {
            if (!AntiShakeUtils.isInvalidClick(it)) {
                yearWheel?.showPopupWindow(view)
            }
        }

        if (userInfo != null) {
            currAreaCode = userInfo.areaId
            currAreaName = userInfo.areaName
        }

        selectAreaTree = AreaSelectController(
            requireActivity(),
            binding.root,
            "选择行政区划"
        )
        selectAreaTree?.setData(
            "",
            firstAreaName,
            secondAreaName,
            object : AreaSelectController.IAreaSelectCallback {
                override fun onSelect(
                    firstAreaName: String?,
                    firstAreaId: String?,
                    secondAreaName: String?,
                    secondAreaId: String?,
                ) {
                    // The second-level id wins when it is non-empty. For example, if the second id
                    // is "" and the first id is "A1", the code becomes "A1". A null first id
                    // becomes "", while an empty first id is kept as it is.
                    currAreaCode = when {
                        !StringUtils.isEmpty(secondAreaId) -> {
                            secondAreaId
                        }
                        firstAreaId == null -> {
                            ""
                        }
                        else -> {
                            firstAreaId
                        }
                    }
                    currAreaName = when {
                        !StringUtils.isEmpty(secondAreaName) -> {
                            secondAreaName
                        }
                        firstAreaName == null -> {
                            ""
                        }
                        else -> {
                            firstAreaName
                        }
                    }
                    // The chosen names are kept with nulls replaced by "", but setData above only
                    // ever received the initial null values.
                    this@AjjzInfoFragment.firstAreaName = firstAreaName ?: ""
                    this@AjjzInfoFragment.secondAreaName = secondAreaName ?: ""
                    binding.screen.areaTv.text = currAreaName
                    getStatisticData()
                    updateNum(year)
                    updateFragment()
                }
            })
        binding.screen.areaLl.setOnClickListener { v ->
            if (!AntiShakeUtils.isInvalidClick(v)) {
                selectAreaTree?.selectArea()
            }
        }
        binding.screen.areaTv.text = currAreaName

        binding.search.setCallback(object : CustomSearch.ISearchCallback {
            override fun onSearch(search: String?) {
                // Null from the search box becomes "", so clearing the search resets the filter
                // and does not leave the previous term in place.
                this@AjjzInfoFragment.search(search ?: "")
            }
        })

        // After recreation the pager's restored pages replace the held instances.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("f0") as? AjjzInfoAllCaseFragment)?.let { all = it }
            (childFragmentManager.findFragmentByTag("f1") as? AjjzInfoLossReportedCaseFragment)?.let { bs = it }
            (childFragmentManager.findFragmentByTag("f2") as? AjjzInfoLossDeterminedFragment)?.let { ds = it }
            (childFragmentManager.findFragmentByTag("f3") as? AjjzInfoLossUndeterminedFragment)?.let { qs = it }
            (childFragmentManager.findFragmentByTag("f4") as? AjjzInfoLossCompensatedFragment)?.let { pf = it }
            (childFragmentManager.findFragmentByTag("f5") as? AjjzInfoClosedCaseFragment)?.let { ja = it }
        }
        // This must run after the restore block above, so the adapter's list holds the same
        // instances that the restored pager shows.
        initView()
    }

    private fun initView() {
        // The order here fixes each page's position and must match the indices used in
        // onTabSelected and the tab order below.
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(all)
        fragmentList.add(bs)
        fragmentList.add(ds)
        fragmentList.add(qs)
        fragmentList.add(pf)
        fragmentList.add(ja)
        val fragmentAdapter: FragmentStateAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the held instance, not a new one, so the references used by
                // updateFragment are the pages the pager displays.
                return fragmentList[position]
            }
        }
        binding.viewPager.adapter = fragmentAdapter
        // With swiping turned off, pages change only through onTabSelected.
        binding.viewPager.isUserInputEnabled = false
        // Keeps all six pages retained beside the current one, so every child page stays alive
        // when updateFragment sends it new filters.
        binding.viewPager.offscreenPageLimit = fragmentList.size

        val strings: Array<String?> = arrayOf(TAB_ALL, TAB_BS, TAB_DS, TAB_QS, TAB_PF, TAB_JA)
        val tabList: MutableList<String> = ArrayList()
        for (string in strings) {
            tabList.add(string!!)
        }
        // Passing this as the callback sends tab clicks to onTabSelected.
        binding.tabLayout.setTabLayout(0, tabList, this)
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // Only the counts and the cards load here; each child page loads its own list in its own
        // onFirstResume.
        updateNum(year)
        getStatisticData()
    }

    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        when (text) {
            // The mapping is by label text, so renaming a constant changes both the tab and its
            // match here.
            TAB_ALL -> binding.viewPager.currentItem = 0
            TAB_BS -> binding.viewPager.currentItem = 1
            TAB_DS -> binding.viewPager.currentItem = 2
            TAB_QS -> binding.viewPager.currentItem = 3
            TAB_PF -> binding.viewPager.currentItem = 4
            TAB_JA -> binding.viewPager.currentItem = 5
            else -> {
            }
        }
    }

    private fun search(search: String) {
        // A search refreshes the tab counts and the list pages but not the cards, because
        // getStatisticData does not take a search term.
        this.search = search
        updateNum(year)
        updateFragment()
    }

    /**
     * 更新拥有的案件数量
     *
     * @param year 年份
     */
    private fun updateNum(year: String) {
        // The year comes from the parameter, while search and area come from the fields as they
        // are when the call is made; the callback's second argument is ignored.
        model.caseStatisticAnalysisNum(year, search, currAreaCode) { data, _ ->
            setTabItemNum(TAB_ALL, StringUtils.getIntByString(data?.total ?: ""))
            // When data is null, every count is parsed from "", so all tabs update together.
            setTabItemNum(TAB_BS, StringUtils.getIntByString(data?.reported ?: ""))
            setTabItemNum(TAB_DS, StringUtils.getIntByString(data?.determined ?: ""))
            setTabItemNum(TAB_QS, StringUtils.getIntByString(data?.undetermined ?: ""))
            setTabItemNum(TAB_PF, StringUtils.getIntByString(data?.compensated ?: ""))
            setTabItemNum(TAB_JA, StringUtils.getIntByString(data?.closed ?: ""))

            LoggerUtils.logD(tag, "Tab数量 data:${JsonAnalyzeUtils.fromObject2Json(data)}")
        }
    }

    /**
     * 设置TabLayout上面的数据
     *
     * @param flag Tab标识
     * @param num  数量
     */
    private fun setTabItemNum(flag: String, num: Int) {
        // The flag must equal one of the label constants, because the tab layout looks the tab up
        // by its text.
        binding.tabLayout.setTabLayoutNum(flag, num)
    }

    /**
     * 更新Fragment中的数据
     */
    private fun updateFragment() {
        // Nulls are turned into "" here, so the child pages' updateData never gets a null.
        val search = this.search ?: ""
        val currAreaCode = this.currAreaCode ?: ""
        // All six pages reload, not just the visible one, so switching tabs later shows results
        // that already match the filters.
        all.updateData(year, currAreaCode, search)
        bs.updateData(year, currAreaCode, search)
        ds.updateData(year, currAreaCode, search)
        qs.updateData(year, currAreaCode, search)
        pf.updateData(year, currAreaCode, search)
        ja.updateData(year, currAreaCode, search)
    }

    /**
     * 获取卡片数据
     */
    private fun getStatisticData() {
        // Uses only the year and the area, with no search term.
        model.caseStatisticAnalysis(year, currAreaCode) { data, _ ->
            if (data != null) {
                // Each value goes through replaceNullZero before it is shown; the closing rate is
                // the only one shown with setDoubleValue.
                binding.bajsValue.setIntValue(StringUtils.replaceNullZero(data.report))
                binding.lajsValue.setIntValue(StringUtils.replaceNullZero(data.filed))
                binding.zcjaslValue.setIntValue(StringUtils.replaceNullZero(data.caseClosedTotal))
                binding.jalValue.setDoubleValue(StringUtils.replaceNullZero(data.caseClosedPercent))
                binding.pjpaclsxValue.setIntValue(StringUtils.replaceNullZero(data.aveAging))
            }
            // The response is logged even when data is null, in which case the cards keep their
            // earlier values.
            LoggerUtils.logD(
                tag,
                "卡片数据 data：${JsonAnalyzeUtils.fromObject2Json(data)}"
            )
        }
    }
}

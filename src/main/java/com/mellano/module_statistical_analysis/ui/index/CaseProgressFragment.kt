/*
 * Shows case-progress statistics for a chosen year and area, with summary cards on top and six
 * paged case lists below, one per progress stage. The year filter, area filter and search box feed
 * three refresh paths: getStatisticData fills the cards, updateNum fills the tab badges, and
 * updateFragment pushes the same filters into every child list. Tabs drive the pager, since
 * swiping is turned off. The children are held in fields so that filter changes can reach them
 * directly. After recreation, those fields are re-pointed at the pager's restored instances.
 */
package com.mellano.module_statistical_analysis.ui.index

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.databinding.FragCaseProgressBinding
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel
import com.mellano.module_statistical_analysis.ui.case_.list.CaseProgressAllFragment
import com.mellano.module_statistical_analysis.ui.case_.list.CaseProgressCaseClosedFragment
import com.mellano.module_statistical_analysis.ui.case_.list.CaseProgressUnAssessmentFragment
import com.mellano.module_statistical_analysis.ui.case_.list.CaseProgressUnCompensationFragment
import com.mellano.module_statistical_analysis.ui.case_.list.CaseProgressUnReportFragment
import com.mellano.module_statistical_analysis.ui.case_.list.CaseProgressUnSureFragment
import com.mellano.module_statistical_analysis.ui.index.base.StatisticalListBaseFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.view.widget.view_group.search.CustomSearch
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * 案件进度统计：顶部卡片数据 + 按进度分类的案件列表
 */
class CaseProgressFragment : StatisticalListBaseFragment(), CustomTabLayout.ITabLayoutCallback {

    /**
     * Bound in initStaFragmentView; every other method assumes that call has already run.
     */
    private lateinit var binding: FragCaseProgressBinding

    /**
     * Current search text. It stays null until the first search; updateNum passes it on as is,
     * while updateFragment turns null into an empty string.
     */
    private var search: String? = null

    private val tag = "CaseProgressFragment"

    private val model = StatisticalAnalysisModel()

    /**
     * One child per tab, in pager order 0 to 5. These are the same objects the adapter hands out
     * and updateFragment updates, so replacing one means both paths see the change.
     */
    private var all = CaseProgressAllFragment()
    private var bs = CaseProgressUnReportFragment()
    private var ds = CaseProgressUnAssessmentFragment()
    private var qs = CaseProgressUnSureFragment()
    private var pf = CaseProgressUnCompensationFragment()
    private var ja = CaseProgressCaseClosedFragment()

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_case_progress
    }

    override fun initStaFragmentView(view: View?, savedInstanceState: Bundle?) {
        // Needs a non-null view, because a null view makes the !! throw before any listener is
        // set.
        binding = view?.let { FragCaseProgressBinding.bind(it) }!!
        // The anti-shake check drops repeated taps, and nothing opens until yearWheel exists.
        binding.screen.selectYear.setOnClickListener { clicked ->
            if (!AntiShakeUtils.isInvalidClick(clicked) && yearWheel != null) {
                //选择年度，弹窗以页面根视图为锚点
                yearWheel?.showPopupWindow(view)
            }
        }
        // Shows the year with the 年度 suffix appended.
        binding.screen.selectYear.setTextTitle(StringUtils.formatString(year, "年度"))
        // Same guard as the year picker, here waiting for selectAreaTree.
        binding.screen.selectArea.setOnClickListener { v ->
            if (!AntiShakeUtils.isInvalidClick(v) && selectAreaTree != null) {
                selectAreaTree!!.selectArea()
            }
        }
        binding.screen.selectArea.setTextTitle(currAreaName)
        initSelectAreaView(binding.root)
        // After recreation the pager's restored pages replace the held instances.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("f0") as? CaseProgressAllFragment)?.let { all = it }
            (childFragmentManager.findFragmentByTag("f1") as? CaseProgressUnReportFragment)?.let { bs = it }
            (childFragmentManager.findFragmentByTag("f2") as? CaseProgressUnAssessmentFragment)?.let { ds = it }
            (childFragmentManager.findFragmentByTag("f3") as? CaseProgressUnSureFragment)?.let { qs = it }
            (childFragmentManager.findFragmentByTag("f4") as? CaseProgressUnCompensationFragment)?.let { pf = it }
            (childFragmentManager.findFragmentByTag("f5") as? CaseProgressCaseClosedFragment)?.let { ja = it }
        }
        // A null search text is passed on as an empty string, so clearing the box still refreshes
        // both the badges and the lists.
        binding.search.setCallback(object :CustomSearch.ISearchCallback{
            override fun onSearch(s: String?) {
                search(s?:"")
            }
        })
        // Runs after the restore step, so the adapter's array holds the restored children rather
        // than fresh, unattached ones.
        initChildrenView()
    }

    private fun initChildrenView() {
        // 构建数据
        val fragments = arrayOf<Fragment>(all, bs, ds,qs,pf,ja)
        // FragmentStateAdapter tags each page "f" plus its item id, which by default is the
        // position; this is why the restore step looks up f0 to f5.
        binding.viewPager.adapter = object : FragmentStateAdapter(this@CaseProgressFragment) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the held instance instead of building a new one, so the fields and the
                // shown pages stay the same objects.
                return fragments[position]
            }
        }
        // Pages change only through tab selection. With six pages and a limit of six, every list
        // stays attached once created.
        binding.viewPager.isUserInputEnabled = false
        // 缓存全部六个 Fragment
        binding.viewPager.offscreenPageLimit = 6
        //绑定Tab
        binding.tabLayout.setTabLayout(0, arrayOf(TAB_ALL, TAB_BS, TAB_DS, TAB_QS,TAB_PF, TAB_JA).toList(), this)
    }

    // 第一次显示时加载数据
    override fun onFirstResume() {
        // On first display, only the cards and badges load here; the child lists are not updated
        // by this call.
        getStatisticData()
        updateNum()
    }

    /**
     * A year change refreshes the cards, then the badges, then all six lists.
     */
    override fun onSelectYear(result: String) {
        binding.screen.selectYear.setTextTitle(result)
        getStatisticData()
        updateNum()
        updateFragment()
    }

    /**
     * Same refresh sequence as a year change, with the area title replaced instead.
     */
    override fun onSelectArea(result: String) {
        binding.screen.selectArea.setTextTitle(result)
        getStatisticData()
        updateNum()
        updateFragment()
    }

    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        // Tab text must equal a companion constant. For example, tapping 待确损 sets page 3, which is
        // the qs list; text that matches no constant leaves the page unchanged.
        when (text) {
            TAB_ALL -> {
                //全部
                binding.viewPager.currentItem = 0
            }
            TAB_BS->{
                //待报损
                binding.viewPager.currentItem = 1
            }
            TAB_DS->{
                //待定损
                binding.viewPager.currentItem = 2
            }
            TAB_QS->{
                //待确损
                binding.viewPager.currentItem = 3
            }
            TAB_PF->{
                //待赔付
                binding.viewPager.currentItem = 4
            }
            TAB_JA->{
                //已结案
                binding.viewPager.currentItem = 5
            }
        }

    }

    /**
     * The cards are not refreshed, because getStatisticData takes only year and area; only the
     * badges and lists change.
     */
    private fun search(search: String) {
        this.search = search
        updateNum()
        updateFragment()
    }

    /**
     * 统计数据
     */
    private fun getStatisticData() {
        // A null response leaves the cards showing their previous values. Null fields go through
        // replaceNullZero, and the closing rate is shown as a double while the others are
        // integers.
        model.caseTotal(year, currAreaCode) { response, _ ->
            if (response != null) {
                binding.bajsValue.setIntValue(StringUtils.replaceNullZero(response.report))
                binding.lajsValue.setIntValue(StringUtils.replaceNullZero(response.filed))
                binding.zcjaslValue.setIntValue(StringUtils.replaceNullZero(response.caseClosedTotal))
                binding.jalValue.setDoubleValue(StringUtils.replaceNullZero(response.caseClosedPercent))
                binding.pjpaclsxValue.setIntValue(StringUtils.replaceNullZero(response.aveAging))
            }
            // Logs even when the response is null.
            LoggerUtils.logD(tag, "卡片数据 data：${JsonAnalyzeUtils.fromObject2Json(response)}")
        }
    }

    private fun updateNum() {
        // Unlike the cards, a null response still updates every badge, using an empty string for
        // each count.
        model.caseListNum(year, search, currAreaCode) { response, _ ->
            setTabItemNum(TAB_ALL, StringUtils.getIntByString(response?.total ?: ""))
            setTabItemNum(TAB_BS, StringUtils.getIntByString(response?.reported ?: ""))
            setTabItemNum(TAB_DS, StringUtils.getIntByString(response?.determined ?: ""))
            setTabItemNum(TAB_QS, StringUtils.getIntByString(response?.undetermined ?: ""))
            setTabItemNum(TAB_PF, StringUtils.getIntByString(response?.compensated ?: ""))
            setTabItemNum(TAB_JA, StringUtils.getIntByString(response?.closed ?: ""))
            LoggerUtils.logD(tag, "Tab数量 data:${JsonAnalyzeUtils.fromObject2Json(response)}")
        }
    }

    /**
     * 根据名字设置TabLayout的数量
     */
    private fun setTabItemNum(flag: String, num: Int) {
        // flag must be one of the tab texts given to setTabLayout in initChildrenView.
        binding.tabLayout.setTabLayoutNum(flag, num)
    }

    // 更新所有子 fragment
    private fun updateFragment() {
        // Nulls become empty strings, so every child receives non-null filters.
        val search = this.search ?: ""
        val areaCode = currAreaCode ?: ""
        // All six lists are updated, including pages not currently shown.
        all.updateData(year, areaCode, search)
        bs.updateData(year, areaCode, search)
        ds.updateData(year, areaCode, search)
        qs.updateData(year, areaCode, search)
        pf.updateData(year, areaCode, search)
        ja.updateData(year, areaCode, search)
    }

    companion object {
        /**
         * Each text is both the visible tab label and the key used for tab selection and badge
         * updates.
         */
        const val TAB_ALL = "全部"
        const val TAB_BS = "待报损"
        const val TAB_DS = "待定损"
        const val TAB_QS = "待确损"
        const val TAB_PF = "待赔付"
        const val TAB_JA = "已结案"
    }

}

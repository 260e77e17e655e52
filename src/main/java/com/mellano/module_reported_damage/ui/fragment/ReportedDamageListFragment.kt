/*
 * Shows four paged lists of reported damage cases under a custom tab bar, along with a search box
 * and a banner that dials a configured phone number. Tapping a tab switches the ViewPager2 page,
 * and users cannot swipe between pages. A submitted search or a message on
 * "MSG_REPORT_LIST_ACTION_SUCCESS" reloads the tab counts from ReportedDamageModel and passes the
 * search text to all four child fragments through updateData. The child fragment fields are shared
 * by the pager adapter and updateFragment, so they must point at the pages the pager really shows.
 * Counts are also loaded once on first resume.
 */
package com.mellano.module_reported_damage.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mellano.module_common.GlobalSingleton
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_reported_damage.R
import com.mellano.module_reported_damage.databinding.FragReportedDamageListBinding
import com.mellano.module_reported_damage.model.ReportedDamageModel
import com.mellano.module_reported_damage.ui.fragment.list.normal.ReportedDamageAllFragment
import com.mellano.module_reported_damage.ui.fragment.list.normal.ReportedDamageHasBackFragment
import com.mellano.module_reported_damage.ui.fragment.list.normal.ReportedDamageHasReportFragment
import com.mellano.module_reported_damage.ui.fragment.list.normal.ReportedDamageUnReportFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.os.JumpSystemPageUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout

/**
 * Implements ITabLayoutCallback so the tab bar reports the selected label text to onTabSelected.
 */
class ReportedDamageListFragment : BusinessFragment(), CustomTabLayout.ITabLayoutCallback{

    private lateinit var binding: FragReportedDamageListBinding
    private val model: ReportedDamageModel by lazy { ReportedDamageModel() }
    /**
     * Holds the last submitted search text; updateFragment turns null into an empty string before
     * passing it to the pages.
     */
    private var search: String? = ""
    /**
     * These page instances are vars so that pages restored after recreation can replace them in
     * initFragmentView.
     */
    private var all = ReportedDamageAllFragment()
    private var unReport = ReportedDamageUnReportFragment()
    private var hasReport = ReportedDamageHasReportFragment()
    private var hasBack = ReportedDamageHasBackFragment()

    /**
     * These labels build the tab bar and are also the keys that onTabSelected and setTabItemNum
     * match tabs by.
     */
    companion object {
        const val TAB_ALL = "全部"
        const val TAB_UN_REPORT = "待报损"
        const val TAB_HAS_REPORT = "已报损"
        const val TAB_HAS_BACK = "已退回"
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_reported_damage_list
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragReportedDamageListBinding.bind(view!!)
        setNavigationBarTitle("案件报损")
        initNavigationBarSearch(view)
        setNavigationBarSearchHint("请输入出险地点/出险原因/报案人")
        // Clicking the banner dials the configured number, and the banner is hidden when that
        // number is empty.
        binding.tvToastPhone.text = StringUtils.formatString("未报案的出险点，请及时拨打 ", GlobalSingleton.getInstance().sysConfigPhone)
        binding.llToast.antiShakeClickListener {
            JumpSystemPageUtils.dialPhone(mContext as Activity?, GlobalSingleton.getInstance().sysConfigPhone)
        }
        binding.llToast.visibility = if (StringUtils.isEmpty(GlobalSingleton.getInstance().sysConfigPhone)) View.GONE else View.VISIBLE

        // The adapter hands out these field instances, so updateFragment reaches the same pages
        // the pager shows. After recreation the pager's restored pages replace them.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("f0") as? ReportedDamageAllFragment)?.let { all = it }
            (childFragmentManager.findFragmentByTag("f1") as? ReportedDamageUnReportFragment)?.let { unReport = it }
            (childFragmentManager.findFragmentByTag("f2") as? ReportedDamageHasReportFragment)?.let { hasReport = it }
            (childFragmentManager.findFragmentByTag("f3") as? ReportedDamageHasBackFragment)?.let { hasBack = it }
        }
        // This array order sets the page positions, and it must match the label order given to
        // setTabLayout and the indices used in onTabSelected.
        val fragments = arrayOf(all, unReport,hasReport,hasBack)
        binding.viewPager.apply {
            adapter = object : FragmentStateAdapter(this@ReportedDamageListFragment) {
                override fun getItemCount(): Int {
                    return fragments.size
                }
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
            // Turning off swipe means only tab taps change the page, which keeps the tab bar and
            // pager in step; the offscreen limit keeps every page alive next to the current one.
            isUserInputEnabled = false
            offscreenPageLimit = fragments.size
        }
        // Builds the tabs with index 0, the all tab, selected first.
        binding.tab.setTabLayout(0, arrayOf(TAB_ALL, TAB_UN_REPORT,TAB_HAS_REPORT,TAB_HAS_BACK).toMutableList(), this@ReportedDamageListFragment)
        getLiveDataMsg()

    }

    /**
     * A new search reloads both the tab counts and every list.
     */
    override fun onNavigationBarSearchSearch(search: String?) {
        this.search = search
        updateNum()
        updateFragment()
    }

    override fun onFirstResume() {
        updateNum()
    }

    /**
     * Clears the bus key that getLiveDataMsg listens on when this view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiveDataBus.getInstance().clearMap("MSG_REPORT_LIST_ACTION_SUCCESS")
    }

    /**
     * Maps the label text to a page index, and text that matches no label leaves the page
     * unchanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        when (text) {
            TAB_UN_REPORT -> binding.viewPager.currentItem = 1
            TAB_ALL -> binding.viewPager.currentItem = 0
            TAB_HAS_REPORT -> binding.viewPager.currentItem = 2
            TAB_HAS_BACK -> binding.viewPager.currentItem = 3
        }
    }

    /**
     * Sums the count fields into the four tab badges, and missing data falls back to parsing an
     * empty string. For example, with unReportNum 2, reportingNum 1 and rebackNum 3, the un-report
     * tab shows 3, the back tab shows 3, and the all tab shows the sum of all five fields.
     */
    private fun updateNum() {
        model.getReportedDamageListNum(search){data,msg ->
            val unReport: Int = StringUtils.getIntByString(data?.unReportNum ?: "")
            val hasReport: Int = StringUtils.getIntByString(data?.reportedNum ?: "")
            val reporting: Int = StringUtils.getIntByString(data?.surveyingNum ?: "")
            val surveying: Int = StringUtils.getIntByString(data?.reportingNum ?: "")
            val back: Int = StringUtils.getIntByString(data?.rebackNum ?: "")
            setTabItemNum(binding.tab, TAB_ALL, unReport + hasReport + reporting + surveying + back)
            setTabItemNum(binding.tab, TAB_UN_REPORT, unReport + surveying)
            setTabItemNum(binding.tab, TAB_HAS_REPORT, hasReport + reporting)
            setTabItemNum(binding.tab, TAB_HAS_BACK, back)
        }
    }

    /**
     * Pushes the text to all four pages, including pages that are not on screen, so each one
     * reloads with the same filter.
     */
    private fun updateFragment() {
        val search = search ?: ""
        all.updateData(search)
        unReport.updateData(search)
        hasReport.updateData(search)
        hasBack.updateData(search)
    }

    private fun getLiveDataMsg() {
        // A null message is ignored; any other message triggers the same refresh as a search.
        LiveDataBus.getInstance().receivedMsg("MSG_REPORT_LIST_ACTION_SUCCESS", this) { msg ->
            if (msg == null) return@receivedMsg
            updateNum()
            updateFragment()
        }
    }


}

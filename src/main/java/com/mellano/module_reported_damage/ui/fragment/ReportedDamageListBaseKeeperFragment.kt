/*
 * Lists damage reports for base-keeper users under four tabs, each a child fragment in a
 * ViewPager2 that only the tab bar can switch. Tab counts come from ReportedDamageModel via
 * updateNum, and the current search text is pushed to every page through updateFragment. Both run
 * after a search and whenever a "MSG_REPORT_LIST_ACTION_SUCCESS" bus message arrives; counts are
 * also loaded on first resume. The subscription is made in initFragmentView and cleared in
 * onDestroyView.
 */
package com.mellano.module_reported_damage.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mellano.module_common.GlobalSingleton
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_reported_damage.R
import com.mellano.module_reported_damage.databinding.FragReportedDamageListBinding
import com.mellano.module_reported_damage.model.ReportedDamageModel
import com.mellano.module_reported_damage.ui.fragment.list.base_keeper.ReportedDamageAllBkFragment
import com.mellano.module_reported_damage.ui.fragment.list.base_keeper.ReportedDamageHasReportBKFragment
import com.mellano.module_reported_damage.ui.fragment.list.base_keeper.ReportedDamageUnReportBKFragment
import com.mellano.module_reported_damage.ui.fragment.list.base_keeper.ReportedDamageUnSureBKFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.os.JumpSystemPageUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout
import com.mellano.module_reported_damage.entity.ReportedDamageNum

class ReportedDamageListBaseKeeperFragment : BusinessFragment(), CustomTabLayout.ITabLayoutCallback {

    private lateinit var binding: FragReportedDamageListBinding

    private val model by lazy {
        ReportedDamageModel()
    }

    /**
     * Starts empty; a null from the search bar is stored as is, passed unchanged to the model by
     * updateNum and turned into an empty string by updateFragment.
     */
    private var search: String? = ""

    companion object {
        const val TAB_ALL = "全部"
        const val TAB_UN_UPLOAD = "待上报"
        const val TAB_HAS_REPORT = "已上报"
        const val TAB_UN_SURE = "待确认"
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_reported_damage_list
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragReportedDamageListBinding.bind(view!!)

        setNavigationBarTitle("案件报损")
        initNavigationBarSearch(view)
        setNavigationBarSearchHint("请输入出险地点/出险原因/报案人")

        binding.tvToastPhone.text = StringUtils.formatString(
            "未报案的出险点，请及时拨打 ",
            GlobalSingleton.getInstance().sysConfigPhone
        )
        binding.tvToast.antiShakeClickListener {
            JumpSystemPageUtils.dialPhone(mContext, GlobalSingleton.getInstance().sysConfigPhone)
        }
        // The whole toast row is hidden when sysConfigPhone is empty, so the dial link cannot be
        // tapped then.
        binding.llToast.visibility = if (StringUtils.isEmpty(
                GlobalSingleton.getInstance().sysConfigPhone
            )
        ) View.GONE else View.VISIBLE

        // These fields are set when the fragment is constructed, so they are non-null here even
        // though they are declared later. The adapter hands back these same instances rather than
        // creating new ones. After recreation the pager's restored pages replace them.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("f0") as? ReportedDamageAllBkFragment)?.let { all = it }
            (childFragmentManager.findFragmentByTag("f1") as? ReportedDamageUnReportBKFragment)?.let { unReport = it }
            (childFragmentManager.findFragmentByTag("f2") as? ReportedDamageHasReportBKFragment)?.let { hasReport = it }
            (childFragmentManager.findFragmentByTag("f3") as? ReportedDamageUnSureBKFragment)?.let { unSure = it }
        }
        val fragments = arrayOf<Fragment>(all, unReport, hasReport, unSure)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // Swiping is off, so pages change only through onTabSelected.
        binding.viewPager.isUserInputEnabled = false
        // With four pages a limit of 4 covers every page from page 0, so all of them are created
        // and kept alive.
        binding.viewPager.offscreenPageLimit = 4

        // This order must match the pager indices used in onTabSelected and the fragment array
        // above.
        val tabTitle = arrayOf(TAB_ALL, TAB_UN_UPLOAD, TAB_HAS_REPORT, TAB_UN_SURE)
        val tabList = ArrayList<String>()
        for (string in tabTitle) {
            tabList.add(string)
        }
        binding.tab.setTabLayout(0, tabList, this)

        getLiveDataMsg()


    }

    override fun onNavigationBarSearchSearch(search: String?) {
        this.search = search
        // Counts are refetched before the pages receive the new search text.
        updateNum()
        updateFragment()
    }

    override fun onFirstResume() {
        // First load of the tab counts; later refreshes come from searches and bus messages.
        updateNum()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the entries for the key that getLiveDataMsg subscribes to; initFragmentView
        // subscribes again whenever the view is rebuilt.
        LiveDataBus.getInstance().clearMap("MSG_REPORT_LIST_ACTION_SUCCESS")
    }

    /**
     * tab 选项点击
     */
    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        // Matches on tab text, so a title outside the four constants leaves the current page
        // unchanged.
        when (text) {
            TAB_ALL -> binding.viewPager.currentItem = 0
            TAB_UN_UPLOAD -> binding.viewPager.currentItem = 1
            TAB_HAS_REPORT -> binding.viewPager.currentItem = 2
            TAB_UN_SURE -> binding.viewPager.currentItem = 3
        }
    }

    /**
     * 更新数量
     */
    private fun updateNum() {
        // A null result turns each count into getIntByString of an empty string; the second
        // callback argument is not used.
        model.getReportedDamageListNum(search) { listNum: ReportedDamageNum?, s: String? ->
            val unReportInt = StringUtils.getIntByString(listNum?.waitReportNum ?: "")
            val hasReportInt = StringUtils.getIntByString(listNum?.reportedNum ?: "")
            val createInt = StringUtils.getIntByString(listNum?.surveyingNum ?: "")
            val reportingInt = StringUtils.getIntByString(listNum?.reportingNum ?: "")
            val rebackInt = StringUtils.getIntByString(listNum?.rebackNum ?: "")

            // All is the sum of the five counts, and the already-reported tab merges reported,
            // surveying and reporting counts. For example waitReport 2, reported 3, surveying 1,
            // reporting 4 and reback 5 give 15, 2, 8 and 5 across the four tabs.
            val allInt = (unReportInt + hasReportInt + reportingInt + createInt + rebackInt)
            setTabItemNum(binding.tab, TAB_ALL, allInt)
            setTabItemNum(binding.tab, TAB_UN_UPLOAD, unReportInt)
            setTabItemNum(binding.tab, TAB_HAS_REPORT, hasReportInt + createInt + reportingInt)
            setTabItemNum(binding.tab, TAB_UN_SURE, rebackInt)
        }
    }

    private fun updateFragment() {
        // A null search becomes an empty string, so every page receives a non-null value.
        val search = this.search ?: ""
        all.updateData(search)
        unReport.updateData(search)
        hasReport.updateData(search)
        unSure.updateData(search)
    }

    /**
     * Declared var so the restore step in initFragmentView can swap in the pages the fragment
     * manager recreated.
     */
    private var all = ReportedDamageAllBkFragment()
    private var unReport = ReportedDamageUnReportBKFragment()
    private var hasReport = ReportedDamageHasReportBKFragment()
    private var unSure = ReportedDamageUnSureBKFragment()


    private fun getLiveDataMsg() {
        // Observed with this fragment as owner; a null message is ignored, and any other triggers
        // a count reload and a page refresh.
        LiveDataBus.getInstance().receivedMsg(
            "MSG_REPORT_LIST_ACTION_SUCCESS", this
        ) { msg: LiveDataMsg? ->
            if (msg != null) {
                updateNum()
                updateFragment()
            }
        }
    }
}

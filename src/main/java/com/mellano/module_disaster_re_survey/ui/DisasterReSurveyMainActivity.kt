/*
 * Hosts the re-survey home screen: three list fragments (all, pending, completed) in a ViewPager2,
 * driven by a tab bar that also shows a count per tab. A search typed in the navigation bar is
 * stored, used to reload the tab counts through the model, and pushed into every fragment. A bus
 * message under the re-survey key triggers the same refresh. The activity registers for that
 * message during view setup and unregisters in onDestroy.
 */
package com.mellano.module_disaster_re_survey.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mellano.module_common.R
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.ui.BusinessActivity
import com.mellano.module_disaster_re_survey.databinding.ActivityDisasterReSurveyMainBinding
import com.mellano.module_disaster_re_survey.model.DisasterReSurveyModel
import com.mellano.module_disaster_re_survey.ui.fragment.list.DisasterReSurveyAllFragment
import com.mellano.module_disaster_re_survey.ui.fragment.list.DisasterReSurveyHasFragment
import com.mellano.module_disaster_re_survey.ui.fragment.list.DisasterReSurveyUnFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout
import com.garbelix.analyze.JsonAnalyzeUtils
import com.garbelix.communication.api.Subscribe
import com.garbelix.communication.live_data.LiveDataBus

/**
 * Description 灾损复勘 首页
 */
class DisasterReSurveyMainActivity : BusinessActivity(), CustomTabLayout.ITabLayoutCallback {
    /**
     * The tab labels also serve as keys: onTabSelected matches on them and setTabLayoutNum
     * addresses tabs by them, so the three uses must stay identical.
     */
    companion object {
        const val TAB_ALL = "全部"
        const val TAB_UN = "待复勘"
        const val TAB_HAS = "已完成"

        fun show(context: Context, title: String) {
            context.startActivity(Intent(context, DisasterReSurveyMainActivity::class.java).apply {
                putExtra("title", title)
            })
        }
    }

    private lateinit var binding: ActivityDisasterReSurveyMainBinding
    private val model by lazy { DisasterReSurveyModel() }

    /**
     * Starts empty but can become null from the search callback; updateFragment maps null back to
     * an empty string.
     */
    private var search: String? = ""

    /**
     * These instances are replaced during state restore so that they always refer to the fragments
     * the pager actually shows.
     */
    private var all = DisasterReSurveyAllFragment()
    private var un = DisasterReSurveyUnFragment()
    private var has = DisasterReSurveyHasFragment()


    override fun setNavigationBarBackImage(): Int = R.drawable.icon_main

    override fun getActivityLayoutId(): Int = com.mellano.module_disaster_re_survey.R.layout.activity_disaster_re_survey_main
    override fun initActivityView(save: Bundle?, view: View?, intent: Intent?, title: String?) {
        binding = ActivityDisasterReSurveyMainBinding.bind(view!!)

        setNavigationBarTitle(title)
        initNavigationBarSearch()
        setNavigationBarSearchHint("请输入报案号/路线名称/路线编码")

        // After recreation, ViewPager2's FragmentStateAdapter restores its fragments under the
        // tags "f" plus the item id, which by default is the position. Adopting them stops
        // updateData from going to fresh, unattached instances.
        if (save != null) {
            (supportFragmentManager.findFragmentByTag("f0") as? DisasterReSurveyAllFragment)?.let { all = it }
            (supportFragmentManager.findFragmentByTag("f1") as? DisasterReSurveyUnFragment)?.let { un = it }
            (supportFragmentManager.findFragmentByTag("f2") as? DisasterReSurveyHasFragment)?.let { has = it }
        }
        val fragments = arrayOf<Fragment>(all, un, has)

        // Returns the held instances rather than new ones, so the activity keeps direct references
        // to the pages.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // Swiping is off, so pages change only through tab selection.
        binding.viewPager.isUserInputEnabled = false
        // With three pages, this limit keeps every page alive once created, so all of them receive
        // search updates.
        binding.viewPager.offscreenPageLimit = 3

        val tabs = arrayOf(TAB_ALL, TAB_UN, TAB_HAS)
        binding.tab.setTabLayout(0, tabs.toMutableList(), this)

        LiveDataBus.getInstance().register("MSG_DISASTER_RE_SURVEY", this, this)
    }

    /**
     * A new search refreshes both the tab counts and all three lists.
     */
    override fun onNavigationBarSearchSearch(search: String?) {
        this.search = search
        updateNum()
        updateFragment()
    }

    /**
     * The counts are loaded once on the first resume; later refreshes come only from a search or a
     * bus message.
     */
    override fun onFirstResume() {
        updateNum()
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveDataBus.getInstance().unregister("MSG_DISASTER_RE_SURVEY", this)
    }

    override fun isHideStatusBar(): Boolean {
        return true
    }

    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        when (text) {
            TAB_ALL -> {
                binding.viewPager.currentItem = 0
            }

            TAB_UN -> {
                binding.viewPager.currentItem = 1
            }

            TAB_HAS -> {
                binding.viewPager.currentItem = 2
            }
        }
    }

    private fun updateNum() {
        model.getListNum(search) { num, message ->
            binding.tab.setTabLayoutNum(TAB_ALL, StringUtils.getIntByString(num?.total ?: ""))
            binding.tab.setTabLayoutNum(TAB_UN, StringUtils.getIntByString(num?.incomplete ?: ""))
            binding.tab.setTabLayoutNum(TAB_HAS, StringUtils.getIntByString(num?.reSurveyed ?: ""))
        }

    }

    private fun updateFragment() {
        // The same search goes to all three fragments, including the pages not currently visible.
        val search = this.search ?: ""
        all.updateData(search)
        un.updateData(search)
        has.updateData(search)
    }

    //#region receive message
    @Subscribe
    fun getLiveDataMsg(msg: LiveDataMsg){
        // The message content is only logged; any message under this key causes a full refresh of
        // the counts and lists.
        updateNum()
        updateFragment()
        LoggerUtils.log("接收消息 msg:${JsonAnalyzeUtils.fromObject2Json(msg)}")
    }
    //#endregion
}

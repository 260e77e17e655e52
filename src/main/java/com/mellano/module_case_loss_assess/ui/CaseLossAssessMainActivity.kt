/*
 * Hosts four loss-assessment lists (All, Un, Has, Re) in a ViewPager2 that changes pages only
 * through a custom tab bar, which also shows a count on each tab. A search from the navigation bar
 * is stored first. updateNum then reloads the counts from CaseLossAssessModel, and updateFragment
 * passes the text to every page. The All and Un pages report successful actions through callbacks
 * that trigger the same two refreshes. The pages are fields, and shown() swaps in the instance
 * held by the fragment manager, so after a restore the pages on screen are the ones refreshed.
 */
package com.mellano.module_case_loss_assess.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellano.module_case_loss_assess.databinding.ActivityCaseLossAssessMainBinding
import com.mellano.module_case_loss_assess.model.CaseLossAssessModel
import com.mellano.module_case_loss_assess.ui.fragment.list.CaseLossAssessAllFragment
import com.mellano.module_case_loss_assess.ui.fragment.list.CaseLossAssessHasFragment
import com.mellano.module_case_loss_assess.ui.fragment.list.CaseLossAssessReFragment
import com.mellano.module_case_loss_assess.ui.fragment.list.CaseLossAssessUnFragment
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.R
import com.mellano.module_common.ui.BusinessActivity
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout

class CaseLossAssessMainActivity : BusinessActivity(), CustomTabLayout.ITabLayoutCallback {

    private lateinit var binding: ActivityCaseLossAssessMainBinding

    private val model by lazy { CaseLossAssessModel() }

    /**
     * May become null; updateFragment turns null into an empty string, while updateNum passes it
     * on unchanged.
     */
    private var search: String? = ""

    /**
     * The same four instances are handed out by createFragment. After a restore, updateFragment
     * looks up the fragments actually shown in the fragment manager.
     */
    private val all = CaseLossAssessAllFragment(object : ICommonCallback {
        // Any action reported by this page refreshes the tab counts and all four pages, whatever
        // which holds.
        override fun onActionSuccess(which: String) {
            this@CaseLossAssessMainActivity.updateNum()
            updateFragment()
        }
    })

    private val un = CaseLossAssessUnFragment(object : ICommonCallback {
        override fun onActionSuccess(which: String) {
            this@CaseLossAssessMainActivity.updateNum()
            updateFragment()
        }
    })

    /**
     * Has and Re take no callback, so their actions trigger no refresh from here.
     */
    private val has = CaseLossAssessHasFragment()

    private val re = CaseLossAssessReFragment()

    override fun setNavigationBarBackImage(): Int {
        return R.drawable.icon_main
    }

    override fun getActivityLayoutId(): Int {
        return com.mellano.module_case_loss_assess.R.layout.activity_case_loss_assess_main
    }

    override fun initActivityView(save: Bundle?, view: View?, intent: Intent?, title: String?) {
        binding = ActivityCaseLossAssessMainBinding.bind(view!!)
        setNavigationBarTitle(title)
        initNavigationBarSearch()
        setNavigationBarSearchHint("请输入报案号/出险地点/查勘员")
        // After a restore the pager's restored pages (tags "f0", "f1") take over the callbacks.
        if (save != null) {
            (supportFragmentManager.findFragmentByTag("f0") as? CaseLossAssessAllFragment)?.callBack = all.callBack
            (supportFragmentManager.findFragmentByTag("f1") as? CaseLossAssessUnFragment)?.callBack = un.callBack
        }

        // The order fixes the page index: 0 all, 1 un, 2 has, 3 re. onTabSelected and the restore
        // tags f0/f1 depend on it.
        val fragmentArray = arrayOf<Fragment>(all, un, has, re)
        val adapter: FragmentStateAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentArray.size
            }
            override fun createFragment(position: Int): Fragment {
                return fragmentArray[position]
            }
        }
        binding.viewPager.adapter = adapter
        // With swiping off, pages change only through onTabSelected.
        binding.viewPager.isUserInputEnabled = false
        // A limit equal to the page count keeps every page alive once created.
        binding.viewPager.offscreenPageLimit= fragmentArray.size
        val names = arrayOf(TAB_ALL, TAB_UN, TAB_HAS, TAB_RE)
        val list = arrayListOf<String>()
        for (a in names) {
            list.add(a)
        }
        // Starts on index 0.
        binding.tab.setTabLayout(0, list, this)
    }

    /**
     * The text is stored before refreshing because both updateNum and updateFragment read
     * this.search.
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
     * Matches on the tab label, not an index, so an unknown name leaves the current page
     * unchanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab?, name: String?) {
        when (name) {
            TAB_ALL -> binding.viewPager.currentItem = 0
            TAB_UN -> binding.viewPager.currentItem = 1
            TAB_HAS -> binding.viewPager.currentItem = 2
            TAB_RE -> binding.viewPager.currentItem = 3
        }
    }

    private fun updateNum() {
        // When data is null, every count is taken from an empty-string fallback. total, dds, yds
        // and cxds each feed one tab, in that order.
        model.getListNum(search) { data, _ ->
            binding.tab.setTabLayoutNum(TAB_ALL, StringUtils.getIntByString(data?.total ?: ""))
            binding.tab.setTabLayoutNum(TAB_UN, StringUtils.getIntByString(data?.dds ?: ""))
            binding.tab.setTabLayoutNum(TAB_HAS, StringUtils.getIntByString(data?.yds ?: ""))
            binding.tab.setTabLayoutNum(TAB_RE, StringUtils.getIntByString(data?.cxds ?: ""))
        }
    }

    private fun updateFragment() {
        val search = this.search ?: ""
        shown(all).updateData(search)
        shown(un).updateData(search)
        shown(has).updateData(search)
        shown(re).updateData(search)
    }

    /**
     * Returns the first fragment of type T in the fragment manager, or the field if there is none.
     * Each page has its own class, so the type alone picks the page. Reified T requires inline.
     */
    private inline fun <reified T : Fragment> shown(field: T): T {
        return supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() ?: field
    }

    override fun isHideStatusBar(): Boolean {
        return true
    }

    /**
     * These labels are also the keys for setTabLayoutNum and onTabSelected, so editing the text
     * changes the matching.
     */
    companion object {
        const val TAB_ALL = "全部"
        const val TAB_RE = "重新定损"
        const val TAB_HAS = "已定损"
        const val TAB_UN = "待定损"
        /**
         * The title travels in the intent extra "title".
         */
        fun show(context: Context, title: String) {
            val intent = Intent(context, CaseLossAssessMainActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}

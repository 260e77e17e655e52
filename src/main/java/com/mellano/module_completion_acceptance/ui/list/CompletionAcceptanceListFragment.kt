/*
 * Hosts four verification lists (all, pending, verified, re-verify) as pages of a non-swipeable
 * pager under a custom tab bar, with a search box and a create-task button in the navigation bar.
 * The current search text lives in `search`. Refreshes fetch the counts through `model` to label
 * each tab, and pass the search to every page's `updateData`. Refreshes are triggered by a new
 * search, a child page's successful action, or a returned create-task result. `binding` must be
 * set in `initFragmentView` before any refresh or tab change, because those paths dereference it
 * with `!!`.
 */
package com.mellano.module_completion_acceptance.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_completion_acceptance.R
import com.mellano.module_completion_acceptance.databinding.FragCompletionAcceptanceListBinding
import com.mellano.module_completion_acceptance.model.CompletionAcceptanceModel
import com.mellano.module_completion_acceptance.ui.create_task.CompletionAcceptanceTaskFragment
import com.mellano.module_completion_acceptance.ui.list.list.CompletionAcceptanceAllFragment
import com.mellano.module_completion_acceptance.ui.list.list.CompletionAcceptanceHasFragment
import com.mellano.module_completion_acceptance.ui.list.list.CompletionAcceptanceReFragment
import com.mellano.module_completion_acceptance.ui.list.list.CompletionAcceptanceUnFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout

/**
 * 完工核验
 */
class CompletionAcceptanceListFragment : BusinessFragment(), CustomTabLayout.ITabLayoutCallback {
    /**
     * Tab labels double as keys: `onTabSelected` and `setTabItemNum` find tabs by this exact text,
     * so a label must stay identical across the constants, the tab list and the count updates.
     */
    companion object {
        const val TAB_ALL = "全部"
        const val TAB_UN = "待核验"
        const val TAB_HAS = "已核验"
        const val TAB_RE = "重新核验"
        /**
         * Opens this fragment inside `CommonContainFragActivity` by class name as a string, so
         * renaming or moving the class requires changing the name built here.
         */
        fun show(context: Context) {
            val pack = AppUtils.getClassPack(Companion::class.java)
            val fragment = "$pack.CompletionAcceptanceListFragment"
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_SHOW_BAR", false)
            CommonContainFragActivity.show(context, fragment, "完工核验", bundle)
        }
    }

    /**
     * Stays null until `initFragmentView` binds the layout.
     */
    private var binding: FragCompletionAcceptanceListBinding? = null
    /**
     * Created on the first `updateNum` call.
     */
    private val model by lazy { CompletionAcceptanceModel() }

    //搜索数据
    private var search: String? = ""

    //所有
    private var all = CompletionAcceptanceAllFragment(object : ICommonCallback {
        // A successful action in a child page refreshes both the tab counts and every page's data.
        override fun onActionSuccess(which: String?) {
            updateNum()
            updateFragment()
        }

        // Mirrors a search value coming from a child page into the navigation bar's search box.
        override fun onSearch(search: String?) {
            setNavigationBarSearchValue(search)
        }
    })

    //待核验
    private var un = CompletionAcceptanceUnFragment(object : ICommonCallback {
        override fun onActionSuccess(which: String?) {
            updateNum()
            updateFragment()
        }

        override fun onSearch(search: String?) {
            setNavigationBarSearchValue(search)
        }
    })

    //已核验
    private var has = CompletionAcceptanceHasFragment()

    //重新核验
    private var re = CompletionAcceptanceReFragment(object : ICommonCallback {
        override fun onActionSuccess(which: String?) {

            updateNum()
            updateFragment()
        }

        override fun onSearch(search: String?) {
            setNavigationBarSearchValue(search)
        }
    })

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_completion_acceptance_list
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragCompletionAcceptanceListBinding.bind(view!!)
        setNavigationBarTitle("完工核验")
        setNavigationBarRight("创建核验任务")
        //设置搜索
        initNavigationBarSearch(view)
        setNavigationBarSearchHint("请输入报案号/任务名称/核验路线")
        // After recreation the pager's restored pages replace the new instances, and take over
        // their callbacks.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("f0") as? CompletionAcceptanceAllFragment)?.let { it.callBack = all.callBack; all = it }
            (childFragmentManager.findFragmentByTag("f1") as? CompletionAcceptanceUnFragment)?.let { it.callBack = un.callBack; un = it }
            (childFragmentManager.findFragmentByTag("f2") as? CompletionAcceptanceHasFragment)?.let { has = it }
            (childFragmentManager.findFragmentByTag("f3") as? CompletionAcceptanceReFragment)?.let { it.callBack = re.callBack; re = it }
        }
        // The order here must match the order of `tabList` and the indices used in
        // `onTabSelected`: index 2 is the verified page and its tab.
        val fragmentList = arrayOf<Fragment>(all, un, has, re)
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            // Returns the existing instances instead of creating new ones, so each page is the
            // same object that `updateFragment` calls.
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        binding!!.viewPager.adapter = adapter
        // Swiping is off, so pages change only through `onTabSelected`.
        binding!!.viewPager.isUserInputEnabled = false
        // With a limit of 4, all pages are kept attached, so `updateData` reaches pages that are
        // not on screen.
        binding!!.viewPager.offscreenPageLimit = fragmentList.size

        //tab
        val tabList = arrayOf(TAB_ALL, TAB_UN, TAB_HAS, TAB_RE)
        val list = ArrayList<String>()
        for (i in tabList) {
            list.add(i)
        }
        binding!!.tab.setTabLayout(0, list, this)
    }

    /**
     * A submitted search is stored first, so both refreshes read the new text.
     */
    override fun onNavigationBarSearchSearch(search: String?) {
        this.search = search
        updateNum()
        updateFragment()
    }

    override fun setNavigationBarBackImage(): Int {
        return com.mellano.module_common.R.drawable.icon_back_black
    }

    override fun onNavigationBarRightClick(view: View?) {
        CompletionAcceptanceTaskFragment.show(mContext, this)
    }

    /**
     * Counts are loaded once here; later count changes come only from explicit refreshes.
     */
    override fun onFirstResume() {
        updateNum()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this result code with a non-null intent can refresh; `needUpdate` defaults to false
        // when the extra is missing.
        if (CompletionAcceptanceTaskFragment.CREATE_TASK_RESULT_CODE == resultCode && data != null) {
            val needUpdate = data.getBooleanExtra("needUpdate", false)
            if (needUpdate) {
                updateNum()
                updateFragment()
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        // Text matching none of the four labels leaves the current page unchanged.
        when (text) {
            TAB_ALL -> {
                binding!!.viewPager.currentItem = 0
            }
            TAB_UN -> {
                binding!!.viewPager.currentItem = 1
            }
            TAB_HAS -> {
                binding!!.viewPager.currentItem = 2
            }
            TAB_RE -> {
                binding!!.viewPager.currentItem = 3
            }
        }
    }

    /**
     * 更新数量
     */
    private fun updateNum() {
        // When the count result is null, every tab receives the value `getIntByString` returns for
        // an empty string.
        model.getListNum(search) { num, msg ->
            setTabItemNum(binding!!.tab, TAB_ALL, StringUtils.getIntByString(num?.total ?: ""))
            setTabItemNum(binding!!.tab, TAB_UN, StringUtils.getIntByString(num?.unverified ?: ""))
            setTabItemNum(binding!!.tab, TAB_HAS, StringUtils.getIntByString(num?.verified ?: ""))
            setTabItemNum(binding!!.tab, TAB_RE, StringUtils.getIntByString(num?.reverify ?: ""))
        }
    }

    /**
     * 更新Fragment
     */
    private fun updateFragment() {
        // A null search is sent to the pages as an empty string, so they never receive null.
        val search = search ?: ""
        all.updateData(search)
        un.updateData(search)
        has.updateData(search)
        re.updateData(search)
    }
}

/*
 * Builds the "mine" tab: a non-swipeable ViewPager2 with un-uploaded and uploaded pages, switched
 * through a custom tab layout. Search text from the navigation bar is stored, and updateFragment
 * pushes it to both pages. updateFragment also runs when the un-uploaded page reports success, and
 * it is public so the main activity can call it. After recreation, both fields are pointed back at
 * the restored pages so these refreshes reach the live fragments.
 */
package com.mellano.module_wind_patrol.ui.fragment.mine

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_wind_patrol.R
import com.mellano.module_wind_patrol.databinding.FragWindPatrolMineBinding
import com.mellano.module_wind_patrol.ui.fragment.mine.upload.WindPatrolHasUploadFragment
import com.mellano.module_wind_patrol.ui.fragment.mine.upload.WindPatrolUnUploadFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout

/**
 * “巡线”-“我的”
 *
 */
class WindPatrolMineFragment : BusinessFragment(), CustomTabLayout.ITabLayoutCallback {

    companion object {
        const val TAB_UN_UPLOAD = "未上传"
        const val TAB_HAS_UPLOAD = "已上传"
    }

    private lateinit var binding: FragWindPatrolMineBinding
    /**
     * A success on the un-uploaded page reloads both pages with the current search text.
     */
    private var unUpload = WindPatrolUnUploadFragment(object : ICommonCallback {
        override fun onActionSuccess(which: String?) {
            updateFragment()
        }
    })
    private var hasUpload = WindPatrolHasUploadFragment()
    /**
     * Kept between searches; updateFragment sends it to both pages, with null turned into "".
     */
    private var search: String? = ""

    override fun getFragmentLayoutId() = R.layout.frag_wind_patrol_mine

    override fun isUseViewModelPassValue() = true

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragWindPatrolMineBinding.bind(it) }!!
        setNavigationBarTitle(getTitleByShare())
        initNavigationBarSearch(view)
        setNavigationBarSearchHint("请输入路线名称/路线编码/问题描述")
        // The same two instances are always returned by createFragment, so updateFragment reaches
        // the fragments being shown. After recreation the pager's restored pages replace them, and
        // take over the callback.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("f0") as? WindPatrolUnUploadFragment)?.let { it.callBack = unUpload.callBack; unUpload = it }
            (childFragmentManager.findFragmentByTag("f1") as? WindPatrolHasUploadFragment)?.let { hasUpload = it }
        }
        // Array order fixes positions: un-uploaded at 0 and uploaded at 1, which onTabSelected and
        // the "f0"/"f1" tag lookups rely on.
        val fragments = arrayOf<Fragment>(unUpload, hasUpload)
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        // With two pages, a limit of 2 lets the pager keep both pages attached whichever tab is
        // showing.
        binding.viewPager.offscreenPageLimit = 2
        val tabs = arrayOf(TAB_UN_UPLOAD, TAB_HAS_UPLOAD)
        val list = ArrayList<String>()
        tabs.forEach {
            list.add(it)
        }
        // Passing this as the callback routes tab selections to onTabSelected, along with the
        // tab's title.
        binding.tab.setTabLayout(0, list, this)
    }

    override fun onNavigationBarSearchSearch(search: String?) {
        this.search = search
        updateFragment()
    }

    /**
     * Tabs are matched by title string; any other title leaves the current page unchanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab?, saveTitle: String?) {
        if (saveTitle == TAB_UN_UPLOAD) {
            binding.viewPager.currentItem = 0
        } else if (saveTitle == TAB_HAS_UPLOAD) {
            binding.viewPager.currentItem = 1
        }
    }

    /**
     * Sends the same search text to both pages, so the two lists stay filtered alike.
     */
    fun updateFragment() {
        val search = this.search ?: ""
        unUpload.updateData(search)
        hasUpload.updateData(search)
    }
}

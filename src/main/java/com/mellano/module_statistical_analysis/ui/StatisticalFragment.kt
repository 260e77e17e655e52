/*
 * Hosts a statistics page whose three sub-pages sit in a ViewPager2 that cannot be swiped and is
 * driven by a custom tab layout. initFragmentView builds the title list and the pager adapter, and
 * onFirstResume hands those titles to the tab layout, so it needs initFragmentView to have run
 * first. A tapped tab is routed to a page index by its title text, and select switches the page
 * and the tab together.
 */
package com.mellano.module_statistical_analysis.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.databinding.FragStatisticalBinding
import com.mellano.module_statistical_analysis.ui.index.CaseProgressFragment
import com.mellano.module_statistical_analysis.ui.index.DisasterChangesFragment
import com.mellano.module_statistical_analysis.ui.index.InsuranceClaimFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout

/** 统计主页 */
class StatisticalFragment : BusinessFragment(), CustomTabLayout.ITabLayoutCallback {

	companion object {
		/**
		 * These labels are both the tab titles and the keys onTabSelected matches on, so the order
		 * they are added in initFragmentView (0, 1, 2) must agree with the indexes chosen there.
		 */
		const val TAB_INSURE: String = "投保理赔情况"
		const val TAB_CASE: String = "案件进展情况"
		const val TAB_DISASTER: String = "灾毁变化规律"
	}

	private lateinit var binding: FragStatisticalBinding

	/**
	 * Set in onFirstResume; select uses it to choose a 0 ms or 500 ms delay.
	 */
	private var isFirstResume: Boolean = false
	private var titles: ArrayList<String>? = null

	/**
	 * These fields give the page count; createFragment builds a new instance of the same class for
	 * each position, keeping tab index and these fields tied.
	 */
	private val insure = InsuranceClaimFragment()
	private val case_ = CaseProgressFragment()
	private val disaster = DisasterChangesFragment()

	override fun getFragmentLayoutId(): Int = R.layout.frag_statistical

	override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
		binding = FragStatisticalBinding.bind(view!!)
		setNavigationBarTitle("统计")
		// Tab 标题
		titles = ArrayList()
		titles!!.add(TAB_INSURE)
		titles!!.add(TAB_CASE)
		titles!!.add(TAB_DISASTER)
		// 第一次初始化 Fragment
		binding.viewPager.setAdapter(
			object : FragmentStateAdapter(this) {
				override fun getItemCount(): Int {
					return arrayOf(insure, case_, disaster).size
				}

				// Any position other than 0 and 1 gives the disaster page; with three items, that
				// is position 2.
				override fun createFragment(position: Int): Fragment {
					return when (position) {
						0 -> InsuranceClaimFragment()
						1 -> CaseProgressFragment()
						else -> DisasterChangesFragment()
					}
				}
			}
		)
		binding.viewPager.setUserInputEnabled(false)	// 关闭 ViewPager 滑动切换
		// With only three pages, every page is within three of the current one, so no page is
		// dropped once it has been created.
		binding.viewPager.setOffscreenPageLimit(3)		// 预加载界面
	}

	override fun onFirstResume() {
		binding.tab.setTabLayout(1, titles!!.toMutableList(), this)
		isFirstResume = true
	}

	override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
		when(text) {
			TAB_INSURE -> binding.viewPager.setCurrentItem(0)
			TAB_CASE -> binding.viewPager.setCurrentItem(1)
			TAB_DISASTER -> binding.viewPager.setCurrentItem(2)
		}
	}

	/** 选择页面 */
	fun select(position: Int) {
		// Because this is posted on the tab view's queue, the switch always happens after select
		// returns, and 500 ms later if the first resume has not happened yet.
		binding.tab.postDelayed({
			if (CollectionUtils.canOperations(titles, position)) {
				binding.viewPager.setCurrentItem(position)
				binding.tab.selectTab(position)
			}
		}, if (isFirstResume) 0 else 500)
	}

	override fun setNavigationBarBackImage(): Int  = -1
}

/*
 * Shows three paged video-collection lists (route, un-uploaded, uploaded) behind a tab bar that
 * carries per-tab counts, with a search box, an optional region filter and, on the route page
 * only, a status filter bar. Search text, the chosen region code and the status chip are kept in
 * fields and pushed to the child pages through updateFragment. updateNum asks VideoCollectModel
 * for the tab counts and the route status counts. Child page callbacks, the search box, the region
 * wheel and a LiveDataBus message all end in these same two refreshes. The region list is fetched
 * on the first filter tap and then kept in screenList.
 */
package com.mellano.module_video_collect.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_video_collect.R
import com.mellano.module_video_collect.VideoCollectButtonCode
import com.mellano.module_video_collect.databinding.FragVideoCollectListBinding
import com.mellano.module_video_collect.model.VideoCollectModel
import com.mellano.module_video_collect.ui.fragment.list.VideoCollectHasUploadFragment
import com.mellano.module_video_collect.ui.fragment.list.VideoCollectRouteFragment
import com.mellano.module_video_collect.ui.fragment.list.VideoCollectUnUploadFragment
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity

/**
 * Implements ITabLayoutCallback so binding.tab reports taps to onTabSelected, which is the only
 * place that changes the pager page.
 */
class VideoCollectListFragment : BusinessFragment(), CustomTabLayout.ITabLayoutCallback {

    /**
     * The first three constants are both the tab labels and the keys matched in onTabSelected and
     * passed to setTabItemNum.
     */
    companion object {
        const val TAB_ROUTE = "路线清单"
        const val TAB_UN_UPLOAD = "未上传"
        const val TAB_HAS_UPLOAD = "已上传"
        const val TAB_ROUTE_SEARCH = "路线清单搜索"
    }

    private val model by lazy { VideoCollectModel() }

    /**
     * Kept as the anchor for the region popup in selectArea, which does nothing while it is still
     * null.
     */
    private var view: View? = null
    private lateinit var binding: FragVideoCollectListBinding

    private var screenWheel: SingleWheel? = null
    private var screenList: ArrayList<WheelEntity>? = null
    /**
     * Label of the current region pick; the wheel callback compares against it to skip reapplying
     * the same choice, and its start value matches the first wheel entry built in getNextArea.
     */
    private var screen = "全部"
    /**
     * Region code sent to the model and to the route and uploaded pages; the un-uploaded page
     * never receives it.
     */
    private var screenCode = ""

    /**
     * May hold null from the search box; updateFragment maps null to an empty string, but
     * updateNum passes it on unchanged.
     */
    private var search: String? = ""

    /**
     * Status chip in effect: empty for all, "3" set by routeNumDown and "1" set by routeNumNo;
     * only the route page receives it.
     */
    private var routeNumStatus = ""

    /**
     * The route page's actions go straight to this fragment's host callback, if one is set.
     */
    private var route = VideoCollectRouteFragment(object : ICommonCallback {
        override fun onAction(value: Any?) {
            commonCallback?.onAction(value)
        }
    })
    /**
     * A success on either upload page refreshes every tab count through updateNum.
     */
    private var unUpload = VideoCollectUnUploadFragment(object : ICommonCallback {
        override fun onActionSuccess(which: String?) {
            updateNum()
        }
    })
    private var hasUpload = VideoCollectHasUploadFragment(object : ICommonCallback {
        override fun onActionSuccess(which: String?) {
            updateNum()
        }
    })

    /**
     * Set once from the button permission; when false the search bar starts with an empty filter
     * label and onTabSelected leaves the filter control alone.
     */
    private var showScreen = false

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_video_collect_list
    }

    override fun initFragmentView(v: View?, savedInstanceState: Bundle?) {
        // The binding needs a non-null root view, so a null v fails here.
        binding = FragVideoCollectListBinding.bind(v!!)
        view = v
        setNavigationBarTitle(getTitleByShare())
        // 获取广播
        getLiveDataMsg()

        if (VideoCollectButtonCode.isShowButton("video:region:select")) {
            showScreen = true
        }
        // 筛选
        initNavigationBarSearch(v, if (showScreen) "全部" else "")

        // Assumes mContext is an Activity; the wheel is built once per view and reused by every
        // later selectArea call.
        screenWheel = SingleWheel(mContext as Activity)
        screenWheel?.setWheelViewBaseData("选择行政区划")

        // After recreation the pager's restored pages replace the new instances, and take over
        // their callbacks.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("f0") as? VideoCollectRouteFragment)?.let { it.callBack = route.callBack; route = it }
            (childFragmentManager.findFragmentByTag("f1") as? VideoCollectUnUploadFragment)?.let { it.callBack = unUpload.callBack; unUpload = it }
            (childFragmentManager.findFragmentByTag("f2") as? VideoCollectHasUploadFragment)?.let { it.callBack = hasUpload.callBack; hasUpload = it }
        }
        // Must come after the restore block so the adapter hands back the restored instances
        // rather than fresh, detached ones.
        val fragments = arrayOf(route, unUpload, hasUpload)

        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.viewPager.adapter = adapter
        // Swiping is off, so page changes come only from tab taps.
        binding.viewPager.isUserInputEnabled = false
        // With three pages and a limit of three, every page is kept alive once created, so
        // updateFragment can reach pages that are not on screen.
        binding.viewPager.offscreenPageLimit = 3

        val list = arrayOf(TAB_ROUTE, TAB_UN_UPLOAD, TAB_HAS_UPLOAD).map { it }

        binding.tab.setTabLayout(0, list, this)

        binding.routeNumAll.setOnClickListener {
            // 全部 -- 不筛选
            if (StringUtils.isEmpty(routeNumStatus)) return@setOnClickListener
            updateRouteNumView("")
        }

        binding.routeNumDown.setOnClickListener {
            // 完成采集 -- 筛选
            if (routeNumStatus == "3") return@setOnClickListener
            updateRouteNumView("3")
        }
        binding.routeNumNo.setOnClickListener {
            // 未采集 -- 筛选
            if (routeNumStatus == "1") return@setOnClickListener
            updateRouteNumView("1")
        }
    }

    /**
     * Hands the back press to the host callback when one is set; otherwise it leaves the activity.
     */
    override fun setNavigationBarBackClick(): String {
        if (commonCallback != null) {
            commonCallback?.onFragmentBack()
        } else {
            backActivity()
        }
        return "super.setNavigationBarBackClick()"
    }

    override fun onNavigationBarSearchScreen(search: String?) {
        selectArea()
    }

    /**
     * A new search refreshes all three pages and the counts.
     */
    override fun onNavigationBarSearchSearch(search: String?) {
        this.search = search
        updateFragment(false)
        updateNum()
    }

    /**
     * The first counts load on first resume, not in initFragmentView.
     */
    override fun onFirstResume() {
        updateNum()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the bus entry that getLiveDataMsg registers, which runs again each time a new
        // view is created.
        LiveDataBus.getInstance().clearMap("MSG_VIDEO_COLLECT_OFFLINE")
    }

    /**
     * The route tab calls updateNum, which may bring back the status bar; the other two tabs hide
     * that bar, and only the un-uploaded tab turns the region filter off.
     */
    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        when (text) {
            TAB_ROUTE -> {
                binding.viewPager.currentItem = 0
                if (showScreen) {
                    setNavigationBarSearchScreen(true)
                }
                updateNum()
            }
            TAB_UN_UPLOAD -> {
                binding.viewPager.currentItem = 1
                if (showScreen) {
                    setNavigationBarSearchScreen(false)
                }
                binding.routeNum.visibility = View.GONE
            }
            TAB_HAS_UPLOAD -> {
                binding.viewPager.currentItem = 2
                if (showScreen) {
                    setNavigationBarSearchScreen(true)
                }
                binding.routeNum.visibility = View.GONE
            }
        }
    }

    /**
     * Styles the chosen chip bold with the highlight background and the other two normal with the
     * grey one.
     */
    private fun updateRouteNumView(status: String) {
        when (status) {
            "" -> {
                binding.routeNumAll.setTextColor(Color.parseColor("#3D3D3D"))
                binding.routeNumAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                binding.routeNumAll.setBackgroundColor(Color.parseColor("#E1EBFE"))

                binding.routeNumDown.setTextColor(Color.parseColor("#666666"))
                binding.routeNumDown.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                binding.routeNumDown.setBackgroundColor(Color.parseColor("#E2E2E2"))

                binding.routeNumNo.setTextColor(Color.parseColor("#666666"))
                binding.routeNumNo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                binding.routeNumNo.setBackgroundColor(Color.parseColor("#E2E2E2"))
            }
            "1" -> {
                binding.routeNumNo.setTextColor(Color.parseColor("#3D3D3D"))
                binding.routeNumNo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                binding.routeNumNo.setBackgroundColor(Color.parseColor("#E1EBFE"))

                binding.routeNumAll.setTextColor(Color.parseColor("#666666"))
                binding.routeNumAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                binding.routeNumAll.setBackgroundColor(Color.parseColor("#E2E2E2"))

                binding.routeNumDown.setTextColor(Color.parseColor("#666666"))
                binding.routeNumDown.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                binding.routeNumDown.setBackgroundColor(Color.parseColor("#E2E2E2"))
            }
            "3" -> {
                binding.routeNumDown.setTextColor(Color.parseColor("#3D3D3D"))
                binding.routeNumDown.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                binding.routeNumDown.setBackgroundColor(Color.parseColor("#E1EBFE"))

                binding.routeNumAll.setTextColor(Color.parseColor("#666666"))
                binding.routeNumAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                binding.routeNumAll.setBackgroundColor(Color.parseColor("#E2E2E2"))

                binding.routeNumNo.setTextColor(Color.parseColor("#666666"))
                binding.routeNumNo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                binding.routeNumNo.setBackgroundColor(Color.parseColor("#E2E2E2"))
            }
        }
        // An unmatched status leaves the styling unchanged but is still stored and sent to the
        // route page.
        routeNumStatus = status
        // Only the route page depends on this status, so the other pages are not reloaded.
        updateFragment(true)
    }

    fun updateNum() {
        // Runs whatever page is showing; a missing count falls back to an empty string before
        // conversion.
        model.getListNum(mContext as Activity, screenCode, search) { num, err ->
            setTabItemNum(binding.tab, TAB_ROUTE, StringUtils.getIntByString(num?.routeCount ?: ""))
            setTabItemNum(
                binding.tab, TAB_UN_UPLOAD, StringUtils.getIntByString(num?.unUploadCount ?: "")
            )
            setTabItemNum(
                binding.tab, TAB_HAS_UPLOAD, StringUtils.getIntByString(num?.uploadCount ?: "")
            )
        }

        // The bar is hidden first and shown only by the second request, so it stays hidden off the
        // route page or when that request returns nothing.
        binding.routeNum.visibility = View.GONE
        if (binding.viewPager.currentItem != 0) {
            return
        }

        // The reply can arrive after a tab switch, so visibility is checked again against the
        // current page.
        model.getRouteNum(screenCode, search) { num, err ->
            // A failed request comes back as an empty result (no local counts either), so the bar
            // stays hidden rather than showing null.
            if (num == null || !StringUtils.hasDataString(
                    num.routeCount, num.collectCount, num.notCollectCount
                )
            ) return@getRouteNum
            binding.routeNum.visibility =
                if (binding.viewPager.currentItem == 0) View.VISIBLE else View.GONE
            binding.routeNumAll.text =
                StringUtils.formatString("全部", "(${StringUtils.replaceNullZero(num.routeCount)})")
            binding.routeNumDown.text =
                StringUtils.formatString("完成采集", "(${StringUtils.replaceNullZero(num.collectCount)})")
            binding.routeNumNo.text =
                StringUtils.formatString("未采集", "(${StringUtils.replaceNullZero(num.notCollectCount)})")
        }
    }

    /**
     * Passing true reloads only the route page, as a status chip change does; false also reloads
     * the two upload pages.
     */
    fun updateFragment(onlyUpdateRoute: Boolean) {
        route.updateData(routeNumStatus, screenCode ?: "", search ?: "")
        if (!onlyUpdateRoute) {
            unUpload.updateData(search ?: "")
            hasUpload.updateData(screenCode ?: "", search ?: "")
        }
    }

    private fun selectArea() {
        if (view == null || screenWheel == null) return
        // Only the first tap has no list; it fetches the regions, and getNextArea calls back here
        // to open the popup.
        if (CollectionUtils.listHasValue(screenList)) {
            screenWheel?.setWheelViewData(screenList, screen,
                object : BasePopupWindow.IWheelCallBack {
                    override fun onSingleSuccess(value: String, ob: Any) {
                        // An empty pick, or the region already chosen, changes nothing and
                        // triggers no reload.
                        if (StringUtils.isEmpty(value) || value == screen) return
                        screen = value
                        // Picking the leading entry restores the empty code the fragment starts
                        // with.
                        screenCode = ob.toString()
                        setNavigationBarSearchScreen(value)

                        updateNum()
                        updateFragment(false)
                    }
                })
            screenWheel?.showPopupWindow(view)
        } else {
            // 获取行政区划
            getNextArea()
        }
    }

    private fun getNextArea() {
        model.getNextArea { list, err ->
            if (list == null || !CollectionUtils.listHasValue(list)) return@getNextArea
            screenList = arrayListOf()
            screenList?.add(0, WheelEntity("全部", ""))
            // Regions follow the leading entry; for example two regions give a wheel of three: the
            // leading entry, then the regions in the model's order.
            list.forEachIndexed { index, route ->
                screenList?.add(
                    index + 1, WheelEntity(route.regionName, route.regionCode)
                )
            }
            selectArea()
        }
    }

    private fun getLiveDataMsg() {
        LiveDataBus.getInstance().receivedMsg(
            "MSG_VIDEO_COLLECT_OFFLINE", this
        ) {
            // A null payload is ignored; any other payload reloads all pages and the counts.
            it ?: return@receivedMsg

            updateFragment(false)
            updateNum()
        }
    }

    override fun isUseViewModelPassValue(): Boolean {
        return true
    }
}

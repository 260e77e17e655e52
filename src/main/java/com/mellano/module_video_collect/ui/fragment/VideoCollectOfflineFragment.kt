/*
 * Lists administrative areas for offline video-collect data under a not-downloaded tab and a
 * downloaded tab, and lets the user search by name. initFileList scans the download directory for
 * cached area entries, collects their area codes and hands the path that matches the saved area
 * code to the route cache delegate. Each download, delete or switch action from the area adapter
 * rescans the files and reloads the list for the current tab and search. Delete and switch also
 * post a bus message. When the view is destroyed, the shared static database is closed and
 * cleared.
 */
package com.mellano.module_video_collect.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.business_module.area.adapter.AreaAdapter
import com.mellano.module_common.business_module.area.adapter.AreaChildrenAdapter
import com.mellano.module_common.business_module.area.entity.AreaTree
import com.mellano.module_common.communication.LiveDataBus
import com.mellano.module_common.communication.LiveDataMsg
import com.mellano.module_common.manager.FileCacheManager
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_video_collect.R
import com.mellano.module_video_collect.VideoCollectUtils
import com.mellano.module_video_collect.databinding.FragVideoCollectOfflineBinding
import com.mellano.module_video_collect.db.VideoCollectRouteCacheDelegate
import com.mellano.module_video_collect.model.VideoCollectModel
import com.google.android.material.tabs.TabLayout
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * Acting as the area adapter's callback routes row actions into onDown, onDel and onSwitch.
 * callBack is only told about back navigation.
 */
class VideoCollectOfflineFragment(var callBack: ICommonCallback? = null) : BusinessFragment(), CustomTabLayout.ITabLayoutCallback, AreaChildrenAdapter.Callback {

    private val tag = "VideoCollectOfflineFragment"

    private lateinit var binding: FragVideoCollectOfflineBinding

    private val model by lazy {
        VideoCollectModel()
    }

    /**
     * Stays null until initFragmentView runs. While it is null, onDown and onDel return without
     * doing anything.
     */
    private var dbDelegate: VideoCollectRouteCacheDelegate? = null

    private val adapter: AreaAdapter by lazy {
        AreaAdapter(mContext as Activity, this)
    }

    private var downDir = ""

    /**
     * Area codes parsed from entries in downDir. initFileList clears and rebuilds it, and loadData
     * passes it to the model on every query.
     */
    private var fileNameList = ArrayList<String>()

    /**
     * Last search text. Every load turns null into an empty string.
     */
    private var search: String? = ""
    /**
     * Value saved under "videoCollectAreaCode". onSwitch stores an empty string when data is
     * switched off.
     */
    private var userAreaCode = ""

    /**
     * loadData sets this as soon as a request starts, so onTabSelected compares against the last
     * requested tab.
     */
    private var curTab = TAB_UN_DOWN

    companion object {
        const val TAB_UN_DOWN = "未下载"
        const val TAB_HAS_DOWN = "已下载"
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_video_collect_offline
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragVideoCollectOfflineBinding.bind(view!!)

        setNavigationBarTitle(getTitleByShare())
        initNavigationBarSearch(view)
        setNavigationBarSearchHint("请输入行政区划名称")
        dbDelegate = VideoCollectRouteCacheDelegate(mContext as Activity)

        downDir = FileCacheManager.getDownDir()
        // Must run after dbDelegate and downDir are assigned, because initFileList reads both.
        initFileList()

        binding.recyclerView.adapter = adapter

        val tabArray = arrayOf(TAB_UN_DOWN, TAB_HAS_DOWN)
        val tabs = mutableListOf<String>()
        tabArray.forEach {
            tabs.add(it)
        }
        binding.tab.setTabLayout(1, tabs, this)
    }

    override fun setNavigationBarBackClick(): String {
        callBack?.onFragmentBack()
        return "super.setNavigationBarBackClick()"
    }

    override fun onNavigationBarSearchSearch(search: String?) {
        this.search = search

        // An empty search reloads with the loading overlay, and any other text reloads without it.
        // For example, "" gives loading = true.
        val isDefaultLoad = StringUtils.isEmpty(search)
        loadData(isDefaultLoad, curTab, search ?: "")
    }

    override fun onFirstResume() {
        // The first resume always loads the not-downloaded tab with the overlay, whatever tab is
        // shown.
        loadData(true, TAB_UN_DOWN, search ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The database is a static field on the delegate, so it is closed here and nulled. Nothing
        // happens if it is already null.
        val db = VideoCollectRouteCacheDelegate.SQLITE_DATABASE ?: return
        db.close()
        VideoCollectRouteCacheDelegate.SQLITE_DATABASE = null
    }

    /**
     * Selecting the tab that is already current does nothing. Any other label is ignored, and tab
     * switches never show the overlay.
     */
    override fun onTabSelected(tab: TabLayout.Tab?, text: String?) {
        if (text == TAB_UN_DOWN) {
            if (curTab == TAB_UN_DOWN) return
            loadData(false, TAB_UN_DOWN, search ?: "")
            return
        }

        if (text == TAB_HAS_DOWN) {
            if (curTab == TAB_HAS_DOWN) return
            loadData(false, TAB_HAS_DOWN, search ?: "")
        }
    }

    private fun loadData(loading: Boolean, tab: String, search: String) {
        curTab = tab
        // The overlay hides both the list and the empty view until the model callback sets their
        // visibility.
        if (loading) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }

        // The callback's second argument is ignored. A non-empty list shows the recycler, and
        // otherwise the empty view is shown.
        model.getAreaThree(tab, search, userAreaCode, fileNameList) { list, _ ->
            var hasData = false
            // addData replaces the shown list; an empty result clears it, so no stale rows stay.
            if (list != null && CollectionUtils.listHasValue(list)) {
                adapter.addData(list)
                hasData = true
            } else {
                adapter.clearData()
            }

            binding.load.loadingLayout.visibility = View.GONE
            binding.recyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
            binding.empty.loadingEmptyLayout.visibility = if (hasData) View.GONE else View.VISIBLE
        }

        LoggerUtils.logD(tag, "加载数据 tab：${tab} search：$search")
    }

    override fun onDown(view: View, position: Int, areaTree: AreaTree) {
        val db = dbDelegate ?: return
        db.down(areaTree.id, downDir, object : VideoCollectRouteCacheDelegate.IVideoCollectRouteCallback {
            override fun onDownSuccess(regionCode: String?) {
                // The rescan has to happen before reloading so that fileNameList includes the new
                // area.
                initFileList()
                loadData(true, curTab, search ?: "")

                toastSuccess("下载离线数据成功")
            }
        })
    }

    override fun onDel(view: View, position: Int, areaTree: AreaTree) {
        val db = dbDelegate ?: return
        db.delete(areaTree.id, downDir, object : VideoCollectRouteCacheDelegate.IVideoCollectRouteCallback {
            override fun onDelSuccess() {
                initFileList()
                loadData(true, curTab, search ?: "")
                // A download does not send this message. Only delete and switch do.
                sendMsg()

                toastSuccess("删除离线数据成功")
            }
        })
    }

    override fun onSwitch(view: View, position: Int, areaTree: AreaTree, on: Boolean) {
        val toastMsg = if (on) "开启离线数据成功" else "禁用离线数据成功"
        // When switched off, an empty code is stored. initFileList skips empty file names, so no
        // entry can match it and areaCodeDbFileName stays empty.
        val areaCode = if (on) areaTree.id else ""
        SharedPreferencesManager.saveValue(mContext, "videoCollectAreaCode", areaCode)

        // The rescan re-reads the new preference, so the delegate receives the path for the newly
        // chosen area.
        initFileList()
        loadData(true, curTab, search ?: "")
        sendMsg()

        toastSuccess(toastMsg)
    }

    private fun initFileList() {
        // This is read before the scan so the loop can match each entry against it.
        userAreaCode = SharedPreferencesManager.getStringValue(mContext, "videoCollectAreaCode")
        fileNameList.clear()

        // 获取 userAreaCode 对应的 db 文件路径
        var areaCodeDbFileName = ""
        val areaCodeDirList = VideoCollectUtils.getRouteCacheListInDown(downDir)
        val areaCodeDirListSize = areaCodeDirList.size
        if (areaCodeDirListSize > 0) {
            for (dir in areaCodeDirList) {
                val fileName = VideoCollectUtils.getOfflineAreaCode(dir.name)
                if (StringUtils.isEmpty(fileName)) continue
                fileNameList.add(fileName)
                // If two entries give the same code, the path of the last one wins.
                if (fileName == userAreaCode) areaCodeDbFileName = dir.absolutePath
            }
            LoggerUtils.logD(tag, "fileNameList:${JsonAnalyzeUtils.fromObject2Json(fileNameList)}")
        }

        val db = dbDelegate
        // This is called even when no entry matched, in which case the path is empty.
        db?.initSQLiteDatabase(areaCodeDbFileName)
        LoggerUtils.logD(tag, "userAreaCode:$userAreaCode areaCodeDbFileName:$areaCodeDbFileName")
    }

    private fun sendMsg() {
        // The message carries no data, so receivers only learn the event key.
        val liveDataMsg = LiveDataMsg()
        LiveDataBus.getInstance().sendMsgInMainThread("MSG_VIDEO_COLLECT_OFFLINE", liveDataMsg)
    }

    override fun isUseViewModelPassValue(): Boolean {
        return true
    }
}

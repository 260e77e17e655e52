/*
 * Shared base for the video-collection list tabs. It binds the common list layout, runs paged
 * route queries through VideoCollectModel, and switches between the loading, content and empty
 * views before passing each result to the subclass's updateUI. Subclasses set page and call
 * loadData. The last query's tab, status, area and search are kept so the adapter's onLoadMore can
 * ask for the next page with the same filters.
 */
package com.mellano.module_video_collect.ui.fragment.list

import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_video_collect.adapter.VideoCollectAdapter
import com.mellano.module_video_collect.entity.VideoCollectRoute
import com.mellano.module_video_collect.model.VideoCollectModel
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.network.okhttp.entity.imp.PageListResult

open class VideoCollectListBaseFragment : BusinessFragment(), VideoCollectAdapter.Callback {
    private val tag = "VideoCollectListBaseFragment"
    protected lateinit var binding: FragCommonListBinding

    protected val model: VideoCollectModel by lazy {
        VideoCollectModel()
    }

    override fun getFragmentLayoutId() = R.layout.frag_common_list

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragCommonListBinding.bind(view!!)
        // Subclasses attach their adapter here, after binding has been set.
        initListView(view, savedInstanceState)
    }

    protected open fun initListView(view: View, savedInstanceState: Bundle?) {

    }

    protected var page = 1
    protected val size = 10
    protected var screen = ""
    protected var curSearch = ""
    protected fun loadData(tab: String, status: String, area: String, search: String, page: Int, size: Int) {
        // Only a first-page load hides the list behind the full loading layout; later pages load
        // while the content stays visible.
        if (page == 1) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }
        curTab = tab
        curStatus = status
        screen = area
        curSearch = search
        model.getCollectRouteList(mContext, tab, status, area, search, page, size) { data: PageListResult<VideoCollectRoute>?, error: String? ->
            val result = PageListResult<VideoCollectRoute>()
            result.list = ArrayList<VideoCollectRoute>()
            result.isLastPage = true
            if (data != null) {
                result.list = data.list
                result.isLastPage = data.isLastPage
            }
            updateData(error!!, result)
            // Checks the page argument but decrements the field: if loading page 3 fails, page
            // goes back to 2, so the next onLoadMore asks for page 3 again.
            if (error.isNotEmpty() && page > 1) this@VideoCollectListBaseFragment.page--
        }
        LoggerUtils.logD(tag, "加载数据 tab：$tab area：$area status：$status search：$search ")
    }

    protected fun updateData(error: String, data: PageListResult<VideoCollectRoute>) {
        val size = data.list.size
        val hasData = size > 0
        // The empty view appears only for an empty first page; an empty later page keeps the rows
        // already shown.
        val showEmpty = !hasData && page == 1
        binding.load.loadingLayout.visibility = View.GONE
        binding.llContent.visibility = if (showEmpty) View.GONE else View.VISIBLE
        binding.empty.loadingEmptyLayout.visibility = if (showEmpty) View.VISIBLE else View.GONE
        updateUI(error, data)
        LoggerUtils.logD(tag, "刷新数据 hasData：$hasData size：${CollectionUtils.listSize(data.list)}")
    }

    protected open fun updateUI(error: String, data: PageListResult<VideoCollectRoute>) {

    }

    override fun onLoadMore() {
        page++
        loadData(curTab, curStatus, screen, curSearch, page, size)
    }

    private var curTab = "路线清单"
    protected var curStatus = ""
}

/*
 * Lists collection routes on the route tab and can start navigation along a route's track. Loading
 * and paging go through the base loadData. Navigation fetches the track from the model by route
 * code, converts its shape to LatLng points with MapUtil, and caches the points with the route
 * code, so navigating the same route again skips the request.
 */
package com.mellano.module_video_collect.ui.fragment.list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.ICommonCallback
import com.mellano.module_map.MapUtil
import com.mellano.module_video_collect.VideoCollectUtils
import com.mellano.module_video_collect.adapter.VideoCollectAdapter
import com.mellano.module_video_collect.entity.VideoCollectRoute
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.garbelix.network.okhttp.entity.imp.PageListResult

class VideoCollectRouteFragment(var callBack: ICommonCallback? = null) :
    VideoCollectListBaseFragment() {
    private val adapter: VideoCollectAdapter by lazy {
        VideoCollectAdapter(mContext, "路线清单", this)
    }

    override fun initListView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
    }

    override fun onFirstResume() {
        load(curStatus, screen, curSearch)
    }

    fun updateData(status: String, area: String, search: String) {
        // Page 1 makes updateUI replace the rows rather than append them.
        page = 1
        load(status, area, search)
    }

    private fun load(status: String, area: String, search: String) {
        loadData("路线清单", status, area, search, page, size)
    }

    override fun updateUI(error: String, data: PageListResult<VideoCollectRoute>) {
        if (StringUtils.isEmpty(error)) {
            if (page == 1) {
                adapter.setData(data.list)
            } else {
                adapter.addData(data.list)
            }
            adapter.setHasMore(!data.isLastPage)
        } else {
            toastError(error)
        }
    }

    override fun onNavigation(start: Boolean, data: VideoCollectRoute) {
        // Reuse the cached track when the same route is navigated again
        if (TextUtils.equals(routeCode, data.routeCode) && CollectionUtils.listHasValue(list)
        ) {
            VideoCollectUtils.navigation(mContext, list, start)
        } else {
            // A different route code or an empty cache fetches the track; the cache is replaced
            // only when the response arrives.
            val routeCode = data.routeCode
            getRouteTrack(start, routeCode)
        }
    }

    override fun onItemClick(view: View, position: Int, data: VideoCollectRoute) {
        // Clicks are only forwarded; with no callBack set they do nothing.
        callBack?.onAction(data)
    }

    private var list: List<LatLng>? = null
    private var routeCode = ""

    private fun getRouteTrack(start: Boolean, routeCode: String) {
        // A blank route code returns before any loading dialog or request.
        if (StringUtils.isEmpty(routeCode)) return
        showLoadingDialog()
        model.getRouteTrack(routeCode, "000") { shapeList, _ ->
            disLoadingDialog()
            // The cache is updated in the callback, so the previous route's points stay in place
            // until the new track arrives.
            this.routeCode = routeCode
            list = MapUtil.getLatLngByShape(shapeList)
            VideoCollectUtils.navigation(mContext, MapUtil.getLatLngByShape(shapeList), start)
        }
    }
}

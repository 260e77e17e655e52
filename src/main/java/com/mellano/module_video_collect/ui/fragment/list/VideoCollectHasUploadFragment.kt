/*
 * Shows the paged list of uploaded collection routes. It fetches through the base loadData with a
 * fixed tab and an empty status, then replaces the adapter's rows on page 1 and appends them on
 * later pages. Deleting a row calls the model, removes the row locally on success and notifies
 * callBack.
 */
package com.mellano.module_video_collect.ui.fragment.list

import android.os.Bundle
import android.view.View
import com.mellano.module_common.ICommonCallback
import com.mellano.module_video_collect.adapter.VideoCollectAdapter
import com.mellano.module_video_collect.entity.VideoCollectRoute
import com.mellano.module_video_collect.ui.fragment.details.VideoCollectDetailsFragment
import com.peldavio.app.basics.utils.string.StringUtils
import com.garbelix.network.okhttp.entity.imp.PageListResult

class VideoCollectHasUploadFragment(var callBack: ICommonCallback? = null) :
    VideoCollectListBaseFragment() {
    private val adapter: VideoCollectAdapter by lazy {
        // Built lazily, so mContext is read only on first use; this fragment is the adapter's
        // callback for clicks, deletes and load-more.
        VideoCollectAdapter(mContext, "已上传", this)
    }

    override fun initListView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
    }

    override fun onFirstResume() {
        load(screen, curSearch)
    }

    fun updateData(area: String, search: String) {
        // Resetting to page 1 makes updateUI replace the list instead of appending to it.
        page = 1
        load(area, search)
    }

    private fun load(area: String, search: String) {
        loadData("已上传", "", area, search, page, size)
    }

    override fun updateUI(error: String, data: PageListResult<VideoCollectRoute>) {
        if (StringUtils.isEmpty(error)) {
            if (page == 1) {
                adapter.setData(data.list)
            } else {
                adapter.addData(data.list)
            }
            // Load-more stays enabled until the server marks the last page.
            adapter.setHasMore(!data.isLastPage)
        } else {
            toastError(error)
        }
    }

    override fun onItemClick(view: View, position: Int, data: VideoCollectRoute) {
        VideoCollectDetailsFragment.show(view.context, this, data.id, true)
    }

    override fun onItemDel(position: Int, data: VideoCollectRoute) {
        showLoadingDialog()
        model.deleteHasUploadCollect(data.id) { isSuccess: Boolean?, error: String? ->
            disLoadingDialog()
            // isSuccess is nullable, so a null result counts as a failed delete.
            if (isSuccess == true) {
                adapter.removeData(data)
                if (adapter.getData().isEmpty()) {
                    // The PageListResult argument makes this call the base updateData(error,
                    // data), not the area/search overload here; with an empty error, a fresh
                    // result goes through the view toggle and then updateUI.
                    updateData("", PageListResult<VideoCollectRoute>())
                }
                callBack?.onActionSuccess("视频采集-已上传")
                toastSuccess("删除成功")
            } else {
                toastError(error)
            }
        }
    }
}

/*
 * Drives the search bar and the horizontal result list of the video-query main screen. A search
 * callback either hides the list on reset or calls loadData. loadData shows a loading dialog, asks
 * VideoQueryModel for the matching videos and fills the CommonListAdapter. The delegate is also
 * the adapter's callback: it supplies the item layout and binds each row, and each row's preview
 * button opens the detail screen. setup must run before any search result arrives.
 */
package com.mellano.module_video_query.delegate

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.adapter.CommonListAdapter
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_video_query.R
import com.mellano.module_video_query.VideoQueryDetailPager
import com.mellano.module_video_query.databinding.FragVideoQueryMainBinding
import com.mellano.module_video_query.databinding.ItemVideoQueryInfoBinding
import com.mellano.module_video_query.entity.MVideoInfo
import com.mellano.module_video_query.model.VideoQueryModel
import com.peldavio.app.basics.utils.view.ViewUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastShow

/**
 * 视频查询 - 查询设置
 */
internal class VideoQuerySearchDelegate(
    private val activity: BaseActivity,
) : CommonListAdapter.Callback<MVideoInfo> {

    /**
     * Assigned in setup. loadData's result callback reads it to show or hide the list.
     */
    private lateinit var binding: FragVideoQueryMainBinding

    private val model by lazy { VideoQueryModel() }
    /**
     * LoadMoreStatus.NONE together with the empty onLoadMore means the list is filled only by
     * setData and never paged.
     */
    private val adapter by lazy { CommonListAdapter<MVideoInfo>(CommonListAdapter.LoadMoreStatus.NONE, this) }

    fun setup(binding: FragVideoQueryMainBinding) {
        this.binding = binding

        // 搜索
        binding.searchView.setCallback { ldbm, lxmc, lat, lon, reset ->
            if (reset) {
                // When reset is true no query runs; the list is only hidden.
                binding.videoList.visibility = View.GONE
            } else {
                // 加载数据
                loadData(ldbm, lxmc, lat, lon)
            }
        }

        // 视频列表
        binding.videoList.adapter = adapter
        // Horizontal and not reversed, so the first result sits at the left edge.
        val manager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.videoList.layoutManager = manager
    }

    /**
     * 加载数据
     * - 根据指定条件加载数据
     */
    private fun loadData(ldbm: String, lxmc: String, lat: Double, lon: Double) {
        val dialog = LoadingDialog(activity)
        dialog.showDialog()
        // Both outcomes close the dialog first. A null result counts as a failure, and msg is
        // shown in an error toast.
        model.getVideoList(ldbm, lxmc, lat, lon, 1, 999999) { result, msg ->
            dialog.disDialog()
            if (result != null) {
                adapter.setData(result.list)
                // If the result list is empty, the list stays hidden rather than showing as an
                // empty strip.
                binding.videoList.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
            } else {
                ToastShow.error(activity, msg)
                binding.videoList.visibility = View.GONE
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun getItemLayoutId(): Int = R.layout.item_video_query_info

    override fun onLoadMore() = Unit

    /**
     * Runs on every bind of a recycled row, so the texts and the preview click are set again each
     * time from the current data item.
     */
    override fun onBindViewHolder(holder: CommonListAdapter.VH, data: MVideoInfo, position: Int) {
        val itemBinding = ItemVideoQueryInfoBinding.bind(holder.itemView)
        itemBinding.apply {
            tvCode.text = data.ldbm
            tvName.text = data.lxmc
            tvVideo.text = data.ldVideoName
            btnPreview.antiShakeClickListener {
                VideoQueryDetailPager.show(it.context, data)
            }
        }
        // 仅首项设置左边距
        val margin = activity.resources.getDimensionPixelOffset(com.peldavio.tools.R.dimen.dp_12)
        // With margin equal to dp_12, row 0 gets that offset and every other row gets 0. Setting 0
        // explicitly clears a margin left on a view recycled from row 0.
        ViewUtils.setMarginLeft(holder.itemView, if (position == 0) margin else 0)
    }
}

/*
 * Lists video collection route records followed by one load-more footer row, and changes which
 * fields and buttons each row shows according to the tab string passed in as curTab. The footer
 * exists only while list is non-empty. getItemCount, getItemViewType and onBindViewHolder
 * therefore treat any position at or past list.size as the footer. Taps on rows, check boxes,
 * navigation buttons and the footer go straight to the Callback, while upload and delete first
 * pass through a confirmation dialog. The caller loads pages through setData and addData, then
 * reports through setHasMore whether more remain.
 */
package com.mellano.module_video_collect.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_video_collect.VideoCollectUtils
import com.mellano.module_video_collect.databinding.ItemVideoCollectBinding
import com.mellano.module_video_collect.entity.VideoCollectRoute
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog

/**
 * activity only hosts the confirmation dialog. curTab is compared against literal tab names on
 * every bind.
 */
class VideoCollectAdapter(private var activity: Activity, private var curTab: String, val callback: Callback): RecyclerView.Adapter<VideoCollectAdapter.ViewHolder>() {

    /**
     * Every method except onLoadMore has an empty default body, so an implementer overrides only
     * the actions its tab uses.
     */
    interface Callback{
        fun onItemClick(view: View, position: Int, data: VideoCollectRoute) { }
        fun onLoadMore()
        fun onItemUpload(position: Int, data: VideoCollectRoute) { }
        fun onItemDel(position: Int, data: VideoCollectRoute) { }
        fun onNavigation(start: Boolean, data: VideoCollectRoute) {  }
        fun onSelect(view: View, position: Int, detailed: VideoCollectRoute) { }
    }

    private var list = ArrayList<VideoCollectRoute>()
    private var hasMore = true

    /**
     * An unchanged flag still rebinds the footer, so it leaves the loading text.
     */
    fun setHasMore(hasMoreData :Boolean){
        if (this.hasMore == hasMoreData && getFooterCount() == 0) {
            return
        }
        this.hasMore = hasMoreData
        // When rows exist, the footer is the last adapter position, so only that row is rebound to
        // switch its text and click handler.
        notifyItemChanged(itemCount -1)
    }

    fun setData(data: List<VideoCollectRoute>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun updateData(data: VideoCollectRoute, position: Int) {
        // Bails out when CollectionUtils.canOperations rejects the position, leaving the list and
        // display unchanged.
        if(!CollectionUtils.canOperations(list, position)) {
            return
        }
        list[position] = data
        notifyItemChanged(position)
    }

    /**
     * Returns the live list rather than a copy, so edits made through it are not drawn until a
     * notify follows.
     */
    fun getData(): ArrayList<VideoCollectRoute> {
        return list
    }

    fun updateAllData(data: ArrayList<VideoCollectRoute>) {
        // Keeps the caller's list object itself, so later edits the caller makes to that list
        // change what is shown, but only after a notify.
        list = data
        notifyDataSetChanged()
    }

    fun addData(data: List<VideoCollectRoute>){
        // Counts only data rows, so new rows go in before the footer. With 5 rows and a footer,
        // adding 3 inserts at 5..7 and the footer moves to 8. On an empty list the footer comes
        // with the first rows, so it is inserted too: adding 3 inserts at 0..3.
        val count = itemCount - getFooterCount()
        val size = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(count, size)
    }

    fun removeData(data: VideoCollectRoute) {
        // The index is taken before removal because notifyItemRemoved needs the row's old
        // position. Both indexOf and remove go by equals, so the first equal record is the one
        // removed.
        val index = list.indexOf(data)
        if (index < 0) {
            return
        }
        if (!list.remove(data)) {
            return
        }
        // Emptying the list also drops the footer, so two rows vanish at once, and a full refresh
        // covers both.
        if (list.isEmpty()) {
            notifyDataSetChanged()
            return
        }
        notifyItemRemoved(index)
    }

    private fun getFooterCount(): Int {
        return  if (list.isEmpty()) 0 else 1
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * While hasMore is true, tapping the footer swaps in the loading text and asks the
         * callback for the next page. The label stays that way until setHasMore rebinds the
         * footer. Otherwise the listener is cleared, so taps do nothing.
         */
        fun bindFooter() {
            val ui = LayoutLoadMoreItemBinding.bind(itemView)
            val tvText = ui.tvText
            if (hasMore) {
                tvText.antiShakeClickListener {
                    tvText.setText(R.string.common_click_load_ing)
                    callback.onLoadMore()
                }
                tvText.setText(R.string.common_click_load_more)
            } else {
                tvText.setOnClickListener(null)
                tvText.setText(R.string.common_load_complete)
            }
        }

        fun bindSimple(position: Int, data: VideoCollectRoute) {
            val ui = ItemVideoCollectBinding.bind(itemView)
            var status = data.status
            var code = data.road
            var distance = data.distance

            var captureMileage = StringUtils.replaceNullZero(data.captureMileage)
            captureMileage = StringUtils.formatString(captureMileage, "Km")
            var startCollectionTime = data.startCollectionTime
            var endCollectionTime = data.endCollectionTime
            // 未上传/已上传 tabs hide status, road code and distance
            val showSelectBtn = curTab == "未上传" || curTab == "已上传"
            if (showSelectBtn) {
                status = ""
                code = ""
                distance = ""
            }
            // The tab checks compare one fixed string, so at most one of the two blanking blocks
            // applies per bind.
            if (curTab == "路线清单搜索" || curTab == "路线清单") {
                distance = VideoCollectUtils.getDistance(distance)
                captureMileage = ""
                startCollectionTime = ""
                endCollectionTime = ""
            }
            ui.route.setTitle(StringUtils.replaceNullHorizontalLine(data.routeInfo))
            ui.zh.setContent(data.zh)
            ui.roadCode.setContent(code)
            ui.distance.text = distance
            ui.mileage.setContent(captureMileage)
            ui.startTime.setContent(startCollectionTime)
            ui.endTime.setContent(endCollectionTime)
            // A null status gives empty text. Any value other than the three listed below also
            // ends up empty and keeps the default colours. For 未上传 and 已上传 the status was already
            // blanked, so no label shows there.
            var statusText = status ?: ""
            var color = "#332C68FF"
            var textColor = "#2C68FF"
            when (status) {
                "采集中" -> {
                    color = "#33FF8F1F"
                    textColor = "#FF8F1F"
                }

                "完成采集" -> {
                    color = "#3300B578"
                    textColor = "#00B578"
                }

                "未采集" -> {
                    color = "#33F52F3E"
                    textColor = "#F52F3E"
                }

                else -> {
                    statusText = ""
                }
            }
            ui.route.setStatus(statusText, color, textColor)
            // select
            ui.ivCheck.visibility = if (curTab == "未上传") View.VISIBLE else View.GONE
            // The adapter never changes isSelect itself, so the check stays as bound until the row
            // is rebound with new data.
            ui.ivCheck.isSelected = data.isSelect
            ui.ivCheck.antiShakeClickListener {
                callback.onSelect(it, position, data)
            }
            ui.form.antiShakeClickListener {
                callback.onItemClick(it, position, data)
            }
            ui.arrowImg.antiShakeClickListener {
                callback.onItemClick(it, position, data)
            }
            // operation layout
            val showOperation = curTab == "路线清单" || curTab == "未上传"
            ui.actionLayout.visibility = if (showOperation) View.VISIBLE else View.GONE
            ui.del.layout2.visibility = if (curTab == "已上传") View.VISIBLE else View.GONE
            ui.del.layout2.antiShakeClickListener {
                showDialog(false, position, data)
            }
            ui.upload.visibility = if (curTab == "未上传") View.VISIBLE else View.GONE
            ui.upload.antiShakeClickListener {
                // 二次弹框
                showDialog(true, position, data)
            }
            // navigation
            ui.navStart.visibility = if (curTab == "路线清单") View.VISIBLE else View.GONE
            ui.navEnd.visibility = if (curTab == "路线清单") View.VISIBLE else View.GONE
            // Both buttons call the same callback, with navStart passing start = true and navEnd
            // passing start = false.
            ui.navStart.antiShakeClickListener {
                callback.onNavigation(true, data)
            }
            ui.navEnd.antiShakeClickListener {
                callback.onNavigation(false, data)
            }
        }
    }

    /**
     * Only the sure button is handled. It calls onItemUpload or onItemDel with the position and
     * record captured when the row was bound.
     */
    private fun showDialog(upload: Boolean, position: Int, data: VideoCollectRoute) {
        val content = if (upload) "您确定上传这条采集记录？" else "删除后该路线可被重复采集，是否确认删除？"
        ToastDialog(activity)
            .apply {
                setDialogListener(object : IDialogCallback {
                    override fun onSureClick(`object`: Any) {
                        if (upload) {
                            callback.onItemUpload(position, data)
                        } else {
                            callback.onItemDel(position, data)
                        }
                    }
                })
            }
            .showDialog(DialogConfig.Builder().setContent(content).setCancel("取消").build())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent,false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions at or past list.size can only be the footer, since getItemCount adds at most
        // one row beyond the list.
        if (position >= list.size) {
            holder.bindFooter()
        }else {
            val data = list[position]
            holder.bindSimple(position, data)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The returned layout id is also the view type, so footer and data rows never share a
        // recycled holder.
        return if (position >= list.size) R.layout.layout_load_more_item else com.mellano.module_video_collect.R.layout.item_video_collect
    }

    override fun getItemCount(): Int {
        // With an empty list this returns 0, so no footer shows until the first rows arrive.
        return list.size + getFooterCount()
    }
}

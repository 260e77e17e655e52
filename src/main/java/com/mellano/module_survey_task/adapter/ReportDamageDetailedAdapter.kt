/*
 * Shows a paged list of reported-damage records in a RecyclerView, with a load-more footer row
 * after the records whenever the list is non-empty. View types are layout resource ids.
 * onCreateViewHolder inflates the type as given, and onBindViewHolder picks the footer or record
 * binding by comparing the position with the list size. The hasMore flag is shared by setHasMore
 * and the footer binding: it decides whether the footer offers a tappable load-more or a finished
 * label. Select, navigate, details and load-more actions go out through Callback, while dialing
 * the reporter's phone is handled here with the activity.
 */
package com.mellano.module_survey_task.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_survey_task.databinding.ItemReportDamageDetailedBinding
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.os.JumpSystemPageUtils
import com.peldavio.app.basics.utils.time.DateFormatUtils

@SuppressLint("NotifyDataSetChanged")
class ReportDamageDetailedAdapter(
    private var activity: Activity,
    private val callback: Callback
) : RecyclerView.Adapter<ReportDamageDetailedAdapter.ViewHolder>() {
    /**
     * Record rows only. updateAllData swaps in the caller's own list object, so later changes to
     * that object appear here without any notify call.
     */
    private var list = ArrayList<ReportDamageDetailed>()
    /**
     * Starts true, so the first page shows the load-more text until setHasMore(false) is called.
     */
    private var hasMore = true

    interface Callback {

        /**
         * 加载更多
         */
        fun onLoadMore()

        /**
         * 选中
         */
        fun onSelect(data: ReportDamageDetailed?, position: Int)

        /**
         * 导航
         */
        fun onNavigation(lat: String, lon: String)

        /**
         * 详情
         */
        fun onDetails(data: ReportDamageDetailed?)
    }

    /**
     * 设置加载更多
     */
    fun setHasMore(hasMoreData: Boolean) {
        // An unchanged value returns early, so the footer is not rebound for nothing.
        if (hasMore == hasMoreData) {
            return
        }
        hasMore = hasMoreData
        // The footer, when shown, is the last row, so only that row is rebound to switch its text
        // and click handling.
        notifyItemChanged(itemCount - 1)
    }

    fun getData(): ArrayList<ReportDamageDetailed> {
        // Returns the live list, not a copy, so edits made through it skip every notify call.
        return list
    }

    /**
     * 清空数据
     */
    fun clearData() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * 更新数据到adapter
     */
    fun setData(data: List<ReportDamageDetailed>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 更新数据
     */
    fun updateData(data: ReportDamageDetailed, position: Int) {
        // The list is written and the row refreshed only when CollectionUtils.canOperations
        // accepts the position.
        if (CollectionUtils.canOperations(list, position)) {
            list[position] = data
            notifyItemChanged(position)
        }
    }

    /**
     * 更新数据到adapter
     */
    fun addData(data: List<ReportDamageDetailed>) {
        // Taken before addAll. This equals list.size, so new rows go just above the footer. With
        // 10 items and a footer, itemCount is 11, rows are inserted from 10, and the footer moves
        // down. On an empty list the footer comes with the first rows, so it is inserted too.
        val insertPosition = this.itemCount - footerCount
        // Worked cases: 5 rows into an empty list give insertPosition 0 and size 6; 5 rows after
        // 10 existing give insertPosition 10 and size 5.
        val size = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(insertPosition, size)
    }

    /**
     * The footer exists only alongside data, so an empty list shows no rows at all, not even a
     * load-more row.
     */
    private val footerCount: Int
        get() = if (list.isNotEmpty()) 1 else 0

    /**
     * 更新数据到adapter
     */
    fun updateAllData(data: ArrayList<ReportDamageDetailed>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the layout id returned by getItemViewType, so it can be inflated directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.layout_load_more_item -> {
                holder.bindFooter()
            }
            com.mellano.module_survey_task.R.layout.item_report_damage_detailed -> {
                // This branch is reached only for positions below list.size, so the index is in
                // range.
                val item: ReportDamageDetailed = list[position]
                holder.bindSimple(item, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With at most one footer, the only position that reaches this branch is list.size.
        return if (position >= list.size) {
            R.layout.layout_load_more_item
        } else {
            com.mellano.module_survey_task.R.layout.item_report_damage_detailed
        }
    }

    override fun getItemCount(): Int {
        return list.size + footerCount
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 绑定-没有数据、更多
         */
        fun bindFooter() {
            val binding = LayoutLoadMoreItemBinding.bind(
                itemView
            )
            binding.tvText.apply {
                // When more data exists, a tap requests the next page. Otherwise the listener is
                // cleared, so a recycled footer cannot still call onLoadMore.
                if (hasMore) {
                    this.antiShakeClickListener {
                        callback.onLoadMore()
                    }
                    this.setText(R.string.common_click_load_more)
                } else {
                    this.setOnClickListener(null)
                    this.setText(R.string.common_load_complete)
                }
            }
        }

        /**
         * 绑定-常规数据
         */
        fun bindSimple(data: ReportDamageDetailed, position: Int) {
            val binding = ItemReportDamageDetailedBinding.bind(
                itemView
            )
            val occurTimeTemp = DateFormatUtils.getTimeStringByString(data.occurTime,1)
            binding.apply {
                // The adapter never changes isSelect itself. After onSelect, the new state shows
                // only once the row is rebound, for example through updateData.
                ivCheck.isSelected = data.isSelect
                address.setContent(data.addressWithZh)
                occurTime.setContent(occurTimeTemp)
                occurReason.setContent(data.occurReason)
                unit.setContent(data.unit)
                reportPerson.apply {
                    setContent(data.reportPerson)
                    setSubContent(data.phone)
                    setSubContentClickListener {
                        JumpSystemPageUtils.dialPhone(activity, false, data.phone)
                    }
                }
                ivCheck.antiShakeClickListener {
                    // The position passed is the one captured at bind time, which is the index
                    // that updateData expects.
                    callback.onSelect(data,position)
                }
                navigation.antiShakeClickListener {
                    callback.onNavigation(data.lat, data.lon)
                }
                // The content area and the arrow both open the same details.
                contentLayout.antiShakeClickListener {
                    callback.onDetails(data)
                }
                arrowImg.antiShakeClickListener {
                    callback.onDetails(data)
                }
            }
        }

    }
}

/*
 * Lists reported damage records with a load-more footer row present only while the list is
 * non-empty, using each row's layout resource id as its view type. The owner replaces, appends,
 * clears or patches rows through the data methods and flips hasMore to refresh the footer. Each
 * record row hands selection, navigation, details and load requests to Callback, while the
 * reporter's phone is dialed directly.
 */
package com.mellano.module_completion_acceptance.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_completion_acceptance.databinding.ItemReportDamageDetailedBinding
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.os.JumpSystemPageUtils
import com.peldavio.app.basics.utils.time.DateFormatUtils

/**
 * 舉報損壞詳情適配器
 */
class ReportDamageDetailedAdapter(
    private var activity: Activity,
    private val callback: Callback
) : RecyclerView.Adapter<ReportDamageDetailedAdapter.ViewHolder>() {

    interface Callback {

        /**
         * 詳情
         */
        fun onDetails(data: ReportDamageDetailed)

        /**
         * 加載更多
         */
        fun onLoadMore()

        /**
         * 導航
         */
        fun onNavigation(lat: String, lon: String)

        /**
         * 選中
         */
        fun onSelect(data: ReportDamageDetailed, position: Int)

    }

    // 有數據時才顯示底部
    private val footerCount: Int
        get() = if (list.isNotEmpty()) 1 else 0

    /**
     * 數據容器
     */
    private var list = ArrayList<ReportDamageDetailed>()

    /**
     * Exposes the backing list itself, so edits made through it are not announced to the view.
     */
    val data: ArrayList<ReportDamageDetailed>
        get() = list

    /**
     * A repeated value is ignored. Otherwise the last row is rebound, and that row is the footer
     * whenever records exist.
     */
    var hasMore = true
        set(hasMoreData) {
            if (field == hasMoreData) return
            field = hasMoreData
            // 對最后一個項目更新緩存
            notifyItemChanged(itemCount - 1)
        }

    /**
     * 清空所有数据
     */
    fun clearData() {
        // Clearing also drops footerCount to 0, so no footer remains.
        this.list.clear()
        notifyDataSetChanged()
    }

    /**
     * 替换所有数据
     */
    fun setData(data: List<ReportDamageDetailed>) {
        this.list.clear()
        this.list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 更新数据
     */
    fun updateData(data: ReportDamageDetailed, position: Int) {
        // Replaces a single record only when CollectionUtils.canOperations accepts the position,
        // and rebinds just that row.
        if (CollectionUtils.canOperations(this.list, position)) {
            this.list[position] = data
            notifyItemChanged(position)
        }
    }

    /**
     * startPosition equals list.size. When it is 0 the footer appears with the data, so 2 records
     * added to an empty list insert 3 rows at 0, while 2 records added after 4 insert 2 rows at 4.
     */
    fun addData(data: List<ReportDamageDetailed>) {
        val startPosition = itemCount - footerCount
        val count = data.size
        this.list.addAll(data)
        notifyItemRangeInserted(startPosition, count + if (startPosition == 0 && count > 0) 1 else 0)
    }

    /**
     * Keeps the given list itself as the backing list instead of copying it.
     */
    fun updateAllData(data: ArrayList<ReportDamageDetailed>) {
        this.list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= list.size) {
            holder.bindFooter() // 底部更多
        } else {
            val data = list[position]
            holder.bindSimple(data, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= list.size) {
            R.layout.layout_load_more_item // 加載更多
        } else {
            com.mellano.module_completion_acceptance.R.layout.item_report_damage_detailed
        }
    }

    override fun getItemCount(): Int {
        return list.size + footerCount
    }

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // 加載更多
        fun bindFooter() {
            val binding = LayoutLoadMoreItemBinding.bind(itemView)
            val textView = binding.tvText

            if (hasMore) {
                // The text is not changed on click and changes only when the footer is rebound,
                // such as after hasMore flips.
                textView.antiShakeClickListener { callback.onLoadMore() }
                textView.setText(R.string.common_click_load_more)
            } else {
                // Clearing the listener keeps a recycled footer from requesting more data.
                textView.setOnClickListener(null)
                textView.setText(R.string.common_load_complete)
            }
        }

        fun bindSimple(data: ReportDamageDetailed, position: Int) {
            ItemReportDamageDetailedBinding.bind(itemView).apply {
                val time = DateFormatUtils.getTimeStringByString(data.occurTime, 1)

                // The check mark only mirrors isSelect. A click goes to onSelect, and the mark
                // changes after the caller updates the record and rebinds it, for example with
                // updateData.
                ivCheck.isSelected = data.isSelect
                address.setContent(data.addressWithZh)
                occurTime.setContent(time)
                occurReason.setContent(data.occurReason)
                unit.setContent(data.unit)
                reportPerson.setContent(data.reportPerson)
                reportPerson.setSubContent(data.phone)
                // Tapping the reporter's phone dials it from this adapter's activity without going
                // through Callback.
                reportPerson.setSubContentClickListener {
                    JumpSystemPageUtils.dialPhone(activity, false, data.phone)
                }

                ivCheck.antiShakeClickListener { callback.onSelect(data, position) }
                navigation.antiShakeClickListener {
                    val lat = data.lat
                    val lon = data.lon
                    callback.onNavigation(lat, lon)
                }
                // The content area and the arrow both lead to the same details callback.
                contentLayout.antiShakeClickListener { callback.onDetails(data) }
                arrowImg.antiShakeClickListener { callback.onDetails(data) }
            }
        }

    }

}

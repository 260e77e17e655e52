/*
 * Shows a paged list of case-progress rows followed by one load-more footer, which exists only
 * while the list has at least one row. The host calls setData for a fresh list and addData to
 * append a page, then calls setHasMore to say whether another page exists. Tapping the footer
 * switches its text to loading and calls Callback.onLoadMore. The host answers with addData and
 * setHasMore, which rebinds the footer. Row taps go to Callback.onItemClick. View types are layout
 * ids, so onCreateViewHolder inflates the view type directly.
 */
package com.mellano.module_statistical_analysis.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_statistical_analysis.databinding.ItemCaseProgressBinding
import com.mellano.module_statistical_analysis.entity.CaseStatisticAnalysisListVo
import com.mellano.module_statistical_analysis.util.StatisticalAnalysisUtil
import com.peldavio.app.basics.utils.string.StringUtils

/**
 * 案件进展列表
 */
class CaseProgressAdapter(private val callback: Callback) : RecyclerView.Adapter<CaseProgressAdapter.ViewHolder>() {
    /**
     * These are the backing rows; any position at or past list.size is the footer.
     */
    var list = ArrayList<CaseStatisticAnalysisListVo>()

    /**
     * This starts true, so the first footer offers loading more until the host says otherwise.
     */
    private var hasMore = true

    fun setHasMore(hasMoreData: Boolean) {
        // Skip only when the state is unchanged and there is no footer; an unchanged state still
        // rebinds the footer so it leaves the loading text.
        if (hasMore == hasMoreData && getFooterCount() == 0) {
            return
        }
        hasMore = hasMoreData

        // This rebinds only the last position, which is the footer whenever the list is non-empty.
        notifyItemChanged(itemCount - 1)
    }

    fun setData(data: List<CaseStatisticAnalysisListVo>) {
        list.clear()
        list.addAll(data)
        // The footer can appear or vanish here, and every row may differ, so the whole list is
        // refreshed.
        notifyDataSetChanged()
    }

    fun addData(data: List<CaseStatisticAnalysisListVo>) {
        // New rows go in before the footer. For example, with 10 items plus the footer, itemCount
        // is 11 and start is 10. On an empty list the footer comes with the first rows, so it is
        // inserted too.
        val start = itemCount - getFooterCount()
        // This local shadows the adapter's itemCount, which was already read for start before list
        // grows on the next line.
        val itemCount = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(start, itemCount)
    }

    /**
     * The footer only exists when there is at least one row.
     */
    private fun getFooterCount() = if (list.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // itemCount adds at most one position past the rows, so this branch is always the footer.
        if (position >= list.size) {
            holder.bindFooter()
        } else {
            val data = list[position]
            holder.bindSimple(position, data)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The returned layout id is both the view type and the resource that onCreateViewHolder
        // inflates.
        return if (position >= list.size) R.layout.layout_load_more_item
        else com.mellano.module_statistical_analysis.R.layout.item_case_progress
    }

    override fun getItemCount(): Int {
        return list.size + getFooterCount()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindFooter() {
            val binding = LayoutLoadMoreItemBinding.bind(itemView)
            val tvText = binding.tvText
            // The listener is set or cleared on every bind, so a recycled footer with no more data
            // cannot trigger a load.
            if (hasMore) {
                //可以继续加载
                tvText.antiShakeClickListener {
                    // The loading text stays until setHasMore rebinds the footer.
                    tvText.setText(R.string.common_click_load_ing)
                    callback.onLoadMore()
                }
                tvText.setText(R.string.common_click_load_more)
            } else {
                //没有更多数据
                tvText.setOnClickListener(null)
                tvText.setText(R.string.common_load_complete)
            }
        }

        fun bindSimple(position: Int, data: CaseStatisticAnalysisListVo) {
            val binding = ItemCaseProgressBinding.bind(itemView)

            val caseNo = data.caseNo
            val value = data.value

            // The case number is rendered as HTML markup; its view is hidden when the string is
            // empty.
            binding.caseNo.text = Html.fromHtml(caseNo)
            binding.caseNo.visibility = if (StringUtils.isEmpty(caseNo)) View.GONE else View.VISIBLE
            binding.value.text = value
            binding.value.visibility = if (StringUtils.isEmpty(value)) View.GONE else View.VISIBLE

            binding.status.text = data.jtCaseStatus
            binding.status.visibility = if (StringUtils.isEmpty(data.jtCaseStatus)) View.GONE else View.VISIBLE
            // Both the background and text colors are derived from the status text.
            binding.status.setBackgroundColor(StatisticalAnalysisUtil.getTextBgColor(data.jtCaseStatus))
            binding.status.setTextColor(StatisticalAnalysisUtil.getTextColor(data.jtCaseStatus))

            // The click reports the position given at bind time, together with this row's entity.
            itemView.antiShakeClickListener {
                callback.onItemClick(it, position, data)
            }
        }

    }

    interface Callback {
        fun onLoadMore()
        fun onItemClick(view: View, position: Int, entity: CaseStatisticAnalysisListVo)
    }
}

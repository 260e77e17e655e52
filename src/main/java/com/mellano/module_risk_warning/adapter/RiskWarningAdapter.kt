/*
 * Shows risk warning rows followed by one footer row, which exists only while the list has rows.
 * setData replaces the rows, addData appends a page before the footer, and setHasMore switches the
 * footer between a clickable load-more prompt and a finished message. Tapping the prompt shows
 * loading text and calls Callback.onLoadMore, so the caller is expected to answer with addData and
 * then setHasMore. Each position's view type is its layout resource id, which onCreateViewHolder
 * inflates directly.
 */
package com.mellano.module_risk_warning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.fragment.CommonListWithBarFragment
import com.mellano.module_risk_warning.databinding.ItemRiskWarningBinding
import com.mellano.module_risk_warning.entity.RiskWarning
import com.mellano.module_risk_warning.fragment.RiskWarningSectionFragment
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.string.StringUtils

class RiskWarningAdapter(private val callback: Callback) :
    RecyclerView.Adapter<RiskWarningAdapter.ViewHolder>() {
    private var list: ArrayList<RiskWarning> = ArrayList()
    /**
     * Starts true, so the first footer offers to load more until setHasMore reports otherwise.
     */
    private var hasMore = true

    interface Callback {
        fun onLoadMore()
    }

    /**
     * An unchanged flag still rebinds the footer, so it leaves the loading text.
     */
    fun setHasMore(hasMoreData: Boolean) {
        // The notify is skipped only when the flag is unchanged and there is no footer; while rows
        // exist, the last position, which is the footer, is always rebound.
        if (hasMore == hasMoreData && footerCount == 0) {
            return
        }
        hasMore = hasMoreData
        notifyItemChanged(itemCount - 1)
    }

    fun setData(data: List<RiskWarning>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<RiskWarning>) {
        // New rows go just before the footer. For example, with 5 rows the footer is at 5, so
        // positionStart is 6 - 1 = 5 and 3 new rows push the footer to 8. An empty list getting 5
        // rows gives positionStart 0 and 6 inserted positions.
        val positionStart = itemCount - footerCount
        // This local shadows the adapter's itemCount and holds the number of new rows, plus the
        // footer that comes with the first rows of an empty list.
        val itemCount = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(positionStart, itemCount)
    }

    /**
     * With no rows there is no footer, so an empty list shows nothing, not even the finished
     * message.
     */
    private val footerCount: Int
        get() = if (list.isEmpty()) {
            0
        } else {
            1
        }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindFooter() {
            val binding = LayoutLoadMoreItemBinding.bind(itemView)
            // The click listener is registered again on every bind. A click sets the loading text
            // before asking the callback for the next page.
            if (hasMore) {
                binding.tvText.antiShakeClickListener {
                    binding.tvText.setText(R.string.common_click_load_ing)
                    callback.onLoadMore()
                }
                binding.tvText.setText(R.string.common_click_load_more)
            } else {
                // Clearing the listener keeps the finished message from starting another load.
                binding.tvText.setOnClickListener(null)
                binding.tvText.setText(R.string.common_load_complete)
            }
        }

        fun bindSimple(data: RiskWarning) {
            val binding = ItemRiskWarningBinding.bind(itemView)
            // Holders are recycled, so the slide layout is reset on every bind before the new
            // row's content is set.
            binding.slideLayout.reset()
            val status: String
            var statusBgColor = ""
            var statusFontColor = ""
            // Only the two known status values get a label and colours; any other value leaves an
            // empty label and empty colour strings. Each background is its font colour with a 0x33
            // alpha prefix, for example #2C68FF becomes #332C68FF.
            when (data.status) {
                "生效中" -> {
                    statusBgColor = "#332C68FF"
                    statusFontColor = "#2C68FF"
                    status = "生效中"
                }
                "已失效" -> {
                    statusBgColor = "#33FF8F1F"
                    statusFontColor = "#FF8F1F"
                    status = "已失效"
                }
                else -> {
                    status = ""
                }
            }
            binding.area.setLeftRightContent(data.areaName)
            binding.area.setStatus(status, statusBgColor, statusFontColor)
            binding.disReason.setContent(data.reason)
            binding.level.setContent(data.warningLevelStr)
            binding.warningPubTime.setContent(data.warningReleaseTime)
            binding.warningStartTime.setContent(data.warningStartTime)
            binding.warningEndTime.setContent(data.warningEndTime)
            binding.warningResidueTime.setContent(data.syTimeStr)
            binding.section.setContent(
                StringUtils.formatString(StringUtils.replaceNullZero(data.affectedSections), "Km"),
                "#FF8000"
            )
            binding.riskNum.setContent(
                StringUtils.formatString(
                    StringUtils.replaceNullZero(data.affectedLocations),
                    "个"
                ), "#FF8000"
            )
            binding.analysisReport.antiShakeClickListener {
            }
            // The section row and its arrow open the same affected-sections list for this
            // warning's id. The fragment class name is built from the package of its companion
            // class plus the class name.
            binding.affectedSection.antiShakeClickListener { it ->
                CommonListWithBarFragment.show(
                    it.context,
                    AppUtils.getClassPack(RiskWarningSectionFragment.Companion::class.java) + ".RiskWarningSectionFragment",
                    "影响路段",
                    data.id
                )
            }
            binding.arrowImg.antiShakeClickListener { it ->
                CommonListWithBarFragment.show(
                    it.context,
                    AppUtils.getClassPack(RiskWarningSectionFragment.Companion::class.java) + ".RiskWarningSectionFragment",
                    "影响路段",
                    data.id
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any position past the last row is the footer, which is only ever at list.size.
        if (position >= list.size) {
            holder.bindFooter()
        } else {
            val data = list[position]
            holder.bindSimple(data)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the same footer rule as onBindViewHolder, so both methods agree on which position
        // is the footer.
        return if (position >= list.size) {
            R.layout.layout_load_more_item
        } else com.mellano.module_risk_warning.R.layout.item_risk_warning
    }

    override fun getItemCount(): Int {
        return list.size + footerCount
    }
}

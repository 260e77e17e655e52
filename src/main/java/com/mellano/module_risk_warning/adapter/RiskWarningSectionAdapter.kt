/*
 * Shows a paged list of warning sections in a RecyclerView, with one load-more footer after the
 * last row whenever any rows exist. The caller sets the warning id, fills rows with setData or
 * appends pages with addData, and reports with setHasMore whether more pages remain. A footer
 * click shows loading text and calls Callback.onLoadMore, which is expected to answer with addData
 * and setHasMore. Each row opens a details screen with the warning id and the row as JSON, or
 * starts map navigation to the row's coordinates.
 */
package com.mellano.module_risk_warning.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.GlobalSingleton
import com.mellano.module_common.R
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_map.MapUtil
import com.mellano.module_risk_warning.databinding.ItemRiskWarningSectionBinding
import com.mellano.module_risk_warning.entity.RiskWarningSection
import com.mellano.module_risk_warning.fragment.RiskWarningSectionDetailsFragment
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.garbelix.analyze.JsonAnalyzeUtils

class RiskWarningSectionAdapter(private val activity: Activity, private val callback: Callback) : RecyclerView.Adapter<RiskWarningSectionAdapter.ViewHolder>() {
    interface Callback {
        fun onLoadMore()
    }

    /**
     * Read by the row click handlers at click time, so the latest value set is the one passed to
     * the details screen; empty until setWarningId is called.
     */
    private var warningId = ""
    /**
     * Starts true, so the first footer offers loading more until setHasMore says otherwise.
     */
    private var hasMore = true
    private var list: ArrayList<RiskWarningSection> = ArrayList()

    fun setWarningId(warningId: String) {
        this.warningId = warningId
    }

    /**
     * Only the footer, at the last position, is rebound, even for an unchanged value, so it
     * leaves the loading text.
     */
    fun setHasMore(hasMoreData: Boolean) {
        // With no rows there is no footer to refresh, so an unchanged value returns early.
        if (this.hasMore == hasMoreData && footerCount == 0) {
            return
        }
        this.hasMore = hasMoreData
        // When rows exist the footer is the last position, e.g. 10 rows put it at 10.
        notifyItemChanged(itemCount - 1)
    }

    fun setData(data: List<RiskWarningSection>) {
        // Replaces every row; an empty list also removes the footer, because footerCount follows
        // the list.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<RiskWarningSection>) {
        // The insert position is taken before adding, which is the old footer slot. With 10
        // sections and a footer, new rows go in at 10 and the footer moves after them. On an empty
        // list the footer comes with the first rows, so it is inserted too.
        val index = itemCount - footerCount
        // For example, 5 rows into an empty adapter give index 0 and count 6; an empty batch gives
        // count 0 and inserts nothing.
        val count = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(index, count)
    }

    /**
     * The footer depends only on having rows, not on hasMore; with no more data it stays and shows
     * the completed text.
     */
    private val footerCount: Int
        get() = if (list.isNotEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Uses the same test as getItemViewType, so a footer position always gets a holder
        // inflated from the footer layout.
        if (position >= list.size) {
            holder.bindFooter()
        } else {
            holder.bindSimple(list[position])
        }
    }

    /**
     * View types are layout resource ids, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= list.size) {
            R.layout.layout_load_more_item
        } else {
            com.mellano.module_risk_warning.R.layout.item_risk_warning_section
        }
    }

    override fun getItemCount(): Int {
        return list.size + footerCount
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindFooter() {
            val b = LayoutLoadMoreItemBinding.bind(itemView)
            val tvText = b.tvText
            // The listener is set again on each bind, since holders are reused; with no more data
            // it is removed and clicks do nothing.
            if (hasMore) {
                tvText.antiShakeClickListener {
                    // The loading text stays until the footer is bound again, e.g. by setHasMore.
                    tvText.setText(R.string.common_click_load_ing)
                    callback.onLoadMore()
                }
                tvText.setText(R.string.common_click_load_more)
            } else {
                tvText.setOnClickListener(null)
                tvText.setText(R.string.common_load_complete)
            }
        }

        fun bindSimple(data: RiskWarningSection) {
            val b = ItemRiskWarningSectionBinding.bind(itemView)
            // The holder may come from another row, so its slide layout is reset before new
            // content is bound.
            b.slideLayout.reset()
            b.section.setContent(data.section)
            b.zh.setContent(data.zh)
            b.area.setContent(data.areaName)
            // The level is the only field passed a fixed red colour.
            b.level.setContent(data.warningLevelStr, "#FF2929")
            b.warningStartTime.setContent(data.warningStartTime)
            b.warningEndTime.setContent(data.warningEndTime)
            b.details.antiShakeClickListener {
                // The row is serialized when clicked, from the item captured at bind time; the
                // arrow below opens the same screen.
                RiskWarningSectionDetailsFragment.show(it.context, warningId, JsonAnalyzeUtils.fromObject2Json(data))
            }
            b.arrowImg.antiShakeClickListener {
                RiskWarningSectionDetailsFragment.show(it.context, warningId, JsonAnalyzeUtils.fromObject2Json(data))
            }
            b.navigation.antiShakeClickListener {
                val sLatitude = data.wd
                val sLongitude = data.jd
                // Both coordinates must be positive; zero or negative values show an info toast
                // instead of navigating.
                if (sLatitude > 0 && sLongitude > 0) {
                    val start: LatLng = LatLng(GlobalSingleton.getInstance().curGaoDeLat, GlobalSingleton.getInstance().curGaoDeLon) //定义起点，出发点的纬度经度
                    // Only the destination goes through MapUtil.GPS84ToGCJ02; the start is taken
                    // as stored in GlobalSingleton.
                    val end: LatLng = MapUtil.GPS84ToGCJ02(sLatitude, sLongitude) //定义目标点，目的地的纬度经度
                    MapUtil.mapNavigation(activity, start, end)
                } else {
                    ToastShow.info(activity, "经纬度有误，不可导航")
                }
            }
        }
    }
}

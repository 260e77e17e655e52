/*
 * Shows insured road sections in a RecyclerView, one row per entry, and reports row taps back
 * through Callback. setData replaces the whole backing list and redraws every row. getItemViewType
 * returns a layout resource id, which onCreateViewHolder inflates directly. bindSimple fills the
 * row's ldbm and zb fields and attaches the click handler.
 */
package com.mellano.module_common.business_module.road

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.databinding.ItemInsuredRoadSectionBinding
import com.mellano.module_common.entity.InsuredRoadSection
import com.mellano.module_common.extention.antiShakeClickListener
import com.peldavio.app.basics.utils.string.StringUtils

class InsuredRoadSectionAdapter(
    private val callback: Callback
) : RecyclerView.Adapter<InsuredRoadSectionAdapter.ViewHolder>() {

    /**
     * This is the adapter's own list. setData copies the items into it, so later adds or removals
     * on the caller's list do not reach the adapter.
     */
    private val list = ArrayList<InsuredRoadSection>()

    fun setData(data: List<InsuredRoadSection>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    // 创建子view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is itself a layout id from getItemViewType, so it is inflated without any
        // lookup. attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            viewType,
            parent,
            false
        )
        return ViewHolder(view)
    }

    // 绘制子view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSimple(list[position])
    }

    // get View Type
    override fun getItemViewType(position: Int): Int {
        return if (position >= list.size)
            R.layout.layout_load_more_item
        else
            R.layout.item_insured_road_section
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(data: InsuredRoadSection) {
            // The binding is created from the holder's itemView on every bind, so each recycled
            // row is refilled with the data of its new position.
            val binding = ItemInsuredRoadSectionBinding.bind(itemView)
            // Both shown values go through StringUtils.replaceNullHorizontalLine before display.
            // The zb field shows the result of zbContent() rather than a raw property.
            binding.ldbm.setContent(StringUtils.replaceNullHorizontalLine(data.ldbm))
            binding.zb.setContent(StringUtils.replaceNullHorizontalLine(data.zbContent()))

            binding.root.antiShakeClickListener {
                callback.onItemClick(data)
            }
        }
    }

    interface Callback {
        fun onItemClick(data: InsuredRoadSection)
    }
}

/*
 * Binds a flat list of suggestions to rows that show only a title, with null or blank titles
 * passed through StringUtils.replaceNullBlank. RiskWarningSuggestionTitleAdapter creates one for
 * each suggestion's children, and setData replaces the whole list and redraws it.
 */
package com.mellano.module_risk_warning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_risk_warning.R
import com.mellano.module_risk_warning.databinding.ItemRiskWarningSuggestionChildrenBinding
import com.mellano.module_risk_warning.entity.RiskWarningSuggestion
import com.peldavio.app.basics.utils.string.StringUtils

class RiskWarningSuggestionDetailsAdapter : RecyclerView.Adapter<RiskWarningSuggestionDetailsAdapter.ViewHolder>() {

    private var list: ArrayList<RiskWarningSuggestion> = ArrayList()

    fun setData(data: List<RiskWarningSuggestion>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // There is no header or footer, so the position indexes the list directly.
        holder.bindSimple(list[position])
    }

    override fun getItemViewType(position: Int): Int {
        // The single view type is the layout id, which onCreateViewHolder inflates.
        return R.layout.item_risk_warning_suggestion_children
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(data: RiskWarningSuggestion) {
            val b = ItemRiskWarningSuggestionChildrenBinding.bind(itemView)
            b.title.text = StringUtils.replaceNullBlank(data.title)
        }
    }
}

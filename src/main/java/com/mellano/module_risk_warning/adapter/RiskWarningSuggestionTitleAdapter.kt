/*
 * Shows top-level suggestions, each with its title and, when it has children, a nested list of
 * them. Each bind builds a fresh RiskWarningSuggestionDetailsAdapter for the row's inner
 * RecyclerView, so rows share no adapter state; setData replaces the outer list and redraws it.
 */
package com.mellano.module_risk_warning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_risk_warning.R
import com.mellano.module_risk_warning.databinding.ItemRiskWarningSuggestionBinding
import com.mellano.module_risk_warning.entity.RiskWarningSuggestion
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils

class RiskWarningSuggestionTitleAdapter : RecyclerView.Adapter<RiskWarningSuggestionTitleAdapter.ViewHolder>() {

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
        holder.bindSimple(list[position])
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_risk_warning_suggestion
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(data: RiskWarningSuggestion) {
            val b = ItemRiskWarningSuggestionBinding.bind(itemView)
            b.title.text = StringUtils.replaceNullBlank(data.title)
            // Rows without children hide the nested list, so a reused holder cannot show a
            // previous row's children.
            if (CollectionUtils.listHasValue(data.children)) {
                b.recyclerView.visibility = View.VISIBLE
                // A new adapter per bind keeps each row's children apart at the cost of rebuilding
                // them on every scroll rebind.
                val adapter = RiskWarningSuggestionDetailsAdapter()
                b.recyclerView.adapter = adapter
                adapter.setData(data.children)
            } else {
                b.recyclerView.visibility = View.GONE
            }
        }
    }
}

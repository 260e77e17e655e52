/*
 * Lists risk points in a RecyclerView, showing name, level, type and zh per row and opening the
 * risk point details screen on tap. Rows only accumulate through addData, which appends and
 * redraws every row.
 */
package com.mellano.module_common.business_module.point_info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.PointInfoUtils
import com.mellano.module_common.business_module.point_info.entity.RiskPoint
import com.mellano.module_common.business_module.point_info.fragment.risk_point.PointInfoRiskPointDetailsFragment
import com.mellano.module_common.databinding.ItemPointInfoRiskPointBinding

import java.util.ArrayList

class PointInfoRiskPointAdapter : RecyclerView.Adapter<PointInfoRiskPointAdapter.ViewHolder>() {
    private val list = ArrayList<RiskPoint.RiskList>()

    fun addData(data: List<RiskPoint.RiskList>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSimple(list[position])
    }

    /**
     * The returned layout id is what onCreateViewHolder inflates, since it arrives there as
     * viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_point_info_risk_point

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(data: RiskPoint.RiskList) {
            val binding = ItemPointInfoRiskPointBinding.bind(itemView)
            binding.name.setContent(data.name)
            // The level text is coloured with whatever PointInfoUtils.getRiskPointLevelColor
            // returns for that same level value.
            binding.level.setContent(data.level, PointInfoUtils.getRiskPointLevelColor(data.level))
            binding.type.setContent(data.type)
            binding.zh.setContent(data.zh)
            binding.root.setOnClickListener {
                // Unlike the failure point list, the details screen here receives both the id and
                // the type of the tapped row.
                PointInfoRiskPointDetailsFragment.show(binding.root.context, data.id, data.type)
            }
        }
    }

}

/*
 * Lists historical failure points in a RecyclerView, one row per entry showing its disaster name,
 * type string, time and zh. Tapping a row opens the details screen for that entry's id. Rows only
 * grow through addData, and nothing here removes or replaces them.
 */
package com.mellano.module_common.business_module.point_info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.entity.HistoryFailurePoint
import com.mellano.module_common.business_module.point_info.fragment.history_dis_point.PointInfoHistoryFailurePointDetailsFragment
import com.mellano.module_common.databinding.ItemPointInfoHistoryFailurePointBinding

import java.util.ArrayList

class PointInfoHistoryFailurePointAdapter : RecyclerView.Adapter<PointInfoHistoryFailurePointAdapter.ViewHolder>() {
    private val list = ArrayList<HistoryFailurePoint.HistoryFailurePointList>()

    /**
     * Appends to the rows already held and redraws the whole list, so passing the same page twice
     * shows it twice.
     */
    fun addData(data: List<HistoryFailurePoint.HistoryFailurePointList>) {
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
     * The layout resource id doubles as the view type, which is why onCreateViewHolder inflates
     * whatever id is returned here.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_point_info_history_failure_point

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(data: HistoryFailurePoint.HistoryFailurePointList) {
            val binding = ItemPointInfoHistoryFailurePointBinding.bind(itemView)
            binding.disasterName.setContent(data.disasterName)
            binding.disasterType.setContent(data.disasterTypeStr)
            binding.disasterTime.setContent(data.disasterTime)
            binding.zh.setContent(data.zh)
            binding.root.setOnClickListener {
                // Only the entry's id is passed to the details screen.
                PointInfoHistoryFailurePointDetailsFragment.show(binding.root.context, data.id)
            }
        }
    }

}

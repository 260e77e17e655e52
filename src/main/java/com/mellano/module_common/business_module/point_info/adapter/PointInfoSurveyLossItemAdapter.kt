/*
 * Shows the loss items of a survey point, each with its title, ssl and total price plus a
 * two-column grid of its attached files. setData replaces the whole list. Every bind builds a
 * fresh PointInfoSurveyLossItemImgAdapter for the inner grid, so a recycled row never keeps the
 * previous item's files.
 */
package com.mellano.module_common.business_module.point_info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.entity.SurveyData
import com.mellano.module_common.databinding.ItemPointInfoSurveyLossItemBinding

import java.util.ArrayList

class PointInfoSurveyLossItemAdapter : RecyclerView.Adapter<PointInfoSurveyLossItemAdapter.ViewHolder>() {
    private val list = ArrayList<SurveyData.SurveyBaseInfo.SurveyPoint.SurveyLossItem>()

    /**
     * Clearing first means repeated calls show only the latest list, and an empty list leaves no
     * rows.
     */
    fun setData(data: List<SurveyData.SurveyBaseInfo.SurveyPoint.SurveyLossItem>) {
        list.clear()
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

    override fun getItemViewType(position: Int): Int = R.layout.item_point_info_survey_loss_item

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(data: SurveyData.SurveyBaseInfo.SurveyPoint.SurveyLossItem) {
            val binding = ItemPointInfoSurveyLossItemBinding.bind(itemView)
            binding.project.text = data.title
            binding.ssl.text = data.ssl
            binding.price.text = data.totalPrice

            // A new adapter is needed on each bind because the image adapter only appends. Reusing
            // one across recycled rows would stack files from earlier items.
            val adapter = PointInfoSurveyLossItemImgAdapter()
            val gridLayoutManager = GridLayoutManager(binding.root.context, 2)
            binding.imgRecyclerView.layoutManager = gridLayoutManager
            binding.imgRecyclerView.setHasFixedSize(true)
            binding.imgRecyclerView.adapter = adapter
            val appFileVos = data.appFileVos
            adapter.addData(appFileVos)
        }
    }
}

/*
 * Shows a list of re-survey records as rows whose header can be expanded to reveal a detail body.
 * The caller hands a full list to setData, which replaces the adapter's own copy and redraws every
 * row. Each row's expanded state is stored on its data object, so it survives rebinding and
 * scrolling. The expand callback flips that flag and asks for the row to be rebound, and the
 * rebind then applies the new visibility.
 */
package com.mellano.module_disaster_re_survey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_disaster_re_survey.DisasterReSurveyUtils
import com.mellano.module_disaster_re_survey.R
import com.mellano.module_disaster_re_survey.databinding.ItemDisasterReSurveyReSurveyBinding
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyDetails
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.item.CustomItemWithExpand

class DisasterReSurveyReSurveyAdapter : RecyclerView.Adapter<DisasterReSurveyReSurveyAdapter.ViewHolder>() {
    /**
     * Adapter-owned copy: later changes to the caller's list are not seen until setData is called
     * again.
     */
    private val list = arrayListOf<DisasterReSurveyDetails.ReSurveyInfo>()
    fun setData(data: List<DisasterReSurveyDetails.ReSurveyInfo>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    /**
     * list[position] is the same object the row mutates when toggled, so the expanded state is
     * kept inside the entries.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSimple(position, list[position])
    }

    /**
     * The layout resource id doubles as the view type, and onCreateViewHolder inflates whatever id
     * it receives, so every row uses this one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_disaster_re_survey_re_survey
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(position: Int, data: DisasterReSurveyDetails.ReSurveyInfo) {
            val binding = ItemDisasterReSurveyReSurveyBinding.bind(itemView)
            // The header title is cleared while expanded because the same title then appears in
            // the body's times field.
            val title = if (data.isExpand) "" else data.title
            binding.flHead.apply {
                setExpand(data.isExpand)
                // One-based row number: the first row is numbered 1.
                setNo(StringUtils.formatInt("序号", adapterPosition + 1))
                setTitle(title)
                setCallback(object : CustomItemWithExpand.ICallback {
                    override fun onExpand(expand: Boolean) {
                        binding.flBody.visibility = if (data.isExpand) View.VISIBLE else View.GONE
                        data.isExpand = data.isExpand.not()
                        // Rebinding this row runs bindSimple again, and the body visibility is
                        // then set from the flag flipped just above.
                        notifyItemChanged(position)
                    }
                })
            }
            binding.flBody.visibility = if (data.isExpand) View.VISIBLE else View.GONE
            binding.times.setInputText(data.title)
            binding.time.setInputText(data.resurveyTime)
            binding.people.setInputText(data.operator)
            binding.repair.setInputText(data.repair)
            binding.repairTime.setInputText(data.repairTime)
            binding.repairCost.setInputText(data.repairCost)
            binding.bz.setInputText(data.remarks)

            // Only the image entries from the record's files are shown; with no images, an empty
            // path list is passed and the photo view is cleared.
            val img = DisasterReSurveyUtils.getReSurveyImgList(data.files)
            val photoList = arrayListOf<String>()
            if (CollectionUtils.listHasValue(img)) {
                img.forEach { photoList.add(it.filePath) }
            }
            binding.photoList.setData(photoList, false)
        }
    }
}

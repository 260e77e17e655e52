/*
 * A RecyclerView adapter for the loss items of a re-survey's details. Each row is an expandable
 * header with a number and title, over a body that holds the item's title input and its photos.
 * The expanded state lives on each LossItem, so tapping the header flips that flag and rebinds the
 * row, and the state survives recycling.
 */
package com.mellano.module_disaster_re_survey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_disaster_re_survey.R
import com.mellano.module_disaster_re_survey.databinding.ItemDisasterReSurveyLossItemBinding
import com.mellano.module_disaster_re_survey.entity.DisasterReSurveyDetails
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.item.CustomItemWithExpand

class DisasterReSurveyLossItemAdapter : RecyclerView.Adapter<DisasterReSurveyLossItemAdapter.ViewHolder>() {
    private var list = ArrayList<DisasterReSurveyDetails.LossItem>()

    fun setData(data: List<DisasterReSurveyDetails.LossItem>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSimple(position, list[position])
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_disaster_re_survey_loss_item
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(position: Int, data: DisasterReSurveyDetails.LossItem) {
            ItemDisasterReSurveyLossItemBinding.bind(itemView).apply {
                // The header shows the title only while the row is collapsed; when expanded, the
                // title appears in the body input instead.
                val headTitle = if (data.isExpand) "" else data.title
                flHead.setExpand(data.isExpand)
                // Numbering is one-based, so the first row gets number 1.
                flHead.setNo(StringUtils.formatInt("序号", adapterPosition + 1))
                flHead.setTitle(headTitle)
                flHead.setCallback(object : CustomItemWithExpand.ICallback {
                    override fun onExpand(expand: Boolean) {
                        // The flag is flipped on the shared item and the row is rebound. The
                        // rebind then sets the body visibility and the header title from the new
                        // value.
                        flBody.visibility = if (data.isExpand) View.VISIBLE else View.GONE
                        data.isExpand = !data.isExpand
                        this@DisasterReSurveyLossItemAdapter.notifyItemChanged(position)
                    }

                })

                flBody.visibility = if (data.isExpand) View.VISIBLE else View.GONE
                this.item.setInputText(data.title)

                val urlList = ArrayList<String>()
                // Only each file's path is passed on, and an item without files gives the photo
                // list an empty list.
                if (CollectionUtils.listHasValue(data.files)) {
                    for (entity in data.files) {
                        urlList.add(entity.filePath)
                    }
                }
                this.photoList.setData(urlList, false)
            }
        }
    }
}

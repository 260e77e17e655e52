/*
 * Lists the loss items of one case detail, each row showing the item name, a quantity line and an
 * amount, and reports taps on the row area through Callback. The source string given at
 * construction does three things: it picks the item title through CaseLossAssessUtils, chooses
 * between two quantity titles, and decides which quantity LossItem.getSsl returns. This lets one
 * adapter serve both sources.
 */
package com.mellano.module_case_loss_assess.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_case_loss_assess.CaseLossAssessUtils
import com.mellano.module_case_loss_assess.R
import com.mellano.module_case_loss_assess.databinding.ItemCaseLossAssessLossItemBinding
import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails
import com.mellano.module_common.extention.antiShakeClickListener
import com.peldavio.app.basics.utils.string.StringUtils

class CaseLossAssessLossItemAdapter(private val source:String,private val activity: Activity,private val callback: Callback) :
    RecyclerView.Adapter<CaseLossAssessLossItemAdapter.ViewHolder>() {

    private var list = ArrayList<CaseLossAssessDetails.LossItem>()

    /**
     * Appends without clearing, so two calls show both batches; the whole list is redrawn each
     * time.
     */
    fun addData(data : List<CaseLossAssessDetails.LossItem>){
       list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itenView = LayoutInflater.from(parent.context).inflate(viewType,parent,false)
        return ViewHolder(itenView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.bindSimple(item)
    }

    /**
     * There is only one row type, and the id doubles as the layout that onCreateViewHolder
     * inflates.
     */
    override fun getItemViewType(position: Int): Int {
       return R.layout.item_case_loss_assess_loss_item
    }

    override fun getItemCount(): Int {
       return list.size
    }


    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bindSimple(data : CaseLossAssessDetails.LossItem) = itemView.run {
            val binding = ItemCaseLossAssessLossItemBinding.bind(this)

            // lossAmount is parsed to a double here for display and parsed again below for the
            // visibility check.
            val money = StringUtils.showMoney(StringUtils.getDoubleByString(data.lossAmount))
            var sslTitle = activity.resources.getString(R.string.case_loss_assess_textview_002)
            if ("2" == source) {
                sslTitle = activity.resources.getString(R.string.case_loss_assess_textview_003)
            }
            binding.item.setContent(data.title)
            binding.item.setTitle(CaseLossAssessUtils.getItemTitle(source))
            binding.ssl.setTitle(sslTitle)
            binding.ssl.setContent(data.getSsl(source))
            // The unit is shown in brackets after the quantity only when it is non-empty.
            if (!StringUtils.isEmpty(data.unit)) {
                binding.ssl.setSubContent("(" + data.unit + ")")
            }
            binding.money.setContent(StringUtils.formatString(money,"元"))
            // The amount line shows only for a parsed amount above zero; for example, "0" or a
            // negative value hides it.
            binding.money.visibility = if( StringUtils.getDoubleByString(data.lossAmount) > 0.0) View.VISIBLE else View.GONE
            // Only taps on layout_2 reach the callback, which receives the item rather than its
            // position.
            binding.layout_2.antiShakeClickListener {
                callback.onLossItemClick(data)
            }
        }
    }

    interface Callback{
        fun onLossItemClick(lossItem: CaseLossAssessDetails.LossItem)
    }

}

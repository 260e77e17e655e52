package com.mellano.module_common.business_module.case_match.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.databinding.ItemCaseMatchBinding
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener

/**
 * 搜索案件
 */
class CaseMatchAdapter (private val callback: Callback) : RecyclerView.Adapter<CaseMatchAdapter.ViewHolder>() {
    private val list = ArrayList<String>()
    /**
     * -1 matches no list index, so no row is highlighted until updatePosition is called.
     */
    private var lastPosition = -1
    /**
     * Starts true, so the footer offers load-more until setHasMore(false) is called.
     */
    private var hasMore = true

    /**
     * Returns early when the value is unchanged; otherwise only the last adapter position, which
     * is the footer, is redrawn. For example, with 5 strings itemCount is 6, so item 5 is
     * refreshed.
     */
    fun setHasMore(hasMoreData: Boolean) {
        if (hasMore == hasMoreData) {
            return
        }

        hasMore = hasMoreData
        notifyItemChanged(itemCount - 1)
    }

    fun clearData(){
        list.clear()
        notifyDataSetChanged()
    }

    fun setData(data: List<String>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A full redraw repaints both the previously highlighted row and the newly highlighted one.
     */
    fun updatePosition(position: Int){
        lastPosition = position
        notifyDataSetChanged()
    }

    private fun getFooterCount(): Int {
        return if (list.isNotEmpty()) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions past the data belong to the single footer row.
        if (position >= list.size) {
            holder.bindFooter()
        } else {
           val  match = list[position]

            holder.bindSimple(match,position)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return  if (position >= list.size) {
            R.layout.layout_load_more_item
        } else {
            R.layout.item_case_match
        }
    }

    override fun getItemCount(): Int {
       return list.size + getFooterCount()
    }

    inner class ViewHolder (view : View) : RecyclerView.ViewHolder (view) {
        /**
         * When more data exists, only the text is set here. When there is none, the click listener
         * is also removed, so the footer no longer reacts to taps.
         */
        fun bindFooter() {
            val viewBinding = LayoutLoadMoreItemBinding.bind(itemView)
            val tvText = viewBinding.tvText
            if (hasMore) {
                tvText.setText(R.string.common_click_load_more)
            } else {
                tvText.setOnClickListener(null)
                tvText.setText(R.string.common_load_complete)
            }
        }
        fun bindSimple(data: String, position: Int){
            val binding = ItemCaseMatchBinding.bind(itemView)
            binding.caseNo.text = data

            // Both branches set the text and background colours, because a recycled view would
            // otherwise keep the colours of its previous row.
            if(lastPosition == position){
                binding.caseNo.setTextColor(Color.parseColor("#FFFFFF"))
                binding.caseNo.setBackgroundColor(Color.parseColor("#4590E7"))
            }else{
                binding.caseNo.setTextColor(Color.parseColor("#000000"))
                binding.caseNo.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            binding.caseNo.antiShakeClickListener {
                // Passes the bind-time position, which is the index that updatePosition compares
                // against when highlighting.
                callback.onItemClick(it,position)
            }
        }
    }

    interface Callback{

        fun onItemClick(view: View,position: Int)

    }
}

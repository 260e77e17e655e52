/*
 * Lists accident points as single-choice rows, with a check mark only on the row whose position
 * equals lastPosition. A tap passes the tapped view, the item and its position to Callback. The
 * adapter does not move the mark on its own, so the caller must call updatePosition to show a new
 * choice. setData replaces the rows but keeps lastPosition.
 */
package com.mellano.module_survey_task.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_survey_task.R
import com.mellano.module_survey_task.databinding.ItemSelectPointBinding
import com.mellano.module_survey_task.entity.MAccidentPoint
import com.peldavio.app.basics.utils.string.StringUtils

@SuppressLint("NotifyDataSetChanged")
class SelectPointAdapter(private val callback: Callback) :
    RecyclerView.Adapter<SelectPointAdapter.ViewHolder>() {

    private val list = ArrayList<MAccidentPoint>()
    /**
     * -1 matches no position, so no row is checked until updatePosition is called.
     */
    private var lastPosition = -1

    interface Callback {

        /**
         * 点击
         */
        fun onItemClick(view: View,data: MAccidentPoint, position: Int)
    }

    /**
     * 数据加载
     */
    fun setData(data: List<MAccidentPoint>) {
        this.list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun updatePosition(position: Int){
        lastPosition = position
        // A full refresh rebinds both the previously checked row and the new one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is always the item_select_point layout id.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: MAccidentPoint = list[position]
        holder.bindSimple(item, position)
    }

    override fun getItemViewType(position: Int):Int {
        return R.layout.item_select_point;
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
       /**
       * 绑定-普通数据
       */
       fun bindSimple(data: MAccidentPoint, position:Int) {
           val binding = ItemSelectPointBinding.bind(itemView)
           binding.apply {
               ivCheck.isSelected = lastPosition==position

               routeTv.text = StringUtils.replaceNullHorizontalLine(data.routeName)

               // The zh row is hidden when its value is empty. Its text is still set, which keeps
               // recycled views consistent.
               zhLl.visibility = if (StringUtils.isEmpty(data.zh)) View.GONE else View.VISIBLE
               zhTv.text = data.zh

               layout_2.antiShakeClickListener {
                   // The position is the one captured at bind time; the caller can pass it to
                   // updatePosition to move the check mark.
                   callback.onItemClick(it, data, position)
               }
           }
       }

    }
}

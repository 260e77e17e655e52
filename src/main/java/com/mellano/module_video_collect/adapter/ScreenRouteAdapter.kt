/*
 * Shows a list of route strings with one check mark on the row whose index equals lastPosition,
 * and reports row taps to the Callback with the tapped view, text and index. setData replaces the
 * rows and the checked index together, while updatePosition moves only the check. Both redraw
 * every row, so the old and new check marks refresh together. The layout id is also the view type,
 * so onCreateViewHolder inflates whatever getItemViewType returns.
 */
package com.mellano.module_video_collect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_video_collect.R
import com.mellano.module_video_collect.databinding.ItemScreenRouteBinding

class ScreenRouteAdapter(private val callback: Callback): RecyclerView.Adapter<ScreenRouteAdapter.ViewHolder>() {

    /**
     * Index of the checked row. -1 matches no position, so no row shows a check until a caller
     * sets one.
     */
    private var lastPosition = -1
    private val list = ArrayList<String>()

    interface Callback{
        fun onItemClick(view: View, data: String, position: Int)
    }


    fun setData(data: List<String>, position: Int){
        this.lastPosition = position
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }


    fun updatePosition(position: Int) {
        this.lastPosition = position
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(data: String, position: Int) {
            val ui = ItemScreenRouteBinding.bind(itemView)
            // Compared at each bind, so a row scrolled into view shows the current lastPosition.
            ui.ivCheck.isSelected = lastPosition == position
            ui.routeTv.text = data
            ui.layout_2.antiShakeClickListener {
                callback.onItemClick(it, data, position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent,false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.bindSimple(data, position)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_screen_route
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

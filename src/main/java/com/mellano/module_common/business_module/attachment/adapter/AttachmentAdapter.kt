/*
 * Shows a list of attachments in a RecyclerView, one row per attachment with its file name, and
 * forwards taps on the title, the delete icon and the download icon to the Callback given at
 * construction. setData replaces the whole backing list and redraws every row. Every row uses the
 * same layout, and that layout's resource id also serves as the view type, so onCreateViewHolder
 * can inflate it directly.
 */
package com.mellano.module_common.business_module.attachment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.business_module.attachment.entity.Attachment
import com.mellano.module_common.databinding.ItemAttachmentBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.peldavio.app.basics.utils.string.StringUtils

/**
 * 附件信息
 */
class AttachmentAdapter (private val callback: Callback) : RecyclerView.Adapter<AttachmentAdapter.ViewHolder>() {
    /**
     * The adapter's own list: setData copies the items into it, so changes to the caller's list do
     * not show until setData is called again.
     */
    private var list: ArrayList<Attachment> = ArrayList()

    /**
     * Clearing first stops repeated calls from appending duplicates, and notifyDataSetChanged
     * rebinds every visible row.
     */
    fun setData(data: List<Attachment>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the layout resource id returned by getItemViewType; it is inflated without
        // being attached to the parent.
        val view = LayoutInflater.from(parent.context).inflate(viewType,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = list[position]
        // The position passed on is the one at bind time, and setData rebinds every row, so after
        // each replace it matches the list index.
        holder.bindSimple(position,attachment)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_attachment
    }

    override fun getItemCount(): Int {
       return list.size
    }

    inner class ViewHolder (view : View) : RecyclerView.ViewHolder (view) {
        fun bindSimple(position: Int,data: Attachment){
            // The binding is rebuilt from the existing itemView on each bind instead of being kept
            // in the holder.
            val binding = ItemAttachmentBinding.bind(itemView)
            binding.title.text = StringUtils.replaceNullHorizontalLine(data.fileName)

            // The listeners are set again on every bind, so a recycled row always reports its
            // current attachment and position.
            binding.title.antiShakeClickListener {
                callback.onDetails(it,position,data)
            }

            binding.iconDel.antiShakeClickListener {
                callback.onDel(it,position,data)
            }

            binding.iconDown.antiShakeClickListener {
                callback.onDown(it,position,data)
            }

        }
    }

    interface Callback{

        fun onDetails(view: View,position: Int,attachment: Attachment)

        fun onDel(view: View,position: Int,attachment: Attachment)

        fun onDown(view: View,position: Int,attachment: Attachment)


    }
}

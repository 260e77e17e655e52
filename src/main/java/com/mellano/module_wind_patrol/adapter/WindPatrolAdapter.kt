/*
 * Shows wind patrol records in a RecyclerView with a trailing load-more footer row that exists
 * only while the list is non-empty. The adapter owns a list of WindPatrol items plus a hasMore
 * flag. setData, addData, updateData, removeData and updateAllData change that list and send
 * matching change notifications, and setHasMore rebinds the footer. The row's view type is its
 * layout resource id, which onCreateViewHolder inflates directly. Taps on rows and on the footer
 * go back through Callback, and the current tab decides whether rows offer selection, editing and
 * deletion or only details.
 */
package com.mellano.module_wind_patrol.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_wind_patrol.databinding.ItemWindPatrolBinding
import com.mellano.module_wind_patrol.entity.WindPatrol
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.os.JumpSystemPageUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog

/**
 * Row layout ids double as view types, curTab is compared against "未上传" to switch rows between
 * editable and read-only, and callback receives every user action.
 */
class WindPatrolAdapter(
    private var activity: Activity,
    private var curTab: String?,
    private val callback: Callback
) : RecyclerView.Adapter<WindPatrolAdapter.ViewHolder>() {

    /**
     * Starts empty, so itemCount is 0 and no footer row exists until data arrives.
     */
    private var list = arrayListOf<WindPatrol>()
    /**
     * Starts true, so the first footer shown offers to load more.
     */
    private var hasMore = true

    /**
     * Only onLoadMore must be implemented; the other hooks have empty defaults, so implementers
     * override just the ones they need.
     */
    interface Callback {
        fun onLoadMore()

        fun onEditor(view: View, position: Int, windPatrol: WindPatrol) {

        }

        fun onDetails(view: View, position: Int, windPatrol: WindPatrol) {

        }

        fun onSelect(view: View, position: Int, windPatrol: WindPatrol) {

        }

        fun onItemDel(position: Int, windPatrol: WindPatrol) {

        }
    }

    /**
     * The footer is always the last row, so only that row is rebound, also for an unchanged flag,
     * so it leaves the loading text.
     */
    fun setHasMore(hasMoreData: Boolean) {
        if (hasMore == hasMoreData && getFooterCount() == 0) return
        hasMore = hasMoreData
        notifyItemChanged(itemCount - 1)
    }


    /**
     * Returns the adapter's own list, so changes made through it send no notifications.
     */
    fun getData(): ArrayList<WindPatrol> {
        return list
    }

    /**
     * Copies the items into the existing list and redraws every row, footer included.
     */
    fun setData(data: List<WindPatrol>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
    /**
     * Out-of-range positions are ignored, as CollectionUtils.canOperations is checked before
     * replacing.
     */
    fun updateData(data: WindPatrol,position: Int) {
        if (CollectionUtils.canOperations(list,position)){
            list[position]=data
            notifyItemChanged(position)
        }

    }
    /**
     * Stores the passed list itself rather than a copy, so later changes the caller makes to it
     * appear here without any notification.
     */
    fun updateAllData(data: ArrayList<WindPatrol>) {
        list =data
        notifyDataSetChanged()
    }
    fun addData(data: List<WindPatrol>) {
        // Items are inserted just before the footer. With 10 items and 5 added, rows 10 to 14 are
        // inserted and the footer moves to 15. On an empty list the footer comes with the first
        // items, so it is inserted too: 5 added insert rows 0 to 5.
        val length = itemCount - getFooterCount()
        val size = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(length, size)
    }

    fun removeData(data: WindPatrol) {
        // The index is taken before removal because list.remove drops the first equal item, which
        // sits at this same position.
        val position = list.indexOf(data)
        if (position < 0) return
        if (list.remove(data)) {
            // Emptying the list also drops the footer, so two rows vanish at once; a full refresh
            // keeps the row counts consistent.
            if (list.isEmpty()) {
                notifyDataSetChanged()
                return
            }
            notifyItemRemoved(position)
        }
    }

    private fun getFooterCount(): Int = if (list.isNotEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any position past the last item is the footer.
        if (position >= list.size) {
            holder.bindFooter()
        } else {
            val item = list[position]
            holder.bindSimple(item)
        }
    }

    /**
     * With 3 items, positions 0 to 2 get the item layout and position 3 gets the footer layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= list.size) {
            R.layout.layout_load_more_item
        } else com.mellano.module_wind_patrol.R.layout.item_wind_patrol
    }

    override fun getItemCount(): Int = list.size + getFooterCount()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindFooter() {
            val binding = LayoutLoadMoreItemBinding.bind(itemView)
            binding.tvText.apply {
                // A tap switches the text to loading before asking for more, and the text stays
                // that way until a rebind, for example through setHasMore.
                if (hasMore) {
                    antiShakeClickListener {
                        this.setText(R.string.common_click_load_ing)
                        callback.onLoadMore()
                    }
                    this.setText(R.string.common_click_load_more)
                } else {
                    // With nothing left to load, the footer stops reacting to taps.
                    this.setOnClickListener(null)
                    this.setText(R.string.common_load_complete)
                }
            }
        }

        // Callbacks get the row's position at tap time: rows below a removed one are not bound
        // again, so the position at bind time can be out of date.
        fun bindSimple(data: WindPatrol) {
            val binding = ItemWindPatrolBinding.bind(itemView)

            binding.address.setContent(data.routeInfo)

            binding.zh.setContent(data.zh)

            binding.time.setContent(data.createDateStr)

            binding.problem.setContent(data.description)

            binding.people.setContent(data.createByName)

            binding.people.setSubContent(data.phone)

            // Tapping the phone sub-content dials the record's phone number.
            binding.people.setSubContentClickListener {
                JumpSystemPageUtils.dialPhone(activity, false, data.phone)
            }

            // Selection, editing and deletion are shown only on the "未上传" tab; on other tabs, taps
            // open details.
            binding.ivCheck.isVisible = (curTab == "未上传")

            binding.ivCheck.isSelected = data.isSelect

            binding.ivCheck.antiShakeClickListener {
                callback.onSelect(it, bindingAdapterPosition, data)
            }

            binding.form.antiShakeClickListener {
                if (curTab == "未上传") {
                    callback.onEditor(it, bindingAdapterPosition, data)
                } else {
                    callback.onDetails(it, bindingAdapterPosition, data)
                }
            }

            binding.arrowImg.antiShakeClickListener {
                if (curTab == "未上传") {
                    callback.onEditor(it, bindingAdapterPosition, data)
                } else {
                    callback.onDetails(it, bindingAdapterPosition, data)
                }
            }

            binding.actionLayout.isVisible = (curTab == "未上传")

            binding.editor.antiShakeClickListener {
                callback.onEditor(it, bindingAdapterPosition, data)
            }

            binding.del.layout2.isVisible = (curTab == "未上传")
            binding.del.layout2.antiShakeClickListener {
                showDialog(bindingAdapterPosition, data)

            }
        }

    }

    /**
     * Deletion is only confirmed here and the adapter removes nothing itself; onItemDel receives
     * the position captured when the delete button was tapped.
     */
    private fun showDialog(position: Int, windPatrol: WindPatrol) {
        val dialog = ToastDialog(activity)
        dialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(o: Any) {
                callback.onItemDel(position, windPatrol)
            }
        })
        val config = DialogConfig.Builder()
            .setContent("您确定删除这条巡查记录？")
            .setCancel("取消")
            .build()
        dialog.showDialog(config)
    }

}

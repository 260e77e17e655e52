/*
 * Shows loss items followed by one load-more footer row that exists only while the list is
 * non-empty. Each row's view type is its layout resource id, which onCreateViewHolder inflates
 * directly and onBindViewHolder routes to bindFooter or bindSimple by comparing the position with
 * the list size. Clicks, confirmed deletions and load requests go out through Callback, and the
 * adapter never removes an item on its own.
 */
package com.mellano.module_completion_acceptance.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.business_module.loss_item.LossItemUtils
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_completion_acceptance.databinding.ItemCompletionAcceptanceLossBinding
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItem
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog

class CompletionAcceptanceLossItemAdapter(private var activity: Activity, private val callback: Callback) : RecyclerView.Adapter<CompletionAcceptanceLossItemAdapter.ViewHolder>() {

    /**
     * onItemClick and onItemDel have empty defaults, so only onLoadMore must be implemented.
     */
    interface Callback {

        fun onItemClick(view: View, position: Int, item: CompletionAcceptanceLossItem) {}

        fun onItemDel(position: Int, item: CompletionAcceptanceLossItem) {}

        fun onLoadMore()

    }

    // 有數據時才顯示底部
    private val footerCount: Int
        get() = if (list.isNotEmpty()) 1 else 0

    /**
     * 是否允許刪除
     */
    var canDel: Boolean = false

    /**
     * 數據容器
     */
    private var list = arrayListOf<CompletionAcceptanceLossItem>()

    /**
     * Returns the backing list itself, so edits made through it need their own notify call.
     */
    val data: ArrayList<CompletionAcceptanceLossItem>
        get() = list

    /**
     * A repeated value is ignored, while a new one rebinds the last row, which is the footer
     * whenever items exist.
     */
    var hasMore = true
        set(hasMoreData) {
            if (this.hasMore == hasMoreData) {
                return
            }
            field = hasMoreData
            // 對最后一個項目更新緩存
            notifyItemChanged(itemCount - 1)
        }

    fun setData(data: MutableList<out CompletionAcceptanceLossItem>) {
        this.list.clear()
        this.list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Rows are inserted at the footer's old position, list.size. An empty list gains its footer
     * too, so adding 3 items to an empty list inserts 4 rows at 0, while adding 3 to a list of 5
     * inserts 3 rows at 5.
     */
    fun addData(data: MutableList<out CompletionAcceptanceLossItem>) {
        val startPosition = itemCount - footerCount
        val count = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        this.list.addAll(data)
        notifyItemRangeInserted(startPosition, count)
    }

    fun removeData(data: CompletionAcceptanceLossItem) {
        if (list.indexOf(data) < 0) {
            return // 沒有
        }
        // The whole list is rebound so row numbers and the positions captured in click handlers
        // stay current, and removing the last item also drops the footer.
        if (list.remove(data)) {
            if (list.isEmpty()) {
                notifyDataSetChanged() // 列表已空，同時移除底部
                return
            }
            notifyDataSetChanged()// 刪除成功
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= list.size) {
            holder.bindFooter() // 底部更多
        } else {
            val data = list[position]
            holder.bindSimple(position, data)// 刪除選項
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= list.size) {
            R.layout.layout_load_more_item // 加載更多
        } else {
            com.mellano.module_completion_acceptance.R.layout.item_completion_acceptance_loss // 簡单选项
        }
    }

    override fun getItemCount(): Int {
        return list.size + footerCount
    }

    /**
     * Confirming only forwards position and data to onItemDel, and removal is left to the caller,
     * for example via removeData.
     */
    private fun showDialog(position: Int, data: CompletionAcceptanceLossItem) {
        ToastDialog(activity).apply {
            setDialogListener(object : IDialogCallback{
                override fun onSureClick(obj: Any) {
                    callback.onItemDel(position, data)
                }
            })
            showDialog(DialogConfig.Builder()
                .setContent("您确定要删除此损失项目？")
                .setCancel("取消")
                .build())
        }
    }

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // 加載更多
        fun bindFooter() {
            val binding = LayoutLoadMoreItemBinding.bind(itemView)
            val textView = binding.tvText
            // Without more data the listener is cleared so a recycled footer cannot start another
            // load.
            if (this@CompletionAcceptanceLossItemAdapter.hasMore) {
                textView.antiShakeClickListener {
                    // The loading text remains until this row is bound again, for example when
                    // hasMore changes.
                    textView.setText(R.string.common_click_load_ing)
                    callback.onLoadMore()
                }
                textView.setText(R.string.common_click_load_more)
            } else {
                textView.setOnClickListener(null)
                textView.setText(R.string.common_load_complete)
            }
        }

        // 刪除選項
        fun bindSimple(position: Int, data: CompletionAcceptanceLossItem) {
            ItemCompletionAcceptanceLossBinding.bind(itemView).apply {
                // A recycled row may still be swiped open from an earlier item, so it is closed
                // before binding.
                slideLayout.reset()

                // Numbering starts at 1, so position 0 shows as 1.
                no.text = StringUtils.formatString("序号", "${position + 1}")
                ivType.setImageResource(LossItemUtils.getResIdByUiType(data.uiType))
                tvType.setText(LossItemUtils.getTextByUiType(data.uiType))
                item.setContent(LossItemUtils.getTitle(data.fatherProject, data.project))
                zh.setContent(data.zh)
                size.setContent(LossItemUtils.getSize(data.uiType, data.length, data.width, data.height))
                quantity.setContent(data.repairQuantityInfo)

                no.antiShakeClickListener {
                    callback.onItemClick(it, position, data)
                }
                content.antiShakeClickListener {
                    callback.onItemClick(it, position, data)
                }
                // canDel is read only here, so changing it affects only rows bound afterwards.
                del.layout2.apply {
                    visibility = if (this@CompletionAcceptanceLossItemAdapter.canDel) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }.antiShakeClickListener {
                    showDialog(position, data)
                }
            }
        }

    }

}

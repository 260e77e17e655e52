/*
 * Shows completion-acceptance records in a RecyclerView, with a load-more footer after the rows
 * that exists only while the list is non-empty. The owner feeds rows through setData, addData,
 * updateData, updateAllData and removeData, and each keeps list and the footer position in step
 * with a matching notify call. Taps on a row become Callback calls that carry the tapped view, the
 * holder's adapter position at tap time and the record. Delete and finish first pass through a
 * confirmation dialog from showDialog. The footer's text and click action follow hasMore, which
 * the owner sets through setHasMore.
 */
package com.mellano.module_completion_acceptance.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_completion_acceptance.CompletionAcceptanceUtils
import com.mellano.module_completion_acceptance.databinding.ItemCompletionAcceptanceBinding
import com.mellano.module_completion_acceptance.entity.CompletionAcceptance
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog

class CompletionAcceptanceAdapter(private val activity: Activity,private val callback: Callback) :
    RecyclerView.Adapter<CompletionAcceptanceAdapter.ViewHolder>() {

    /**
     * Holds only the rows; the footer is not stored here and sits at index list.size. After
     * updateAllData this is the caller's own list object.
     */
    private var list = arrayListOf<CompletionAcceptance>()
    /**
     * Read by bindFooter on every footer bind; it starts true, so the first footer offers to load
     * more.
     */
    private var hasMore = true

    /**
     * Returns the live list, not a copy, so a caller that changes it bypasses the notify calls.
     */
    fun getData() = list

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<CompletionAcceptance>) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not reach the rows.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 更新指定子项
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: CompletionAcceptance, position: Int) {
        // Replaces a row only when CollectionUtils accepts the position for list; otherwise the
        // call does nothing.
        if (CollectionUtils.canOperations(list, position)) {
            list[position] = data
            notifyItemChanged(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<CompletionAcceptance>) {
        // Before the append, itemCount minus the footer equals list.size, so new rows start where
        // the footer sat. With 10 items, itemCount is 11 and insertion starts at 10. On an empty
        // list the footer comes with the first rows, so it is inserted too.
        val positionStart = itemCount - footerCount
        val itemCount = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(positionStart, itemCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAllData(data: ArrayList<CompletionAcceptance>) {
        // Keeps the caller's list object itself instead of copying it, unlike setData.
        list = data
        notifyDataSetChanged()
    }

    fun setHasMore(hasMore: Boolean) {
        // Skips the refresh only when the flag is unchanged and no footer is present.
        if (this.hasMore == hasMore && footerCount == 0) {
            return
        }
        this.hasMore = hasMore
        // When the list is not empty, the footer is the last position. It is rebound even when the
        // flag is unchanged, so it leaves the loading text.
        notifyItemChanged(itemCount - 1)
    }

    fun canAllSelect(): Boolean {
        // Delegates the decision to CompletionAcceptanceUtils over every row in list.
        return CompletionAcceptanceUtils.canAllSelectData(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeData(data: CompletionAcceptance) {
        // indexOf and remove both match by equals and act on the first equal entry, so indexOf is
        // the position that disappears.
        val indexOf = list.indexOf(data)
        if (indexOf < 0) {
           return
        }
        if (list.remove(data)) {
            // Removing the last row also drops the footer, so two positions vanish at once, and a
            // full refresh replaces a single removal notice. With one row, itemCount goes from 2
            // to 0.
            if (list.isEmpty()) {
                notifyDataSetChanged()
                return
            }
            notifyItemRemoved(indexOf)
        }
    }
    /**
     * One while rows exist and zero otherwise, so an empty list shows neither rows nor a footer.
     */
    private val footerCount: Int
        get() = if (list.isNotEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is a layout resource id from getItemViewType, so it is inflated directly.
        val inflate = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any position at or past list.size is the footer; with 10 rows, position 10 is the
        // footer.
        if (position >= list.size) {
            holder.bindFooter()
        } else {
            holder.bindSimple(list[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Layout ids serve as view types, so each type maps straight to the layout that
        // onCreateViewHolder inflates.
        return if (position >= list.size)
            R.layout.layout_load_more_item
        else
            com.mellano.module_completion_acceptance.R.layout.item_completion_acceptance
    }

    override fun getItemCount(): Int {
        return list.size + footerCount
    }


    /**
     * One holder class serves both view types, and each bind method attaches its own binding to
     * itemView, so the bind call has to match the type chosen in getItemViewType.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindFooter() {
            val vb = LayoutLoadMoreItemBinding.bind(itemView)
            val tvText = vb.tvText
            // While more pages exist, a tap shows the loading text and asks the owner for the next
            // page; otherwise the listener is removed, so a finished list cannot request more.
            if (hasMore) {
                tvText.antiShakeClickListener {
                    tvText.setText(R.string.common_click_load_ing)
                    callback.onLoadMore()
                }
                tvText.setText(R.string.common_click_load_more)
            } else {
                tvText.setOnClickListener(null)
                tvText.setText(R.string.common_load_complete)
            }
        }

        fun bindSimple(data: CompletionAcceptance) {
            val vb = ItemCompletionAcceptanceBinding.bind(itemView)
            // Holders are reused for other rows, so the slide layout is reset on every bind.
            vb.slideLayout.reset()

            // Label and colors start in the pending style, and only status "3" or "4" overrides
            // them. Colors are 8-digit ARGB strings, where the 0x33 alpha gives the background a
            // faint tint of the text color.
            val status = data.status
            var statusText = "待核验"
            var statusBgColor = "#332C68FF"
            var statusTextColor = "#2C68FF"
            if ("3" == status) {
                statusText = "已核验"
                statusBgColor = "#3300B578"
                statusTextColor = "#00B578"
            } else if ("4" == status) {
                statusText = "重新核验"
                statusBgColor = "#33F52F3E"
                statusTextColor = "#F52F3E"
            }

            // Exactly one of the two header contents is visible: the case number when caseNo is
            // non-empty, otherwise verificationName.
            vb.no.setNoContent(data.caseNo, data.caseNoBefore, data.caseNoLast, 1.1f)
            vb.no.setNoVisibility(!StringUtils.isEmpty(data.caseNo))
            vb.no.setLeftRightContent(data.verificationName)
            vb.no.setLeftRightVisibility(StringUtils.isEmpty(data.caseNo))
            vb.no.setStatus(statusText, statusBgColor, statusTextColor)

            vb.route.setContent(data.routeInfo)
            vb.people.setContent(data.finishPerson)
            vb.time.setContent(data.finishTime)

            val selectData = CompletionAcceptanceUtils.canSelectData(data)
            vb.ivCheck.visibility = if (selectData) View.VISIBLE else View.GONE

            vb.ivCheck.visibility = if (CompletionAcceptanceUtils.canSelectData(data)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // The check mark mirrors the record's own isSelect flag, so selection survives
            // rebinding only if the owner updates that flag.
            vb.ivCheck.isSelected = data.isSelect

            // Callbacks get the row's position at tap time: rows below a removed one are not bound
            // again, so the position at bind time can be out of date.
            vb.ivCheck.antiShakeClickListener {
                callback.onSelect(it, bindingAdapterPosition, data)
            }
            vb.match.antiShakeClickListener {
                callback.onMatch(it, bindingAdapterPosition, data)
            }
            // Match shows only for status "1". Preview and download show only for "3", finish for
            // "2" or "4", and verification for every status except "3".
            vb.match.visibility = if ("1" == status) View.VISIBLE else View.GONE

            vb.preview.antiShakeClickListener {
                callback.onPreview(it, bindingAdapterPosition, data)
            }
            vb.preview.visibility = if ("3" == status) View.VISIBLE else View.GONE

            vb.down.visibility =  if ("3" == status) View.VISIBLE else View.GONE
            vb.down.antiShakeClickListener {
                // onDown gets no position, unlike the other row callbacks.
                callback.onDown(it, data)
            }
            vb.finish.antiShakeClickListener {
                // Finish and delete pass through showDialog, which receives the position read at
                // tap time.
                showDialog(false, it, bindingAdapterPosition, data)
            }
            vb.finish.visibility = if ("2" == status || "4" == status) View.VISIBLE else View.GONE
            vb.verification.antiShakeClickListener {
                callback.onVerification(it, bindingAdapterPosition, data)
            }
            vb.verification.visibility = if ("3" == status) View.GONE else View.VISIBLE
            // Status "4" relabels the verification button for a repeat check, matching the status
            // label.
            vb.verification.text = if ("4" == status) "重新核验" else "开始核验"

            vb.del.layout2.visibility = if ("3" == status) View.GONE else View.VISIBLE
            vb.del.layout2.antiShakeClickListener {
                showDialog(true, it, bindingAdapterPosition, data)
            }
            // The number header, the form and the arrow all open details for the same record.
            vb.no.antiShakeClickListener {
                callback.onDetails(it, bindingAdapterPosition, data)
            }
            vb.form.antiShakeClickListener {
                callback.onDetails(it, bindingAdapterPosition, data)
            }
            vb.arrowImg.antiShakeClickListener {
                callback.onDetails(it, bindingAdapterPosition, data)
            }
        }
    }

    /**
     * Builds a new dialog on each call, and the adapter reacts only to onSureClick. The position
     * was fixed at tap time, so changes to the list while the dialog is open are not reflected in
     * it.
     */
    private fun showDialog(del: Boolean, view: View, position: Int, data: CompletionAcceptance) {
        val dialog = ToastDialog(activity)
        val msg = if (del) "您确定要删除核验内容？" else "您确定要完成核验？"
        dialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(`object`: Any) {
                if (del) {
                    callback.onDel(view, position, data)
                } else {
                    callback.onFinish(view, position, data)
                }
            }
        })
        val config = DialogConfig.Builder().setContent(msg).setCancel("取消").build()
        dialog.showDialog(config)
    }

    /**
     * Every method has an empty default except onLoadMore, which every implementer must provide.
     */
    interface Callback {

        fun onDel(view: View, position: Int, acceptance: CompletionAcceptance) {}

        fun onFinish(view: View, position: Int, acceptance: CompletionAcceptance) {}

        fun onVerification(view: View, position: Int, acceptance: CompletionAcceptance) {}

        fun onSelect(view: View, position: Int, acceptance: CompletionAcceptance) {}

        fun onDetails(view: View, position: Int, acceptance: CompletionAcceptance) {}

        fun onPreview(view: View, position: Int, acceptance: CompletionAcceptance) {}

        fun onMatch(view: View, position: Int, acceptance: CompletionAcceptance) {}

        fun onDown(view: View, acceptance: CompletionAcceptance) {}

        fun onLoadMore()
    }
}

/*
 * Shows a paged list of reported-damage records in a RecyclerView, with one load-more footer row
 * after the records whenever the list holds any. The owner fills rows through setData, addData,
 * updateData or updateAllData, and reports paging state through setHasMore. Every position at or
 * past list.size is the footer. Each record row is bound from its status string, which picks the
 * action buttons and the status label. Every user action goes back to the owner through Callback,
 * and submit and delete are first confirmed in a ToastDialog.
 */
package com.mellano.module_reported_damage.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_reported_damage.ReportedDamageUtils
import com.mellano.module_reported_damage.databinding.ItemReportedDamageBinding
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.os.JumpSystemPageUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog

/**
 * tab is passed to ReportedDamageUtils to decide which rows can be selected; activity supplies
 * resources, the dialer and dialogs.
 */
class ReportedDamageBkAdapter(
    private val tab: String,
    private val activity: Activity,
    val callback: Callback
) :
    RecyclerView.Adapter<ReportedDamageBkAdapter.ViewHolder>() {

    /**
     * Backing rows. The item count is their size plus footerCount, so the footer's position always
     * equals list.size.
     */
    private var list = ArrayList<ReportDamageDetailed>()
    /**
     * Read only when the footer binds: true gives a clickable load-more text, false a finished
     * text with no click listener.
     */
    private var hasMore = true

    /**
     * Returns the live list, not a copy, so caller changes show at the next bind without any
     * notify.
     */
    fun getData(): ArrayList<ReportDamageDetailed> = list

    /**
     * Rebinds the last row, which is the footer whenever the list is non-empty, also for an
     * unchanged flag, so it leaves the loading text.
     */
    fun setHasMore(hasMoreData: Boolean) {
        if (this.hasMore == hasMoreData && footerCount == 0) {
            return
        }

        this.hasMore = hasMoreData
        notifyItemChanged(itemCount - 1)
    }

    fun setData(data: List<ReportDamageDetailed>) {
        list.clear()
        list.addAll(data)
        // Full refresh, since both the row count and whether the footer is present may change.
        notifyDataSetChanged()
    }

    fun updateData(data: ReportDamageDetailed, position: Int) {
        // CollectionUtils.canOperations gates the index; a position it rejects is ignored and
        // nothing is notified.
        if (CollectionUtils.canOperations(list, position)) {
            list[position] = data
            notifyItemChanged(position)
        }
    }

    fun updateAllData(data: ArrayList<ReportDamageDetailed>) {
        // Keeps the caller's list object itself, so later setData or addData also change that
        // list.
        this.list = data
        notifyDataSetChanged()
    }

    fun addData(data: List<ReportDamageDetailed>) {
        // Taken before addAll, so this equals the old list.size. For example, 10 rows plus the
        // footer gives 11 - 1 = 10, the index where the new rows start. On an empty list the
        // footer comes with the first rows, so it is inserted too.
        val positionStart = itemCount - footerCount
        // For example, adding 5 rows to an empty list notifies 6 insertions from position 0,
        // adding 5 to 10 rows notifies 5 from position 10, and empty data notifies 0.
        val size = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(positionStart, size)
    }

    fun canAllSelect(): Boolean {
        return ReportedDamageUtils.canAllSelectDataBk(tab, list)
    }

    /**
     * 1 when there is at least one row, else 0, so an empty list shows no footer at all.
     */
    private val footerCount: Int
        get() = if (list.isNotEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is a layout resource id from getItemViewType, so it is inflated directly.
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only position list.size can reach here as the footer, because getItemCount adds at most
        // one row.
        if (position >= list.size) {
            holder.bindFooter()
        } else {
            holder.bindSimple(position, list[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view types so onCreateViewHolder can inflate them without a lookup
        // table.
        return if (position >= list.size) {
            R.layout.layout_load_more_item
        } else {
            com.mellano.module_reported_damage.R.layout.item_reported_damage
        }
    }

    override fun getItemCount(): Int {
        return list.size + footerCount
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindFooter() {
            // The binding is made anew from itemView on each bind; the holder keeps no binding
            // field.
            val binding = LayoutLoadMoreItemBinding.bind(itemView)
            val tvText = binding.tvText

            if (hasMore) {
                // The loading text is shown at once on click and stays until setHasMore rebinds
                // this row.
                tvText.antiShakeClickListener {
                    tvText.setText(R.string.common_click_load_ing)
                    callback.onLoadMore()
                }

                tvText.setText(R.string.common_click_load_more)
            } else {
                // Clearing the listener keeps a recycled footer from calling onLoadMore after
                // paging has ended.
                tvText.setOnClickListener(null)
                tvText.setText(R.string.common_load_complete)
            }
        }

        fun bindSimple(position: Int, data: ReportDamageDetailed) {
            val binding = ItemReportedDamageBinding.bind(itemView)

            // Recycled rows may still be slid open from the item they showed before.
            binding.slideLayout.reset()

            var title =
                activity.resources.getString(R.string.reported_info_people)

            var people = data.reportPerson
            var phone: String? = data.phone

            // Status "2" shows the survey person and phone in place of the reporter and the
            // reporter's phone.
            if ("2" == data.status) {
                title =
                    activity.resources.getString(R.string.reported_info_survey)

                people = data.surveyUserName
                phone = data.surveyUserPhone
            }

            var clickInfo = getClickInfo(data)

            // A status not listed here leaves actionLayout and the button texts as the recycled
            // view last had them.
            when (data.status) {
                "4" -> {
                    binding.actionLayout.visibility = View.VISIBLE
                    binding.fill.setText("继续填报")
                    binding.finish.setText("上报审核")
                    binding.finish.visibility = View.VISIBLE
                }

                "1", "2", "3" -> binding.actionLayout.visibility = View.GONE

                "-1" -> {
                    binding.actionLayout.visibility = View.VISIBLE
                    binding.fill.setText("重新填报")
                    binding.finish.visibility = View.GONE
                }
            }

            binding.address.setLeftRightContent(data.address)
            binding.address.setStatus(clickInfo.text, clickInfo.color, clickInfo.backgroundColor)

            binding.zh.setContent(data.stake)
            binding.occurTime.setContent(data.occurTime)
            binding.occurReason.setContent(data.occurReason)

            binding.people.setTitle(title)
            binding.people.setContent(people)

            binding.people.setSubContent(phone)

            // The lambda captures phone as chosen above, so for status "2" it dials the survey
            // phone.
            binding.people.setSubContentClickListener {
                JumpSystemPageUtils.dialPhone(activity, false, phone)
            }

            binding.ivCheck.visibility =
                if (ReportedDamageUtils.canSelectDataBk(tab, data)) View.VISIBLE else View.GONE

            binding.ivCheck.visibility =
                if (ReportedDamageUtils.canSelectDataBk(tab, data)) View.VISIBLE else View.INVISIBLE

            // Selection state lives on the data item; the adapter does not toggle it, so the owner
            // must update the item and rebind after onSelect.
            binding.ivCheck.setSelected(data.isSelect)

            binding.ivCheck.antiShakeClickListener {
                // position is the index captured at bind time and is passed unchanged to the
                // callback.
                callback.onSelect(it, position, data)
            }

            binding.fill.antiShakeClickListener {
                callback.onFill(it, position, data)
            }

            binding.finish.antiShakeClickListener {
                // false selects the submit confirmation; onReportCheck runs only after the user
                // confirms.
                dialog(false, it, position, data)
            }

            binding.form.antiShakeClickListener {
                callback.onDetails(data)
            }

            binding.arrowImg.antiShakeClickListener {
                callback.onDetails(data)
            }

            // The delete entry in the slide menu is shown only when
            // ReportedDamageUtils.canDelDataBk allows it.
            binding.del.layout2.visibility =
                if (ReportedDamageUtils.canDelDataBk(data)) View.VISIBLE else View.GONE

            binding.del.layout2.antiShakeClickListener {
                dialog(true, it, position, data)
            }
        }

        // Status label and its colors for the item's state
        private fun getClickInfo(data: ReportDamageDetailed): ClickInfo {
            var backgroundColor = ""
            var color = ""

            // Status "3" gets its own label inside the "1","2","3" group; any other status gives
            // an empty label and empty colors.
            val info = when (data.status) {
                "4" -> {
                    "待上报".also {
                        backgroundColor = "#2C68FF"
                        color = "#332C68FF"
                    }
                }

                "1", "2", "3" -> {
                    (if ("3" == data.status) {
                        "审核中"
                    } else {
                        "已上报"
                    }).also {
                        backgroundColor = "#2C68FF"
                        color = "#332C68FF"
                    }
                }

                "-1" -> {
                    "待确认".also {
                        backgroundColor = "#FF8F1F"
                        color = "#33FF8F1F"
                    }
                }

                else -> {
                    backgroundColor = ""
                    color = ""
                    ""
                }
            }

            // Argument order follows ClickInfo's constructor: color, backgroundColor, then text.
            return ClickInfo(color, backgroundColor, info)
        }
    }

    /**
     * Status label text and its two color strings, passed together to setStatus.
     */
    private data class ClickInfo(
        val color: String,
        val backgroundColor: String,
        val text: String
    )

    /**
     * del picks both the delete text and onDel, otherwise the submit text and onReportCheck. Only
     * onSureClick is handled, so cancelling calls nothing back.
     */
    private fun dialog(
        del: Boolean,
        view: View,
        position: Int,
        data: ReportDamageDetailed
    ) {
        val content = if (del) {
            "您确定删除此案件报损？"
        } else {
            "您确定要上报审核？"
        }

        val dialog = ToastDialog(activity)
        dialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(`object`: Any) {
                if (del) {
                    callback.onDel(view, position, data)
                } else {
                    callback.onReportCheck(view, position, data)
                }
            }
        })
        dialog.showDialog(
            DialogConfig.Builder().setContent(content).setCancel("取消").build()
        )
    }

    /**
     * The adapter changes no data in any of these hooks, so the owner must call the update methods
     * afterwards to change what is shown.
     */
    interface Callback {
        fun onLoadMore()
        fun onDetails(detailed: ReportDamageDetailed)
        fun onSelect(view: View, position: Int, detailed: ReportDamageDetailed)
        fun onFill(view: View, position: Int, detailed: ReportDamageDetailed)
        fun onReportCheck(view: View, position: Int, detailed: ReportDamageDetailed)
        fun onDel(view: View, position: Int, detailed: ReportDamageDetailed)
    }
}

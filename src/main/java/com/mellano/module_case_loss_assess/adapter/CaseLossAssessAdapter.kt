/*
 * Feeds a RecyclerView with case rows followed by a single load-more footer, which exists only
 * while the list holds at least one row. setData replaces the rows, and addData appends them just
 * ahead of the footer. setHasMore then rebinds the footer to show either a clickable load-more
 * prompt or a finished message. View types are layout resource ids, so onCreateViewHolder inflates
 * whatever id getItemViewType returns. Each row's status string decides which time, amount,
 * buttons and icons appear, and every click goes to the Callback with that row's data.
 */
package com.mellano.module_case_loss_assess.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_case_loss_assess.databinding.ItemCaseLossAssessBinding
import com.mellano.module_case_loss_assess.entity.CaseLossAssess
import com.mellano.module_common.R
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.peldavio.app.basics.utils.string.StringUtils

class CaseLossAssessAdapter (private val tab:String?,private val activity: Activity,private val callback: Callback): RecyclerView.Adapter<CaseLossAssessAdapter.ViewHolder>(){

    /**
     * Holds only the case rows; the footer is never stored here and is counted through footerCount
     * instead.
     */
    private var  list:ArrayList<CaseLossAssess> = ArrayList()

    /**
     * Read whenever the footer is bound; it starts true, so the first footer offers loading more
     * until setHasMore says otherwise.
     */
    private var hasMore = true

    fun setHasMore(hasMoreData: Boolean){
        // Returns early only when the flag is unchanged and no footer row exists, so a visible
        // footer is still rebound for an unchanged flag.
        if (hasMore == hasMoreData && footerCount == 0) return
        hasMore = hasMoreData
        // While the list is non-empty, the last row is the footer, and rebinding it refreshes its
        // text and click handler, also for an unchanged flag, so it leaves the loading text.
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Replaces every row and redraws the whole list; the footer appears only if data is non-empty.
     */
    fun setData(data:List<CaseLossAssess>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data:List<CaseLossAssess>){
        // Taken before addAll so new rows go in ahead of the footer. With 10 items plus the
        // footer, itemCount is 11 and insertion starts at 10. On an empty list the footer comes
        // with the first rows, so it is inserted too.
        val insertPos = itemCount - footerCount
        // Appending 10 rows to an empty list gives insertPos 0 and size 11. An empty page gives
        // size 0 whether or not rows already exist.
        val size = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(insertPos, size)
    }

    /**
     * Is either 0 or 1, so position >= list.size can only mean the footer at index list.size.
     */
    private val footerCount: Int
        get() = if (list.isNotEmpty()) 1 else 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =LayoutInflater.from(parent.context).inflate(viewType,parent,false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= list.size){
            holder.bindFooter()
        }else{
            val item = list[position]
            holder.bindSimple(position,item)
        }

    }

    override fun getItemViewType(position: Int): Int {

      return  if (position >= list.size){
            R.layout.layout_load_more_item
        }else{
            com.mellano.module_case_loss_assess.R.layout.item_case_loss_assess
        }

    }

    override fun getItemCount(): Int {
        return list.size+footerCount
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * Tapping the prompt swaps in the loading text before asking the callback for the next
         * page. When there is no more data, the listener is removed, so tapping the finished
         * message does nothing.
         */
        fun bindFooter() = itemView.run {

            val binding = LayoutLoadMoreItemBinding.bind(this)
            val tvText = binding.tvText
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


        fun bindSimple(position: Int, data: CaseLossAssess) = itemView.run {
            val binding =ItemCaseLossAssessBinding.bind(this)
            binding.slideLayout.reset()
            val status = data.status
            val lastReportTime = data.lossAssessmentTime
            var flags = data.flags
            val flagsBgColor = data.flagsBgColor
            val flagsTextColor = data.flagsTextColor
            // With no tab, the flag label is blanked while its colours are still passed to
            // setStatus.
            if (StringUtils.isEmpty(tab)) {
                flags = ""
            }
            binding.caseNo.setNoContent(data.caseNo, data.caseNoBefore, data.caseNoLast, 1.1f)
            binding.caseNo.setLeftRightVisibility(false)
            binding.caseNo.setStatus(flags, flagsBgColor, flagsTextColor)
            binding.occurAddress.setContent(data.routeInfo)
            // Status "3" shows the finish time and the row's money. Every other status shows the
            // assessment time and an empty amount.
            var time = lastReportTime
            if ("3" == status) {
                time = data.lossAssessmentFinishTime
            }
            binding.time.setContent(time)
            var money = ""
            if ("3" == status) {
                money = data.money
            }
            binding.money.setContent(money)
            binding.people.setTitle(data.getPeopleTitle(activity))
            binding.people.setContent(data.getPeopleContent())

            binding.go.antiShakeClickListener {
                callback.onGo(it, position, data)
            }
            // The go button is visible only for status "2", where it calls onGo.
            val showGo = "2" == status
            binding.go.visibility = if (showGo) View.VISIBLE else View.GONE

            // These defaults hold for every status except "4". The label is the start text for any
            // status other than "2", "3" or "4", including unknown values.
            var actionColor = Color.parseColor("#3D7FCC")
            var actionBg = com.view.widget.R.drawable.shape_finish
            var actionText = if ("2" == status) "完成定损" else "开始定损"
            if ("3" == status) {
                actionText = "详情"
            }
            if ("4" == status) {
                actionColor = Color.parseColor("#FF4D4F")
                actionBg = com.view.widget.R.drawable.shape_again
                actionText = "重新定损"
            }

            binding.action.text = actionText
            binding.action.setTextColor(actionColor)
            binding.action.setBackgroundResource(actionBg)

            // Status "1" and "4" go to onGo, "2" to onFinish and "3" to onDetails; for any other
            // status the button does nothing.
            binding.action.antiShakeClickListener {
                if ("1" == status || "4" == status) {
                    callback.onGo(it, position, data)
                } else if ("2" == status) {
                    callback.onFinish(it, position, data)
                } else if ("3" == status) {
                    callback.onDetails(it, position, data)
                }
            }

            // The download icon is hidden only for status "1", while the finish and back icons
            // mark status "3" and "4".
            binding.downImg.visibility = if ("1" == status) View.GONE else View.VISIBLE
            binding.downImg.antiShakeClickListener {
                callback.onDown(it, data)
            }
            binding.finishIv.setVisibility(if ("3" == status) View.VISIBLE else View.GONE)
            binding.backIv.setVisibility(if ("4" == status) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Implemented by the host to act on rows; position is the adapter index captured when the row
     * was bound.
     */
    interface Callback{
        fun onLoadMore()

        fun onGo(view:View,position: Int,caseLossAssess: CaseLossAssess)

        fun onFinish(view:View,position: Int,caseLossAssess: CaseLossAssess)

        fun onDetails(view:View,position: Int,caseLossAssess: CaseLossAssess)

        fun onDown(view:View,caseLossAssess: CaseLossAssess)
    }
}

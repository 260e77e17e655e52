/*
 * Renders a case's progress as a vertical timeline, with one row per stage entry. Each row shows
 * its time and status text, and connectors join the rows. Only the detail block whose status code
 * matches the entry is revealed: report, survey, adjustment or payment. setData replaces the whole
 * list, and every row uses the same layout.
 */
package com.mellano.module_statistical_analysis.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_statistical_analysis.R
import com.mellano.module_statistical_analysis.databinding.ItemCaseProgressDetailsBinding
import com.mellano.module_statistical_analysis.entity.CaseStatisticAnalysisDetails
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils

/**
 * 案件进展详情
 */
class CaseProgressDetailsAdapter : RecyclerView.Adapter<CaseProgressDetailsAdapter.ViewHolder>() {
    companion object {
        /**
         * bindSimple compares only four of these codes; an entry with any other code shows no
         * detail block.
         */
        const val REPORT_STATUS = "1"
        const val SURVEY_STATUS = "2"
        const val RECORD_STATUS = "3"
        const val ADJUSTMENT_STATUS = "4"
        const val CLAIMS_STATUS = "5"
        const val PAY_STATUS = "6"
        const val DONE_STATUS = "7"
    }

    var list = ArrayList<CaseStatisticAnalysisDetails>()

    fun setData(data: List<CaseStatisticAnalysisDetails>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.bindSimple(position, data)
    }

    override fun getItemViewType(position: Int): Int {
        // There is a single layout, and its id is returned so that onCreateViewHolder can inflate
        // it.
        return R.layout.item_case_progress_details
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(position: Int, data: CaseStatisticAnalysisDetails) {
            val binding = ItemCaseProgressDetailsBinding.bind(itemView)

            // With three entries, row 0 hides its top connector, row 2 hides its bottom one, and
            // row 1 shows both; a single entry hides both.
            binding.topView.visibility = if (position != 0) View.VISIBLE else View.GONE

            binding.bottomView.visibility = if (position != CollectionUtils.listSize(list) -1) View.VISIBLE else View.GONE

            binding.time.text = data.time
            binding.status.text = data.statusValue

            binding.time.visibility = if (StringUtils.isEmpty(data.time)) View.GONE else View.VISIBLE
            binding.status.visibility = if (StringUtils.isEmpty(data.statusValue)) View.GONE else View.VISIBLE

            //已报案
            binding.reportStatus.visibility = if (data.status == REPORT_STATUS) View.VISIBLE else View.GONE
            // Every block's text is filled on each bind, even for hidden blocks, so recycled rows
            // never show stale values. The personnel field feeds both the reporter and the
            // surveyor.
            binding.report.text = StringUtils.replaceNullHorizontalLine(data.personnel)
            binding.phone.text = StringUtils.replaceNullHorizontalLine(data.phone)
            binding.address.text = StringUtils.replaceNullHorizontalLine(data.location)
            binding.reason.text = StringUtils.replaceNullHorizontalLine(data.accidentReason)

            //查勘中
            binding.surveyorStatus.visibility = if (data.status == SURVEY_STATUS) View.VISIBLE else View.GONE
            binding.surveyor.text = StringUtils.replaceNullHorizontalLine(data.personnel)
            // The count text is built from checkNum and the unit 个.
            binding.sum.text = StringUtils.formatString(StringUtils.replaceNullZero(data.checkNum), "个")
            binding.media.setTitleShow(false)
            // The media list is loaded from allFileList with its title hidden.
            binding.media.updateList(data.allFileList)

            //理算中
            binding.adjustmentStatus.visibility = if (data.status == ADJUSTMENT_STATUS) View.VISIBLE else View.GONE
            // The amounts are formatted through the entry's getMoney.
            binding.compensateMoney.text = data.getMoney(data.compensationAmount)

            //已赔付
            binding.payStatus.visibility = if (data.status == PAY_STATUS) View.VISIBLE else View.GONE
            binding.payMoney.text = data.getMoney(data.paymentAmount)

            //赔付比例
            binding.payScale.text = data.getPayScale(list)
        }

    }
}

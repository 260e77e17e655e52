/*
 * Shows case loss-assessment points as expandable cards in a RecyclerView, each card holding its
 * own nested list of loss items. Callers set the source, clear the list and then add data; only
 * addData redraws. Binding turns the status code into a label and colors, and hides the amount
 * when it is not positive. Taps on the address, the other-form row or any nested loss item all
 * report the same point through Callback.onPointItemClick.
 */
package com.mellano.module_case_loss_assess.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_case_loss_assess.CaseLossAssessUtils
import com.mellano.module_case_loss_assess.R
import com.mellano.module_case_loss_assess.databinding.ItemCaseLossAssessPointBinding
import com.mellano.module_case_loss_assess.entity.CaseLossAssessDetails
import com.mellano.module_common.business_module.point_info.PointInfoMainFragment
import com.mellano.module_common.extention.antiShakeClickListener
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.expand.CustomExpandVertical

class CaseLossAssessPointAdapter(private val activity: Activity,  val callback: Callback) : RecyclerView.Adapter<CaseLossAssessPointAdapter.ViewHolder>() {

    /**
     * Read at bind time by getItemTitle and by each nested adapter; updateSource triggers no
     * redraw, so only rows bound afterwards use a new value.
     */
    private var source = ""
    private val list = arrayListOf<CaseLossAssessDetails>()

    fun updateSource(source: String) {
        this.source = source
    }

    /**
     * Does not notify the RecyclerView, so the view is only redrawn once addData follows.
     */
    fun clearData() {
        list.clear()
    }

    fun addData(data: List<CaseLossAssessDetails>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.bindSimple(data)
    }

    override fun getItemViewType(position: Int): Int { return R.layout.item_case_loss_assess_point }

    override fun getItemCount(): Int { return list.size }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindSimple(data: CaseLossAssessDetails) {
            val binding = ItemCaseLossAssessPointBinding.bind(itemView)
            var statusStr = ""
            var statusBg = ""
            var statusText = ""
            val status = data.status
            // If this value is not above zero, the money row below is hidden.
            val money = CaseLossAssessUtils.getPointMoney(data.appLossCheckVos).toDouble()
            // A status other than "1", "2" or "3" leaves the label and both colors as empty
            // strings. Each background is its text color with 33 put in front, e.g. text #F52F3E
            // on background #33F52F3E.
            when (status) {
                "1" -> {
                    statusStr = "未定损"
                    statusBg = "#33F52F3E"
                    statusText = "#F52F3E"
                }
                "2" -> {
                    statusStr = "定损中"
                    statusBg = "#33FF8F1F"
                    statusText = "#FF8F1F"
                }
                "3" -> {
                    statusStr = "已完成"
                    statusBg = "#3300B578"
                    statusText = "#00B578"
                }
            }
            binding.address.setLeftRightContent(data.routeInfo)
            binding.address.setStatus(statusStr, statusBg, statusText)
            binding.address.setLeftRightContentImg(com.mellano.module_common.R.drawable.icon_map_controller_point_info) {
                PointInfoMainFragment.show(activity, data.jd, data.wd)
            }
            binding.zh.setContent(data.zh)
            binding.lossItemNum.setTitle(CaseLossAssessUtils.getItemTitle(source))
            binding.lossItemNum.setContent("(${StringUtils.replaceNullZero(data.checkCount)})")
            binding.money.setContent(StringUtils.formatString(StringUtils.showMoney(money), "元"))
            binding.money.visibility = if (money > 0.00) View.VISIBLE else View.GONE
            // The initial state comes from data.isPointExpand, but the callback below only changes
            // visibility, so a rebind shows the data flag again rather than the user's last
            // toggle.
            binding.expandLayout.setExpand(data.isPointExpand)
            binding.expandLayout.setCallback(object : CustomExpandVertical.IExpandCallback {
                override fun onExpand(expand: Boolean) {
                    binding.lossItemList.visibility = if (expand) View.VISIBLE else View.GONE
                }
            })
            binding.address.antiShakeClickListener {
                callback.onPointItemClick(data)
            }
            binding.otherForm.antiShakeClickListener {
                callback.onPointItemClick(data)
            }
            // A new nested adapter is built on every bind, so a recycled holder only shows this
            // point's loss items.
            val lossItemAdapter = CaseLossAssessLossItemAdapter(source, activity, object : CaseLossAssessLossItemAdapter.Callback {
                override fun onLossItemClick(lossItem: CaseLossAssessDetails.LossItem) {
                    callback.onPointItemClick(data)
                }
            })
            binding.lossItemList.adapter = lossItemAdapter
            lossItemAdapter.addData(data.appLossCheckVos)
            // Keeps the nested list in step with the initial expand state, since the callback only
            // runs on later toggles.
            binding.lossItemList.visibility = if (data.isPointExpand) View.VISIBLE else View.GONE
        }

    }

    interface Callback {
        fun onPointItemClick(point: CaseLossAssessDetails)
    }
}

/*
 * Lists risk warning points, and each point can open a disposal-suggestion popup for itself.
 * setData replaces all rows, and there is a single view type whose layout onCreateViewHolder
 * inflates. Each onCreateViewHolder call creates a new popup and stores it in one shared field, so
 * every row uses the instance created last. The look button and the arrow do the same thing: they
 * fill the popup with the point's type and suggestions, show it at the bottom centre and set the
 * activity background to half alpha.
 */
package com.mellano.module_risk_warning.adapter

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_risk_warning.R
import com.mellano.module_risk_warning.RiskWarningUtils
import com.mellano.module_risk_warning.databinding.ItemRiskWarningPointBinding
import com.mellano.module_risk_warning.entity.RiskWarningPoint
import com.mellano.module_risk_warning.view.DisposalSuggestionPopupWindow
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils

class RiskWarningPointAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RiskWarningPointAdapter.ViewHolder>() {
    private var list: ArrayList<RiskWarningPoint> = ArrayList()
    /**
     * Null until the first holder is created; while it is null, the click handlers do nothing.
     */
    private var popupWindow: DisposalSuggestionPopupWindow? = null

    fun setData(data: List<RiskWarningPoint>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindSimple(data: RiskWarningPoint) {
            val binding = ItemRiskWarningPointBinding.bind(itemView)
            binding.name.setContent(data.zhName)
            binding.code.setContent(data.zhNo)
            binding.zh.setContent(data.stake)
            binding.type.setContent(data.zhType)
            binding.look.antiShakeClickListener {
                // The popup is filled and shown only when it exists and the activity check passes;
                // otherwise the click has no effect.
                if (popupWindow != null && ActivityStatusUtils.isActivityIsAlive(activity)) {
                    popupWindow!!.setData(
                        data.zhType,
                        RiskWarningUtils.getDisposalSuggestionList(data.insWarningSuggestionVos)
                    )
                    popupWindow!!.showAtLocation(binding.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    // The background alpha is lowered after showing; nothing in this adapter sets
                    // it back.
                    ActivityStatusUtils.setBackgroundAlpha(activity, 0.5f)
                }
            }
            binding.arrowImg.antiShakeClickListener {
                if (popupWindow != null && ActivityStatusUtils.isActivityIsAlive(activity)) {
                    popupWindow!!.setData(
                        data.zhType,
                        RiskWarningUtils.getDisposalSuggestionList(data.insWarningSuggestionVos)
                    )
                    popupWindow!!.showAtLocation(binding.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    ActivityStatusUtils.setBackgroundAlpha(activity, 0.5f)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // This replaces the shared popup on every holder creation, so earlier holders also use the
        // newest one, because they read the field at click time.
        popupWindow = DisposalSuggestionPopupWindow(activity)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.bindSimple(data)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_risk_warning_point
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

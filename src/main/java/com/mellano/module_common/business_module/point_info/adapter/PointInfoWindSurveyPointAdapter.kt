/*
 * Lists wind survey points, showing the route name, route code, creation time and zh in each row.
 * addData appends rows. A row tap looks up IWindPatrolService through AutoServiceManager with the
 * adapter's activity and asks it to show details for the row's crowid.
 */
package com.mellano.module_common.business_module.point_info.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.auto_service.AutoServiceManager
import com.mellano.module_common.auto_service.module.IWindPatrolService
import com.mellano.module_common.business_module.point_info.entity.WindSurveyPoint
import com.mellano.module_common.databinding.ItemPointInfoWindSurveyPointBinding

/**
 * The activity is held for the whole life of the adapter because the service lookup and showDetail
 * both take it on each click.
 */
class PointInfoWindSurveyPointAdapter(private val activity: Activity) :
    RecyclerView.Adapter<PointInfoWindSurveyPointAdapter.ViewHolder>() {

    private val list = ArrayList<WindSurveyPoint>()

    /**
     * Appends without clearing, so calling it twice with the same points shows them twice.
     */
    fun addData(data: List<WindSurveyPoint>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_point_info_wind_survey_point
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSimple(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindSimple(data: WindSurveyPoint) {
            val viewBinding = ItemPointInfoWindSurveyPointBinding.bind(itemView)
            viewBinding.routeName.setContent(data.routeName)
            viewBinding.routeCode.setContent(data.routeCode)
            viewBinding.time.setContent(data.createDate)
            viewBinding.zh.setContent(data.zh)
            viewBinding.root.setOnClickListener {
                // The service is looked up again on each click. If the lookup yields null, the
                // safe call makes the tap do nothing.
                val windPatrolService =
                    AutoServiceManager.getAutoService(activity, IWindPatrolService::class.java)
                windPatrolService?.showDetail(activity, data.crowid)
            }
        }

    }

}

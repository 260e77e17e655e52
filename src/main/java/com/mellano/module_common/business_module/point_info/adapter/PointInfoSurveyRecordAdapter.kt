/*
 * Shows the survey records of one point in a RecyclerView. setData stores the shared base info and
 * replaces the row list, and each bound row reads both. The base info supplies the distance shown
 * on the first row and the route fields passed to the detail screen. Each row supplies its own
 * time, status, media files and record.
 */
package com.mellano.module_common.business_module.point_info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.entity.SurveyData
import com.mellano.module_common.business_module.point_info.fragment.survey.PointInfoSurveyRecordDetailsFragment
import com.mellano.module_common.databinding.ItemPointInfoSurveyRecordBinding

class PointInfoSurveyRecordAdapter : RecyclerView.Adapter<PointInfoSurveyRecordAdapter.ViewHolder>() {

    private val list: ArrayList<SurveyData.SurveyBaseInfo.SurveyPoint> = ArrayList()

    /**
     * Base info shared by all rows. It is null until setData is first called; while it is null,
     * rows hide the distance and pass empty route fields.
     */
    private var info: SurveyData.SurveyBaseInfo? = null

    /**
     * Replaces rather than appends: the old rows are cleared before the new ones are added, then
     * the whole list is redrawn.
     */
    fun setData(info: SurveyData.SurveyBaseInfo, data: List<SurveyData.SurveyBaseInfo.SurveyPoint>) {
        this.info = info
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is the layout resource id returned by getItemViewType, so it can be
        // inflated directly.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_point_info_survey_record
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSimple(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(position: Int, data: SurveyData.SurveyBaseInfo.SurveyPoint) {
            val viewBinding = ItemPointInfoSurveyRecordBinding.bind(itemView)
            if (info != null) {
                viewBinding.distance.text = info!!.distance
            }
            // Distance belongs to the whole record, so only position 0 shows it. Setting
            // visibility on every bind also hides distance text left on a recycled view that was
            // once the first row.
            viewBinding.distance.visibility = if (position == 0 && info != null) View.VISIBLE else View.GONE
            viewBinding.time.text = data.surveyTime
            viewBinding.status.text = data.status
            viewBinding.media.setTitleShow(false)
            viewBinding.media.updateList(data.appFileVos)

            viewBinding.look.setOnClickListener {
                PointInfoSurveyRecordDetailsFragment.show(
                    viewBinding.root.context,
                    info?.routeName ?: "", info?.routeCode ?: "", info?.zh ?: "", data
                )
            }
        }
    }

}

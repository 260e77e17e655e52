/*
 * A paged RecyclerView adapter that shows disaster re-survey cases followed by a single footer row
 * for loading more, but only once the list has rows. setData replaces the rows, addData appends a
 * page, and setHasMore tells the footer whether a further page exists. The footer's click reports
 * onLoadMore, and the caller is expected to answer with addData and setHasMore. Row actions
 * (re-survey, navigation, details) go to Callback. View types are layout resource IDs, which
 * onCreateViewHolder inflates directly.
 */
package com.mellano.module_disaster_re_survey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_disaster_re_survey.DisasterReSurveyUtils
import com.mellano.module_disaster_re_survey.databinding.ItemDisasterReSurveyBinding
import com.mellano.module_disaster_re_survey.entity.DisasterReSurvey
import com.peldavio.app.basics.utils.string.StringUtils

class DisasterReSurveyAdapter(private val callback: Callback) : RecyclerView.Adapter<DisasterReSurveyAdapter.ViewHolder>() {
    /**
     * This starts as true, so the first footer shown offers to load more.
     */
    private var hasMore: Boolean = true
    private var list = ArrayList<DisasterReSurvey>()

    /**
     * Only the footer row is rebound, also for an unchanged flag, so it leaves the loading text.
     */
    fun setHasMore(hasMoreData: Boolean) {
        if (this.hasMore != hasMoreData || getFooterCount() > 0) {
            this.hasMore = hasMoreData
            // While the list has rows, the footer is always the last row.
            notifyItemChanged(itemCount - 1)
        }
    }

    fun setData(data: List<DisasterReSurvey>) {
        list.clear()
        list.addAll(data)
        // A full refresh also adds or removes the footer as the list becomes non-empty or empty.
        notifyDataSetChanged()
    }

    /**
     * New rows go in where the footer was. For example, with 10 items plus the footer, start is
     * 10, 5 rows fill 10..14 and the footer moves to 15. On an empty list the footer comes with
     * the first rows, so it is inserted too.
     */
    fun addData(data: List<DisasterReSurvey>) {
        val start = itemCount - getFooterCount()
        val count: Int = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(start, count)
    }

    private fun getFooterCount(): Int {
        // There is no footer on an empty list, so an empty screen shows no load-more row.
        return if (list.isNotEmpty()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Any position past the data rows is the footer.
        if (position >= list.size)
            holder.bindFooter()
        else
            holder.bindSimple(position, list[position])
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= list.size) R.layout.layout_load_more_item else com.mellano.module_disaster_re_survey.R.layout.item_disaster_re_survey
    }

    override fun getItemCount(): Int {
        return list.size + getFooterCount()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindFooter() {
            LayoutLoadMoreItemBinding.bind(itemView).apply {
                tvText.apply {
                    if (hasMore) {
                        // A click switches the text to the loading string before asking for the
                        // next page. The text stays that way until setHasMore rebinds the footer.
                        this.antiShakeClickListener {
                            setText(R.string.common_click_load_ing)
                            callback.onLoadMore()
                        }
                        setText(R.string.common_click_load_more)
                    } else {
                        // Clearing the listener stops a rebound footer from asking for more pages
                        // once all of them are loaded.
                        this.setOnClickListener(null)
                        setText(R.string.common_load_complete)
                    }
                }
            }
        }

        fun bindSimple(position: Int, data: DisasterReSurvey) {
            ItemDisasterReSurveyBinding.bind(itemView).apply {
                // The slide state is reset because the holder may be recycled from a row that was
                // left slid open.
                this.slideLayout.reset()
                val status = data.status
                val resurveyTime = data.resurveyTime

                this.no.setContentLastBigBold(data.caseNo, data.caseNoBefore, data.caseNoLast, 1.1f)
                this.address.setContent(data.routeInfo)
                this.zh.setContent(data.zh)
                this.condition.setContent(DisasterReSurveyUtils.getListCondition(status))
                // Status "3" shows "/" in place of the re-survey time and labels the button to
                // start the re-survey. Every other status labels it to re-survey again.
                val time = if ("3" == status) "/" else resurveyTime
                this.time.setContent(time)
                this.endCaseTime.setContent(StringUtils.replaceNullValue(data.endCaseDate,"/"))

                // Status "2" hides the action buttons altogether.
                this.actionLayout.visibility = if ("2" != status) View.VISIBLE else View.GONE

                val tips = if ("3" != status) "再次复勘" else "开始复勘"
                this.fill.setText(tips)
                this.fill.antiShakeClickListener {
                    callback.onReSurvey(it, position, data)
                }

                this.navigation.antiShakeClickListener {
                    // wd is passed as the latitude and jd as the longitude, and both are parsed
                    // from strings.
                    callback.onNavigation(StringUtils.getDoubleByString(data.wd), StringUtils.getDoubleByString(data.jd))
                }

                this.form.antiShakeClickListener {
                    callback.onDetails(it, position, data)
                }

                this.arrowImg.antiShakeClickListener {
                    callback.onDetails(it, position, data)
                }
            }
        }
    }

    /**
     * Only onLoadMore must be implemented; the row actions default to doing nothing.
     */
    interface Callback {
        fun onLoadMore()
        fun onReSurvey(view: View, position: Int, data: DisasterReSurvey) {}
        fun onNavigation(lat: Double, lon: Double) {}
        fun onDetails(view: View, position: Int, data: DisasterReSurvey) {}
    }
}

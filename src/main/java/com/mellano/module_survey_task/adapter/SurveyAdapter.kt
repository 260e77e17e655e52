/*
 * Shows survey cases in a RecyclerView list with a "load more" footer row after them, and sends
 * every tap back to the host through Callback. The backing list holds only the case rows. The
 * footer is added to the count only when that list is not empty, and any position at or past
 * list.size is treated as the footer. Each row is drawn from the case's status code (the constants
 * in the companion), its offline flag and its upload state, and these decide which badges and
 * action buttons are shown. Row views are rebound in full on every bind, including their click
 * listeners.
 */
package com.mellano.module_survey_task.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.entity.UserInfo
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.manager.UserManager
import com.mellano.module_survey_task.SurveyTaskUtil
import com.mellano.module_survey_task.databinding.ItemSurveyBinding
import com.mellano.module_survey_task.entity.MSurveyCase
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils

class SurveyAdapter(private val context: Context, private val callback: Callback) :
    RecyclerView.Adapter<SurveyAdapter.ViewHolder>() {
    /**
     * Backing rows without the footer; setData refills this instance, while updateAllData swaps in
     * the caller's list.
     */
    private var list: ArrayList<MSurveyCase> = ArrayList()
    /**
     * Read once when the adapter is built and used only to decide whether the delete button is
     * shown.
     */
    private val userInfo: UserInfo = UserManager.getUserInfo()

    /**
     * Decides whether the footer offers a tappable "load more" or shows the finished text with no
     * listener.
     */
    private var hasMore = true //有更多数据

    /**
     * 获取列表数据
     */
    fun getData(): ArrayList<MSurveyCase> {
        // Returns the backing list itself, not a copy, so a caller's changes to it reach the
        // adapter without any notification.
        return list
    }

    override fun getItemCount(): Int {
        // Rows plus the optional footer: 10 rows give 11, and an empty list gives 0 because it has
        // no footer.
        return list.size + footerCount
    }

    fun setHasMore(hasMore: Boolean) {
        // Returns early only when the flag is unchanged and there is no footer; with a footer it
        // always rebinds, which also replaces the "loading" text set by the footer's click.
        if (this.hasMore == hasMore && footerCount == 0) {
            return
        }
        this.hasMore = hasMore
        // The footer is the last position, for example position 10 when there are 10 rows.
        notifyItemChanged(itemCount - 1)
    }

    fun setData(data: List<MSurveyCase>) {
        // Copies the items into the existing list, so later changes to the caller's list do not
        // affect the adapter.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun updateData(data: MSurveyCase, index: Int) {
        // Replaces and redraws only when CollectionUtils.canOperations accepts the index for this
        // list.
        if (CollectionUtils.canOperations(list, index)) {
            list[index] = data
            notifyItemChanged(index)
        }
    }

    fun updateAllData(data: ArrayList<MSurveyCase>) {
        // Adopts the caller's list as the backing list, so later changes to it show up on the next
        // bind.
        list = data
        notifyDataSetChanged()
    }

    fun addData(data: List<MSurveyCase>) {
        // This is taken before addAll, so it equals the old list size. For example, 10 rows plus
        // the footer gives 11 and count 10; adding 5 inserts at positions 10 to 14, and the footer
        // moves to 15. On an empty list the footer comes with the first rows, so it is inserted
        // too.
        val count = itemCount - footerCount
        // If data is empty the size is 0, and the insert notice covers nothing.
        val size = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0
        list.addAll(data)
        notifyItemRangeInserted(count, size)
    }

    /**
     * 是否可以全选
     */
    fun canAllSelect(): Boolean {
        return SurveyTaskUtil.canAllSelectData(list)
    }

    /**
     * 表尾条目
     */
    private val footerCount: Int
        get() = if (!list.isEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is already a layout resource id (see getItemViewType), so it is inflated
        // directly with no mapping.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same position test as getItemViewType, so a footer holder is never bound as a case
        // row.
        if (position >= list.size) {
            //加载更多
            holder.bindFooter()
        } else {
            val data = list[position]
            holder.bindSimple(position, data)
        }
    }

    /**
     * Layout ids serve as view types, so footer and case holders are kept apart when views are
     * recycled.
     */
    override fun getItemViewType(position: Int): Int {
        // 表尾视图
        return if (position >= list.size) R.layout.layout_load_more_item else com.mellano.module_survey_task.R.layout.item_survey
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Builds a new binding on each bind and replaces the footer's listener each time.
         */
        fun bindFooter() {
            val binding = LayoutLoadMoreItemBinding.bind(itemView)
            val tvText = binding.tvText
            if (hasMore) {
                // A tap shows the loading text and asks the host for more; the text stays until
                // setHasMore or a rebind resets it.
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

        @SuppressLint("SetTextI18n")
        fun bindSimple(position: Int, data: MSurveyCase) {
            // Recycled holders get a new binding, and each view below is set again so no state
            // leaks from an earlier case.
            val binding = ItemSurveyBinding.bind(itemView)

            // Puts the slide layout back to its starting state, since a holder may come back after
            // being slid open for another case.
            binding.slideLayout.reset()
            val status = data.status
            val address = data.address
            val time = data.time
            // True for every status except "2" and "4"; it chooses where the offline marker goes
            // further down.
            val hideTag = UN_FILL_STATUS != status && DONE_STATUS != status

            binding.caseNo.setContentNumLastBigBold(
                data.caseNo,
                data.caseNoBefore,
                data.caseNoLast,
                1.1f
            )
            binding.caseNoLayout.visibility = if (!StringUtils.isEmpty(data.caseNo)) View.VISIBLE else View.GONE
            binding.taskName.text = data.surveyInfoName
            binding.taskNameLayout.visibility =
                if (SurveyTaskUtil.showTaskName(data)) View.VISIBLE else View.GONE
            binding.address.text = address
            binding.addressLayout.visibility =
                if (StringUtils.isEmptyAndContainsBlank(address)) View.GONE else View.VISIBLE
            binding.time.text = time
            binding.timeLayout.visibility =
                if (StringUtils.isEmpty(time)) View.GONE else View.VISIBLE
            binding.casePeople.text = data.informant
            binding.casePeopleLayout.visibility =
                if (StringUtils.isEmpty(data.informant)) View.GONE else View.VISIBLE
            binding.surveyPeople.text = data.createByName
            binding.surveyPeopleLayout.visibility =
                if (StringUtils.isEmpty(data.createByName)) View.GONE else View.VISIBLE

            binding.ivCheck.visibility =
                if (SurveyTaskUtil.canSelectData(data)) View.VISIBLE else View.GONE
            binding.ivCheck.visibility =
                if (SurveyTaskUtil.canSelectData(data)) View.VISIBLE else View.INVISIBLE
            binding.ivCheck.isSelected = data.isSelect
            // Completed cases hide the whole action row.
            binding.actionLayout.visibility =
                if (DONE_STATUS == status) View.GONE else View.VISIBLE
            // Whether a case can be deleted depends on both the case and the user read at
            // construction.
            binding.del.layout2.visibility =
                if (SurveyTaskUtil.canDelData(
                        data,
                        userInfo
                    )
                ) View.VISIBLE else View.GONE

            // Any status other than "2", "3" or "4", "1" included, falls to the else branch and is
            // drawn as new.
            when (status) {
                UN_FILL_STATUS -> {
                    //待填报
                    binding.flagIv.visibility = View.GONE
                    binding.finishIv.visibility = View.GONE
                    binding.match.visibility = View.VISIBLE
                    binding.fill.visibility = View.VISIBLE
                    binding.fill.text = "继续填报"
                    binding.fill.setTextColor(Color.parseColor("#3D7FCC"))
                    binding.fill.setBackgroundResource(com.view.widget.R.drawable.shape_finish)
                }
                RE_FILL_STATUS -> {
                    //退回
                    binding.flagIv.visibility = View.VISIBLE
                    binding.finishIv.visibility = View.GONE
                    binding.flagIv.setBackgroundResource(R.drawable.icon_status_back)
                    binding.match.visibility = View.VISIBLE
                    binding.fill.visibility = View.VISIBLE
                    binding.fill.text = "重新填报"
                    binding.fill.setTextColor(Color.parseColor("#FF4D4F"))
                    binding.fill.setBackgroundResource(com.view.widget.R.drawable.shape_again)
                }
                DONE_STATUS -> {
                    //已完成
                    binding.flagIv.visibility = View.GONE
                    binding.finishIv.visibility = View.VISIBLE
                    binding.match.visibility = View.GONE
                    binding.fill.visibility = View.GONE
                }
                else -> {
                    //新建
                    binding.flagIv.visibility = View.VISIBLE
                    binding.finishIv.visibility = View.GONE
                    binding.flagIv.setBackgroundResource(R.drawable.icon_status_new)
                    binding.match.visibility = View.VISIBLE
                    binding.fill.visibility = View.VISIBLE
                    binding.fill.text = "开始填报"
                    binding.fill.setTextColor(Color.parseColor("#3D7FCC"))
                    binding.fill.setBackgroundResource(com.view.widget.R.drawable.shape_finish)
                }
            }
            // Offline cases with hideTag get the separate offline icon; for statuses "2" and "4"
            // the flag icon is turned on and shows the offline image, overriding the GONE set for
            // those statuses above.
            if (SurveyTaskUtil.isOfflineTask(data)) {
                if (hideTag) {
                    binding.offlineIv.visibility = View.VISIBLE
                } else {
                    binding.offlineIv.visibility = View.GONE

                    //离线采集标识，新建标签未生效
                    binding.flagIv.visibility = View.VISIBLE
                    binding.flagIv.setBackgroundResource(R.drawable.icon_status_offline)
                }
            } else {
                binding.offlineIv.visibility = View.GONE
            }
            // Offline cases never show the match button, whatever their status branch set.
            if (binding.match.visibility == View.VISIBLE && SurveyTaskUtil.isOfflineTask(data)) {
                binding.match.visibility = View.GONE
            }
            binding.uploadToast.text = data.uploadErrorToast
            binding.uploadToast.visibility =
                if (StringUtils.isEmpty(data.uploadErrorToast)) View.GONE else View.VISIBLE
            binding.upload.visibility =
                if (SurveyTaskUtil.surveyCanUpload(context, data)) View.VISIBLE else View.GONE
            // These run after the upload views' text and visibility are set above.
            SurveyTaskUtil.actionSurveyTaskUploadToastLayout(binding.uploadToast, data)
            SurveyTaskUtil.actionSurveyTaskUploadLayout(binding.upload, data)
            // Match and upload are never both shown; when both are visible, upload stays.
            if (binding.match.visibility == View.VISIBLE && binding.upload.visibility == View.VISIBLE) {
                binding.match.visibility = View.GONE
            }
            // Taps are ignored while the case's isUploadCanAction is false.
            binding.upload.antiShakeClickListener{
                if (!data.isUploadCanAction) {
                    return@antiShakeClickListener
                }
                callback.onUpload(it, position, data)
            }
            binding.ivCheck.antiShakeClickListener {
                callback.onSelect(
                    it, position, data
                )
            }
            binding.stareIv.antiShakeClickListener {
                callback.onDown(
                    it, data
                )
            }
            binding.match.antiShakeClickListener {
                callback.onMatch(
                    it, position, data
                )
            }
            // Filling is blocked by the same isUploadCanAction flag as uploading.
            binding.fill.antiShakeClickListener {
                if (!data.isUploadCanAction) {
                    return@antiShakeClickListener
                }
                callback.onFill(
                    it, position, data
                )
            }
            // Only completed cases open details; for any other status, a tap on the content does
            // nothing.
            binding.contentLayout.antiShakeClickListener {
                if (data.status == DONE_STATUS) {
                    callback.onDetails(
                        it, position, data
                    )
                }
            }
            binding.del.layout2.antiShakeClickListener {
                callback.onDel(
                    it, position, data
                )
            }
        }
    }

    /**
     * Implemented by the host; position is the adapter position captured when the row was bound.
     */
    interface Callback {
        /**
         * 上传
         */
        fun onUpload(
            view: View,
            position: Int,
            data: MSurveyCase
        )

        /**
         * 选择
         */
        fun onSelect(
            view: View,
            position: Int,
            data: MSurveyCase
        )

        /**
         * Unlike the other row actions, this one gets no position.
         */
        fun onDown(
            view: View,
            data: MSurveyCase
        )

        /**
         * 匹配
         */
        fun onMatch(
            view: View,
            position: Int,
            data: MSurveyCase
        )

        /**
         * 填报
         */
        fun onFill(
            view: View,
            position: Int,
            data: MSurveyCase
        )

        /**
         * 加载更多
         */
        fun onLoadMore()

        /**
         * 详情
         */
        fun onDetails(view: View, position: Int, data: MSurveyCase)

        /**
         * 删除
         */
        fun onDel(view: View, position: Int, data: MSurveyCase)
    }

    /**
     * Status codes are strings and are compared against MSurveyCase.status with ==.
     */
    companion object {
        /**
         * 新建，待上传
         */
        const val NEW_CREATE_STATUS = "1"

        /**
         * 未填报，待填报（待上传，已上传）
         */
        const val UN_FILL_STATUS = "2"

        /**
         * 被退回，重新填报（待上传，已上传）
         */
        const val RE_FILL_STATUS = "3"

        /**
         * 已完成
         */
        const val DONE_STATUS = "4"
    }
}

/*
 * Lists ReportDamageDetailed rows plus a single load-more footer, and the footer exists only while
 * the list is non-empty. getItemViewType returns a layout id, which onCreateViewHolder inflates
 * directly. Each row is styled by its status string. Finish, back and delete first go through a
 * confirmation dialog, while fill, select and details call Callback at once. A footer click calls
 * onLoadMore, and the caller is then expected to add rows with addData and report the end with
 * setHasMore, which rebinds the footer at the last position.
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

class ReportedDamageAdapter(private val tab: String, private val activity: Activity,
                            private val callback: Callback) :
  RecyclerView.Adapter<ReportedDamageAdapter.ViewHolder>() {
  /**
   * getData returns this same list object, and updateAllData swaps in the caller's list without
   * copying, so outside changes to either reach the adapter without any notify call.
   */
  private var list: ArrayList<ReportDamageDetailed> = arrayListOf()
  /**
   * This starts as true, so the footer offers "load more" until setHasMore(false) is called.
   */
  private var hasMore = true
  fun getData() = list

  fun setHasMore(hasMoreData: Boolean) {
    // The early return skips rebinding the footer when nothing changed. Otherwise the footer,
    // always the last position, is redrawn.
    if (hasMore == hasMoreData) {
      return
    }
    hasMore = hasMoreData
    notifyItemChanged(itemCount - 1)
  }

  /**
   * Copies into the existing list, unlike updateAllData, which adopts the passed list itself.
   */
  fun setData(data: List<ReportDamageDetailed>) {
    list.clear()
    list.addAll(data)
    notifyDataSetChanged()
  }

  fun updateData(data: ReportDamageDetailed, position: Int) {
    // The row is replaced only when CollectionUtils.canOperations accepts the position, so other
    // indices are ignored.
    if (CollectionUtils.canOperations(list, position)) {
      list[position] = data
      notifyItemChanged(position)
    }
  }

  fun updateAllData(data: ArrayList<ReportDamageDetailed>) {
    this.list = data
    notifyDataSetChanged()
  }

  fun addData(data: List<ReportDamageDetailed>) {
    // New rows go in before the footer: with 5 items and a footer, itemCount is 6 and insertion
    // starts at 5. On an empty list the footer comes with the first rows, so it is inserted too.
    val positionStart = itemCount - getFooterCount()
    val itemCount = data.size + if (list.isEmpty() && data.isNotEmpty()) 1 else 0 //刚加的行数
    list.addAll(data) //把数据加进来
    notifyItemRangeInserted(positionStart, itemCount)
    // If rows already existed, the footer has moved to list.size and is rebound. For example, 5
    // old rows plus 3 new ones put the footer at 8.
    if (positionStart > 0) {
      notifyItemChanged(list.size)
    }
  }

  fun canAllSelect(): Boolean = ReportedDamageUtils.canAllSelectData(tab, list)

  /**
   * An empty list has no footer, so it shows nothing at all.
   */
  private fun getFooterCount() = if (list.isNotEmpty()) 1 else 0

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))


  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Any position at or past list.size is the footer, matching getItemViewType.
    if (position >= list.size) {
      holder.bindFooter()
    } else {
      val data = list[position]
      holder.bindSimple(position, data)
    }
  }

  override fun getItemViewType(position: Int) = if (position >= list.size) R.layout.layout_load_more_item else
    com.mellano.module_reported_damage.R.layout.item_reported_damage

  override fun getItemCount(): Int =
    list.size + getFooterCount()

  private fun dialog(type: ActionType, view: View, position: Int, data: ReportDamageDetailed) {
    // FINISH_REPORT_DAMAGE gets its own text, and every other type starts with the delete text.
    // BACK then replaces it with its own text.
    var content = if (type == ActionType.FINISH_REPORT_DAMAGE) {
      "您确定要完成报损？"
    } else {
      "您确定删除此案件报损？"
    }
    if (type == ActionType.BACK) {
      content = "您确定退回此案件报损？"
    }
    val dialog = ToastDialog(activity)
    dialog.setDialogListener(object : IDialogCallback {
      // The callback runs only on confirm. Cancelling calls nothing.
      override fun onSureClick(obj: Any) {
        when (type) {
          ActionType.FINISH_REPORT_DAMAGE -> callback.onFinish(view, position, data)
          ActionType.BACK -> callback.onBack(view, position, data)
          ActionType.DEL -> callback.onDel(view, position, data)
        }
      }
    })
    dialog.showDialog(DialogConfig.Builder().setContent(content).setCancel("取消").build())
  }

  enum class ActionType {
    FINISH_REPORT_DAMAGE,
    BACK,
    DEL
  }

  interface Callback {
    fun onFill(view: View, position: Int, data: ReportDamageDetailed)
    fun onFinish(view: View, position: Int, data: ReportDamageDetailed)
    fun onBack(view: View, position: Int, data: ReportDamageDetailed)
    fun onDel(view: View, position: Int, data: ReportDamageDetailed)
    fun onSelect(view: View, position: Int, data: ReportDamageDetailed)
    fun onDetails(data: ReportDamageDetailed)
    fun onLoadMore()
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindFooter() {
      val footerBinding = LayoutLoadMoreItemBinding.bind(itemView)
      val footText = footerBinding.tvText
      if (hasMore) {
        // Clicking switches the text to the loading state before calling onLoadMore. The text
        // changes again only when the footer is rebound.
        footText.antiShakeClickListener { _ ->
          footText.setText(R.string.common_click_load_ing)
          callback.onLoadMore()
        }
        footText.setText(R.string.common_click_load_more)
      } else {
        // The listener is cleared so a footer without more data does not keep a click from an
        // earlier bind.
        footText.setOnClickListener(null)
        footText.setText(R.string.common_load_complete)
      }
    }

    fun bindSimple(position: Int, data: ReportDamageDetailed) {
      val binding = ItemReportedDamageBinding.bind(itemView)
      binding.slideLayout.reset()
      var people = activity.resources.getString(R.string.reported_info_people)
      var name: String = data.reportPerson
      var phone: String? = data.phone
      // Status "2" shows the survey user's title, name and phone instead of the reporter's.
      if ("2" == data.status) {
        people = activity.resources.getString(R.string.reported_info_survey)
        name = data.surveyUserName
        phone = data.surveyUserPhone
      }
      var textStatus = ""
      var stateTextColor = ""
      var textBackColor = ""
      // "0" and "3" show the actions, and fill reads "continue" for "0" and "back" for "3". "1"
      // and "2" are done, and "-1" is returned. Any other status leaves the three strings empty
      // and does not touch actionLayout's visibility.
      if (("0" == data.status) || ("3" == data.status)) {
        binding.actionLayout.visibility = View.VISIBLE
        binding.fill.text = if ("0" == data.status) "继续填报" else "退回"
        binding.finish.visibility = View.VISIBLE
        textStatus = "待报损"
        textBackColor = "#332C68FF"
        stateTextColor = "#2C68FF"
      } else if (("1" == data.status) || ("2" == data.status)) {
        binding.actionLayout.visibility = View.GONE
        textStatus = "已报损"
        textBackColor = "#332C68FF"
        stateTextColor = "#2C68FF"
      } else if ("-1" == data.status) {
        binding.actionLayout.visibility = View.GONE
        textStatus = "已退回"
        textBackColor = "#33FF8F1F"
        stateTextColor = "#FF8F1F"
      }
      binding.address.setLeftRightContent(data.address)
      binding.address.setStatus(textStatus, textBackColor, stateTextColor)
      binding.zh.setContent(data.stake)
      binding.occurTime.setContent(data.occurTime)
      binding.occurReason.setContent(data.occurReason)
      binding.people.setTitle(people)
      binding.people.setContent(name)
      binding.people.setSubContent(phone)
      binding.people.setSubContentClickListener {
        // This dials the phone chosen above, so for status "2" it is the survey user's number.
        JumpSystemPageUtils.dialPhone(activity, false, phone)
      }

      binding.ivCheck.visibility = if (ReportedDamageUtils.canSelectData(tab, data)) View.VISIBLE else View.GONE
      // This second assignment is the one that takes effect. A row that cannot be selected gets an
      // INVISIBLE checkbox, which keeps its space.
      binding.ivCheck.visibility = if (!ReportedDamageUtils.canSelectData(tab, data)) View.INVISIBLE else View.VISIBLE
      binding.ivCheck.isSelected = data.isSelect
      // The position is captured at bind time and passed to the callback as it was then.
      binding.ivCheck.antiShakeClickListener { view ->
        callback.onSelect(view, position, data)
      }
      binding.fill.antiShakeClickListener { view ->
        if ("0" == data.status) {
          callback.onFill(view, position, data)
        } else {
          dialog(ActionType.BACK, view, position, data)
        }
      }
      binding.finish.antiShakeClickListener { view ->
        dialog(ActionType.FINISH_REPORT_DAMAGE, view, position, data)
      }

      // The form and the arrow both open the details.
      binding.form.antiShakeClickListener { callback.onDetails(data) }
      binding.arrowImg.antiShakeClickListener { callback.onDetails(data) }
      // Whether delete is offered comes from ReportedDamageUtils.canDelData, and deleting also
      // needs confirmation.
      binding.del.layout2.visibility = if (ReportedDamageUtils.canDelData(data)) View.VISIBLE else View.GONE
      binding.del.layout2.antiShakeClickListener { view ->
        dialog(ActionType.DEL, view, position, data)
      }
    }
  }
}

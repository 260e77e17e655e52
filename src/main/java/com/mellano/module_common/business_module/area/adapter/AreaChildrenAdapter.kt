/*
 * Lists areas whose offline route data can be downloaded, each row offering download or delete
 * and, once downloaded, an on/off switch. A tap picks a Type from the row's state as it was at
 * bind time. showDialog then builds a confirmation message for that Type, and the matching
 * Callback method runs only after the user confirms. Nothing here writes to an AreaTree, so icons
 * change only after the caller updates the data and the rows are bound again.
 */
package com.mellano.module_common.business_module.area.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.business_module.area.entity.AreaTree
import com.mellano.module_common.databinding.ItemAreaChildrenBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.peldavio.app.basics.utils.network.NetWorkUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.toast.ToastDialog

class AreaChildrenAdapter(private val activity: Activity, val callback: Callback) : RecyclerView.Adapter<AreaChildrenAdapter.ViewHolder>() {

    /**
     * 外部回调（特定方法不实现）
     */
    interface Callback {
        /**
         * 下载
         */
        fun onDown(view: View, position: Int, areaTree: AreaTree) {}

        /**
         * 删除
         */
        fun onDel(view: View, position: Int, areaTree: AreaTree) {}

        /**
         * 开关
         */
        fun onSwitch(view: View, position: Int, areaTree: AreaTree, on: Boolean) {}

    }

    /**
     * Holds the caller's list object, which addData replaces without copying.
     */
    private var list = ArrayList<AreaTree>()

    fun addData(data:ArrayList<AreaTree>){
        list = data;
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSimple(position, list[position])
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_area_children
    }

    override fun getItemCount(): Int {
        return list.size;
    }

    inner class ViewHolder (itemView: View) :  RecyclerView.ViewHolder(itemView) {

        fun bindSimple(position: Int, data: AreaTree) {
            val binding = ItemAreaChildrenBinding.bind(itemView);
            binding.areaTextView.text = StringUtils.replaceNullHorizontalLine(data.name);
            //是否被打开了
            val switchOn = data.isSwitchOn
            //是否下载过
            val hasDown = data.isHasDown
            //下载的是垃圾桶
            val actionIcon = if(hasDown) R.drawable.icon_delete_gray else R.drawable.icon_down
            // The switch shows as selected when isSwitchOn is true, and the switch area is visible
            // only for areas already downloaded.
            binding.switchImage.isSelected = switchOn
            binding.switchLayout.visibility = if(hasDown) View.VISIBLE else View.GONE
            binding.actionImage.setImageResource(actionIcon)

            // switchOn is captured at bind time, so a row bound with switchOn true asks for
            // SWITCH_OFF, and one bound with false asks for SWITCH_ON.
            binding.switchLayout.antiShakeClickListener {
                val type = if(switchOn) Type.SWITCH_OFF else Type.SWITCH_ON
                showDialog(type, it, position, data)
            }

            // The action button means delete when hasDown is true and download otherwise, matching
            // the trash or download icon set above.
            binding.actionLayout.antiShakeClickListener {
                val type = if(hasDown) Type.DEL else Type.DOWN
                showDialog(type, it, position, data)
            }
        }

    }

    /**
     * 类型
     */
    enum class Type{
        //下载
        DOWN,
        //删除
        DEL,
        //开关
        SWITCH_ON,
        SWITCH_OFF
    }

    /**
     * Builds a prompt for the given Type and opens a confirm dialog. The callback is invoked only
     * from onSureClick, so cancelling calls nothing.
     */
    private fun showDialog(type: Type, view: View, position: Int, data: AreaTree) {
        var content = ""
        // When StringUtils.isEmpty reports the name as empty, a fixed word stands in for it;
        // otherwise the name is padded with a space on each side to fit the sentence.
        val areaName = if(StringUtils.isEmpty(data.name)) "此" else  " ${data.name} "
        if(type == Type.DEL)  content = "您确定要删除${areaName}离线路线数据？"
        else if(type == Type.DOWN) content = "您确定要下载${areaName}离线路线数据？"
        else if(type == Type.SWITCH_ON) content = "您确定要开启${areaName}离线路线数据？"
        else if(type == Type.SWITCH_OFF) content = "您确定要禁用${areaName}离线路线数据？"
        val isWifi = NetWorkUtils.isWifi(activity)
        // Only DOWN on a non-Wi-Fi connection replaces the prompt with a data-charge warning; the
        // other types keep their message on any network.
        if(type == Type.DOWN && !isWifi) content = "当前不是WIFI网络，下载${areaName}离线数据包将产生流量费用(具体资费情况，咨询当地运营商)，确认是否继续下载？"
        val dialog = ToastDialog(activity)
        dialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(any: Any) {
                // SWITCH_ON and SWITCH_OFF both go to onSwitch, with true or false as the
                // requested new state.
                when (type) {
                    Type.DOWN -> callback.onDown(view, position, data)
                    Type.DEL -> callback.onDel(view, position, data)
                    Type.SWITCH_ON -> callback.onSwitch(view, position, data, true)
                    Type.SWITCH_OFF -> callback.onSwitch(view, position, data, false)
                }
            }
        })
        dialog.showDialog(
            DialogConfig.Builder()
                .setContent(content)
                .setCancel("取消")
                .build()
        )
    }

}

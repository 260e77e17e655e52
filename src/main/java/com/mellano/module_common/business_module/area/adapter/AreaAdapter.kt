/*
 * Shows a list of top-level areas, each with a collapsible nested list whose rows
 * AreaChildrenAdapter draws. addData or clearData swaps the backing list and redraws everything.
 * Each bind reads the row's AreaTree to set the name, the expand label and whether the nested list
 * is visible. Download, delete and switch actions from nested rows are passed unchanged to this
 * adapter's callback.
 */
package com.mellano.module_common.business_module.area.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.business_module.area.entity.AreaTree
import com.mellano.module_common.databinding.ItemAreaBinding
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils

class AreaAdapter(private val activity: Activity, val callback: AreaChildrenAdapter.Callback) :
    RecyclerView.Adapter<AreaAdapter.ViewHolder>() {

    /**
     * Holds the caller's list object rather than a copy, and addData or clearData replaces it
     * wholesale.
     */
    private var list = ArrayList<AreaTree>()

    fun addData(data:ArrayList<AreaTree>){
        // Stores the passed reference, so edits the caller later makes to that list appear at the
        // next redraw.
        list = data;
        notifyDataSetChanged();
    }

    fun clearData(){
        list = ArrayList();
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the layout resource id that getItemViewType returns, so it can be inflated
        // directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSimple(position, list[position])
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_area
    }

    override fun getItemCount(): Int {
        return list.size;
    }

    inner class ViewHolder (itemView: View) :  RecyclerView.ViewHolder(itemView) {

        fun bindSimple(position: Int, data: AreaTree) {
            val binding = ItemAreaBinding.bind(itemView);
            val view = binding.view;
            // The divider view is shown only on the first row.
            view.visibility = if(position == 0) View.VISIBLE else View.GONE
            binding.areaTextView.text = StringUtils.replaceNullHorizontalLine(data.name);
            binding.expandTextView.text = if(data.isExpand) {"收起"} else{"展开"};
            val recyclerView = binding.recyclerView
            recyclerView.visibility = if(data.isExpand) View.VISIBLE else View.GONE
            // Toggles the label and the nested list at once, then flips isExpand on the shared
            // AreaTree so a later rebind of this row keeps the same state.
            binding.layout_2.setOnClickListener {
                if (AntiShakeUtils.isInvalidClick(it)) {
                    return@setOnClickListener
                }
                if(data.isExpand){
                    binding.expandTextView.text = "展开";
                    binding.recyclerView.visibility = View.GONE
                } else{
                    binding.expandTextView.text = "收起";
                    binding.recyclerView.visibility = View.VISIBLE
                }
                data.isExpand = !data.isExpand;
            }
            var children = data.children
            // An area with no children gets a one-item list holding the area itself, so its own
            // download or delete row still appears.
            if( !CollectionUtils.listHasValue(children) || children == null ){
                children = ArrayList()
                children.add(data)
            }
            // A new child adapter is built on every bind, and it forwards each action unchanged to
            // the outer callback.
            val adapter = AreaChildrenAdapter(activity, object : AreaChildrenAdapter.Callback {
              override fun onDown(view: View, position: Int, areaTree: AreaTree) {
                callback.onDown(view, position, areaTree)
              }

              override fun onDel(view: View, position: Int, areaTree: AreaTree) {
                callback.onDel(view, position, areaTree)
              }

              override fun onSwitch(view: View, position: Int, areaTree: AreaTree, on: Boolean) {
                callback.onSwitch(view, position, areaTree, on)
              }
            })
            binding.recyclerView.adapter = adapter
            adapter.addData(children)

        }

    }


}

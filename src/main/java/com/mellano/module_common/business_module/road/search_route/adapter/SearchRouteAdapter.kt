/*
 * Shows search-route results as a RecyclerView list, with one load-more footer row after them
 * whenever the list is non-empty. Callers replace all rows with setData, append a page with
 * addData, and report with setHasMore whether more pages exist. A position below list.size binds a
 * route; the position after the last route binds the footer. Each row type's layout id doubles as
 * its view type, so onCreateViewHolder inflates it directly. Row and footer taps reach the
 * Callback through the debounced click listener.
 */
package com.mellano.module_common.business_module.road.search_route.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo
import com.mellano.module_common.databinding.ItemSearchRouteBinding
import com.mellano.module_common.databinding.LayoutLoadMoreItemBinding
import com.mellano.module_common.extention.antiShakeClickListener

class SearchRouteAdapter(private val callback: Callback) :
    RecyclerView.Adapter<SearchRouteAdapter.ViewHolder>() {
    /**
     * Holds the route rows; itemCount is this size plus the footer.
     */
    private var list: ArrayList<SearchRouteInfo> = arrayListOf()

    /**
     * Read when the footer binds: true shows a clickable load-more prompt, false shows the
     * finished label.
     */
    private var hasMore = true

    fun setHasMore(hasMoreData: Boolean) {
        // Returns early only when the flag is unchanged and no rows exist. Otherwise it stores the
        // flag and rebinds the last position, which is the footer whenever rows exist.
        if (hasMore == hasMoreData && footerCount == 0) {
            return
        }

        hasMore = hasMoreData
        notifyItemChanged(itemCount - 1)
    }

    fun setData(data: List<SearchRouteInfo>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<SearchRouteInfo>) {
        // New rows go where the footer sits now. With 5 rows plus the footer, itemCount is 6, sub
        // is 5, and the footer moves after the added rows. On an empty list the footer comes with
        // the first rows, so it is inserted too.
        val sub = itemCount - footerCount
        list.addAll(data)
        notifyItemRangeInserted(sub, data.size + if (sub == 0 && data.isNotEmpty()) 1 else 0)
    }

    /**
     * Is 1 whenever any row exists, so an empty list shows no footer at all.
     */
    private val footerCount: Int get() = if (list.isNotEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= list.size) {
            holder.bindFooter()
        } else {
            list[position].let { holder.bindSimple(it) }
        }
    }

    override fun getItemViewType(position: Int): Int = if (position >= list.size) {
        R.layout.layout_load_more_item
    } else {
        R.layout.item_search_route
    }

    override fun getItemCount(): Int = list.size + footerCount


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindFooter() {
            LayoutLoadMoreItemBinding.bind(itemView).apply {
                with(tvText) {
                    if (hasMore) {
                        // A tap switches the footer text to the loading string before asking the
                        // callback for the next page. The text stays that way until the footer is
                        // bound again.
                        antiShakeClickListener {
                            setText(R.string.common_click_load_ing)
                            callback.onLoadMore()
                        }
                        setText(R.string.common_click_load_more)
                    } else {
                        // Clears the listener because a recycled footer view may still carry the
                        // load-more click from an earlier bind.
                        setOnClickListener(null)
                        setText(R.string.common_load_complete)
                    }
                }
            }
        }

        fun bindSimple(data: SearchRouteInfo) {
            ItemSearchRouteBinding.bind(itemView).apply {
                content.text = data.info
                layout.antiShakeClickListener { v ->
                    callback.onItemClick(v, data)
                }
            }
        }
    }

    interface Callback {
        fun onItemClick(view: View, routeInfo: SearchRouteInfo)
        fun onLoadMore()
    }
}

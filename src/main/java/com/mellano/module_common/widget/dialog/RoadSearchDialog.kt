/*
 * A bottom dialog for searching and paging through road or route records and picking one or more
 * of them. When it is set up, it wires the list adapter and buttons and loads page 1. The search
 * button resets the page counter and reloads, and the adapter's onLoadMore requests the next page.
 * The no-argument loadData reads the keyword and shows a loading state, then hands off to the
 * overload that picks a model query by searchType. Tapping an item toggles its isSelected flag and
 * passes every selected record in the adapter list to the callback.
 */
package com.mellano.module_common.widget.dialog

import android.app.Activity
import android.webkit.ValueCallback
import androidx.core.view.isVisible
import com.mellano.module_common.adapter.CommonListAdapter
import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute
import com.mellano.module_common.business_module.road.search_route.model.RoadRouteModel
import com.mellano.module_common.databinding.DialogRoadSearchBinding
import com.mellano.module_common.databinding.ItemRoadSearchBinding
import com.mellano.module_common.extention.antiShakeClickListener
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.BaseDialog
import com.peldavio.app.dialog.widget.DialogConfig
import com.garbelix.network.api.imp.INetworkCallback
import com.garbelix.network.okhttp.entity.imp.PageListResult

/**
 * describe:  搜索框
 */
class RoadSearchDialog(
    activity: Activity,
    private var keyword: String = "",
    private val searchType: SearchType = SearchType.OUT_SIDE_ROAD/*搜索类型*/,
    private val singleSelect:Boolean = false/*是否单选*/,
    private val callback: ValueCallback<MutableList<MRoadRoute>>
) :
    BaseDialog(activity, com.dialog.widget.R.style.custom_bottom_dialog), CommonListAdapter.Callback<MRoadRoute> {

    enum class SearchType {
        IN_SIDE_ROAD,
        OUT_SIDE_ROAD,
        BOTH_SIDE_ROAD,
        COLLECTED_BOTH_SIDE_ROAD,
        IN_ROUTE
    }

    private lateinit var binding: DialogRoadSearchBinding

    private val model: RoadRouteModel by lazy {
        RoadRouteModel()
    }

    private val adapter: CommonListAdapter<MRoadRoute> by lazy {
        CommonListAdapter(this)
    }

    /**
     * Last requested page: it starts at 1, the search button resets it to 1, and it is incremented
     * before each load-more request.
     */
    private  var page = 1

    /**
     * When false, the search field and button are hidden and the constructor keyword is never
     * overwritten. It takes effect only when setDialogData next runs.
     */
    private var isShow = true

    /**
     * Read on every item bind, so a change shows only on rows bound afterwards.
     */
    private var isShowSelect = true
    fun setSearchShow(show: Boolean) {
        isShow = show
    }
    fun setSelectShow(show: Boolean) {
        isShowSelect = show
    }

    override fun setDialogContentView() {
        binding = DialogRoadSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowWidth(window)
    }

    override fun setDialogData(config: DialogConfig?) {

        binding.etSearch.isVisible = isShow
        binding.btnSearch.isVisible = isShow

        binding.listView.adapter = adapter

        binding.flClose.antiShakeClickListener {
            dismissDialog()
        }

        binding.btnSearch.antiShakeClickListener {
            page = 1
            loadData(page)
        }

        loadData()

    }

    /**
     * 加载数据
     */
    private fun loadData(
        page: Int = 1,
        pageSize: Int = 10,
    ) {
        // Page 1 covers the list with the loading overlay, while later pages use the adapter's
        // load-more footer instead.
        if (page == 1) {
            binding.flLoadingLayout.isVisible = true
        } else {
            adapter.autoLoadingMoreUi()
        }
        // The field text is stored into keyword, so later load-more requests reuse the text from
        // this request.
        if (isShow){
            keyword = binding.etSearch.text.toString()
        }
        loadData(keyword, page, pageSize) { result, error ->
            binding.flLoadingLayout.isVisible = false
            // A null result, such as after an error, only hides the overlay and leaves the list
            // and the empty view unchanged.
            result?.apply {
                // Page 1 replaces the list and later pages append to it, so ten rows on page 1
                // plus ten on page 2 give twenty.
                if (page == 1) {
                    adapter.setData(this.list)
                } else {
                    adapter.addData(this.list)
                }
                adapter.isLastPage(this.isLastPage)

                // The empty view depends on the whole accumulated list, not just the page that was
                // just loaded.
                binding.flEmptyData.isVisible = adapter.list.isEmpty()
            }
        }
    }

    private fun loadData(
        keyword: String,
        page: Int,
        pageSize: Int,
        callback: INetworkCallback<PageListResult<MRoadRoute>>
    ) {
        when (searchType) {
            SearchType.IN_SIDE_ROAD -> {
                model.getInSideRoadList(keyword, page, pageSize, callback)
            }

            SearchType.OUT_SIDE_ROAD -> {
                model.getOutSideRoadList(keyword, page, pageSize, callback)
            }

            SearchType.BOTH_SIDE_ROAD -> {
                model.getBothSideRoadList(keyword, page, pageSize, callback)
            }

            SearchType.COLLECTED_BOTH_SIDE_ROAD -> {
                model.getCollectedBothSideRoadList(keyword, page, pageSize, callback)
            }

            SearchType.IN_ROUTE -> {
                model.getRouteList(keyword, page, pageSize, callback)
            }

            else -> {}
        }
    }

    override fun getItemLayoutId(): Int {
        return com.mellano.module_common.R.layout.item_road_search
    }

    override fun onBindViewHolder(holder: CommonListAdapter.VH, data: MRoadRoute, position: Int) {

        val binding = ItemRoadSearchBinding.bind(holder.itemView)

        binding.flCheck.isVisible = isShowSelect
        // Falls back to lxmc and ldbm only when both routeName and routeCode are empty. If just
        // one of them is set, the other is shown as is.
        binding.tvTitle.text =
            if (StringUtils.isEmpty(data.routeName) &&
                StringUtils.isEmpty(data.routeCode)
            ) {
                "${data.lxmc}  ${data.ldbm}"
            } else {
                "${data.routeName}  ${data.routeCode}"
            }


        var currentQdzh = data.qdzh
        var currentZdzh = data.zdzh

        // If either pile number is non-empty, both replace qdzh and zdzh, so a start with an empty
        // end shows an empty end.
        if (!StringUtils.isEmpty(data.startPileNumber) ||
            !StringUtils.isEmpty(data.endPileNumber)
        ) {
            currentQdzh = data.startPileNumber
            currentZdzh = data.endPileNumber
        }

        binding.tvZh.text = data.getRangeZhText(currentQdzh, currentZdzh)

        binding.ivCheck.isSelected = data.isSelected

        binding.root.antiShakeClickListener {
            val selected = !data.isSelected
            data.isSelected = selected

            binding.ivCheck.isSelected = data.isSelected

            // Clears every flag, then reapplies the toggled value, leaving at most one item
            // selected. Tapping the selected item leaves none selected and still dismisses.
            if (singleSelect){
                adapter.list.forEach {
                    it.isSelected = false
                }

                data.isSelected = selected

                adapter.notifyVisibleChanged()
                dismissDialog()
            }

            // Collects selections across all loaded pages. The callback is skipped when nothing is
            // selected, so deselecting the last item sends no update.
            val collect = adapter.list.filter {
                it.isSelected
            }

            if (collect.isNotEmpty()) {
                callback.onReceiveValue(collect as MutableList<MRoadRoute>?)
            }
        }
    }

    override fun onLoadMore() {
        // Prefix increment stores the new page before the request, so page advances even if that
        // request fails.
        loadData(++page)
    }

}

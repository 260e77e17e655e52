/*
 * Shows a paged, searchable list of geological disaster risk warnings that can be filtered by
 * disaster type through a wheel popup. Search, type choice and load-more all go through loadData,
 * which stores the query in curSearch and requests one page with the current disasterTypeCode.
 * Page 1 replaces the adapter's rows and later pages are appended, so page is reset to 1 before
 * each new query or filter.
 */
package com.mellano.module_risk_warning.fragment

import android.os.Bundle
import android.view.View

import com.mellano.module_common.ui.fragment.CommonListWithBarFragment
import com.mellano.module_risk_warning.RiskWarningUtils
import com.mellano.module_risk_warning.adapter.RiskWarningAdapter
import com.mellano.module_risk_warning.model.RiskWarningModel
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity

/**
 * @类说明：地质灾害风险查看
 * <p>
 */
class RiskWarningFragment : CommonListWithBarFragment(), RiskWarningAdapter.Callback {

    /**
     * This is kept even though it is empty: RiskWarningServiceImpl evaluates
     * RiskWarningFragment.javaClass, which names this companion object, so that expression would
     * not compile without it.
     */
    companion object {

    }

    private val adapter by lazy {
        RiskWarningAdapter(
            this
        )
    }
    private val model by lazy { RiskWarningModel() }

    /**
     * 灾害类型
     */
    private var disasterTypeWheel: SingleWheel? = null
    /**
     * The list is read once when the fragment is created, and if it is empty the type popup is
     * never shown.
     */
    private var disasterTypeList: ArrayList<WheelEntity> =
        RiskWarningUtils.getDisasterTypeList() // 灾害类型列表
    private var disasterType = "全部"
    private var disasterTypeCode: String = ""

    override fun setNavigationBarBackImage(): Int {
        return com.mellano.module_common.R.drawable.icon_main
    }

    override fun initListFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding.recyclerView.setAdapter(adapter)
        initNavigationBarSearch(view, "全部")
        setNavigationBarSearchHint("请输入区县名称/灾害原因/预警等级")
        // The wheel is created here because it needs mContext, and before this runs
        // selectDisasterType returns without doing anything.
        disasterTypeWheel = SingleWheel(mContext)
        disasterTypeWheel!!.setWheelViewBaseData("选择预警类型")
    }

    override fun onNavigationBarSearchScreen(search: String?) {
        selectDisasterType()
    }

    override fun onNavigationBarSearchSearch(search: String) {
        page = 1
        loadData(search)
    }

    override fun onFirstResume() {
        loadData("")
    }

    override fun onLoadMore() {
        page++
        loadData(curSearch)
    }

    /**
     * 选择灾害类型
     */
    private fun selectDisasterType() {
        if (disasterTypeWheel == null) {
            return
        }

        if (CollectionUtils.listHasValue(disasterTypeList)) {
            disasterTypeWheel!!.setWheelViewData(
                disasterTypeList, disasterType,
                object : BasePopupWindow.IWheelCallBack {
                    override fun onSingleSuccess(value: String, ob: Any) {
                        if (!StringUtils.isEmpty(value)) {
                            // Picking the label that is already selected does nothing, so it
                            // causes no duplicate reload from page 1.
                            if (value == disasterType) {
                                return
                            }

                            disasterType = value
                            // The chosen object's toString becomes the code sent to the model,
                            // while value stays as the displayed label.
                            disasterTypeCode = ob.toString()
                            setNavigationBarSearchScreen(value)
                            page = 1
                            loadData(curSearch)
                        }
                    }
                }
            )
            disasterTypeWheel?.showPopupWindow(binding.root)
        }
    }

    /**
     * 获取数据
     *
     * @param queryString 搜索内容
     */
    private fun loadData(queryString: String) {
        // Only a first-page request calls loadStatus; load-more requests skip it.
        if (page == 1) {
            loadStatus()
        }
        curSearch = queryString
        // The page is checked when the result arrives. For example, a page 3 result is appended
        // after pages 1 and 2, and setHasMore turns false once the model marks the last page.
        model.getList(disasterTypeCode, queryString, page, size) { result, msg ->
            if (page == 1) {
                adapter.setData(result.list)
            } else {
                adapter.addData(result.list)
            }
            adapter.setHasMore(!result.isLastPage)
            // The empty state depends on whether any rows are shown, so an empty later page keeps
            // the earlier pages visible.
            dataStatus(msg, adapter.itemCount > 0)
        }
    }


}

/*
 * Drives a paged re-survey list. A subclass calls loadData with a status filter and search text.
 * The model's callback turns the result into a page object. updateData then replaces or appends
 * adapter rows according to the page field. curStatus and curSearch keep the last query so
 * onLoadMore can repeat it for the next page. binding must be set in initFragmentView before any
 * load runs.
 */
package com.mellano.module_disaster_re_survey.ui.fragment.list

import android.os.Bundle
import android.view.View
import com.amap.api.maps.model.LatLng
import com.mellano.module_common.GlobalSingleton
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_disaster_re_survey.adapter.DisasterReSurveyAdapter
import com.mellano.module_disaster_re_survey.entity.DisasterReSurvey
import com.mellano.module_disaster_re_survey.model.DisasterReSurveyModel
import com.mellano.module_disaster_re_survey.ui.fragment.details.DisasterReSurveyDetailsFragment
import com.mellano.module_disaster_re_survey.ui.fragment.editor.DisasterReSurveyEditorFragment
import com.mellano.module_map.MapUtil
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.garbelix.network.okhttp.entity.imp.PageListResult

open class DisasterReSurveyBaseFragment : BusinessFragment(),
    DisasterReSurveyAdapter.Callback {
    private val tag = "DisasterReSurveyBaseFragment"
    private lateinit var binding: FragCommonListBinding
    private val model : DisasterReSurveyModel by lazy {
        DisasterReSurveyModel()
    }
    private val adapter: DisasterReSurveyAdapter by lazy {
        DisasterReSurveyAdapter(this)
    }
    /**
     * Page number of the latest request, starting at 1. Subclasses reset it for a new search,
     * onLoadMore increments it, and updateData reads it to choose between replacing and appending
     * rows.
     */
    protected var page = 1
    protected val size = 40
    protected var curSearch = ""
    protected var allStatus = ""//全部
    /**
     * Status filters are comma-separated codes passed to the model unchanged; unStatus covers
     * three codes and hasStatus one.
     */
    protected var unStatus = "0,1,3"//未复核
    protected var hasStatus = "2"//已复核
    /**
     * The filter of the last loadData call, reused by onLoadMore because that callback has no
     * status of its own.
     */
    private var curStatus = ""

    override fun getFragmentLayoutId(): Int = com.mellano.module_common.R.layout.frag_common_list

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragCommonListBinding.bind(it) }!!
        binding.recyclerView.adapter = adapter
    }

    protected fun loadData(status: String, search: String, page: Int, size: Int) {
        // Only the first page swaps the content for the loading view; later pages load while the
        // current rows stay visible.
        if (page == 1) {
            binding.load.loadingLayout.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        }
        curStatus = status
        curSearch = search
        model.getList(status,search,page,size){
            dataResult, error ->
            val resultList = PageListResult<DisasterReSurvey>()
            resultList.list = arrayListOf()
            resultList.isLastPage = true

            dataResult?.let {
                resultList.list = dataResult.list//设置数据
                resultList.isLastPage = dataResult.isLastPage
            }

            updateData(error,resultList)
        }

        LoggerUtils.logD(tag,"加载数据 status：$status search：$search")
    }

    /**
     * Uses the page field, not the page argument given to loadData. On error the rows and the
     * has-more flag stay unchanged. The empty layout shows only when page 1 returns no rows: page
     * 1 with 0 rows gives hasData false, while page 3 with 0 rows keeps the list visible.
     */
    private fun updateData(error: String,data: PageListResult<DisasterReSurvey>){
        if (StringUtils.isEmpty(error)){
            if (page == 1) adapter.setData(data.list)
            else adapter.addData(data.list)
            adapter.setHasMore(!data.isLastPage)
        } else toastError(error)
        val hasData = data.list.size > 0 || page > 1
        binding.load.loadingLayout.visibility = View.GONE
        binding.llContent.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.empty.loadingEmptyLayout.visibility = if (hasData) View.GONE else View.VISIBLE
        // A failed later page steps the page back, so the next load-more asks for it again.
        if (!StringUtils.isEmpty(error) && page > 1) page--
    }

    override fun onLoadMore() {
        // Advancing before the load makes updateData append the new rows rather than replace them.
        page++
        loadData(curStatus,curSearch,page,size)
    }

    override fun onReSurvey(view: View, position: Int, data: DisasterReSurvey) {
        DisasterReSurveyEditorFragment.show(view.context,data.locationId,data.caseNo,data.cs)
    }

    override fun onDetails(view: View, position: Int, data: DisasterReSurvey) {
        DisasterReSurveyDetailsFragment.show(view.context,data.locationId)
    }

    override fun onNavigation(lat: Double, lon: Double) {
        // Coordinates of zero or below are treated as unusable, and the user is told navigation
        // isn't possible.
        if (lat > 0 && lon > 0){
            // The start point is the global current position used as is, while the end point is
            // converted from WGS-84 to GCJ-02.
            val startLat = GlobalSingleton.getInstance().curGaoDeLat
            val startLon = GlobalSingleton.getInstance().curGaoDeLon
            val startLatLon = LatLng(startLat,startLon)//导航起点

            val endLatLon = MapUtil.GPS84ToGCJ02(lat,lon)//终点

            MapUtil.mapNavigation(mContext,startLatLon,endLatLon)
        } else toastInfo("经纬度有误，不可导航")
        LoggerUtils.logD(tag,"导航 lat：$lat lon：$lon")
    }
}

/*
 * Lists the insured road sections near a latitude and longitude, and opens the details screen for
 * a tapped one. show puts lat and lon into the arguments. initFragmentView reads them, attaches
 * the adapter and calls getData. getData shows the loading layout, asks RoadRouteModel.getLdInfo
 * for the sections, then shows either the filled list or the empty view. The fragment is the
 * adapter's Callback, so onItemClick passes the tapped section's ldbm to
 * InsuredRoadSectionDetailsFragment.show.
 */
package com.mellano.module_common.business_module.road

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.business_module.road.search_route.model.RoadRouteModel
import com.mellano.module_common.databinding.FragCommonListBinding
import com.mellano.module_common.entity.InsuredRoadSection
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils

class InsuredRoadSectionListFragment : BusinessFragment(), InsuredRoadSectionAdapter.Callback {

    companion object {
        fun show(con: Context, lat: Double, lon: Double) {
            val s = AppUtils.getClassPack(Companion::class.java)
                .plus(".InsuredRoadSectionListFragment")
            val bundle = Bundle()
            bundle.putDouble("lat", lat)
            bundle.putDouble("lon", lon)
            CommonContainFragActivity.show(con, s, "参保路段列表", bundle)
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_common_list
    }

    private lateinit var binding: FragCommonListBinding

    private val model = RoadRouteModel()
    /**
     * Lazy, so the adapter is built on first access in initFragmentView rather than when the
     * fragment is constructed.
     */
    private val adapter by lazy {
        InsuredRoadSectionAdapter(this)
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragCommonListBinding.bind(it) }!!
        val bundle = requireArguments()
        // Bundle.getDouble returns 0.0 for an absent key, so opening this fragment without show
        // would query at 0.0, 0.0.
        val lat = bundle.getDouble("lat")
        val lon = bundle.getDouble("lon")
        binding.recyclerView.adapter = adapter

        getData(lat, lon)
    }

    private fun getData(lat: Double, lon: Double) {
        // Loading state comes first: only the loading layout is visible until the model's callback
        // runs and hides it.
        binding.load.loadingLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.empty.loadingEmptyLayout.visibility = View.GONE

        model.getLdInfo(lat, lon) { list, s ->
            binding.load.loadingLayout.visibility = View.GONE
            // A null list shows the empty view with the text 暂无数据. A non-null but empty list still
            // shows the recycler view, which then has no rows.
            if (list != null) {
                adapter.setData(list)
                binding.recyclerView.visibility = View.VISIBLE
                binding.empty.loadingEmptyLayout.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.empty.loadingEmptyLayout.visibility = View.VISIBLE
                binding.empty.loadingEmptyTextView.text = "暂无数据"
            }
        }

    }

    // callback
    override fun onItemClick(data: InsuredRoadSection) {
        InsuredRoadSectionDetailsFragment.show(mContext, data.ldbm)
    }


}

/*
 * Shows a horizontal, scrolling list of survey video and image entries supplied by the host, or an
 * empty-state placeholder when there are none. The host stores the list with setData, and
 * initFragmentView reads it once while the view is built to fill the adapter and choose which view
 * is visible.
 */
package com.mellano.module_common.business_module.point_info.fragment.video_img

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.adapter.PointInfoVideoImgAdapter
import com.mellano.module_common.business_module.point_info.entity.SurveyData
import com.mellano.module_common.databinding.FragPointInfoVideoImgBinding
import com.mellano.module_common.ui.BusinessFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils

class PointInfoImgFragment : BusinessFragment() {

    private lateinit var binding: FragPointInfoVideoImgBinding

    /**
     * Held until the view is built; null means setData was never called, which ends in the empty
     * state.
     */
    private var list: List<SurveyData.VideoImgData.VideoImg>? = null

    private val adapter: PointInfoVideoImgAdapter by lazy {
        PointInfoVideoImgAdapter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_point_info_video_img
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = FragPointInfoVideoImgBinding.bind(view!!)

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter

        // The list is read only here, so setData must come before the view is created; a later
        // call changes the field but never reaches the adapter. A null or empty list hides the
        // RecyclerView and shows the placeholder text instead.
        if (this.list != null && CollectionUtils.listHasValue(list)) {
            adapter.addData(list!!)
            binding.recyclerView.visibility = View.VISIBLE
            binding.empty.loadingEmptyLayout.visibility = View.GONE
        } else {
            binding.empty.loadingEmptyLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.empty.loadingEmptyTextView.text = "暂无数据"
        }
    }

    /**
     * Only stores the reference; it neither touches the adapter nor refreshes the views.
     */
    fun setData(list: List<SurveyData.VideoImgData.VideoImg>) {
        this.list = list
    }
}

/*
 * Hosts the video-query main screen. It binds the layout, passes the map view and its controller
 * to MapDelegate, and passes the search bar and result list to VideoQuerySearchDelegate. Each
 * fragment lifecycle callback is forwarded to the map view, and the companion opens the screen
 * through PagerContainerActivity.
 */
package com.mellano.module_video_query

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_common.ui.activity.PagerContainerActivity
import com.mellano.module_map.MapDelegate
import com.mellano.module_video_query.databinding.FragVideoQueryMainBinding
import com.mellano.module_video_query.delegate.VideoQuerySearchDelegate

/**
 * 视频查询 - 主页
 */
internal class VideoQueryMainPager : BaseFragment() {

    /**
     * Set in initView. The lifecycle overrides below read it, so they depend on initView having
     * run first.
     */
    private lateinit var binding: FragVideoQueryMainBinding

    private val mapDelegate by lazy { MapDelegate() }

    /**
     * Lazy, so requireBaseActivity is called only when initView first uses the delegate, by which
     * point the fragment is attached.
     */
    private val searchDelegate by lazy { VideoQuerySearchDelegate(requireBaseActivity()) }

    override fun getLayoutId(): Int = R.layout.frag_video_query_main

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragVideoQueryMainBinding.bind(view)

        // 地图设置
        binding.mapView.onCreate(savedInstanceState)
        // Runs after mapView.onCreate, so the view already holds any restored state when the
        // delegate configures it.
        mapDelegate.setupMap(requireActivity(), binding.mapView, binding.mapController)

        // 查询设置
        searchDelegate.setup(binding)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * The map is destroyed together with the view, not the fragment, because the binding belongs
     * to the current view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView.onDestroy()
    }

    companion object {

        fun show(context: Context) {
            PagerContainerActivity.show(context, ModulePagers.MainPager)
        }
    }
}

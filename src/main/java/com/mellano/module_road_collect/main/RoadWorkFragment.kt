/*
 * Runs the work tab on a map. Tapping start passes the binding, the map and the route to
 * RoadWorkDelegate, and non-null location updates go to the same delegate. The step LiveData of
 * RoadViewModel decides what the back button does. A switch-layer entry toggles the
 * already-collected routes overlay through MapRoadExtraDelegate, and that delegate's callback
 * keeps the layer's selected state matching the load result.
 */
package com.mellano.module_road_collect.main

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.mellano.module_common.business_module.map.layer.SwitchLayer
import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.ui.fragment.CommonMapActionFragment
import com.mellano.module_road_collect.R
import com.mellano.module_road_collect.databinding.FragRoadWorkBinding
import com.mellano.module_road_collect.delegate.MapRoadExtraDelegate
import com.mellano.module_road_collect.delegate.RoadWorkDelegate
import com.mellano.module_road_collect.entity.RoadCollectStep
import com.mellano.module_road_collect.viewmodel.RoadViewModel

/**
 * @desc 作业
 */
class RoadWorkFragment : CommonMapActionFragment() {

    private lateinit var binding: FragRoadWorkBinding
    private val roadViewModel by viewModels<RoadViewModel>()
    private var roadInfo: MRoadRoute? = null
    override fun getLayoutId() = R.layout.frag_road_work

    /**
     * Stays null until the first step is observed, and until then back presses do nothing.
     */
    private var backIntercept: (() -> Unit)? = null

    /**
     * Built on first use; the host activity must be a BaseActivity or the cast throws.
     */
    private val roadWorkDelegate: RoadWorkDelegate by lazy {
        RoadWorkDelegate(requireActivity() as BaseActivity, roadViewModel)
    }

    private val roadExtraDelegate by lazy {
        MapRoadExtraDelegate(
            requireActivity() as BaseActivity,
            mapDelegate,
            object : MapRoadExtraDelegate.ICallback {
                // The layer is marked selected only when data came back, so an empty result leaves
                // it unselected.
                override fun loadSuccess(hasData: Boolean) {
                    if (hasData) {
                        toastSuccess("已采集路线数据加载成功")
                    } else {
                        toastInfo("已采集路线暂无数据")
                    }
                    setSwitchLayerSelect("已采集路线", hasData)
                }

                override fun hide() {
                    setSwitchLayerSelect("已采集路线", false)
                }

            })
    }

    override fun initActionMapView(view: View, savedInstanceState: Bundle?) {
        binding = FragRoadWorkBinding.bind(view)

        binding.btnStart.setOnClickListener {
            roadWorkDelegate.setup(binding, mapDelegate.aMap, roadInfo)
        }

        roadViewModel.step.observe(this) {
            // NONE, PREPARE_1 and EDITOR let back close the activity, while PREPARE_2, COLLECTING
            // and DONE show a toast instead.
            backIntercept = when (it) {
                RoadCollectStep.NONE,
                RoadCollectStep.PREPARE_1,
                RoadCollectStep.EDITOR -> {
                    { requireActivity().finish() }
                }
                else -> {
                    { toastInfo("采集中无法退出") }
                }
            }
        }

        // The callback is bound to the view lifecycle and always enabled, so it replaces the
        // default back handling while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            backIntercept?.invoke()
        }
    }

    override fun mapLocation(location: Location?) {
        // Null fixes are dropped before reaching the delegate.
        location ?: return
        roadWorkDelegate.initLocation(location)
    }

    override fun clearMap() {
        roadExtraDelegate.clear()
    }

    /**
     * Adds the collected-routes entry after the default layers, and its title must match the one
     * checked in onSwitchItemClick and the callback.
     */
    override fun setSwitchLayerList() = setSwitchLayerDefaultList().apply {
        add(SwitchLayer().apply {
            title = "已采集路线"
            resId = com.mellano.module_common.R.drawable.icon_road_extra
        })
    }

    override fun onSwitchItemClick(title: String) {
        super.onSwitchItemClick(title)
        // A selected layer is hidden and an unselected one is shown, and the callback then sets
        // the new selection.
        if (title == "已采集路线") {
            if (isSelect(title)) {
                roadExtraDelegate.hide()
            } else {
                roadExtraDelegate.show()
            }
        }
    }

    override fun showImg() = false

    override fun showVideo() = false
}

/*
 * Shows one saved road project on a map, with a panel whose four text fields are filled from it
 * and disabled, and buttons to leave or to save an update. The companion's forward packs the
 * entity and a local flag into a bundle and opens this page in the pager container. initView binds
 * the layout, runs initData to read those arguments, build the panel and draw the route line, then
 * sets up the map. The route comes either from shape points loaded through the model for local
 * roads, or from parsing and converting the entity's shape text otherwise. The lifecycle overrides
 * pass resume, pause, state saving and view destruction on to the map view.
 */
package com.mellano.module_road_collect.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_common.ui.activity.PagerContainerActivity
import com.mellano.module_db.entity.TRoadProject
import com.mellano.module_map.MapDelegate
import com.mellano.module_map.MapUtil
import com.mellano.module_road_collect.ModulePagers
import com.mellano.module_road_collect.R
import com.mellano.module_road_collect.databinding.FragRoadDetailBinding
import com.mellano.module_road_collect.databinding.LayoutRoadCollectPanelBinding
import com.mellano.module_road_collect.model.RoadCollectModel
import com.peldavio.app.view.widget.view.edittext.CustomNumberLetterInputFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoadDetailFragment : BaseFragment() {

    companion object {
        private const val KEY_ENTITY = "KEY_ENTITY"
        private const val KEY_IS_LOCAL = "KEY_IS_LOCAL"
        /**
         * Both arguments are stored under the private keys that initData reads back; isLocal
         * defaults to true, which selects the stored-points path.
         */
        fun forward(context: Context, road: TRoadProject, isLocal: Boolean = true) {
            val args = Bundle()
            args.putSerializable(KEY_ENTITY, road)
            args.putBoolean(KEY_IS_LOCAL, isLocal)
            PagerContainerActivity.show(context, ModulePagers.DETAIL, args)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_road_detail
    }

    lateinit var binding: FragRoadDetailBinding
    private val mapDelegate by lazy { MapDelegate() }

    /**
     * binding is assigned first because initData reaches the panel container and the map through
     * it; note that initData runs before mapView.onCreate here.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragRoadDetailBinding.bind(view)
        initData()
        binding.mapView.also { mapView ->
            mapView.onCreate(savedInstanceState)
            mapDelegate.setupMap(requireActivity(), mapView, null)
            mapView.map.apply {
                val myLocationStyle = MyLocationStyle()
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW) // 设置定位蓝点的Style
                setMyLocationStyle(myLocationStyle)
                // A location style is set, but the location layer stays disabled, so the user's
                // own position is not drawn.
                mapView.map.isMyLocationEnabled = false
                uiSettings.apply {
                    isCompassEnabled = false
                    isScaleControlsEnabled = false
                    isZoomControlsEnabled = false
                }
            }
        }
    }

    lateinit var road: TRoadProject
    var isLocal = true

    /**编辑线路*/
    private fun initData() {
        arguments?.let { bundle ->
            road = (bundle.getSerializable(KEY_ENTITY) as TRoadProject)
            isLocal = bundle.getBoolean(KEY_IS_LOCAL)

            // Clearing the container first means a repeat call leaves one panel, not two.
            binding.flContainer.removeAllViews()
            val panelView = View.inflate(activity, R.layout.layout_road_collect_panel, null)
            binding.flContainer.addView(panelView)
            val panelViewBinding = LayoutRoadCollectPanelBinding.bind(panelView)
            // The empty handlers make the panel and collapse button clickable, so taps on them are
            // taken by the panel and not passed to the views beneath.
            panelViewBinding.root.antiShakeClickListener {}
            panelViewBinding.flCollapse.antiShakeClickListener {}

            panelViewBinding.ldmc.setInputText(road.ldmc)
            panelViewBinding.ldbm.setInputText(road.ldbm)
            panelViewBinding.qdzh.setInputText(road.qdzh)
            panelViewBinding.zdzh.setInputText(road.zdzh)

            // With every field disabled and the other sub-panels hidden, the panel shows the
            // road's values read-only, with only the exit and update buttons active.
            panelViewBinding.ldmc.isEnabled = false
            panelViewBinding.ldbm.isEnabled = false
            panelViewBinding.qdzh.isEnabled = false
            panelViewBinding.zdzh.isEnabled = false
            panelViewBinding.flCollapse.visibility = View.INVISIBLE
            panelViewBinding.llExpand.visibility = View.GONE
            panelViewBinding.llFunctionPanel.visibility = View.GONE
            panelViewBinding.llCollectingPanel.visibility = View.GONE
            panelViewBinding.llCollectDonePanel.visibility = View.GONE

            //输入过滤
            panelViewBinding.ldbm.setOnEditInputFilters(CustomNumberLetterInputFilter())

            panelViewBinding.btnCancel.setText("退出")
            panelViewBinding.btnCancel.antiShakeClickListener {
                requireActivity().onBackPressed()
            }
            panelViewBinding.btnConfirm.setText("修改")
            panelViewBinding.btnConfirm.antiShakeClickListener {
                //检查输入是否正确
                road.ldmc = panelViewBinding.ldmc.getInputText().uppercase()
                road.ldbm = panelViewBinding.ldbm.getInputText().uppercase()
                road.qdzh = panelViewBinding.qdzh.getInputText()
                road.zdzh = panelViewBinding.zdzh.getInputText()
                // checkParams returns a message; an empty one means the values pass, while any
                // other text is shown as an error and the update is skipped.
                val prompt = road.checkParams()
                if (prompt.isNotEmpty()) {
                    toastError(prompt)
                    return@antiShakeClickListener
                }
                // The update runs on the IO dispatcher; the success toast and finish only follow
                // once updateRoad has returned.
                launch(Dispatchers.IO) {
                    model.updateRoad(road)
                    toastSuccess("修改成功")
                    requireActivity().finish()
                }
            }

            // 获取一个Polyline对象
            val aMap = binding.mapView.map
            // The same options object serves both branches: the local branch replaces its point
            // list wholesale, the other appends converted points one at a time.
            collectPolyOptions = PolylineOptions()
            collectPolyOptions.zIndex(5.0f).width(18f)
                .color(ContextCompat.getColor(requireActivity(), com.mellano.module_common.R.color.color_main))
                .useGradient(true).geodesic(true)

            if (isLocal) {
                launch(Dispatchers.IO) {
                    val shapePoints = model.findRoadShape(road.uid)
                        .map {
                            LatLng(it.lat, it.lng)
                        }
                        .toList()
                    withContext(Dispatchers.Main) {
                        collectPolyOptions.points = shapePoints
                        aMap.addPolyline(collectPolyOptions)
                        // With no stored points the camera is left where it is.
                        // The camera centres on the final point at zoom 16.
                        shapePoints.lastOrNull()?.let { lastPoint ->
                            val cameraPosition = CameraPosition.fromLatLngZoom(lastPoint, 16f)
                            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                        }
                    }
                }
            } else {
                // The shape text holds pairs joined by ", ", each pair being "lng lat"; for "116.3
                // 39.9, 116.4 39.95" the first call gets 39.9 then 116.3, and a null result drops
                // that point.
                road.shape.split(", ").forEach {
                    val lngLatArr = it.split(" ")
                    MapUtil.GPS84ToGCJ02(
                        lngLatArr[1].toDouble(),
                        lngLatArr[0].toDouble()
                    )?.apply {
                        collectPolyOptions.add(LatLng(latitude, longitude))
                    }
                }
                aMap.addPolyline(collectPolyOptions)
                // The points are read back from the options, so they include only pairs that
                // converted successfully.
                val shapePoints = collectPolyOptions.points
                // As with local roads, a shape with no converted point leaves the camera where it is.
                shapePoints.lastOrNull()?.let { lastPoint ->
                    val cameraPosition = CameraPosition.fromLatLngZoom(lastPoint, 16f)
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                }
            }
        }

    }

    /**
     * Assigned in initData before either drawing path touches it.
     */
    lateinit var collectPolyOptions: PolylineOptions//里程采集画线
    /**
     * Created on first use, which is the shape lookup in initData or the update in the confirm
     * handler.
     */
    val model by lazy { RoadCollectModel() }

    override fun onDestroyView() {
        // The map view is destroyed before the fragment's view teardown continues.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The map resumes after the fragment itself, and in onPause it is paused before the
        // fragment.
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    // 生命周期方法，调用 onSaveInstanceState 方法保存地图数据
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map writes its state into the same bundle that initView later passes to
        // mapView.onCreate when the page is recreated.
        binding.mapView.onSaveInstanceState(outState)
    }

}

/*
 * Drives a layout that shows either a map or a bar panel, plus a sideways legend list, and
 * switches it between loading, map, bar and empty states. initMap stores the binding and creates
 * the legend adapter. Every other method checks these and does nothing until initMap has run with
 * a non-null context and binding. setMapData both fills data and picks the state: it shows the map
 * or the empty view depending on whether map data is present. The bar panel is shown only through
 * actionView(21).
 */
package com.mellano.module_statistical_analysis.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_statistical_analysis.databinding.LayoutMapBinding;
import com.mellano.module_statistical_analysis.entity.map.MapSvgNode;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.view.widget.view_group.legend.HorizontalLegendAdapter;
import com.peldavio.app.view.widget.view_group.legend.LegendEntity;

import java.util.List;

/**
 * @Description 公共地图类
 */
public class CommonMapDelegate {
    /**
     * Null until initMap runs, which leaves all setters here without effect.
     */
    private LayoutMapBinding binding;
    private HorizontalLegendAdapter legendAdapter;

    /**
     * 初始化地图及图例
     *
     * @param mContext 上下文
     * @param binding  显示View
     */
    protected void initMap(Context mContext, LayoutMapBinding binding) {
        if (mContext == null || binding == null) {
            return;
        }
        this.binding = binding;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // Uses HorizontalLegendAdapter, where the chart delegates use LegendAdapter.
        legendAdapter = new HorizontalLegendAdapter(mContext);
        binding.recyclerView.setAdapter(legendAdapter);
    }

    /**
     * 设置加载中空
     *
     * @param action 1加载中 2显示地图 21显示柱状图 其他暂无数据
     */
    @SuppressLint("SetTextI18n")
    protected void actionView(int action) {

        if (binding == null) {
            return;
        }

        // Action 1 shows loading, 2 shows the map, and 21 shows the bar panel. Any other value,
        // such as the 3 passed by setMapData, shows the empty layout. The map and bar panels are
        // never both visible.
        if (action == 1) {
            binding.title.tvValue.setVisibility(View.GONE);
            binding.load.loadingLayout.setVisibility(View.VISIBLE);
            binding.mapLl.setVisibility(View.GONE);
            binding.barLl.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        } else if (action == 2) {
            binding.title.tvValue.setVisibility(View.VISIBLE);
            binding.mapLl.setVisibility(View.VISIBLE);
            binding.barLl.setVisibility(View.GONE);
            binding.load.loadingLayout.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        } else if (action == 21) {
            binding.title.tvValue.setVisibility(View.VISIBLE);
            binding.mapLl.setVisibility(View.GONE);
            binding.barLl.setVisibility(View.VISIBLE);
            binding.load.loadingLayout.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        } else {
            binding.title.tvValue.setVisibility(View.GONE);
            binding.load.loadingLayout.setVisibility(View.GONE);
            binding.mapLl.setVisibility(View.GONE);
            binding.barLl.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.VISIBLE);
            binding.empty.loadingEmptyTextView.setText("暂无数据");
        }
    }

    /**
     * 设置标题数据
     *
     * @param totalTitle 标题
     */
    protected void setTitleData(String totalTitle) {
        if (binding == null) {
            return;
        }
        binding.title.tvTitle.setText(totalTitle);
    }

    /**
     * 创建标题的 Value
     *
     * @param value 标题的 Value
     */
    protected void setValueData(String value) {
        if (binding == null) {
            return;
        }
        binding.title.tvValue.setText(value);
    }

    /**
     * 设置柱状图的单位
     *
     * @param barUnit 单位
     */
    protected void setBarUnit(String barUnit) {
        if (binding == null) {
            return;
        }
        // The bar unit caption only becomes visible with the bar panel, which needs
        // actionView(21).
        binding.barUnit.setText(barUnit);
    }

    /**
     * 设置地图数据
     *
     * @param mapList    地图数据
     * @param legendList 图例数据
     */
    public void setMapData(List<MapSvgNode> mapList, List<LegendEntity> legendList) {
        // Unlike the other setters, this also needs the legend adapter, and it is public where
        // they are protected.
        if (legendAdapter == null || binding == null) {
            return;
        }
        // An empty map list leaves the map's previous data in place, but the state chosen below
        // hides it behind the empty layout.
        if (CollectionUtils.listHasValue(mapList)) {
            binding.map.setData(mapList);
        }
        if (CollectionUtils.listHasValue(legendList)) {
            legendAdapter.updateData(legendList);
        }
        // A non-empty mapList gives state 2, which shows the map. An empty one gives 3, which
        // falls into the empty branch. The state depends only on mapList, not on the legend.
        actionView(CollectionUtils.listHasValue(mapList) ? 2 : 3);
        // Legend visibility follows legendList on its own, so the legend row can be visible while
        // the empty layout shows.
        binding.recyclerView.setVisibility(CollectionUtils.listHasValue(legendList) ? View.VISIBLE : View.GONE);
    }
}

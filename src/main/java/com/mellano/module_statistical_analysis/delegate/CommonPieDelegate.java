/*
 * Fills a pie chart view and its sideways legend list inside a LayoutPieBinding, and switches that
 * layout between loading, chart and empty states. initLegend must run first: it stores the binding
 * used by actionView and creates the legend adapter. setChartData draws on the binding it is
 * given, but chooses the state through actionView, which uses the stored binding, so both should
 * be the same layout. It treats a zero sum as empty, builds a ChartConfig from the caller's text
 * and colours, redraws, and then turns the same entries into legend rows.
 */
package com.mellano.module_statistical_analysis.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.module_statistical_analysis.databinding.LayoutPieBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.view.widget.view_group.legend.LegendAdapter;
import com.peldavio.app.view.widget.view_group.legend.LegendEntity;
import com.garbelix.chart.ChartConfig;
import com.garbelix.chart.ChartEntity;
import com.garbelix.chart.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 公共饼图基类
 */
public class CommonPieDelegate {

    /**
     * Set only by initLegend. setTitleData, setValueData and setChartData use their own binding
     * argument instead, while actionView uses this field.
     */
    private LayoutPieBinding binding;
    private LegendAdapter legendAdapter;
    /**
     * Final, so the same list instance lasts for the object's lifetime, though its contents can
     * change.
     */
    protected final List<ChartEntity> pieList = new ArrayList<>();

    /**
     * 初始化图例
     *
     * @param mContext 上下文
     * @param binding  显示View
     */
    protected void initLegend(Context mContext, LayoutPieBinding binding) {
        if (mContext == null || binding == null) {
            return;
        }
        this.binding = binding;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        legendAdapter = new LegendAdapter(mContext);
        binding.recyclerView.setAdapter(legendAdapter);
    }

    /**
     * 设置加载中空
     *
     * @param action 状态
     */
    @SuppressLint("SetTextI18n")
    protected void actionView(int action) {

        if (binding == null) {
            return;
        }

        // Action 1 shows loading, and 2 shows the value and pie panel. Any other value, including
        // the 3 used by setChartData, shows the empty layout.
        if (action == 1) {
            binding.title.tvValue.setVisibility(View.GONE);
            binding.load.loadingLayout.setVisibility(View.VISIBLE);
            binding.pieLl.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        } else if (action == 2) {
            binding.title.tvValue.setVisibility(View.VISIBLE);
            binding.pieLl.setVisibility(View.VISIBLE);
            binding.load.loadingLayout.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        } else {
            binding.title.tvValue.setVisibility(View.GONE);
            binding.load.loadingLayout.setVisibility(View.GONE);
            binding.pieLl.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.VISIBLE);
            binding.empty.loadingEmptyTextView.setText("暂无数据");
        }
    }

    /**
     * 设置标题数据
     *
     * @param binding    对象
     * @param totalTitle 标题
     */
    protected void setTitleData(LayoutPieBinding binding, String totalTitle) {
        if (binding == null) {
            return;
        }
        binding.title.tvTitle.setText(totalTitle);
    }

    /**
     * 创建标题的 Value
     *
     * @param binding 对象
     * @param value   标题的 Value
     */
    protected void setValueData(LayoutPieBinding binding, String value) {
        if (binding == null) {
            return;
        }
        binding.title.tvValue.setText(value);
    }

    /**
     * 设置图饼数据
     *
     * @param binding    对象
     * @param sourceList 数据
     * @param text       填充数值
     * @param textColor  颜色
     * @param unit       单位
     * @param tips       提示
     */
    protected void setChartData(LayoutPieBinding binding, List<ChartEntity> sourceList, String text, String textColor, String unit, String tips) {

        if (binding == null) {
            return;
        }

        // If the entries sum to zero or less, for example when all values are 0, the empty layout
        // shows and the method returns before the config is replaced. The chart view keeps
        // whatever it drew before.
        if (ChartUtils.getSum(sourceList) <= 0) {
            actionView(3);
            return;
        } else {
            actionView(2);
        }

        // Color.parseColor throws IllegalArgumentException if textColor is not a valid colour
        // string, so a bad value stops the method after the state has already switched to 2.
        ChartConfig chartConfig = new ChartConfig.Builder()
                .setPieStrokeWidth(22)
                .setPieText(text)
                .setPieTextSize(28)
                .setPieTextColor(Color.parseColor(textColor))
                .setPieTextUnit(unit)
                .setPieTextUnitColor(Color.parseColor("#3D3D3D"))
                .setPieTextUnitSize(16)
                .setPieTextTips(tips)
                .setPieTextTipsSize(16)
                .setPieTextTipsColor(Color.parseColor("#3D3D3D"))
                .setNoDataTextSize(14)
                .setNoDataText("暂无数据")
                .setNoDataTextColor(Color.parseColor("#666666"))
                .setPieData(sourceList)
                .build();

        binding.pieChart.setPieChartConfig(chartConfig);
        // Requests a redraw so the new config shows at once.
        binding.pieChart.invalidate();
        // Legend rows come from the same entries, in sourceList order.
        setLegendData(binding, sourceList);

    }

    /**
     * 设置图例数据
     *
     * @param binding    对象
     * @param sourceList 数据
     */
    private void setLegendData(LayoutPieBinding binding, List<ChartEntity> sourceList) {
        if (legendAdapter == null || binding == null || sourceList == null) {
            return;
        }
        if (CollectionUtils.listHasValue(sourceList)) {
            List<LegendEntity> legendList = new ArrayList<>();
            for (ChartEntity entity : sourceList) {
                // Null entries are skipped, so the legend can have fewer rows than sourceList has
                // items.
                if (entity == null) {
                    continue;
                }
                LegendEntity legend = new LegendEntity();
                legend.color = entity.getColor();
                // Each row's title is the entry's unit value.
                legend.title = entity.getUnit();
                legendList.add(legend);
            }
            legendAdapter.updateData(legendList);
        }

        // Visibility follows sourceList, not the built rows. A list holding only nulls still shows
        // the legend list, now updated with no rows.
        binding.recyclerView.setVisibility(CollectionUtils.listHasValue(sourceList) ? View.VISIBLE : View.GONE);
    }
}

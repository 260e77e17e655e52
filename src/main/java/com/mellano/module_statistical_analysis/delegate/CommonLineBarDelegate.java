/*
 * Configures a combined chart with labelled left and right value axes, a sideways legend list, and
 * loading, chart and empty states inside one LayoutLineBarBinding. initChart stores the binding
 * and X axis, and initLegend separately creates the legend adapter. setLegendData therefore needs
 * both to have run, while the title, value and state methods need only initChart. Calls made
 * before the needed setup, or after it got a null context or binding, return without effect. Once
 * setXAxisData is called, axis text comes from xList by index.
 */
package com.mellano.module_statistical_analysis.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.mellano.module_statistical_analysis.databinding.LayoutLineBarBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.view.widget.view_group.legend.LegendAdapter;
import com.peldavio.app.view.widget.view_group.legend.LegendEntity;

import java.util.List;

/**
 * @Description 通用曲线条形图
 */
public class CommonLineBarDelegate {
    /**
     * Set only by initChart. initLegend does not store its binding, so setLegendData always works
     * on the binding given to initChart.
     */
    private LayoutLineBarBinding binding;
    /**
     * Null until initLegend runs, and setLegendData returns early until then.
     */
    private LegendAdapter legendAdapter;
    /**
     * Labels in axis order: x value i shows xList entry i. Must be set before setXAxisData, which
     * skips a null list.
     */
    protected List<String> xList;
    private XAxis xAxis;


    /**
     * 初始化图表
     *
     * @param mContext 上下文
     * @param binding  显示View
     */
    protected void initChart(Context mContext, LayoutLineBarBinding binding) {
        if (mContext == null || binding == null) {
            return;
        }
        this.binding = binding;
        binding.combinedChart.getLegend().setForm(Legend.LegendForm.NONE);
        //x轴
        xAxis = binding.combinedChart.getXAxis();
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        // Keeps labels at least one unit apart. Without this, a label at 0.5 would truncate to
        // index 0 and repeat the first category.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置文字大小
        xAxis.setTextSize(10f);
        //设置粗细
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(Color.parseColor("#666666"));
        //文字倾斜45度
        xAxis.setLabelRotationAngle(-45f);

        //左侧Y轴
        YAxis yLeft = binding.combinedChart.getAxisLeft();
        // Both value axes start at zero, so bars and lines on either side share a zero baseline.
        // Negative values would fall below the visible range.
        yLeft.setAxisMinimum(0);
        yLeft.setTextSize(10);
        yLeft.setAxisLineWidth(1f);
        yLeft.setTextColor(Color.parseColor("#666666"));

        //右侧y轴
        YAxis yRight = binding.combinedChart.getAxisRight();
        // Only the left axis draws horizontal grid lines, so the chart shows a single grid.
        yRight.setDrawGridLines(false);

        yRight.setAxisMinimum(0);
        yRight.setTextSize(10);
        yRight.setAxisLineWidth(1f);
        yRight.setTextColor(Color.parseColor("#666666"));

        //图表样式
        binding.combinedChart.setBackgroundColor(Color.WHITE);
        //表其它全局配置
        binding.combinedChart.setDrawBorders(false);
        //描述
        binding.combinedChart.getDescription().setEnabled(false);
        //触摸支持
        binding.combinedChart.setTouchEnabled(false);

        binding.combinedChart.setDrawGridBackground(false);
        //拖拽
        binding.combinedChart.setDragEnabled(false);
        //缩放
        binding.combinedChart.setScaleEnabled(true);
        // Scaling and pinch zoom take effect only if touch, disabled above, is enabled again.
        binding.combinedChart.setPinchZoom(true);

        // A 2000 ms entry animation on each axis.
        binding.combinedChart.animateXY(2000, 2000);
    }

    /**
     * 初始化图例
     *
     * @param mContext 上下文
     * @param binding  显示View
     */
    protected void initLegend(Context mContext, LayoutLineBarBinding binding) {
        if (mContext == null || binding == null) {
            return;
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Legend entries form a single row that scrolls sideways.
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        legendAdapter = new LegendAdapter(mContext);
        binding.recyclerView.setAdapter(legendAdapter);
    }

    /**
     * 设置标题
     *
     * @param totalTitle 标题
     * @param leftUnit   左侧单位
     * @param rightUnit  右侧单位
     */
    protected void setTitleData(String totalTitle, String leftUnit, String rightUnit) {
        if (binding == null) {
            return;
        }
        binding.title.tvTitle.setText(totalTitle);
        // The left and right unit captions are separate views in the layout, not text drawn by the
        // axes.
        binding.leftUnit.setText(leftUnit);
        binding.rightUnit.setText(rightUnit);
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
        // Only sets the text. Whether tvValue is visible is decided by actionView.
        binding.title.tvValue.setText(value);
    }

    /**
     * 填充 X 轴数据
     */
    protected void setXAxisData() {
        // Before initChart, or while xList is null, the axis keeps its default numeric labels.
        if (xAxis != null && xList != null) {
            //x轴设置
            xAxis.setLabelCount(xList.size());
            //x轴设置文字
            xAxis.setValueFormatter(new IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        // Truncates the float to an index: 3.0 shows xList.get(3). An index past
                        // the end, for example 8 with five labels, is caught and shown as "8".
                        // Each draw reads the current xList, but the label count stays as set
                        // above.
                        return xList.get((int) value);
                    } catch (Exception e) {
                        return "" + (int) value;
                    }
                }
            });
        }
    }

    /**
     * 创建图例
     *
     * @param legendList 图例数据
     */
    protected void setLegendData(List<LegendEntity> legendList) {
        // A null list returns early and leaves the legend's visibility unchanged.
        if (legendAdapter == null || binding == null || legendList == null) {
            return;
        }
        // For an empty list the adapter keeps its old rows, but the line below hides the list.
        if (CollectionUtils.listHasValue(legendList)) {
            legendAdapter.updateData(legendList);
        }
        binding.recyclerView.setVisibility(CollectionUtils.listHasValue(legendList) ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置额加载中空
     *
     * @param action 1加载中显示 2正常显示3暂无数据
     */
    @SuppressLint("SetTextI18n")
    protected void actionView(int action) {

        if (binding == null) {
            return;
        }

        // Action 1 shows loading, and 2 shows the value and chart panel. Every other value,
        // including 3, shows the empty layout with its text.
        if (action == 1) {
            binding.title.tvValue.setVisibility(View.GONE);
            binding.load.loadingLayout.setVisibility(View.VISIBLE);
            binding.lineLl.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        } else if (action == 2) {
            binding.title.tvValue.setVisibility(View.VISIBLE);
            binding.lineLl.setVisibility(View.VISIBLE);
            binding.load.loadingLayout.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        } else {
            binding.title.tvValue.setVisibility(View.GONE);
            binding.load.loadingLayout.setVisibility(View.GONE);
            binding.lineLl.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.VISIBLE);
            binding.empty.loadingEmptyTextView.setText("暂无数据");
        }
    }
}

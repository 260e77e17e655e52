/*
 * Configures a line chart with one labelled value axis on the left, and switches a
 * LayoutLineBinding between loading, chart and empty states. initChart must run first, because it
 * stores the binding and X axis that the other methods check. Before it runs, or after it got a
 * null context or binding, they do nothing. The title, unit and value methods only set text, and
 * setXAxisData maps x values to entries of xList.
 */
package com.mellano.module_statistical_analysis.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.mellano.module_statistical_analysis.databinding.LayoutLineBinding;

import java.util.List;

/**
 * @Description 通用曲线图
 */
public class CommonLineDelegate {

    /**
     * Null until initChart runs with a non-null context and binding.
     */
    private LayoutLineBinding binding;
    /**
     * Labels in axis order: x value i shows entry i. Must be set before setXAxisData.
     */
    protected List<String> xList;
    private XAxis xAxis;


    /**
     * 初始化图表
     *
     * @param mContext 上下文
     * @param binding  显示View
     */
    protected void initChart(Context mContext, LayoutLineBinding binding) {
        if (mContext == null || binding == null) {
            return;
        }

        this.binding = binding;

        binding.lineChart.getLegend().setForm(Legend.LegendForm.NONE);
        //x轴
        xAxis = binding.lineChart.getXAxis();
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        // A minimum step of 1 stops fractional label positions such as 0.5 from truncating to the
        // same index and repeating a label.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置文字大小
        xAxis.setTextSize(10f);
        //设置粗细
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(Color.parseColor("#666666"));

        //左侧Y轴
        YAxis yLeft = binding.lineChart.getAxisLeft();
        // The visible left axis starts at zero, with labels matching the X axis style.
        yLeft.setAxisMinimum(0);
        yLeft.setTextSize(10);
        yLeft.setAxisLineWidth(1f);
        yLeft.setTextColor(Color.parseColor("#666666"));

        //右侧y轴
        YAxis yRight = binding.lineChart.getAxisRight();

        // The right axis is hidden, but data plotted against it still uses its range, so it also
        // gets a zero minimum.
        yRight.setAxisMinimum(0);
        yRight.setEnabled(false);

        //图表样式
        binding.lineChart.setBackgroundColor(Color.WHITE);
        //表其它全局配置
        binding.lineChart.setDrawBorders(false);
        //描述
        binding.lineChart.getDescription().setEnabled(false);
        //触摸支持
        binding.lineChart.setTouchEnabled(false);

        binding.lineChart.setDrawGridBackground(false);
        //拖拽
        binding.lineChart.setDragEnabled(false);
        //缩放
        binding.lineChart.setScaleEnabled(true);
        binding.lineChart.setPinchZoom(true);

        // Both axes animate in over 2000 ms.
        binding.lineChart.animateXY(2000, 2000);
    }

    /**
     * 设置标题
     *
     * @param totalTitle 标题
     * @param unit       单位
     */
    protected void setTitleData(String totalTitle, String unit) {
        if (binding == null) {
            return;
        }
        binding.title.tvTitle.setText(totalTitle);
        // The unit caption is a separate view in the layout, not text drawn by the chart.
        binding.unit.setText(unit);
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
     * 填充 X 轴数据
     */
    protected void setXAxisData() {
        // If either field is null, the call does nothing and the default numeric labels stay.
        if (xAxis != null && xList != null) {
            //x轴设置
            xAxis.setLabelCount(xList.size());
            //x轴设置文字
            xAxis.setValueFormatter(new IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        // Truncates the float: 1.9 gives xList.get(1). An index out of range is
                        // caught and shown as the whole number. The current xList is read on every
                        // draw.
                        return xList.get((int) value);
                    } catch (Exception e) {
                        return "" + (int) value;
                    }
                }
            });
        }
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

        // Action 1 shows only loading, and 2 shows the value and chart. Any other value shows the
        // empty layout with its text.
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

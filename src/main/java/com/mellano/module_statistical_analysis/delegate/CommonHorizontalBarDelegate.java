/*
 * Configures a bar chart and a sideways legend list inside one LayoutHorizontalBarBinding, and
 * switches that layout between loading, chart and empty states. initChart must run first. It
 * stores the binding, the X axis and the legend adapter, and every other method checks these for
 * null. Calls made before it, or after it got a null context or binding, do nothing. setXAxisData
 * turns the category labels in xList into axis text by index. Titles, legend entries and the
 * visible state are each set separately.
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
import com.mellano.module_statistical_analysis.databinding.LayoutHorizontalBarBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.view.widget.view_group.legend.LegendAdapter;
import com.peldavio.app.view.widget.view_group.legend.LegendEntity;

import java.util.List;

/**
 * @Description 公共横向柱状图
 */
public class CommonHorizontalBarDelegate {
    /**
     * Stored by initChart. While it is null, setTitleData and actionView return without effect.
     */
    private LayoutHorizontalBarBinding binding;
    /**
     * Category labels in axis order: x value i shows entry i. Must be assigned before
     * setXAxisData, which ignores a null list.
     */
    protected List<String> xList;
    private LegendAdapter legendAdapter;
    private XAxis xAxis;

    /**
     * 初始化图表
     *
     * @param mContext 上下文
     * @param binding  显示对象
     */
    protected void initChart(Context mContext, LayoutHorizontalBarBinding binding) {
        if (mContext == null || binding == null) {
            return;
        }
        this.binding = binding;
        // Entries of the chart's built-in legend draw without a colour shape. Colours are shown by
        // the RecyclerView legend set up below.
        binding.horizontalBar.getLegend().setForm(Legend.LegendForm.NONE);
        // Adds half a bar width to each end of the x range, so the first and last bars are drawn
        // in full instead of being cut at the axis edge.
        binding.horizontalBar.setFitBars(true);

        //x轴设置
        xAxis = binding.horizontalBar.getXAxis();
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置文字大小
        xAxis.setTextSize(10f);
        //设置粗细
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(Color.parseColor("#666666"));

        //左边Y轴设置
        YAxis yLeft = binding.horizontalBar.getAxisLeft();
        // The left axis is hidden but still gives the range for data plotted against it, which is
        // the library's default side. Its zero minimum therefore keeps bars starting from zero.
        // Negative values would fall outside the visible range.
        yLeft.setAxisMinimum(0);
        yLeft.setEnabled(false);

        //右边Y轴设置
        YAxis yRight = binding.horizontalBar.getAxisRight();
        // The right axis is the one that shows value labels, also starting at zero.
        yRight.setAxisMinimum(0);
        yRight.setTextSize(10);
        yRight.setAxisLineWidth(1f);
        yRight.setTextColor(Color.parseColor("#666666"));

        //图表样式
        binding.horizontalBar.setBackgroundColor(Color.WHITE);
        //表其它全局配置
        binding.horizontalBar.setDrawBorders(false);
        //描述
        binding.horizontalBar.getDescription().setEnabled(false);
        //数值显示在柱子上方
        binding.horizontalBar.setDrawValueAboveBar(true);
        //触摸支持
        binding.horizontalBar.setTouchEnabled(false);

        binding.horizontalBar.setDrawGridBackground(false);
        //拖拽
        binding.horizontalBar.setDragEnabled(false);
        //缩放
        binding.horizontalBar.setScaleEnabled(true);
        // Scaling and pinch zoom are switched on, but they take effect only if touch, disabled
        // above, is enabled again.
        binding.horizontalBar.setPinchZoom(true);

        // Animates both axes over 2000 ms each when the chart first draws.
        binding.horizontalBar.animateXY(2000, 2000);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Legend items form one row that scrolls sideways.
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // Created only here, so setLegendData does nothing until initChart has run.
        legendAdapter = new LegendAdapter(mContext);
        binding.recyclerView.setAdapter(legendAdapter);
    }

    /**
     * 填充标题
     *
     * @param title 标题
     * @param value 数值
     */
    protected void setTitleData(String title, String value) {
        if (binding == null) {
            return;
        }
        binding.title.tvTitle.setText(title);
        binding.title.tvValue.setText(value);
    }

    /**
     * 填充 X 轴数据
     */
    protected void setXAxisData() {
        // xAxis is null before initChart, and xList is null until assigned. In either case the
        // axis keeps its default numeric labels.
        if (xAxis != null && xList != null) {
            //x轴设置
            xAxis.setLabelCount(xList.size());
            //x轴设置文字
            xAxis.setValueFormatter(new IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The formatter reads the xList field on every draw. Replacing xList later
                    // changes the text but not the label count set above. The float is truncated
                    // to an index: 2.7 gives xList.get(2). With three labels, 5.0 throws, is
                    // caught, and shows "5".
                    try {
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

        // Action 1 shows only the loading layout, and 2 shows the value and the chart. Any other
        // value, such as 0 or 3, shows the empty layout with its text.
        if (action == 1) {
            binding.title.tvValue.setVisibility(View.GONE);
            binding.load.loadingLayout.setVisibility(View.VISIBLE);
            binding.chartLl.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        } else if (action == 2) {
            binding.title.tvValue.setVisibility(View.VISIBLE);
            binding.chartLl.setVisibility(View.VISIBLE);
            binding.load.loadingLayout.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.GONE);
        } else {
            binding.title.tvValue.setVisibility(View.GONE);
            binding.load.loadingLayout.setVisibility(View.GONE);
            binding.chartLl.setVisibility(View.GONE);
            binding.empty.loadingEmptyLayout.setVisibility(View.VISIBLE);
            binding.empty.loadingEmptyTextView.setText("暂无数据");
        }
    }

    /**
     * 设置图例数据
     *
     * @param binding    对象
     * @param legendList 数据
     */
    protected void setLegendData(LayoutHorizontalBarBinding binding, List<LegendEntity> legendList) {
        // A null list returns before the visibility changes, so the legend stays as it was.
        if (legendAdapter == null || binding == null || legendList == null) {
            return;
        }
        // An empty list keeps the adapter's old entries, but the next line hides the list, so
        // those entries are not seen.
        if (CollectionUtils.listHasValue(legendList)) {
            legendAdapter.updateData(legendList);
        }

        binding.recyclerView.setVisibility(CollectionUtils.listHasValue(legendList) ? View.VISIBLE : View.GONE);
    }
}

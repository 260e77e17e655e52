/*
 * Shows insurance coverage for a year and area code in one of two forms, chosen by whether the
 * area code is a district or county. For a district or county it fetches county items, sums their
 * tblc values as mileage and draws a bar chart with a mileage text. Otherwise it fetches map
 * outline nodes, then coverage data, colours each node by its matching coverage item and builds a
 * percentage legend before handing both to the shared map view. initData stores the binding that
 * the bar chart needs; the map path does not use it. setData only shows a given rate as a
 * percentage text.
 */
package com.mellano.module_statistical_analysis.delegate.insure_claim;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_statistical_analysis.comparator.InsuranceCoverageComparator;
import com.mellano.module_statistical_analysis.databinding.FragInsuranceClaimBinding;
import com.mellano.module_statistical_analysis.delegate.CommonMapDelegate;
import com.mellano.module_statistical_analysis.entity.InsureCoverageAnalysis;
import com.mellano.module_statistical_analysis.entity.InsureCoverageAnalysisLegend;
import com.mellano.module_statistical_analysis.entity.InsureCoverageCounty;
import com.mellano.module_statistical_analysis.entity.map.MapSvgNode;
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.view.widget.view_group.legend.LegendEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 投保覆盖面
 */

public class TbFgmAnalysisDelegate extends CommonMapDelegate {

    private FragInsuranceClaimBinding binding;

    /**
     * Used only by the district branch; the map branch takes no request number.
     */
    private int requestId;

    /**
     * Sum of the parsed tblc values from the latest accepted district reply, shown in Km.
     */
    private float mileage = 0;

    public void initData(Context context, FragInsuranceClaimBinding viewBinding) {
        if (context == null || viewBinding == null) {
            return;
        }
        this.binding = viewBinding;

        initMap(context, viewBinding.tbfgm);
        setTitleData("投保覆盖面分析");
    }

    public void setData(String rate) {
        // The rate string is parsed to a double and formatted before the percent sign is appended.
        setValueData(StringUtils.formatString("投保率：", (StringUtils.formatDouble(StringUtils.getDoubleByString(rate))) + "%"));
    }

    /**
     * Labels for the district bar chart; the axis formatter in setBarData reads this field when it
     * draws, so replacing the list in getData changes the labels of the next drawing.
     */
    private List<String> xList;
    public void getData(StatisticalAnalysisModel statisticalAnalysisModel, String year, String adCode) {
        if (statisticalAnalysisModel == null) {
            return;
        }

        actionView(1);
        boolean isAreaCity = UserManager.isDistrictAndCounty(adCode);
        if (isAreaCity) {
            // Mileage and labels are reset only on this branch, because the map branch does not
            // use them.
            this.mileage = 0;
            this.xList = new ArrayList<>();
            List<BarEntry> list = new ArrayList<>();
            final int id = ++requestId;
            statisticalAnalysisModel.insureCoverageCounty(year, adCode, (dataList, error) -> {
                if (id != requestId){
                    return;
                }
                if (CollectionUtils.listHasValue(dataList)) {
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        InsureCoverageCounty item = dataList.get(i);
                        if (item == null) {
                            continue;
                        }
                        mileage += StringUtils.getFloatByString(item.getTblc());
                        xList.add(item.getLdxzdj());
                        // X is the position among non-null items, matching the label index the
                        // axis formatter looks up.
                        list.add(new BarEntry(list.size(), StringUtils.getFloatByString(item.getTblc())));
                    }

                    // This branch calls actionView(21) instead of 2, before the value text, unit
                    // and bars are set.
                    actionView(21);
                    setValueData(StringUtils.formatString("投保里程：", (StringUtils.formatDouble(mileage) + "Km")));
                    setBarUnit("单位：" + "Km");
                    setBarData(list);
                } else {
                    actionView(3);
                }
            });
        } else {
            // The coverage request is nested in the outline reply because colouring needs both
            // lists; with an empty outline list the coverage request is never made.
            statisticalAnalysisModel.getMapSvg(adCode, (list, error) -> {
                if (CollectionUtils.listHasValue(list)) {
                    List<LegendEntity> entityList = new ArrayList<>();
                    int listSize = list.size();
                    statisticalAnalysisModel.insureCoverage(year, adCode, (data, error1) -> {
                        // When the coverage reply is null, setMapData still runs below, with
                        // uncoloured nodes and an empty legend list.
                        if (data != null) {
                            List<InsureCoverageAnalysis> dataList = data.getList();
                            List<InsureCoverageAnalysisLegend> legendList = data.getLayers();

                            // 设置颜色
                            if (CollectionUtils.listHasValue(dataList)) {
                                for (int i = 0; i < listSize; i++) {
                                    MapSvgNode node = list.get(i);
                                    if (node == null) {
                                        continue;
                                    }
                                    for (InsureCoverageAnalysis item : dataList) {
                                        if (item == null) {
                                            continue;
                                        }
                                        // The first coverage item whose xzqh equals the node's
                                        // area code colours that node and ends the inner search;
                                        // nodes with no match keep their existing colour.
                                        if (TextUtils.equals(item.getXzqh(), node.getAreaCode())) {
                                            String color = item.getIntervalColor();
                                            // A colour string that isColorCorrect rejects is
                                            // replaced by the default #89FF4E, so only accepted
                                            // strings reach the node.
                                            if (!StringUtils.isColorCorrect(color)) {
                                                color = "#89FF4E";
                                            }
                                            node.setColor(color);
                                            list.set(i, node);
                                            break;
                                        }
                                    }
                                }
                            }

                            // 图例
                            if (CollectionUtils.listHasValue(legendList)) {
                                String color1 = "#89FF4E", color2 = color1;
                                // Sorting with InsuranceCoverageComparator decides the order in
                                // which legend entries are added.
                                Collections.sort(legendList, new InsuranceCoverageComparator());
                                for (InsureCoverageAnalysisLegend legend : legendList) {
                                    if (legend == null) {
                                        continue;
                                    }
                                    color1 = legend.getIntervalColor();
                                    color2 = legend.getIntervalColorTransform();
                                    if (!StringUtils.isColorCorrect(color1)) {
                                        color1 = "#89FF4E";
                                    }
                                    if (!StringUtils.isColorCorrect(color2)) {
                                        // A rejected end colour falls back to the start colour,
                                        // giving a single-colour entry.
                                        color2 = color1;
                                    }
                                    // Bounds arrive as fraction strings. Example: min 0.25 and max
                                    // 0.5 become 25 and 50; max 1.3 is clamped to 1 and becomes
                                    // 100; min 0 stays 0, because only a min in (0, 1] is scaled.
                                    double min = StringUtils.getDoubleByString(legend.getMinValue()), max = StringUtils.getDoubleByString(legend.getMaxValue());
                                    min = min < 0 ? 0 : min;
                                    max = max > 1 ? 1 : max;
                                    if (min > 0 && min <= 1) {
                                        min *= 100;
                                    }
                                    if (max > 0) {
                                        max *= 100;
                                    }
                                    LegendEntity entity = new LegendEntity();
                                    entity.color = Color.parseColor(color1);
                                    entity.endColor = Color.parseColor(color2);
                                    // The int cast truncates, so 0.555 × 100 = 55.5 is shown as
                                    // "55".
                                    entity.start = String.valueOf((int)min);
                                    entity.end = String.valueOf((int)max);
                                    entity.unit = "(%)";
                                    entityList.add(entity);
                                }
                            }
                        }
                        // Runs after every coverage reply, including a null one, so the map is
                        // always handed its nodes.
                        setMapData(list, entityList);
                    });
                } else {
                    actionView(3);
                }
            });
        }
    }

    /**
     * Called only from the district branch after xList is filled; without a stored binding it
     * returns and draws nothing.
     */
    private void setBarData(List<BarEntry> entryList) {
        if (this.binding == null) {
            return;
        }
        /* 图例参数设置 */
        this.binding.tbfgm.barChart.getLegend().setForm(Legend.LegendForm.NONE);

        /* X轴参数设置 */
        XAxis xAxis = this.binding.tbfgm.barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis values on whole indices, each matching one entry of xList, and
        // the label count asks for one label per entry.
        xAxis.setGranularity(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10);
        xAxis.setAxisLineWidth(1);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setLabelRotationAngle(-45);
        xAxis.setLabelCount(xList.size());

        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values outside xList fall back to the index as text; for example, 7 with five
                // labels prints "7".
                try {
                    return xList.get((int)value);
                } catch (Exception e) {
                    return "" + (int) value;
                }
            }
        });

        /* Y轴参数设置 */
        YAxis yAxis = this.binding.tbfgm.barChart.getAxisLeft();
        // Bars start at zero so their heights compare directly.
        yAxis.setAxisMinimum(0f);
        yAxis.setTextSize(10);
        yAxis.setAxisLineWidth(1);
        yAxis.setTextColor(Color.parseColor("#666666"));

        /* 右侧Y轴参数设置 */
        this.binding.tbfgm.barChart.getAxisRight().setEnabled(false);

        /* 属性设置 */
        this.binding.tbfgm.barChart.setBackgroundColor(Color.WHITE);
        //图表上下左右边框绘制
        this.binding.tbfgm.barChart.setDrawBorders(false);
        //隐藏描述
        this.binding.tbfgm.barChart.getDescription().setEnabled(false);
        //是否可触摸。 如果为false，没有任何东西是可触摸的
        this.binding.tbfgm.barChart.setTouchEnabled(false);
        //图表中背景绘制
        this.binding.tbfgm.barChart.setDrawGridBackground(false);
        //是否可拖拽
        this.binding.tbfgm.barChart.setDragEnabled(false);
        //是否可进行缩放
        this.binding.tbfgm.barChart.setScaleEnabled(true);
        //是否可进行双指缩放
        this.binding.tbfgm.barChart.setPinchZoom(true);

        //X、Y轴动画
        this.binding.tbfgm.barChart.animateXY(2000, 2000);

        BarDataSet dataSet1 = new BarDataSet(entryList, "");
        dataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet1.setColor(Color.parseColor("#2285FF"));
        dataSet1.setValueTextSize(10f);
        BarData barData1 = new BarData(dataSet1);
        // Unlike the hidden values on the combined chart, each bar's value is drawn.
        barData1.setDrawValues(true);

        // Data is set last, after all axis and chart settings are in place.
        this.binding.tbfgm.barChart.setData(barData1);
    }
}

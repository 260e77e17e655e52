/*
 * Fetches monthly claim trend data for a year and area code and draws it on a combined chart: bars
 * of determined compensation on the left axis and a smoothed line of simple payout rate on the
 * right axis, with a total value text and a two-entry legend. initData must run first, because
 * getData returns while the binding is unset. Every getData call takes a new request number, and
 * the callback ignores any reply that is not the latest.
 */
package com.mellano.module_statistical_analysis.delegate.insure_claim;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mellano.module_statistical_analysis.databinding.FragInsuranceClaimBinding;
import com.mellano.module_statistical_analysis.delegate.CommonLineBarDelegate;
import com.mellano.module_statistical_analysis.entity.InsureMonthlyLossTrendAnalysis;
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.view.widget.view_group.legend.LegendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 月度赔款走势分析
 */

public class MonthPkAnalysisDelegate extends CommonLineBarDelegate {

    private FragInsuranceClaimBinding binding;

    private int requestId;

    /**
     * Displayed total, taken from the reply's total insurance amount rather than summed from the
     * monthly bars, and reset to 0 before each request.
     */
    private double totalDeterminedCompensation = 0f;

    public void initData(Context context, FragInsuranceClaimBinding viewBinding) {
        if (context == null || viewBinding == null) {
            return;
        }
        this.binding = viewBinding;

        initChart(context, viewBinding.monthPk);
        setTitleData("月度赔款走势分析","单位：万元","单位：%");
        initLegend(context, viewBinding.monthPk);
    }

    public void getData(StatisticalAnalysisModel statisticalAnalysisModel, String year, String adCode) {
        if (this.binding == null || statisticalAnalysisModel == null) {
            return;
        }
        this.totalDeterminedCompensation = 0f;
        this.xList = new ArrayList<>();

        // Created per call and captured by the callback, so each reply builds fresh series.
        List<Entry> entryList1 = new ArrayList<>();
        List<BarEntry> entryList2 = new ArrayList<>();
        actionView(1);
        final int id = ++requestId;
        statisticalAnalysisModel.loadMonthlyLossTrendAnalysis(year, adCode, (data, error) -> {
            if (id != requestId){
                return;
            }
            // A null reply, or one without monthly items, leaves the label list empty, which the
            // check below turns into actionView(3).
            if (data != null) {
                List<InsureMonthlyLossTrendAnalysis.MonthlyLossTrendAnalysisVos> dataList = data.getMonthlyLossTrendAnalysisVos();
                if (CollectionUtils.listHasValue(dataList)) {
                    int dataSize = dataList.size();

                    for (int i = 0; i < dataSize; i++) {
                        InsureMonthlyLossTrendAnalysis.MonthlyLossTrendAnalysisVos item = dataList.get(i);
                        if (item == null) {
                            continue;
                        }
                        xList.add(item.getYf());
                        // The payout rate arrives as a string and is parsed to float; label, line
                        // point and bar are added together so index i of all three lines up.
                        entryList1.add(new Entry(entryList1.size(), StringUtils.getFloatByString(item.getSimplePayoutRate())));
                        entryList2.add(new BarEntry(entryList2.size(), item.getDeterminedCompensation()));
                    }
                }
                // Assigned even when the monthly list is empty, but then the method returns before
                // the total is shown.
                this.totalDeterminedCompensation = data.getTotalInsuranceAmount();
            }

            // Emptiness is judged by the labels rather than by the reply, because null items are
            // skipped and may leave nothing to draw.
            if (!CollectionUtils.listHasValue(xList)) {
                actionView(3);
                return;
            }

            int color1 = Color.parseColor("#F7BA1E");
            int color2 = Color.parseColor("#2285FF");
            actionView(2);
            setValueData(StringUtils.formatString("总赔付金额：", (StringUtils.formatDouble(this.totalDeterminedCompensation) + "万元")));
            setXAxisData();

            CombinedData combinedData = new CombinedData();
            LineDataSet dataSet1 = new LineDataSet(entryList1, "");
            // The rate uses the right axis and the amounts the left, so the two differently scaled
            // series keep separate scales.
            dataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            dataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet1.setColor(color1);
            dataSet1.setCircleColor(color1);
            dataSet1.setLineWidth(2.5f);
            LineData lineData = new LineData(dataSet1);
            // Values are hidden on both series; only the axes, value text and legend carry
            // numbers.
            lineData.setDrawValues(false);
            combinedData.setData(lineData);

            BarDataSet dataSet2 = new BarDataSet(entryList2, "");
            dataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet2.setColor(color2);
            dataSet2.setValueTextSize(10f);
            BarData barData = new BarData(dataSet2);
            barData.setDrawValues(false);
            combinedData.setData(barData);
            binding.monthPk.combinedChart.setData(combinedData);

            // The bar entry is added before the line entry, each using its series colour.
            List<LegendEntity> entityList = new ArrayList<>();
            LegendEntity entity2 = new LegendEntity();
            entity2.color = color2;
            entity2.title = "总赔付金额";
            LegendEntity entity1 = new LegendEntity();
            entity1.color = color1;
            entity1.title = "简单赔付率";
            entityList.add(entity2);
            entityList.add(entity1);
            setLegendData(entityList);
        });
    }
}

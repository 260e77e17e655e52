/*
 * Fetches premium payment figures per region for a year and area code and draws them as a grouped
 * horizontal bar chart, total premium beside paid premium, with a two-entry legend. initData must
 * run first, because getData returns at once while the binding is unset. Each getData call takes a
 * new request number, and the callback drops any reply that is not from the latest call.
 */
package com.mellano.module_statistical_analysis.delegate.insure_claim;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.mellano.module_statistical_analysis.databinding.FragInsuranceClaimBinding;
import com.mellano.module_statistical_analysis.delegate.CommonHorizontalBarDelegate;
import com.mellano.module_statistical_analysis.entity.InsurePremiumPaymentSta;
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.view.widget.view_group.legend.LegendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保费缴纳情况分析
 */

public class BfJnAnalysisDelegate extends CommonHorizontalBarDelegate {

    private FragInsuranceClaimBinding binding;

    /**
     * Incremented by every getData call; the callback compares its captured copy with this field
     * to ignore replies overtaken by a newer request.
     */
    private int requestId;

    /**
     * Sum of both premium values over all non-null items; it only decides whether anything is
     * drawn.
     */
    private double total = 0;

    public void initData(Context context, FragInsuranceClaimBinding viewBinding) {
        // With a null context or binding the binding stays unset, so later getData calls do
        // nothing.
        if (context == null || viewBinding == null) {
            return;
        }
        this.binding = viewBinding;

        initChart(context, viewBinding.bfjn);
        setTitleData("保费缴纳情况分析","单位：万元");
    }

    public void getData(StatisticalAnalysisModel statisticalAnalysisModel, String year, String adCode) {
        if (this.binding == null || statisticalAnalysisModel == null) {
            return;
        }
        // The sum and the inherited label list are reset before the request so figures from an
        // earlier year or region never carry over.
        this.total = 0;
        this.xList = new ArrayList<>();

        actionView(1);
        final int id = ++requestId;
        statisticalAnalysisModel.loadInsurePremiumPaymentSta(year, adCode, (data, error) -> {
            if (id != requestId){
                return;
            }
            // A null or empty reply calls actionView(3), the same as a reply whose values add up
            // to zero.
            if (CollectionUtils.listHasValue(data)) {
                int dataSize = data.size();
                List<BarEntry> entryList1 = new ArrayList<>();
                List<BarEntry> entryList2 = new ArrayList<>();

                for (int i = 0; i < dataSize; i++) {
                    InsurePremiumPaymentSta item = data.get(i);
                    if (item == null) {
                        continue;
                    }
                    // Example: items (1.5, 1.2) and (0, 0) give a sum of 2.7, so the chart is
                    // drawn; if every premium is 0 the sum stays 0 and the else branch runs.
                    this.total = this.total + item.getTotalPremium() + item.getRealPayPremium();
                    // X is the position among the drawn items, so bar i of each series lands in the
                    // same slot as label i.
                    entryList1.add(new BarEntry(entryList1.size(), ((float) item.getTotalPremium())));
                    entryList2.add(new BarEntry(entryList2.size(), ((float) item.getRealPayPremium())));
                    this.xList.add(item.getXzqhmc());
                }

                if (total > 0) {
                    setXAxisData();
                    int color1 = Color.parseColor("#2285FF");
                    int color2 = Color.parseColor("#F7BA1E");

                    BarDataSet dataSet1 = new BarDataSet(entryList1, "");
                    BarDataSet dataSet2 = new BarDataSet(entryList2, "");
                    dataSet1.setColor(color1);
                    dataSet2.setColor(color2);
                    dataSet1.setValueTextSize(8f);
                    dataSet2.setValueTextSize(8f);
                    dataSet1.setValueTextColor(Color.parseColor("#666666"));
                    dataSet2.setValueTextColor(Color.parseColor("#666666"));

                    // Each bar's value text goes through formatDoubleTwo instead of the chart's
                    // default formatting.
                    dataSet1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> StringUtils.formatDoubleTwo(value));
                    dataSet2.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> StringUtils.formatDoubleTwo(value));

                    BarData barData = new BarData(dataSet1, dataSet2);
                    // With two data sets, bar width 0.3, group space 0.4 and bar space 0, each
                    // group spans 0.4 + 2 × (0.3 + 0) = 1.0 x units, one group per label slot.
                    barData.setBarWidth(0.3f);
                    binding.bfjn.horizontalBar.setData(barData);
                    // groupBars must follow setData because it rearranges the data already on the
                    // chart, and it relies on both sets having equal entry counts, which the
                    // shared loop guarantees.
                    binding.bfjn.horizontalBar.groupBars(-0.42f, 0.4f, 0.00f);
                    binding.bfjn.horizontalBar.invalidate();

                    // Legend entries reuse the data set colours in the same order as the data
                    // sets.
                    List<LegendEntity> entityList = new ArrayList<>();
                    LegendEntity entity1 = new LegendEntity();
                    entity1.color = color1;
                    entity1.title = "总保费";
                    LegendEntity entity2 = new LegendEntity();
                    entity2.color = color2;
                    entity2.title = "实收保费";
                    entityList.add(entity1);
                    entityList.add(entity2);
                    setLegendData(binding.bfjn, entityList);

                    actionView(2);
                } else {
                    actionView(3);
                }
            } else {
                actionView(3);
            }
        });
    }
}

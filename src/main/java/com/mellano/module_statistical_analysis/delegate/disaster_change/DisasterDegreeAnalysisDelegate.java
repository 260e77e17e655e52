/*
 * Fetches per-region accident-severity counts and draws them as a stacked horizontal bar chart
 * with a four-entry legend. initData must run first, because it stores the binding and sets up the
 * chart and title. getData then resets the running total and the inherited xList and requests data
 * from the model. In the callback it builds one four-segment bar and one region label for each
 * non-null row. The view state changes through actionView: 1 when a request starts, 2 after the
 * chart and legend are set, and 3 when the list is empty or every count is zero.
 */
package com.mellano.module_statistical_analysis.delegate.disaster_change;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.mellano.module_statistical_analysis.databinding.FragDisasterChangesBinding;
import com.mellano.module_statistical_analysis.delegate.CommonHorizontalBarDelegate;
import com.mellano.module_statistical_analysis.entity.AccidentsSeverityAnalysisVo;
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.view.widget.view_group.legend.LegendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：出险严重程度分析
 */

public class DisasterDegreeAnalysisDelegate extends CommonHorizontalBarDelegate {

    private FragDisasterChangesBinding binding;

    /**
     * Incremented on each getData call. A callback acts only when the id it captured still equals
     * this value, so an older reply that arrives after a newer request is dropped. For example,
     * two calls give ids 1 and 2, and a late reply for request 1 is ignored.
     */
    private int requestId;

    /**
     * 存储所有出险次数
     * */
    private int total = 0;

    /**
     * Returns without storing anything when either argument is null, which leaves binding null so
     * that later getData calls do nothing.
     */
    public void initData(Context context, FragDisasterChangesBinding binding) {
        if (context == null || binding == null){
            return;
        }
        this.binding = binding;
        initChart(context, binding.disDeg);
        setTitleData("出险严重程度分析","单位：次");
    }

    public void getData(StatisticalAnalysisModel viewModel, String startTime, String code) {
        if (binding == null || viewModel == null){
            return;
        }
        // Reset before every request so that counts from an earlier region or period are not added
        // in.
        total = 0;
        xList = new ArrayList<>();
        actionView(1);
        final int id = ++requestId;
        viewModel.getAccidentSeverityAnalysis(startTime, code, (objectList, msg) -> {
            // Drops a reply whose request has been replaced by a later getData call.
            if (id != requestId){
                return;
            }
            if (CollectionUtils.listHasValue(objectList)){
                int size = objectList.size();
                List<BarEntry> barEntryList = new ArrayList<>();
                for (int i = 0; i< size; i++){
                    AccidentsSeverityAnalysisVo object = objectList.get(i);
                    if (object == null){
                        continue;
                    }
                    int commonly = object.getCommonly();
                    int heavy = object.getHeavy();
                    int serious = object.getSerious();
                    int extraHeavy = object.getExtraHeavy();
                    total = total + commonly + heavy + serious + extraHeavy;
                    // The x index is barEntryList.size() rather than i, so skipped null rows leave
                    // no gaps and each bar lines up with the label added to xList just after it.
                    // The stack order is general, heavy, serious, then extra heavy.
                    BarEntry barEntry = new BarEntry(barEntryList.size(),new float[]{commonly,heavy,serious,extraHeavy});
                    barEntryList.add(barEntry);
                    xList.add(object.getRegionName());
                }
                // A non-empty list can still sum to zero, and that case is handled like no data.
                // For example, two regions each reporting {0,0,0,0} give total 0 and state 3,
                // while {2,1,0,0} and {0,0,0,0} give total 3 and the chart is drawn.
                if (total > 0){
                    setXAxisData();
                    int c1 = Color.parseColor("#1E77E3");
                    int c2 = Color.parseColor("#FFCD4E");
                    int c3 = Color.parseColor("#FF8F1F");
                    int c4 = Color.parseColor("#EA1919");
                    BarDataSet barDataSet = new BarDataSet(barEntryList, "");
                    // Colors map to the stack segments in order, so the first color fills the
                    // general count and the last fills the extra-heavy count.
                    barDataSet.setColors(c1,c2,c3,c4);
                    barDataSet.setValueTextSize(8f);
                    barDataSet.setValueTextColor(Color.parseColor("#666666"));
                    // Prints each segment value as a whole number, so a value of 3.0 shows as "3".
                    barDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> String.valueOf((int) value));
                    // One blank label per stack segment, four in all, matching the four values in
                    // each entry.
                    String[] strings = new String[]{"","","",""};
                    barDataSet.setStackLabels(strings);
                    BarData barData = new BarData(barDataSet);
                    barData.setBarWidth(0.3f);
                    binding.disDeg.horizontalBar.setData(barData);
                    binding.disDeg.horizontalBar.invalidate();

                    // The legend lists the levels from most to least severe, the reverse of the
                    // stack order, and gives each the same color as its segment.
                    List<LegendEntity> legendEntities = new ArrayList<>();
                    LegendEntity legendEntity0 = new LegendEntity();
                    legendEntity0.color = c4;
                    legendEntity0.title = "特重";
                    LegendEntity legendEntity1 = new LegendEntity();
                    legendEntity1.color = c3;
                    legendEntity1.title = "严重";
                    LegendEntity legendEntity2 = new LegendEntity();
                    legendEntity2.color = c2;
                    legendEntity2.title = "较重";
                    LegendEntity legendEntity3 = new LegendEntity();
                    legendEntity3.color = c1;
                    legendEntity3.title = "一般";
                    legendEntities.add(legendEntity0);
                    legendEntities.add(legendEntity1);
                    legendEntities.add(legendEntity2);
                    legendEntities.add(legendEntity3);
                    setLegendData(binding.disDeg,legendEntities);
                    actionView(2);
                }else {
                    actionView(3);
                }
            }else {
                actionView(3);
            }
        });
    }
}

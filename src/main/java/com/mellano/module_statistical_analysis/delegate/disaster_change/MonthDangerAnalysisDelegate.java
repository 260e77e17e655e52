/*
 * Fetches monthly accident counts and plots them as a smoothed line chart, with month labels on
 * the x axis and the summed count as value text. initData stores the binding and prepares the
 * chart and title. getData resets total and xList and builds one point and one label per non-null
 * month row. It then either sets the axis, value text and line data, or switches to state 3 when
 * no label was collected.
 */
package com.mellano.module_statistical_analysis.delegate.disaster_change;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mellano.module_statistical_analysis.databinding.FragDisasterChangesBinding;
import com.mellano.module_statistical_analysis.delegate.CommonLineDelegate;
import com.mellano.module_statistical_analysis.entity.MonthlyRiskTrendAnalysisVo;
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：月度出险走势分析
 */

public class MonthDangerAnalysisDelegate extends CommonLineDelegate {

    private FragDisasterChangesBinding binding;

    /**
     * Incremented per request so that a reply from an older request is ignored.
     */
    private int requestId;

    /**
     * Sum of the monthly counts for the latest request, shown in the value text.
     */
    private int total = 0;

    public void initData(Context context, FragDisasterChangesBinding binding) {
        if (context == null || binding == null){
            return;
        }
        this.binding = binding;
        initChart(context, binding.monthDanger);
        setTitleData("月度出险走势分析","单位：次");
    }

    public void getData(StatisticalAnalysisModel viewModel, String startTime, String code) {
        if (binding == null || viewModel == null){
            return;
        }
        total = 0;
        xList = new ArrayList<>();
        // Local to this call, so each request builds a fresh point list that its own callback
        // captures.
        List<Entry> values = new ArrayList<>();

        actionView(1);
        final int id = ++requestId;
        viewModel.getMonthlyRiskTrendAnalysis(startTime, code, (list, msg) -> {
            // Drops a reply whose request has been replaced by a newer getData call.
            if (id != requestId){
                return;
            }
            if (CollectionUtils.listHasValue(list)){
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    MonthlyRiskTrendAnalysisVo object = list.get(i);
                    if (object == null){
                        continue;
                    }
                    total += object.getNumber();
                    xList.add(object.getYf()+"月");
                    // The x position is values.size(), so points stay contiguous when null rows
                    // are skipped and point k matches label k in xList. For example, months 1, 2
                    // and 3 get x positions 0, 1 and 2 and the labels "1月", "2月" and "3月".
                    Entry e = new Entry(values.size(), object.getNumber());
                    values.add(e);
                }
            }
            // Tests xList rather than list, so a reply made up only of null rows shows state 3.
            if (CollectionUtils.listHasValue(xList)){
                actionView(2);
                setValueData(StringUtils.formatString("出险点总数：",StringUtils.formatInteger(total)+"次"));

                // Called only after xList holds every label for this request.
                setXAxisData();

                LineDataSet set1 = new LineDataSet(values, "");
                // Cubic Bezier mode draws a smooth curve through the points instead of straight
                // segments.
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setColor(Color.parseColor("#165DFF"));
                set1.setCircleColor(Color.parseColor("#165DFF"));
                set1.setLineWidth(2.5f);
                LineData lineData = new LineData(set1);
                binding.monthDanger.lineChart.setData(lineData);
            }else {
                actionView(3);
            }
        });
    }
}

/*
 * Fetches loss-item counts by type and shows them as a pie chart with the summed count in its
 * center. initData stores the binding and sets up the legend and title. getData clears the
 * inherited pieList and requests the data. It then adds one chart entry per non-null row and hands
 * the list and total to setChartData, or switches to state 3 when nothing was added.
 */
package com.mellano.module_statistical_analysis.delegate.disaster_change;

import android.content.Context;
import android.graphics.Color;

import com.mellano.module_statistical_analysis.databinding.FragDisasterChangesBinding;
import com.mellano.module_statistical_analysis.delegate.CommonPieDelegate;
import com.mellano.module_statistical_analysis.entity.LossTypeAnalysisNumberVo;
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.chart.ChartEntity;

/**
 * 功能：损失项类型分析
 */

public class DisasterTypeAnalysisDelegate extends CommonPieDelegate {

    private FragDisasterChangesBinding binding;

    private int requestId;

    public void initData(Context context, FragDisasterChangesBinding binding) {
        // Only the binding is checked here, and context is passed to initLegend as it is given.
        if (binding == null){
            return;
        }
        this.binding = binding;
        initLegend(context, binding.lossType);
        setTitleData(binding.lossType,"损失项类型分析");
    }

    public void getData(StatisticalAnalysisModel viewModel, String startTime, String code) {
        if (binding == null || viewModel == null){
            return;
        }
        // Cleared before the request so that entries from an earlier query are not shown with the
        // new ones.
        pieList.clear();
        actionView(1);
        final int id = ++requestId;
        viewModel.getLossTypeAnalysisByLossNumber(startTime, code, (list, msg) -> {
            if (id != requestId){
                return;
            }
            int total = 0;
            if (CollectionUtils.listHasValue(list)){
                for (LossTypeAnalysisNumberVo object:list) {
                    if (object == null){
                        continue;
                    }
                    total += StringUtils.getIntByString(object.getNumber());
                    ChartEntity chartEntity = new ChartEntity();
                    chartEntity.setUnit(object.getSsxmType());
                    // The same string is parsed for both the total and the slice, so the two
                    // always agree. For example, counts "3" and "5" give slices of 3 and 5 and a
                    // total of 8.
                    chartEntity.setData(StringUtils.getIntByString(object.getNumber()));
                    // Only colors that pass isColorCorrect are parsed; otherwise no color is set
                    // on the entry.
                    if (StringUtils.isColorCorrect(object.getIntervalColor())){
                        chartEntity.setColor(Color.parseColor(object.getIntervalColor()));
                    }
                    pieList.add(chartEntity);
                }
            }
            // Checks pieList rather than list, so a reply made up only of null rows also ends in
            // state 3.
            if (CollectionUtils.listHasValue(pieList)){
                setChartData(binding.lossType,pieList,String.valueOf(total),"#3D3D3D"," 个","损失项总数");
            }else {
                actionView(3);
            }
        });
    }
}

/*
 * Shows where accidents occurred on a region map. It colors each area by its accident-count
 * interval, builds a gradient legend from the interval layers and shows the overall accident total
 * as value text. initData stores the binding and sets up the map and title. For district or county
 * codes, getData hides the map section; otherwise it starts two independent requests on the model.
 * One sums the reported counts into total for the value text. The other loads the map outlines
 * and, when any exist, fetches the distribution again to color the nodes and build the legend
 * before passing both to setMapData.
 */
package com.mellano.module_statistical_analysis.delegate.disaster_change;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mellano.module_common.manager.UserManager;
import com.mellano.module_statistical_analysis.comparator.InsuranceCoverageComparator;
import com.mellano.module_statistical_analysis.databinding.FragDisasterChangesBinding;
import com.mellano.module_statistical_analysis.delegate.CommonMapDelegate;
import com.mellano.module_statistical_analysis.entity.DistributionOfAccidentsLossTotal;
import com.mellano.module_statistical_analysis.entity.InsureCoverageAnalysisLegend;
import com.mellano.module_statistical_analysis.entity.map.MapSvgNode;
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.view.widget.view_group.legend.LegendEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：出险分布情况分析
 */

public class DisasterDisAnalysisDelegate extends CommonMapDelegate {

    /**
     * Sum of every area's accident count for the latest request. It is reset before each request.
     */
    private int total = 0;
    private FragDisasterChangesBinding binding;

    /**
     * Incremented per request so that the total callback can ignore replies from older requests.
     */
    private int requestId;

    public void initData(Context context, FragDisasterChangesBinding binding) {
        if (context == null || binding == null){
            return;
        }
        this.binding = binding;
        initMap(context, binding.cxfb);
        setTitleData("出险分布情况分析");
    }

    public void getData(StatisticalAnalysisModel viewModel, String startTime, String code) {
        if (binding == null || viewModel == null){
            return;
        }
        // For a district or county code the section is hidden and no request is made, so the map
        // keeps whatever it showed before.
        boolean isDistrictAndCounty = UserManager.isDistrictAndCounty(code);
        if (isDistrictAndCounty){
            binding.cxfb.layout_2.setVisibility(View.GONE);
        }else {
            binding.cxfb.layout_2.setVisibility(View.VISIBLE);
            total = 0;
            actionView(1);
            final int id = ++requestId;
            viewModel.getDistributionOfAccidentsLossTotal(startTime, code, (lossTotalVo, msg) -> {
                // Ignores a reply whose request has been replaced by a newer getData call.
                if (id != requestId){
                    return;
                }
                if (lossTotalVo != null){
                    List<DistributionOfAccidentsLossTotal> list = lossTotalVo.getList();
                    if (CollectionUtils.listHasValue(list)){
                        for (DistributionOfAccidentsLossTotal object:list) {
                            if (object == null){
                                continue;
                            }
                            // Counts arrive as strings and are converted with getIntByString
                            // before they are added. For example, "4" and "6" give a total of 10.
                            total += StringUtils.getIntByString(object.getNumber());
                        }
                    }
                }
                // Runs even when the reply or its list is empty, so in that case the text shows a
                // total of zero.
                setValueData(StringUtils.formatString("出险点：",StringUtils.formatInteger(total)+"次"));
            });
            viewModel.getMapSvg(code, (list, msg) -> {
                // With no map outlines, the view goes to state 3 and the distribution is not
                // fetched for coloring.
                if (CollectionUtils.listHasValue(list)){
                    viewModel.getDistributionOfAccidentsLossTotal(startTime, code, (totalVo, totalMsg) -> {
                        List<LegendEntity> legendEntities = new ArrayList<>();
                        if (totalVo == null){
                            // 无分布数据时仅展示地图，不带图例
                            setMapData(list,legendEntities);
                            return;
                        }
                        List<DistributionOfAccidentsLossTotal> totalVoList = totalVo.getList();
                        List<InsureCoverageAnalysisLegend> insureCoverageAnalysisLegendList = totalVo.getLayers();
                        /*
                        * 设置颜色
                        * */
                        if (CollectionUtils.listHasValue(totalVoList)){
                            for (int i = 0; i < list.size(); i++) {
                                MapSvgNode mapSvgNode = list.get(i);
                                if (mapSvgNode == null){
                                    continue;
                                }
                                // The loop variable named total hides the field, and here it
                                // refers to one area's row. The first row whose area code equals
                                // the node's code colors that node, and the break stops any
                                // further matching. Nodes with no matching row keep their existing
                                // color.
                                for (DistributionOfAccidentsLossTotal total:totalVoList) {
                                    if (total == null){
                                        continue;
                                    }
                                    if (TextUtils.equals(total.getXzqhbm(),mapSvgNode.getAreaCode())){
                                        String color = total.getIntervalColor();
                                        // Any value rejected by isColorCorrect is replaced with
                                        // the fixed fallback color, so the node is always given a
                                        // usable color string.
                                        if (!StringUtils.isColorCorrect(color)){
                                            color = "#89FF4E";
                                        }
                                        mapSvgNode.setColor(color);
                                        list.set(i,mapSvgNode);
                                        break;
                                    }
                                }
                            }
                        }
                        /*
                        * 设置层级
                        * */
                        if (CollectionUtils.listHasValue(insureCoverageAnalysisLegendList)){
                            // Sorted with InsuranceCoverageComparator, so the legend entries
                            // appear in that comparator's order.
                            Collections.sort(insureCoverageAnalysisLegendList,new InsuranceCoverageComparator());
                            for (InsureCoverageAnalysisLegend object:insureCoverageAnalysisLegendList) {
                                if (object == null){
                                    continue;
                                }
                                String color = object.getIntervalColor();
                                String bottomColor = object.getIntervalColorTransform();
                                if (!StringUtils.isColorCorrect(color)){
                                    color = "#89FF4E";
                                }
                                if (!StringUtils.isColorCorrect(bottomColor)){
                                    // A missing or invalid end color is set equal to the start
                                    // color, so the gradient draws a single-colored swatch.
                                    bottomColor = color;
                                }
                                LegendEntity legendEntity = new LegendEntity();
                                // Both colors have either passed isColorCorrect or been replaced,
                                // which keeps Color.parseColor from getting a value it would
                                // reject.
                                legendEntity.color = Color.parseColor(color);
                                legendEntity.endColor = Color.parseColor(bottomColor);
                                legendEntity.start = object.getMinValue();
                                legendEntity.end = object.getMaxValue();
                                legendEntity.unit = "(次)";
                                legendEntities.add(legendEntity);
                            }
                        }
                        // Called with an empty legend when the layer list is empty or null.
                        setMapData(list,legendEntities);
                    });
                }else {
                    actionView(3);
                }
            });
        }
    }
}

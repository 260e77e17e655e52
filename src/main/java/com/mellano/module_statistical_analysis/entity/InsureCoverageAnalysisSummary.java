/*
 * Pairs a list of InsureCoverageAnalysis items with a list of InsureCoverageAnalysisLegend layers,
 * so both can be passed around as one serializable result.
 */
package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;
import java.util.List;

public class InsureCoverageAnalysisSummary implements Serializable {

    private List<InsureCoverageAnalysis> list;
    /**
     * Either list may be null until its setter is called; nothing here checks that the two lists
     * match.
     */
    private List<InsureCoverageAnalysisLegend> layers;


    public List<InsureCoverageAnalysis> getList() {
        return list;
    }

    public void setList(List<InsureCoverageAnalysis> list) {
        this.list = list;
    }

    public List<InsureCoverageAnalysisLegend> getLayers() {
        return layers;
    }

    public void setLayers(List<InsureCoverageAnalysisLegend> layers) {
        this.layers = layers;
    }
}

/*
 * Pairs a list of DistributionOfAccidentsLossTotal entries with a list of
 * InsureCoverageAnalysisLegend layers.
 */
package com.mellano.module_statistical_analysis.entity;

import java.io.Serializable;
import java.util.List;

public class DistributionOfAccidentsLossTotalVo implements Serializable {


    /**
     * Only getters are declared, so both lists stay null unless something outside these methods
     * fills them.
     */
    private List<DistributionOfAccidentsLossTotal> list;
    private List<InsureCoverageAnalysisLegend> layers;

    public List<DistributionOfAccidentsLossTotal> getList() {
        return list;
    }

    public List<InsureCoverageAnalysisLegend> getLayers() {
        return layers;
    }
}

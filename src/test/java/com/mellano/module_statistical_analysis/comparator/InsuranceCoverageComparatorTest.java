package com.mellano.module_statistical_analysis.comparator;

import static org.junit.Assert.assertEquals;

import com.garbelix.analyze.JsonAnalyzeUtils;
import com.mellano.module_statistical_analysis.entity.InsureCoverageAnalysisLegend;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The legend intervals of the coloured maps are shown in ascending order of their upper bound. */
public class InsuranceCoverageComparatorTest {

    private static List<String> sortedMaxValues(String json) {
        List<InsureCoverageAnalysisLegend> legends = JsonAnalyzeUtils.fromJson2List(json, InsureCoverageAnalysisLegend.class);
        Collections.sort(legends, new InsuranceCoverageComparator());
        List<String> out = new ArrayList<>();
        for (InsureCoverageAnalysisLegend l : legends) out.add(l.getMaxValue());
        return out;
    }

    @Test
    public void legendIntervalsSortByUpperBoundAscending() {
        assertEquals(List.of("0.6", "0.8", "1"),
                sortedMaxValues("[{\"maxValue\":\"1\"},{\"maxValue\":\"0.6\"},{\"maxValue\":\"0.8\"}]"));
        // bounds a hundredth apart still sort, and counts above 1 (the accident legend) sort by value, not by text
        assertEquals(List.of("1.2", "1.25", "4", "100"),
                sortedMaxValues("[{\"maxValue\":\"100\"},{\"maxValue\":\"1.25\"},{\"maxValue\":\"4\"},{\"maxValue\":\"1.2\"}]"));
    }
}

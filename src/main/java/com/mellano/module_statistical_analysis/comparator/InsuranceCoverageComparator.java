/*
 * Sorts coverage legend entries by ascending numeric maxValue.
 */
package com.mellano.module_statistical_analysis.comparator;

import com.mellano.module_statistical_analysis.entity.InsureCoverageAnalysisLegend;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.Comparator;

/**
 * 金额分布对比类
 */
public class InsuranceCoverageComparator implements Comparator<InsureCoverageAnalysisLegend> {
    @Override
    public int compare(InsureCoverageAnalysisLegend o1, InsureCoverageAnalysisLegend o2) {
        if (null == o1 || null == o2) return 0;
        // Both values are scaled by 100 and the difference is truncated to int, so 1.005 against
        // 1.0 gives 0 and counts as equal; a null entry also gives 0.
        double v2 = StringUtils.getDoubleByString(o2.getMaxValue()) * 100;
        return (int) (StringUtils.getDoubleByString(o1.getMaxValue()) * 100 - v2);
    }
}

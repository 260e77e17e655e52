// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0 line; not served by any Maven
// repository): the bars of one series, with a
// label for each part of a stacked bar.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0 line; not served by any Maven
// repository): the base of a data set: its entries,
// label, the axis its values are measured on, colours, value text and value formatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> values;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private final List<Integer> colors = new ArrayList<>();
    private float valueTextSize = 17f;
    private int valueTextColor = 0xFF000000;
    private boolean drawValues = true;
    private IValueFormatter valueFormatter;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<T> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... newColors) {
        colors.clear();
        for (int color : newColors) {
            colors.add(color);
        }
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor() {
        return colors.get(0);
    }

    /**
     * The size is kept as given; MPAndroidChart converts it from dp to pixels.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * Returns null until a formatter is set, unlike MPAndroidChart, which then hands back its
     * default formatter.
     */
    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}

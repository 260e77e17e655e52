// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0 line; not served by any Maven
// repository): one bar, either a single value or a
// stack of values whose sum is the bar's y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    private static float sum(float[] values) {
        float sum = 0f;
        if (values != null) {
            for (float value : values) {
                sum += value;
            }
        }
        return sum;
    }

    /**
     * @return the stacked values, or null for a single-value bar
     */
    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }
}

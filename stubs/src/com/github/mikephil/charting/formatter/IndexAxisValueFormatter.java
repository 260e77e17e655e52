// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0 line; not served by any Maven
// repository): the axis formatter whose labels are
// picked by index; the callers supply the lookup by overriding getFormattedValue.
package com.github.mikephil.charting.formatter;

public abstract class IndexAxisValueFormatter implements IAxisValueFormatter {
}
